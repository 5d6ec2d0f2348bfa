/*
 * Holds the YouTube player view of one media list item, which ButterKnife binds in the
 * constructor. It also supplies a listener that cues the item's video once the player reports that
 * it is ready.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.data.BoardMediaData;

class MediaViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Constructor
     *
     * @param base Base view
     */
    public MediaViewHolder(View base)
    {
        super(base);
        ButterKnife.bind(this, base);
    }

    /**
     * The item layout must contain this id; MediaViewHolder_ViewBinding fills the field during the
     * constructor's ButterKnife.bind call.
     */
    @BindView(R.id.youtubePlayerView_mediaItem)
    YouTubePlayerView youTubePlayerView;

    // Player listener that passes the media's video to the YouTube player
    static final class VideoCueListener extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
        final MediaViewHolder holder;
        final BoardMediaData data;

        VideoCueListener(MediaViewHolder mediaViewHolder, BoardMediaData boardMediaData) {
            this.holder = mediaViewHolder;
            this.data = boardMediaData;
        }

        @Override
        public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
            super.onReady(youTubePlayer);
            // The media's file path is passed straight to the player as the video id, with no link
            // parsing as in the banner listener; cueVideo prepares the video at 0 seconds without
            // starting playback.
            youTubePlayer.cueVideo(data.getFilesFilePath(), 0.0f);
        }
    }
}
