/*
 * Shows one news entry. bind loads the thumbnail from the item's file path, falling back to a
 * default image if that fails. It also sets a category icon and the title. Tapping the thumbnail
 * hides the list fragment and adds a NewsDetailFragment for the item's idx, with the change put on
 * the back stack. ButterKnife fills the view fields in the constructor, which has to happen before
 * bind. bind and the click listener share lastClickTime to drop repeated taps.
 */
package com.cyrevo.pointblank.companionapp.view.main.list;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.CappBoardData;
import com.cyrevo.pointblank.companionapp.view.main.MainFragment;

public class NewsListViewHolder extends RecyclerView.ViewHolder {
    public final int viewType;

    @BindView(R.id.imageView_newsList_thumbnail)
    ImageView thumbnailImageView;

    @BindView(R.id.imageView_newsList_category)
    ImageView categoryImageView;

    @BindView(R.id.textView_newsList_title)
    TextView titleTextView;

    private NewsListFragment fragment;
    /**
     * A value of 0 means no tap has been recorded, so the first tap after bind gets through the
     * one-second check.
     */
    private long lastClickTime = 0;

    public NewsListViewHolder(int viewType, View view, NewsListFragment fragment) {
        super(view);
        this.viewType = viewType;
        this.fragment = fragment;

        // Fills the @BindView fields through NewsListViewHolder_ViewBinding. bind would hit null
        // views if this had not run first.
        ButterKnife.bind(this, view);
    }

    public final void bind(CappBoardData item) {
        // Holders are reused for other items, so the tap timer starts over for each new item.
        lastClickTime = 0;
        Glide.with(itemView)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.default_news_thumbnail))
                .load(item.getFilesFilePath())
                .into(thumbnailImageView);

        // Categories 1 to 4 each map to an icon. Any other value clears the icon.
        if (item.getCategory() == 1) {
            Glide.with(itemView)
                    .load(R.drawable.ic_event)
                    .into(categoryImageView);
        } else if (item.getCategory() == 2) {
            Glide.with(itemView)
                    .load(R.drawable.ic_promo)
                    .into(categoryImageView);
        } else if (item.getCategory() == 3) {
            Glide.with(itemView)
                    .load(R.drawable.ic_patch)
                    .into(categoryImageView);
        } else if (item.getCategory() == 4) {
            Glide.with(itemView)
                    .load(R.drawable.ic_esports)
                    .into(categoryImageView);
        } else {
            // Clearing the icon stops a reused holder from still showing the previous item's
            // category icon.
            Glide.with(itemView).clear(categoryImageView);
        }
        titleTextView.setText(item.getTitle());

        // Each bind replaces the listener, so a tap always opens the item that is bound now.
        thumbnailImageView.setOnClickListener(view -> {
            // Ignore clicks within one second of the previous one
            if(SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }

            // The time is recorded only for taps that get through. With taps at 5000 ms and 5600
            // ms, the second is ignored (600 is under 1000). A tap at 6100 ms is then accepted,
            // because the gap is measured from 5000.
            lastClickTime = SystemClock.elapsedRealtime();

            // The cast throws ClassCastException if the item view's context is not an
            // AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity)itemView.getContext();
            FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
            // Hiding the list fragment instead of replacing it keeps its state. When the user goes
            // back, the back stack entry undoes both the hide and the add.
            transaction.hide(fragment);
            transaction.addToBackStack(null);
            transaction.add(MainFragment.containerId, NewsDetailFragment.newInstance(item.getIdx()));
            transaction.commit();
        });
    }
}
