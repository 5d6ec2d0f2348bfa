/*
 * Forum menu with two buttons. Each replaces the fragment in the primary activity's container with
 * a new `FAQForumFragment` or `ForumPhFragment`, with custom animations, and adds the change to
 * the back stack so Back returns here. Click handlers are wired by `ButterKnife.bind` in
 * `onCreateView`. `onResume` relabels the action bar each time the screen comes to the front.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ForumPhFragment;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;

import java.util.Objects;

public class ForumFragment extends BaseFragment {
    @OnClick
    public void onClickFAQ() {
        // `requireNonNull` throws if the fragment is no longer attached to an activity.
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity())
                .getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Enter, exit, pop-enter and pop-exit animations in that order. They must be set before
        // `replace` to apply to it.
        transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
        // Unnamed entry, so Back undoes this replace and shows the forum menu again.
        transaction.addToBackStack(null);
        transaction.replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, new FAQForumFragment());
        transaction.commit();
    }

    @OnClick
    public void onClickSNS() {
        FragmentManager fragmentManager = Objects.requireNonNull(getActivity())
                .getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_anim_fragment, R.anim.exit_anim_fragment, R.anim.enter_pop_anim_fragment, R.anim.exit_pop_anim_fragment);
        transaction.addToBackStack(null);
        transaction.replace(R.id.frameLayout_primaryPhActivity_fragmentContainer, new ForumPhFragment());
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the forum label, for instance after returning from one of the screens opened
        // above.
        super.setActionBarLabel(getString(R.string.bottom_menu_forum));
    }
}
