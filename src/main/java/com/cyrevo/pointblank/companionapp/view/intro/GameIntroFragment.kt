/*
 * Fills the shared introduction layout with game content, lights the second page indicator, and
 * wires back and forward controls that jump the host activity's pager to the fixed indices 0 and
 * 2.
 */
package com.cyrevo.pointblank.companionapp.view.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrevo.PointBlank.CompanionApp.ph.R

class GameIntroFragment: IntroduceBaseFragment() {

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View
    {
        // The inflater parameter is nullable in the base signature, so the !! assertion throws if
        // it is ever null. Passing false returns the inflated view without adding it to container.
        return inflater!!.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        logoImageView.setImageResource(R.drawable.introduce_icon_game)
        titleTextView.setText(R.string.introduce_caption_game)
        pageIndicator2.setImageResource(R.drawable.introduce_page_on)

        infoTextView.setText(R.string.introduce_info_game)

        prevImageView.setOnClickListener(prevAction)
        prevTextView.setOnClickListener(prevAction)
        nextImageView.setOnClickListener(nextAction)
        nextTextView.setOnClickListener(nextAction)
        nextPendingView.setOnClickListener(nextAction)
        prevPendingView.setOnClickListener(prevAction)
    }

    private val prevAction = fun (v: View) {
        (activity as IntroActivity).introduceViewPager.currentItem = 0
    }

    private val nextAction = fun (v: View)  {
        (activity as IntroActivity).introduceViewPager.currentItem = 2
    }
}
