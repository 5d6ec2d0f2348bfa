/*
 * Attaches debounced click listeners that send the four container rows of the SNS layout to the
 * Facebook, YouTube, Instagram and Discord handlers. It binds no view fields. Each clicked view is
 * kept so `unbind` can detach its listener, and `unbind` throws if called a second time.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

public class SNSForumFragment_ViewBinding implements Unbinder {
    private SNSForumFragment target;

    /**
     * In order: the Facebook, YouTube, Instagram and Discord containers, matching the lookups
     * below.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;

    public SNSForumFragment_ViewBinding(final SNSForumFragment target, View source) {
        this.target = target;

        // This local shadows the field `view` and is reused for each of the four lookups.
        View view;
        // Throws if the container id is missing. The quoted text names the handler in that error.
        view = Utils.findRequiredView(source, R.id.relativeLayout_snsFragment_facebookContainer, "method 'onClickFacebookLayout'");
        this.view = view;
        // Debouncing filters rapid repeat taps, so one quick double tap opens the page once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickFacebookLayout();
                    }
                });
        view = Utils.findRequiredView(source, R.id.relativeLayout_snsFragment_youtubeContainer, "method 'onClickYoutubeLayout'");
        view2 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickYoutubeLayout();
                    }
                });
        view = Utils.findRequiredView(source, R.id.relativeLayout_snsFragment_instagramContainer, "method 'onClickInstagramLayout'");
        view3 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickInstagramLayout();
                    }
                });
        view = Utils.findRequiredView(source, R.id.relativeLayout_snsFragment_discordContainer, "method 'onClickDiscordLayout'");
        view4 = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClickDiscordLayout();
                    }
                });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so a second `unbind` throws instead of touching views already cleared.
        target = null;

        // Each listener is removed before its field is cleared.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}
