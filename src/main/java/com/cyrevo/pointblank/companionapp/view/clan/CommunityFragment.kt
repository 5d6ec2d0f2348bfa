/*
 * Shows a community screen as a ViewPager of child pages, filled by CommunityPagerAdapter and tied
 * to a TabLayout, with a separate indicator view that slides under the tabs. After onViewCreated
 * wires the adapter and the tabs, a posted task sizes the indicator to one tab's width and stores
 * that width in indicatorWidth. The page-change listener then uses this width to set the
 * indicator's left margin as pages scroll. onResume sets the action bar title each time the screen
 * comes back.
 */
package com.cyrevo.pointblank.companionapp.view.clan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cyrevo.PointBlank.CompanionApp.ph.R
import com.cyrevo.pointblank.companionapp.view.BaseFragment

class CommunityFragment : BaseFragment() {
    /**
     * Pixel width of one tab. It stays 0 until the posted task runs, so any scroll callback before
     * then leaves the indicator at margin 0.
     */
    private var indicatorWidth = 0

    companion object {
        private var fragmentContainerId:Int? = null
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_community, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        super.setActionBarLabel(getString(R.string.community_actionBarTitle_community))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The branches below compare two fixed literals, so only the second one runs and
        // containerId always ends as the Ph activity's container id.
        var containerId: Int = 0

        // The fragment container depends on the country this build targets
        if("PHILIPPINES" == "INDONESIA") {
            containerId = R.id.frameLayout_primaryActivity_fragmentContainer
            fragmentContainerId = containerId
        } else if ("PHILIPPINES" == "PHILIPPINES") {
            containerId = R.id.frameLayout_primaryPhActivity_fragmentContainer
            fragmentContainerId = containerId
        }

        // Passing childFragmentManager makes the page fragments children of this fragment, not of
        // the activity.
        val communityPagerAdapter = CommunityPagerAdapter(
            requireContext(),
            childFragmentManager
        )

        requireView().findViewById<ViewPager>(R.id.viewPager_communityFragment).apply {
            adapter = communityPagerAdapter
        }

        // setupWithViewPager builds the tabs from the adapter's pages, so the tabCount read later
        // matches the page count.
        requireView().findViewById<TabLayout>(R.id.tabLayout_communityFragment_friendClanTab).setupWithViewPager(
            requireView().findViewById(R.id.viewPager_communityFragment)
        )
        // Posted so it runs after layout, when the TabLayout has a width. For example, a 1080 px
        // TabLayout with 2 tabs gives indicatorWidth 540.
        requireView().findViewById<TabLayout>(R.id.tabLayout_communityFragment_friendClanTab).post {
            // The fragment's view may already be gone when this runs
            if(this@CommunityFragment.view?.findViewById<TabLayout>(R.id.tabLayout_communityFragment_friendClanTab) != null) {
                indicatorWidth = requireView().findViewById<TabLayout>(R.id.tabLayout_communityFragment_friendClanTab).width / requireView().findViewById<TabLayout>(R.id.tabLayout_communityFragment_friendClanTab).tabCount
                if(requireView().findViewById<View>(R.id.view_communityFragment_tabIndicator) != null) {
                    requireView().findViewById<View>(R.id.view_communityFragment_tabIndicator).apply {
                        layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                            width = indicatorWidth
                        }
                    }
                }
            }
        }

        requireView().findViewById<ViewPager>(R.id.viewPager_communityFragment).addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                    //NO-OP
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                requireView().findViewById<View>(R.id.view_communityFragment_tabIndicator).apply {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        // Position plus fraction, counted in pages, times one tab's width. Halfway
                        // from page 0 to page 1 with a width of 540 gives 0.5 × 540 = 270 px.
                        leftMargin = (((position + positionOffset) * indicatorWidth).toInt())

                    }
                }
            }

            override fun onPageSelected(position: Int) {
              //NO-OP
            }

        })
    }



}
