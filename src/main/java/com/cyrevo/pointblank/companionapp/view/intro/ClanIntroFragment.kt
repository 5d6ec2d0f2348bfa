/*
 * Fills the shared introduction layout with clan content, lights the third page indicator, and
 * wires the back and forward controls to jump the host activity's pager. All of this is applied in
 * onStart, so it is set again each time the fragment starts.
 */
package com.cyrevo.pointblank.companionapp.view.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrevo.PointBlank.CompanionApp.ph.R

class ClanIntroFragment: IntroduceBaseFragment() {

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View
    {
        return inflater!!.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        logoImageView.setImageResource(R.drawable.introduce_icon_clan)
        titleTextView.setText(R.string.introduce_caption_clan)
        pageIndicator3.setImageResource(R.drawable.introduce_page_on)

        infoTextView.setText(R.string.introduce_info_clan)

        prevImageView.setOnClickListener(prevAction)
        prevTextView.setOnClickListener(prevAction)
        nextImageView.setOnClickListener(nextAction)
        nextTextView.setOnClickListener(nextAction)
        nextPendingView.setOnClickListener(nextAction)
        prevPendingView.setOnClickListener(prevAction)
    }

    /**
     * One stored function serves all three back controls. The target index is fixed, so reordering
     * the pager's pages means editing it here and editing index 3 in nextAction.
     */
    private val prevAction =  fun (v: View) {
        (activity as IntroActivity).introduceViewPager.currentItem = 1
    }

    private val nextAction =  fun (v: View) {
        (activity as IntroActivity).introduceViewPager.currentItem = 3
    }
}
