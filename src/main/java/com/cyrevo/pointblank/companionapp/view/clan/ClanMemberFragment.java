/*
 * When the view is created, it attaches the lazily built adapter to the RecyclerView, wires the
 * retry button and asks the presenter to load clan info using the token and serviceUid it
 * inherits. The presenter answers through the view contract: showLoading shows or hides the
 * progress bar, showMembers copies, sorts and redraws the list, and showEmpty and showError reveal
 * their containers. The presenter and adapter are fields of the fragment, so they outlive a
 * destroyed view, while presenter work and the view cache are cleared in onDestroyView. Every view
 * lookup goes through findCachedViewById.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.ClanMembersContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.data.ClanMemberData;
import com.cyrevo.pointblank.companionapp.presenter.ClanMembersPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Shows clan members, with loading, empty and error states driven by ClanMembersPresenter.
 */
public final class ClanMemberFragment extends BaseFragment implements ClanMembersContract.ClanMembersView {
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClanMemberFragment.class), "presenter", "getPresenter()Lcom/cyrevo/pointblank/companionapp/presenter/ClanMembersPresenter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ClanMemberFragment.class), "clanMemberAdapter", "getClanMemberAdapter()Lcom/cyrevo/pointblank/companionapp/view/community/ClanMemberAdapter;"))};
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Maps a view id to the found view; it is created on the first lookup and emptied when the
     * view is destroyed.
     */
    private HashMap viewCache;
    /**
     * Built on the first getClanMemberAdapter call and kept for the life of the fragment, so a
     * rebuilt view gets the same adapter with its current list.
     */
    private final Lazy clanMemberAdapter$delegate = LazyKt.lazy(ClanMemberAdapterFactory.instance);
    /**
     * The presenter reads apiService when it is first used, not when the fragment is constructed.
     */
    private final Lazy presenter$delegate = LazyKt.lazy(new PresenterFactory());

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clan_member, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Work is disposed with the view, so a load in flight while the app is paused still shows;
        // this class starts loading again only in onViewCreated and on retry.
        getPresenter().disposeAll();
        // Without this, lookups after the view is recreated would return views from the destroyed
        // layout.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView_clanMemberFragment_clanMembers);
        recyclerView.setAdapter(getClanMemberAdapter());
        ((Button) findCachedViewById(R.id.button_errorFragment_retry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // Retry goes through refreshClanMembers, which also resets the progress bar and
                // the error container before it reloads.
                ClanMemberFragment.refreshClanMembers(ClanMemberFragment.this);
            }
        });
        ClanMembersPresenter presenter = getPresenter();
        presenter.loadClanInfo(this.token, this.serviceUid);
    }

    private final ClanMembersPresenter getPresenter() {
        return (ClanMembersPresenter) this.presenter$delegate.getValue();
    }

    private final ClanMemberAdapter getClanMemberAdapter() {
        return (ClanMemberAdapter) this.clanMemberAdapter$delegate.getValue();
    }

    @Override
    public final void showLoading(boolean show) {
        if (show) {
            ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar_clanMemberFragment_loading);
            // View.INVISIBLE, used below, keeps the bar's space in the layout.
            progressBar.setVisibility(View.VISIBLE);
            return;
        }
        ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progressBar_clanMemberFragment_loading);
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showMembers(List<ClanMemberData> members) {
        ClanMemberAdapter clanMemberAdapter = getClanMemberAdapter();
        // The list is refilled in place instead of replaced, because the adapter reads this same
        // LinkedList for count and binding.
        clanMemberAdapter.clanMembers.clear();
        clanMemberAdapter.clanMembers.addAll(members);
        List<ClanMemberData> shownMembers = clanMemberAdapter.clanMembers;
        // Orders the members by clan level
        if (shownMembers.size() > 1) {
            // The sort is stable and ascending by level, with a null level first; for example,
            // levels [3, null, 1, 3] become [null, 1, 3, 3], and the two 3s keep their incoming
            // order.
            CollectionsKt.sortWith(shownMembers, new ClanMemberLevelComparator<ClanMemberData>());
        }
        clanMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmpty() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.linearLayout_clanMemberFragment_noClanContainer);
        // Nothing in this class hides the empty container again, including a retry.
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.linearLayout_errorFragment_container);
        // refreshClanMembers hides this container again with INVISIBLE before it reloads.
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSessionExpired() {
        super.handleSessionExpired();
    }

    /**
     * Static, with the fragment passed in, so the anonymous retry listener can call it. It shows
     * the bar before the presenter responds, and the presenter's showLoading calls decide when the
     * bar is hidden.
     */
    public static final void refreshClanMembers(ClanMemberFragment clanMemberFragment) {
        ProgressBar progressBar = (ProgressBar) clanMemberFragment.findCachedViewById(R.id.progressBar_clanMemberFragment_loading);
        progressBar.setVisibility(View.VISIBLE);
        LinearLayout linearLayout = (LinearLayout) clanMemberFragment.findCachedViewById(R.id.linearLayout_errorFragment_container);
        linearLayout.setVisibility(View.INVISIBLE);
        ClanMembersPresenter presenter = clanMemberFragment.getPresenter();
        presenter.loadClanInfo(clanMemberFragment.token, clanMemberFragment.serviceUid);
    }

    /**
     * Returns null when the fragment has no view. If findViewById finds nothing, null is stored,
     * and get then misses, so the same lookup runs again on the next call.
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

    /**
     * As an inner class it reads the enclosing fragment's apiService when invoke runs and passes
     * the fragment itself as the presenter's view.
     */
    private final class PresenterFactory extends Lambda implements Function0 {
        PresenterFactory() {
            super(0);
        }

        @Override
        public final ClanMembersPresenter invoke() {
            return new ClanMembersPresenter(ClanMemberFragment.this, (PointBlankApiModel) ClanMemberFragment.this.apiService);
        }
    }
}
