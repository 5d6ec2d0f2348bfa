package com.cyrevo.pointblank.companionapp.view.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cyrevo.PointBlank.CompanionApp.ph.R;

/**
 * View holder for one media item. Its only bound view is the YouTube player.
 */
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
        // Fills youTubePlayerView through MediaViewHolder_ViewBinding.
        ButterKnife.bind(this, base);
    }

    @BindView(R.id.youtubePlayerView_mediaItem)
    YouTubePlayerView youTubePlayerView;
}
