/*
 * Fills the clan page of the intro pager, which is item 2 going by the indexes its buttons jump
 * to, using the layout all intro pages share. Each onStart puts the clan logo, caption and text in
 * place, lights the third page indicator and wires the previous and next tap areas, which move the
 * host's viewPager to items 1 and 3.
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
 * 소개 액티비티에서 클랜 페이지
 */
class IntroClanFragment : PageFragment() {

    /**
     * The cast requires the host to be IntroPhActivity; if its viewPager is null the tap does
     * nothing.
     */
    private val previousClick: (View) -> Unit = {
        (activity as IntroPhActivity).viewPager?.currentItem = 1
    }

    private val nextClick: (View) -> Unit = {
        (activity as IntroPhActivity).viewPager?.currentItem = 3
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

        requireView().findViewById<ImageView>(Id.imageView_introduce_logo)!!.setImageResource(R.drawable.introduce_icon_clan)
        requireView().findViewById<TextView>(Id.textView_introduce_title)!!.setText(R.string.introduce_caption_clan)
        requireView().findViewById<ImageView>(Id.imageView_introduce_pageIndicator3)!!.setImageResource(R.drawable.introduce_page_on)
        requireView().findViewById<TextView>(Id.textView_introduce_info)!!.setText(R.string.introduce_info_clan)


        requireView().findViewById<View>(Id.view_introduce_pendingNext).setOnClickListener(this.nextClick)
        requireView().findViewById<View>(Id.view_introduce_pendingPrev).setOnClickListener(this.previousClick)
    }
}
