/*
 * Looks up the banner holder's title view and YouTube player by id inside the item view, stores
 * them in the holder's fields, and sends debounced clicks on the banner image view to
 * onClickBannerImageView; unbind undoes both.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    private View bannerImageView;

    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        View view;
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView_bannerItem, "field 'youTubePlayerView'", YouTubePlayerView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_bannerItem_title, "field 'textViewTitle'", TextView.class);
        // This is the same id that the holder's constructor looks up as panoramaImageView, so
        // tapping the banner image itself opens the banner's link.
        view = Utils.findRequiredView(source, R.id.imageView_bannerItem_banner, "method 'onClickBannerImageView'");
        bannerImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            /**
             * Handle onClick action for banner image view
             */
            @Override
            public final void doClick(View p0)
            {
                target.onClickBannerImageView();
            }
        });
    }

    @Override
    public void unbind() {
        BannerViewHolder target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youTubePlayerView = null;
        target.textViewTitle = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        bannerImageView.setOnClickListener(null);
        bannerImageView = null;
    }
}
