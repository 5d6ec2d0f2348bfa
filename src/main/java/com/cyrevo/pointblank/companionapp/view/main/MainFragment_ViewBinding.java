/*
 * Fills the fragment's loading bar, scroll container, three lists and error container from the
 * inflated layout, and sends debounced clicks on the retry button and the two "more" image views
 * to the matching fragment handlers. MainFragment.onCreateView gets this object from
 * ButterKnife.bind and stores it in unbinder. unbind nulls the view fields and removes the three
 * click listeners, and it may run only once.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class MainFragment_ViewBinding implements Unbinder
{
    private MainFragment target;

    /**
     * These views are kept only so that unbind can clear their click listeners.
     */
    private View retryButton, newsMoreButton, mediaMoreButton;

    public MainFragment_ViewBinding(MainFragment target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws at once if the id is missing from the layout or names a view
        // of another type, so removing one of these ids from the layout makes onCreateView fail.
        target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_mainFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_mainFragment_container, "field 'scrollView'", ScrollView.class);
        target.bannerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_mainFragment_banner, "field 'bannerRecyclerView'", RecyclerView.class);
        target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_mainFragment_news, "field 'newsRecyclerView'", RecyclerView.class);
        target.mediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_mainFragment_media, "field 'mediaRecyclerView'", RecyclerView.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_errorFragment_container, "field 'errorContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.button_errorFragment_retry, "method 'onClickRetryButton'");
        retryButton = view;
        // Repeated taps are dropped until the first click has been handled, so a fast double tap
        // does not start onClickRetryButton's two presenter loads twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            /**
             * Handle retry onClick action
             */
            @Override
            public final void doClick(View p0)
            {
                target.onClickRetryButton();
            }
        });
        // Its handler replaces the fragment in containerId, the static id that
        // MainFragment.onCreate sets, so onCreate must already have run when this view is tapped.
        view = Utils.findRequiredView(source, R.id.imageView_mainFragment_newsButtonMore, "method 'onClickMoreNewsImageView'");
        newsMoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            /**
             * Handle onClick action for more news image view
             */
            @Override
            public final void doClick(View p0)
            {
                target.onClickMoreNewsImageView();
            }
        });
        // Unlike the news button, this handler opens no fragment; it hands a fixed address to
        // ActivityUtils.openUrlFromFragment.
        view = Utils.findRequiredView(source, R.id.imageView_mainFragment_mediaButtonMore, "method 'onClickMoreMediaImageView'");
        mediaMoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            /**
             * Handle onClick action for more media image view
             */
            @Override
            public final void doClick(View p0)
            {
                target.onClickMoreMediaImageView();
            }
        });
    }

    @Override
    public void unbind()
    {
        MainFragment target = this.target;
        // The null check makes a repeated unbind fail instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's bound fields are null, so methods such as showContent,
        // showEmpty or showBanners, which use these fields without a null check, must not run
        // after unbinding.
        target.loadingProgressBar = null;
        target.scrollView = null;
        target.bannerRecyclerView = null;
        target.newsRecyclerView = null;
        target.mediaRecyclerView = null;
        target.errorContainer = null;

        retryButton.setOnClickListener(null);
        retryButton = null;

        newsMoreButton.setOnClickListener(null);
        newsMoreButton = null;

        mediaMoreButton.setOnClickListener(null);
        mediaMoreButton = null;

    }
}
