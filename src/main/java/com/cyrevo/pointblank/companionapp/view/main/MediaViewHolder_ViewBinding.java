/*
 * Fills MediaViewHolder's youTubePlayerView from the item view during ButterKnife.bind and nulls
 * it again on unbind; it sets up no click handling.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class MediaViewHolder_ViewBinding implements Unbinder
{
    private MediaViewHolder target;

    public MediaViewHolder_ViewBinding(MediaViewHolder target, View source)
    {
        this.target = target;

        // This throws when the holder is created if the item layout lacks this id or the view is
        // not a YouTubePlayerView.
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtubePlayerView_mediaItem, "field 'youTubePlayerView'", YouTubePlayerView.class);
    }

    @Override
    public void unbind()
    {
        MediaViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.youTubePlayerView = null;
    }
}
