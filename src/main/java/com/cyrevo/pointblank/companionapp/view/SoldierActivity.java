/*
 * Shows one searched soldier. The activity sets its toolbar as the action bar with no up arrow or
 * home icon, and applies the gradient background. If the intent carries a uid and a non-empty
 * nickname, it titles the bar with the nickname and hosts a GameFragment for that soldier.
 * Otherwise it clears the title and shows the no-soldier container.
 */
package com.cyrevo.pointblank.companionapp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ActivityUtils;
import com.cyrevo.pointblank.companionapp.view.game.GameFragment;

import java.util.HashMap;

public final class SoldierActivity extends BaseActivity {
  /**
   * Maps view ids to views found in this activity. It is filled lazily by findCachedViewById.
   */
  private HashMap viewCache;

  /**
   * Looks each id up in the cache first. A null result is stored, but it reads back as null, so
   * the next call looks it up again.
   */
  private View findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view;
    if((view = (View)this.viewCache.get(Integer.valueOf(id))) == null) {
      view = this.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_soldier);
    Toolbar toolbar = (Toolbar)this.findCachedViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }

    actionBar = this.getSupportActionBar();
    if(actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(false);
    }

    ((Toolbar)this.findCachedViewById(R.id.toolbar)).bringToFront();
    ActivityUtils.applyGradientBackground(this);
    // -1 is the fallback when no uid was passed. The fragment is shown only if the uid is present
    // and the nickname is non-empty.
    int searchUid = this.getIntent().getIntExtra("KEY_SEARCH_UID", -1);
    String searchNickname = this.getIntent().getStringExtra("KEY_SEARCH_NICKNAME");
    if(searchUid != -1 && searchNickname != null && searchNickname.length() != 0) {
      this.setActionBarTitle(searchNickname);
      // The game fragment is added under the tag TAG_GAME_FRAGMENT. A recreated activity gets it
      // back from the fragment manager.
      if(savedInstanceState == null) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.frameLayout_soldierActivity_fragmentContainer, GameFragment.newInstance(searchUid, searchNickname), "TAG_GAME_FRAGMENT").commit();
      }
    } else {
      this.setActionBarTitle("");
      LinearLayout noSoldierContainer = (LinearLayout)this.findCachedViewById(R.id.linearLayout_soldierActivity_noSoldierContainer);
      noSoldierContainer.setVisibility(View.VISIBLE);
    }
  }
}
