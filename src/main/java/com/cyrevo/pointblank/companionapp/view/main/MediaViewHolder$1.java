package com.cyrevo.pointblank.companionapp.view.main;

import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;

// Player listener that passes the media's video to the YouTube player
final class MediaViewHolder$1 extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    final MediaViewHolder holder;
    final BoardMediaData data;

    MediaViewHolder$1(MediaViewHolder mediaViewHolder, BoardMediaData boardMediaData) {
        this.holder = mediaViewHolder;
        this.data = boardMediaData;
    }

    @Override
    public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
        super.onReady(youTubePlayer);
        // Unlike a banner link, the media file path is passed whole as the video id, with no
        // trimming.
        youTubePlayer.cueVideo(data.getFilesFilePath(), 0.0f);
    }
}
