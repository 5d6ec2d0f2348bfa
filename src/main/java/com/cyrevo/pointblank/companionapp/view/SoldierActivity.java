package com.cyrevo.pointblank.companionapp.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.view.game.GameFragment;

import java.util.HashMap;

/**
 * Shows the game screen for the soldier whose uid and nickname come in the launching intent, or a
 * no-soldier message when either is missing.
 */
public final class SoldierActivity extends BaseActivity {
  private HashMap _$_findViewCache;

  /**
   * Each view is looked up once and then reused. A null result is stored too, but it counts as a
   * miss, so it is looked up again on the next call.
   */
  private View _$_findCachedViewById(int id) {
    if(this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view;
    if((view = (View)this._$_findViewCache.get(Integer.valueOf(id))) == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_soldier);
    Toolbar toolbar = (Toolbar)this._$_findCachedViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }

    actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(false);
    }

    ((Toolbar)this._$_findCachedViewById(R.id.toolbar)).bringToFront();
    ActivityUtils.applyGradientBackground((Activity)this);
    // -1 marks a missing uid.
    int searchUid = this.getIntent().getIntExtra("KEY_SEARCH_UID", -1);
    String searchNickname = this.getIntent().getStringExtra("KEY_SEARCH_NICKNAME");
    // Needs both a uid and a non-empty nickname. Otherwise the fragment container stays empty, the
    // title is blank and the no-soldier view is shown.
    if(searchUid != -1 && searchNickname != null && searchNickname.length() != 0) {
      this.setActionBarTitle(searchNickname);
      // The game fragment is added under the tag TAG_GAME_FRAGMENT. A recreated activity gets it
      // back from the fragment manager.
      if(savedInstanceState == null) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout_soldierActivity_fragmentContainer, (Fragment)GameFragment.newInstance(searchUid, searchNickname), "TAG_GAME_FRAGMENT").commit();
      }
    } else {
      this.setActionBarTitle("");
      LinearLayout noSoldierContainer = (LinearLayout)this._$_findCachedViewById(R.id.linearLayout_soldierActivity_noSoldierContainer);
      // 0 is View.VISIBLE.
      noSoldierContainer.setVisibility(0);
    }
  }
}
