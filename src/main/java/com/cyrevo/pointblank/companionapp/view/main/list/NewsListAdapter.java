/*
 * Shows a list of CappBoardData in a RecyclerView, where the first and last positions get a blank
 * margin view and every other position gets a news row. getItemViewType picks the type for each
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only news
 * rows. The fragment given to the constructor is passed on to each NewsListViewHolder.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;

import java.util.List;

public final class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CappBoardData> items;

    /**
     * These two values must differ, because onCreateViewHolder chooses the layout by comparing
     * against blankViewType.
     */
    private final int blankViewType = 0;
    private final int itemViewType = 1;

    private NewsListFragment fragment;

    public NewsListAdapter(List<CappBoardData> items, NewsListFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        // A null list and an empty list both give a count of 0, so the type and bind methods never
        // run for them.
        if (this.items != null && this.items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    final class BlankViewHolder extends RecyclerView.ViewHolder {
        public BlankViewHolder(View view) {
            super(view);
        }
    }

    // The first and last positions are blank margins
    @Override
    public final int getItemViewType(int position) {
        // For a list of 5 items, positions 0 and 4 are blank and positions 1 to 3 are rows. The
        // entries at index 0 and size-1 still take up positions, but their data is not shown.
        if (position == 0) {
            return blankViewType;
        } else if (position == items.size() - 1) {
            return blankViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Blank holders are not bound. A news row reads items.get(position) with no offset, so the
        // adapter position is also the list index.
        if (holder instanceof NewsListViewHolder) {
            ((NewsListViewHolder)holder).bind(items.get(position));
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == blankViewType) {
            View blankView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_blank_margin, parent, false);
            return new BlankViewHolder(blankView);
        } else {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_news, parent, false);
            return new NewsListViewHolder(viewType, view, fragment);
        }
    }
}
