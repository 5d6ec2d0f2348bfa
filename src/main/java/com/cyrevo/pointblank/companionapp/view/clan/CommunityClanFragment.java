/*
 * Hosts the clan section's tabs. After the view is built, a ClanPagerAdapter created on the child
 * fragment manager feeds the ViewPager, and the TabLayout takes its tabs and titles from that
 * pager. Views are found through a per-instance id cache that is emptied when the view is
 * destroyed.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommunityClanFragment extends BaseFragment {
    private HashMap viewCache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clan_community, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, a rebuilt view would get views from the old layout.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        // A null context throws NullPointerException here, before any adapter is built.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The child manager nests the tab fragments inside this fragment, so they follow its
        // lifecycle and not the activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        ClanPagerAdapter clanPagerAdapter = new ClanPagerAdapter(context, childFragmentManager);
        ViewPager viewPager = (ViewPager) findCachedViewById(R.id.viewPager_communityClanFragment);
        viewPager.setAdapter(clanPagerAdapter);
        ((TabLayout) findCachedViewById(R.id.tabLayout_communityClanFragment_clanTab)).setupWithViewPager((ViewPager) findCachedViewById(R.id.viewPager_communityClanFragment));
    }

    /**
     * Returns null without a view; a missing id stores null, so that lookup runs again each time.
     */
    private View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
