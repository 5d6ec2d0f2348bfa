/*
 * Fills the game page of the intro pager, which is item 1 going by the indexes its buttons jump
 * to, in the layout all intro pages share. Each onStart sets the game logo, caption and text,
 * lights the second page indicator and hooks the previous and next tap areas to move the host's
 * viewPager to items 0 and 2.
 */
package com.cyrevo.pointblank.companionapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.PointBlank.CompanionApp.ph.R.id as Id

/**
 * 소개 액티비티에서 게임 페이지
 */
class IntroGameFragment : PageFragment() {

    private val previousClick: (View) -> Unit = {
        (activity as IntroPhActivity).viewPager?.currentItem = 0
    }

    private val nextClick: (View) -> Unit = {
        (activity as IntroPhActivity).viewPager?.currentItem = 2
    }

    // Fragment 클래스 메소드

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_introduce, parent, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        requireView().findViewById<ImageView>(Id.imageView_introduce_logo)!!.setImageResource(R.drawable.introduce_icon_game)
        requireView().findViewById<TextView>(Id.textView_introduce_title)!!.setText(R.string.introduce_caption_game)
        // Indicators count from 1 while pager items count from 0, so item 1 lights pageIndicator2,
        // just as item 2 lights pageIndicator3 on the clan page.
        requireView().findViewById<ImageView>(Id.imageView_introduce_pageIndicator2)!!.setImageResource(R.drawable.introduce_page_on)
        requireView().findViewById<TextView>(Id.textView_introduce_info)!!.setText(R.string.introduce_info_game)

        requireView().findViewById<View>(Id.view_introduce_pendingNext).setOnClickListener(this.nextClick)
        requireView().findViewById<View>(Id.view_introduce_pendingPrev).setOnClickListener(this.previousClick)
    }
}
