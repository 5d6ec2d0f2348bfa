/*
 * Makes a news row's thumbnail open a detail screen for the row's board item. Each tap is checked
 * against lastClickTime, the hosting activity is found from the view's context, and a
 * NewsDetailFragment replaces the content of MainFragment.containerId, animated and added to the
 * back stack.
 */
package com.cyrevo.pointblank.companionapp.view.main

import android.app.Activity
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment

class NewsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var thumbnail: ImageView? = itemView.findViewById(R.id.imageView_newsItem_thumbnail)
    /**
     * Must be set before a tap, because its idx is read with !!, so a null board throws.
     */
    var board: CappBoardData? = null
    /**
     * Elapsed-realtime millis of the last accepted tap; starting at 0 lets the first tap through.
     */
    var lastClickTime: Long = 0

    init {
        thumbnail?.setOnClickListener {
            // Ignore clicks that come within 500 ms of the previous one
            if (SystemClock.elapsedRealtime() - lastClickTime < 500)
                return@setOnClickListener

            lastClickTime = SystemClock.elapsedRealtime()

            // Walk the ContextWrapper chain up to the hosting Activity
            var context = itemView.context
            var activity: Activity? = null
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }

            // Throws if no Activity was found or if it is not an AppCompatActivity.
            val fm = (activity as AppCompatActivity).supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
            fragmentTransaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment)
            // Lets Back pop the detail and return to the previous fragment with the pop
            // animations.
            fragmentTransaction.addToBackStack(null)

            fragmentTransaction.replace(
                MainFragment.containerId,
                NewsDetailFragment.newInstance(board!!.idx),
                "TAG_NEWS_DETAIL_FRAGMENT"
            )
            fragmentTransaction.commit()
        }
    }
}
