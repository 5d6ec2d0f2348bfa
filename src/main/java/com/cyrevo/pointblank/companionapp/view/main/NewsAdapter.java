/*
 * Binds a list of board entries to news rows. Each row gets its entry through the holder's
 * setBoard, plus a thumbnail that Glide loads from the entry's file path. A default image stands
 * in as placeholder, on error, and when the path is empty. getItemCount treats a null list as zero
 * rows, and onCreateViewHolder inflates item_main_news for every row.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;

import java.util.List;

final class NewsAdapter extends RecyclerView.Adapter {

    private List<CappBoardData> items;

    public NewsAdapter(List<CappBoardData> items) {
        this.items = items;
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
        NewsItemViewHolder holder = (NewsItemViewHolder) viewHolder;
        CappBoardData newsData = items.get(position);
        holder.setBoard(newsData);

        // An empty path takes the default image and returns early. getFilesFilePath must not
        // return null here, since length() is called on it.
        if(newsData.getFilesFilePath().length() == 0) {
            // A recycled row's earlier request is cleared, so its image does not arrive later.
            Glide.with(holder.itemView.getContext()).clear(holder.getThumbnail());
            holder.getThumbnail().setImageResource(R.drawable.default_news_thumbnail);
            return;
        }

        View itemView = holder.itemView;
        RequestManager requestManager = Glide.with(itemView.getContext());

        // default thumbnail as placeholder
        RequestOptions options = new RequestOptions().placeholder(R.drawable.default_news_thumbnail);

        // centerCrop, with the default image as both placeholder and error drawable, is applied to
        // the request manager before load. A slow or failed load therefore shows the default
        // thumbnail.
        RequestBuilder<Drawable> requestBuilder = requestManager
                .applyDefaultRequestOptions(options.centerCrop().error(R.drawable.default_news_thumbnail))
                .load(newsData.getFilesFilePath());
        // into replaces any earlier Glide request on the same ImageView, so a recycled row ends up
        // showing this position's image.
        requestBuilder.into(holder.getThumbnail());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_main_news, parent, false);

        return new NewsItemViewHolder(view);
    }
}
