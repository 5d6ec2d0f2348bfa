/*
 * Fills the last intro page, item 3, with the forum logo, caption and text in the shared intro
 * layout and lights the fourth page indicator. Previous moves the host's viewPager back to item 2,
 * while next leaves the pager for the login step. The wiring is redone on each onStart, so it is
 * in place whenever the page starts again.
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
 * 소개 액티비티에서 포럼 페이지
 */
class IntroForumFragment : PageFragment() {
    
    /**
     * Like nextClick, this requires an IntroPhActivity host; a null viewPager makes the tap do
     * nothing.
     */
    private val previousClick: (View) -> Unit = { (activity as IntroPhActivity).viewPager?.currentItem = 2 }

    /**
     * On this last page, next does not page on; it hides the pager and calls showLoginButton on the
     * host activity.
     */
    private val nextClick: (View) -> Unit = {
        (activity as IntroPhActivity).run {
            viewPager?.visibility = View.INVISIBLE
            showLoginButton()
        }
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

        requireView().findViewById<ImageView>(Id.imageView_introduce_logo)!!.setImageResource(R.drawable.introduce_icon_forum)
        requireView().findViewById<TextView>(Id.textView_introduce_title)!!.setText(R.string.introduce_caption_forum)
        requireView().findViewById<ImageView>(Id.imageView_introduce_pageIndicator4)!!.setImageResource(R.drawable.introduce_page_on)
        requireView().findViewById<TextView>(Id.textView_introduce_info)!!.setText(R.string.introduce_info_forum)

        // Only this page makes the next arrow visible and relabels it for login; the other pages
        // inflate their own copy of the layout, so their next views keep the layout's settings.
        requireView().findViewById<ImageView>(Id.imageView_introduce_next)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(Id.textView_introduce_next)!!.setText(R.string.introduce_button_next_login)

        requireView().findViewById<View>(Id.view_introduce_pendingNext).setOnClickListener(this.nextClick)
        requireView().findViewById<View>(Id.view_introduce_pendingPrev).setOnClickListener(this.previousClick)
    }
}
