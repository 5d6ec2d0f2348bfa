/*
 * Shows four tappable rows. Each opens a fixed web address through
 * `ActivityUtils.openUrlFromFragment`. The handlers are wired by `ButterKnife.bind` in
 * `onCreateView`, and `onResume` sets up the back action bar with the title "SNS".
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

public class SNSForumFragment extends BaseFragment {
    @OnClick
    public void onClickFacebookLayout() {
        // The address is fixed here, so changing a destination means editing the string in its
        // handler.
        ActivityUtils.openUrlFromFragment(this, "https://www.facebook.com/examplegame/");
    }

    @OnClick
    public void onClickYoutubeLayout() {
        ActivityUtils.openUrlFromFragment(this, "https://www.youtube.com/channel/UC0000000000000000000000");
    }

    @OnClick
    public void onClickInstagramLayout() {
        ActivityUtils.openUrlFromFragment(this, "https://www.instagram.com/examplegame/");
    }

    @OnClick
    public void onClickDiscordLayout() {
        ActivityUtils.openUrlFromFragment(this, "https://discordapp.com/invite/examplegame");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sns, container, false);
        // Binding wires the four container rows to the handlers above.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redone on every resume so the back bar and title return after another screen changed
        // them.
        super.setupBackActionBar((AppCompatActivity) getActivity(), this, "SNS");
    }
}
