/*
 * Base class for fragments whose subclasses supply their layout through inflateView and then look
 * up views by id through a lazily built cache. onCreateView delegates to inflateView.
 * onDestroyView clears the cache, so lookups made after a new view is created never return views
 * from the old layout.
 */
package com.cyrevo.pointblank.companionapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.HashMap;

public abstract class PageFragment extends BaseFragment {
    public static final Companion Companion = new Companion((byte) 0);
    private HashMap<Integer, View> viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public abstract View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        return inflateView(layoutInflater, viewGroup);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Returns null without caching while no view exists, such as before onCreateView returns or
     * after destruction. An id absent from the layout is stored as null and searched again on the
     * next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(Integer.valueOf(id));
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
