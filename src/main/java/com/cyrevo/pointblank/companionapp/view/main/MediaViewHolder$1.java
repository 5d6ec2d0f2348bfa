package com.cyrevo.pointblank.companionapp.view.main;

import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;

// Player listener that passes the media's video to the YouTube player
final class MediaViewHolder$1 extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.a.a_2 {
    final MediaViewHolder holder;
    final BoardMediaData data;

    MediaViewHolder$1(MediaViewHolder mediaViewHolder, BoardMediaData boardMediaData) {
        this.holder = mediaViewHolder;
        this.data = boardMediaData;
    }

    @Override
    public final void a(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.b_2 youTubePlayer) {
        super.a(youTubePlayer);
        // Unlike a banner link, the media file path is passed whole as the video id, with no
        // trimming.
        youTubePlayer.b(data.getFilesFilePath(), 0.0f);
    }
}
