/*
 * Fills the shared introduction layout with forum content, lights the fourth page indicator and
 * wires the controls. Back jumps the host activity's pager to index 2. Forward does not move the
 * pager: it relabels the next text for login and hands off to the activity's login button flow.
 */
package com.cyrevo.pointblank.companionapp.view.intro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyrevo.PointBlank.CompanionApp.ph.R

class ForumIntroFragment: IntroduceBaseFragment() {

    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View
    {
        return inflater!!.inflate(R.layout.fragment_introduce, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        logoImageView.setImageResource(R.drawable.introduce_icon_forum)
        titleTextView.setText(R.string.introduce_caption_forum)
        pageIndicator4.setImageResource(R.drawable.introduce_page_on)

        infoTextView.setText(R.string.introduce_info_forum)

        prevImageView.setOnClickListener(prevAction)
        prevTextView.setOnClickListener(prevAction)

        // This is made visible explicitly here, and like the label change below it is applied
        // again on every onStart.
        nextImageView.visibility = View.VISIBLE
        nextTextView.setText(R.string.introduce_button_next_login)

        nextImageView.setOnClickListener(nextAction)
        nextTextView.setOnClickListener(nextAction)
        nextPendingView.setOnClickListener(nextAction)
        prevPendingView.setOnClickListener(prevAction)
    }

    /**
     * The cast assumes the host is an IntroActivity and throws otherwise, including when the
     * fragment is detached and activity is null.
     */
    private val prevAction = fun (v: View) {
        (activity as IntroActivity).introduceViewPager.currentItem = 2
    }

    /**
     * Hides the pager rather than changing its page, then hands control to the activity's
     * showLoginButton. The pager stays at its current index.
     */
    private val nextAction = fun (v: View)  {
        (activity as IntroActivity).let { activity->
            activity.introduceViewPager.visibility = View.INVISIBLE

            activity.showLoginButton()
        }
    }
}
