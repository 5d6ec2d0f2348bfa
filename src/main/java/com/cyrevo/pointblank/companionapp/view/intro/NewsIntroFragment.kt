/*
 * Fills the shared introduction layout with the main news content and lights the first page
 * indicator. As the opening page it hides the back controls and wires only forward, to pager index
 * 1.
 */
package com.cyrevo.pointblank.companionapp.view.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrevo.PointBlank.CompanionApp.ph.R

class NewsIntroFragment: IntroduceBaseFragment() {

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View
    {
        return inflater!!.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onStart() {
        super.onStart()

        logoImageView.setImageResource(R.drawable.introduce_icon_news)
        titleTextView.setText(R.string.introduce_caption_main)
        pageIndicator1.setImageResource(R.drawable.introduce_page_on)

        infoTextView.setText(R.string.introduce_info_main)

        prevImageView.visibility = View.INVISIBLE
        prevTextView.visibility = View.INVISIBLE

        nextImageView.setOnClickListener(nextAction)
        nextTextView.setOnClickListener(nextAction)
        nextPendingView.setOnClickListener(nextAction)
    }

    /**
     * Unlike the other pages, the ?. operator here skips the page change when introduceViewPager
     * is null. The cast itself still throws when the host is not an IntroActivity.
     */
    private val nextAction = fun (v: View)  {
        (activity as IntroActivity).introduceViewPager?.run { setCurrentItem(1) }
    }
}
