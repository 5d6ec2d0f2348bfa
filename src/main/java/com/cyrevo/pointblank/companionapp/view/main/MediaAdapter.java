package com.cyrevo.pointblank.companionapp.view.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;

import java.util.List;

/**
 * Adapter over BoardMediaData entries, with one holder per row. The Lifecycle given here is passed
 * to each row's youTubePlayerView when the row is bound.
 */
final class MediaAdapter extends RecyclerView.Adapter {

    private List<BoardMediaData> items;
    private Lifecycle lifecycle;

    public MediaAdapter(List<BoardMediaData> items, Lifecycle lifecycle) {
        this.items = items;
        this.lifecycle = lifecycle;
    }

    @Override
    public int getItemCount() {
        // A missing or empty list reports no rows.
        if(items == null || items.size() <= 0) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        MediaViewHolder holder = (MediaViewHolder) viewHolder;

        // life cycle
        lifecycle.addObserver(holder.youTubePlayerView);

        // The adapter position indexes items directly, with no offset.
        BoardMediaData data = items.get(position);

        // A new VideoCueListener is made on every bind, holding this holder and the data for this
        // position; it is handed the player once that is ready, or at once when it already is.
        holder.youTubePlayerView.getYouTubePlayerWhenReady(player -> new MediaViewHolder.VideoCueListener(holder, data).onReady(player));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_main_media, parent, false);

        return new MediaViewHolder(view);
    }
}
