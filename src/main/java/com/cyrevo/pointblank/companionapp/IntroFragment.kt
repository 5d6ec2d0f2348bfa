/*
 * Fills the intro layout on each start with the main logo, caption and info text, marks the first
 * page indicator as on and hides both "previous" controls. Tapping the next area moves the host
 * activity's pager to index 1.
 */
package com.cyrevo.pointblank.companionapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cyrevo.PointBlank.CompanionApp.ph.R

class IntroFragment: PageFragment() {

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * IntroPhActivity; a null viewPager makes the tap do nothing.
     */
    private val nextClickHandler: (View) -> Unit = { _: View ->
        (activity as IntroPhActivity).viewPager?.setCurrentItem(1)
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The views are set in onStart, so they are refilled every time the fragment becomes visible,
     * and requireView throws if no view has been inflated yet.
     */
    override fun onStart() {
        super.onStart()

        requireView().findViewById<ImageView>(R.id.imageView_introduce_logo).setImageResource(R.drawable.introduce_icon_news)
        requireView().findViewById<TextView>(R.id.textView_introduce_title).setText(R.string.introduce_caption_main)
        requireView().findViewById<ImageView>(R.id.imageView_introduce_pageIndicator1).setImageResource(R.drawable.introduce_page_on)
        requireView().findViewById<TextView>(R.id.textView_introduce_info).setText(R.string.introduce_info_main)
        requireView().findViewById<ImageView>(R.id.imageView_introduce_prev).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.textView_introduce_prev).visibility = View.INVISIBLE

        requireView().findViewById<View>(R.id.view_introduce_pendingNext).setOnClickListener(nextClickHandler)
    }
}
