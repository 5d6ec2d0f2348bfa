package com.cyrevo.pointblank.companionapp.view.main;

import android.net.Uri;

import com.cyrevo.pointblank.companionapp.model.data.BannerData;

// Player listener that passes the banner's video to the YouTube player
final class BannerViewHolder$1 extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    /**
     * Holder and data are captured when the listener is built, so the player loads the link from
     * that bind.
     */
    final BannerViewHolder holder;
    final BannerData data;

    BannerViewHolder$1(BannerViewHolder bannerViewHolder, BannerData bannerData) {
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
