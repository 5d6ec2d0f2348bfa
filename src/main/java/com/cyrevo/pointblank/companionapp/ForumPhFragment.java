/*
 * Shows a page of social-media entries, and each entry's container opens its own fixed web address
 * when tapped. onCreateView inflates the layout. onViewCreated finds the four containers through a
 * lazily built id-to-view cache and attaches a click listener to each. onDestroyView empties that
 * cache so views from a destroyed layout are not handed out later. onResume sets up a
 * back-navigation action bar each time the fragment comes to the front.
 */
package com.cyrevo.pointblank.companionapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.HashMap;

public final class ForumPhFragment extends BaseFragment {
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Maps view ids to views found in the current layout. It is created on the first lookup and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_forum_ph, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The host activity is cast to AppCompatActivity, so this fragment must be shown inside
        // one. The label "SNS" is passed along with it.
        super.setupBackActionBar((androidx.appcompat.app.AppCompatActivity) getActivity(), this, "SNS");
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);


        ((RelativeLayout) findCachedViewById(R.id.relativeLayout_forumPhFragment_discordContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each of the four listeners opens its own fixed address through ActivityUtils,
                // passing this fragment as the source.
                ActivityUtils.openUrlFromFragment(ForumPhFragment.this, "https://discord.gg/exampleInvite/");
            }
        });

        ((RelativeLayout) findCachedViewById(R.id.relativeLayout_forumPhFragment_facebookContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityUtils.openUrlFromFragment(ForumPhFragment.this, "https://www.facebook.com/ExampleGamePage/");
            }
        });

        ((RelativeLayout) findCachedViewById(R.id.relativeLayout_forumPhFragment_instagramContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityUtils.openUrlFromFragment(ForumPhFragment.this, "https://www.instagram.com/example_game_account/");
            }
        });


        ((RelativeLayout) findCachedViewById(R.id.relativeLayout_forumPhFragment_youtubeContainer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityUtils.openUrlFromFragment(ForumPhFragment.this, "https://www.youtube.com/channel/UCexampleChannelId/");
            }
        });


    }

    /**
     * Returns the cached view for the id, or searches the current layout once and remembers the
     * result.
     */
    private View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            // Before the view exists, or after it is destroyed, getView gives null, and null is
            // returned without touching the cache.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // An id missing from the layout is stored as null, so each later call searches for it
            // again.
            this.viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
