package com.cyrevo.pointblank.companionapp.view.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gjiazhe.panoramaimageview.PanoramaImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.model.data.BannerData;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment;

/**
 * View holder for one banner item: a panorama image or a YouTube player, plus a title. The adapter
 * sets bannerData on every bind, and the click handler reads it.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Constructor
     *
     * @param base              Base view
     * @param gyroscopeObserver Gyroscope observer for the panorama image
     */
    public BannerViewHolder(View base, com.gjiazhe.panoramaimageview.GyroscopeObserver gyroscopeObserver)
    {
        super(base);
        ButterKnife.bind(this, base);
        // The panorama view is looked up directly rather than bound, so it exists before the
        // gyroscope observer is attached to it.
        panoramaImageView = base.findViewById(R.id.imageView_bannerItem_banner);
        panoramaImageView.setGyroscopeObserver(gyroscopeObserver);
    }

    /**
     * Handle onClick action for banner image view
     */
    @OnClick
    void onClickBannerImageView()
    {
        // Parse idx if link contains news
        if (bannerData.getLink().contains("portal.example/news/view?idx="))
        {
            // The idx value is the text between "idx=" and "&page". startIndex + 4 skips the four
            // characters of "idx=", so "...idx=123&page=1" gives "123".
            int startIndex = bannerData.getLink().indexOf("idx=");
            // If the link has no "&page", it opens in the browser below like any other link.
            int endIndex = bannerData.getLink().indexOf("&page");
            if (startIndex != -1 && endIndex != -1)
            {
                // Open news detail
                FragmentTransaction transaction =
                        ((androidx.appcompat.app.AppCompatActivity) itemView.getContext()).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
                transaction.addToBackStack(null);
                transaction.replace(MainFragment.containerId,
                        NewsDetailFragment.newInstance(Integer.parseInt(bannerData.getLink().substring(startIndex + 4,
                                endIndex))),
                        "TAG_NEWS_DETAIL_FRAGMENT");
                transaction.commit();
                return;
            }
        }

        Context context = itemView.getContext();
        // Every link that is not a news link with an idx and a page is handed to an external app as
        // a view intent.
        Intent intent = ActivityUtils.buildViewIntent(bannerData.getLink());
        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // Show toast if no browser app installed
            if (intent.resolveActivity(context.getPackageManager()) == null)
                Toast.makeText(context, R.string.web_browser_not_found, Toast.LENGTH_SHORT).show();
            else
                context.startActivity(intent); // Retry when an activity can handle the intent
        }
    }

    @BindView(R.id.textView_bannerItem_title)
    TextView textViewTitle;

    @BindView(R.id.youtubePlayerView_bannerItem)
    YouTubePlayerView youTubePlayerView;

    BannerData bannerData;

    PanoramaImageView panoramaImageView;

    // Player listener that passes the banner's video to the YouTube player
    static final class VideoCueListener extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
        /**
         * Holder and data are captured when the listener is built, so the player loads the link from
         * that bind.
         */
        final BannerViewHolder holder;
        final BannerData data;

        VideoCueListener(BannerViewHolder bannerViewHolder, BannerData bannerData) {
            this.holder = bannerViewHolder;
            this.data = bannerData;
        }

        @Override
        public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            // The video id is the link's "v" parameter (watch?v=<id>&t=30s), or else its last path
            // segment (youtu.be/<id>)
            Uri link = Uri.parse(data.getLink());
            String videoId = link.getQueryParameter("v");
            youTubePlayer.cueVideo(videoId != null ? videoId : link.getLastPathSegment(), 0.0f);
        }
    }
}
