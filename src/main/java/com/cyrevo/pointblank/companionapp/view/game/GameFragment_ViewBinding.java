/*
 * Connects GameFragment's view fields to views looked up by ID in a root view and attaches click
 * handlers, then undoes both in unbind. The constructor does every lookup in one pass: plain views
 * are only assigned to fragment fields, while the twelve progress and skull layouts and the retry
 * button are also stored in this object so unbind can reach them later. Each clickable layout
 * forwards by group (win, KD, head shot) to one of three fragment handlers, and the retry button
 * forwards to a fourth. The constructor must run before the fragment touches any bound field, and
 * unbind may run only once per instance.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object and call unbind when its
 * views go away.
 */
public class GameFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. Unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private GameFragment target;

  /**
   * This and the following View fields keep the clickable views only so that unbind can detach
   * their listeners; the fragment holds its own typed references to them.
   */
  private View friendsWinLayout;

  private View myWinLayout;

  private View topFriendsWinLayout;

  private View myClanWinLayout;

  private View friendsKdLayout;

  private View myKdLayout;

  private View topFriendsKdLayout;

  private View myClanKdLayout;

  private View friendsSkullLayout;

  private View mySkullLayout;

  private View topFriendsSkullLayout;

  private View myClanSkullLayout;

  private View retryButton;

  /**
   * Source is the view to search, normally the fragment's inflated root. Every lookup is required,
   * so if the layout lacks any of these IDs or a view has an unexpected class, the library throws
   * from this constructor, and fields assigned before that point stay set.
   */
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener, because the
    // untyped view is stored here as well as cast for the fragment.
    View view;
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_gameFragment_loading, "field 'loadingProgressBar'", ProgressBar.class);
    target.scrollViewMainContainer = Utils.findRequiredViewAsType(source, R.id.scrollView_gameFragment_mainContainer, "field 'scrollViewMainContainer'", ScrollView.class);
    target.soldierInfoLayout = Utils.findRequiredViewAsType(source, R.id.soldierInfoLayout_gameFragment, "field 'soldierInfoLayout'", SoldierInfoLayout.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // binding broke; castView then checks the same view against CircularProgressLayout.
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_friendsWin, "field 'friendsWinProgress' and method 'onClickWinProgressLayout'");
    target.friendsWinProgress = Utils.castView(view, R.id.progressLayout_gameFragment_friendsWin, "field 'friendsWinProgress'", CircularProgressLayout.class);
    friendsWinLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared re-enable runs on the
    // main thread, so a fast double tap on any of these views calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWinProgressLayout();
      }
    });
    // All four win layouts call the same no-argument handler, so the call does not tell the
    // fragment which one was tapped.
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_myWin, "field 'myWinProgress' and method 'onClickWinProgressLayout'");
    target.myWinProgress = Utils.castView(view, R.id.progressLayout_gameFragment_myWin, "field 'myWinProgress'", CircularProgressLayout.class);
    myWinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWinProgressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_topFriendsWin, "field 'topFriendsWinProgress' and method 'onClickWinProgressLayout'");
    target.topFriendsWinProgress = Utils.castView(view, R.id.progressLayout_gameFragment_topFriendsWin, "field 'topFriendsWinProgress'", CircularProgressLayout.class);
    topFriendsWinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWinProgressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_myClanWin, "field 'myClanWinProgress' and method 'onClickWinProgressLayout'");
    target.myClanWinProgress = Utils.castView(view, R.id.progressLayout_gameFragment_myClanWin, "field 'myClanWinProgress'", CircularProgressLayout.class);
    myClanWinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWinProgressLayout();
      }
    });
    // The four KD layouts share onClickKDProgressLayout in the same way the win layouts share
    // their handler.
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_friendsKD, "field 'friendsKdProgress' and method 'onClickKDProgressLayout'");
    target.friendsKdProgress = Utils.castView(view, R.id.progressLayout_gameFragment_friendsKD, "field 'friendsKdProgress'", CircularProgressLayout.class);
    friendsKdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKDProgressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_myKD, "field 'myKdProgress' and method 'onClickKDProgressLayout'");
    target.myKdProgress = Utils.castView(view, R.id.progressLayout_gameFragment_myKD, "field 'myKdProgress'", CircularProgressLayout.class);
    myKdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKDProgressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_topFriendsKD, "field 'topFriendsKDProgress' and method 'onClickKDProgressLayout'");
    target.topFriendsKDProgress = Utils.castView(view, R.id.progressLayout_gameFragment_topFriendsKD, "field 'topFriendsKDProgress'", CircularProgressLayout.class);
    topFriendsKdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKDProgressLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.progressLayout_gameFragment_myClanKD, "field 'myClanKDProgress' and method 'onClickKDProgressLayout'");
    target.myClanKDProgress = Utils.castView(view, R.id.progressLayout_gameFragment_myClanKD, "field 'myClanKDProgress'", CircularProgressLayout.class);
    myClanKdLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKDProgressLayout();
      }
    });
    // Views with no listener are bound straight to the fragment by findRequiredViewAsType and are
    // not kept in this class; for these, unbind only nulls the fragment field.
    target.assaultTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_assaultKDRatio, "field 'assaultTextView'", TextView.class);
    target.smgTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_smgKDRatio, "field 'smgTextView'", TextView.class);
    target.sniperTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_sniperKDRatio, "field 'sniperTextView'", TextView.class);
    target.machineGunTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_machineGunKDRatio, "field 'machineGunTextView'", TextView.class);
    target.shotGunTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_shotGunKDRatio, "field 'shotGunTextView'", TextView.class);
    target.assaultKillTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_assaultKill, "field 'assaultKillTextView'", TextView.class);
    target.assaultDeathTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_assaultDeath, "field 'assaultDeathTextView'", TextView.class);
    target.smgKillTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_smgKill, "field 'smgKillTextView'", TextView.class);
    target.smgDeathTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_smgDeath, "field 'smgDeathTextView'", TextView.class);
    target.sniperKillTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_sniperKill, "field 'sniperKillTextView'", TextView.class);
    target.sniperDeathTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_sniperDeath, "field 'sniperDeathTextView'", TextView.class);
    target.mgKillTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_mgKill, "field 'mgKillTextView'", TextView.class);
    target.mgDeathTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_mgDeath, "field 'mgDeathTextView'", TextView.class);
    target.shotgunKillTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_shotgunKill, "field 'shotgunKillTextView'", TextView.class);
    target.shotgunDeathTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_shotgunDeath, "field 'shotgunDeathTextView'", TextView.class);
    // These IDs end in KD, but they bind the skull fields, are cast to SkullHeadProgressLayout,
    // and all four call onClickHeadShotLayout.
    view = Utils.findRequiredView(source, R.id.skullLayout_gameFragment_friendsKD, "field 'friendsSkull' and method 'onClickHeadShotLayout'");
    target.friendsSkull = Utils.castView(view, R.id.skullLayout_gameFragment_friendsKD, "field 'friendsSkull'", SkullHeadProgressLayout.class);
    friendsSkullLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadShotLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.skullLayout_gameFragment_myKD, "field 'mySkull' and method 'onClickHeadShotLayout'");
    target.mySkull = Utils.castView(view, R.id.skullLayout_gameFragment_myKD, "field 'mySkull'", SkullHeadProgressLayout.class);
    mySkullLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadShotLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.skullLayout_gameFragment_topFriendsKD, "field 'topFriendsSkull' and method 'onClickHeadShotLayout'");
    target.topFriendsSkull = Utils.castView(view, R.id.skullLayout_gameFragment_topFriendsKD, "field 'topFriendsSkull'", SkullHeadProgressLayout.class);
    topFriendsSkullLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadShotLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.skullLayout_gameFragment_myClanKD, "field 'myClanSkull' and method 'onClickHeadShotLayout'");
    target.myClanSkull = Utils.castView(view, R.id.skullLayout_gameFragment_myClanKD, "field 'myClanSkull'", SkullHeadProgressLayout.class);
    myClanSkullLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeadShotLayout();
      }
    });
    target.recordMatchTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_recordMatch, "field 'recordMatchTextView'", TextView.class);
    target.recordWinTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_recordWin, "field 'recordWinTextView'", TextView.class);
    target.recordLoseTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_recordLose, "field 'recordLoseTextView'", TextView.class);
    target.recordDrawTextView = Utils.findRequiredViewAsType(source, R.id.textView_gameFragment_recordDraw, "field 'recordDrawTextView'", TextView.class);
    // The error container and the retry button below use IDs prefixed errorFragment, so the
    // fragment's layout must contain those error views for the required lookups to succeed.
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.linearLayout_errorFragment_container, "field 'errorContainer'", LinearLayout.class);
    target.winStatisticsTable = Utils.findRequiredViewAsType(source, R.id.statisticsTableLayout_gameFragment_win, "field 'winStatisticsTable'", StatisticsTableLayout.class);
    target.kdStatisticsTable = Utils.findRequiredViewAsType(source, R.id.statisticsTableLayout_gameFragment_kd, "field 'kdStatisticsTable'", StatisticsTableLayout.class);
    target.winTableToggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton_gameFragment_winTable, "field 'winTableToggleButton'", ToggleButton.class);
    target.kdTableToggleButton = Utils.findRequiredViewAsType(source, R.id.toggleButton_gameFragment_kdTable, "field 'kdTableToggleButton'", ToggleButton.class);
    // The retry button has no fragment field and only its method is bound, so this class's
    // retryButton field is the only reference used later to clear its listener.
    view = Utils.findRequiredView(source, R.id.button_errorFragment_retry, "method 'onClickRetryButton'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetryButton();
      }
    });
  }

  /**
   * Clears every binding the constructor made: first the fragment's fields, then the click
   * listeners on the stored views. A second call throws IllegalStateException because target is
   * already null.
   */
  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the remaining steps, so the instance counts as unbound from this point on.
    this.target = null;

    // Nulling the fragment's fields means the fragment holds none of these views once its view
    // hierarchy is gone.
    target.loadingProgressBar = null;
    target.scrollViewMainContainer = null;
    target.soldierInfoLayout = null;
    target.friendsWinProgress = null;
    target.myWinProgress = null;
    target.topFriendsWinProgress = null;
    target.myClanWinProgress = null;
    target.friendsKdProgress = null;
    target.myKdProgress = null;
    target.topFriendsKDProgress = null;
    target.myClanKDProgress = null;
    target.assaultTextView = null;
    target.smgTextView = null;
    target.sniperTextView = null;
    target.machineGunTextView = null;
    target.shotGunTextView = null;
    target.assaultKillTextView = null;
    target.assaultDeathTextView = null;
    target.smgKillTextView = null;
    target.smgDeathTextView = null;
    target.sniperKillTextView = null;
    target.sniperDeathTextView = null;
    target.mgKillTextView = null;
    target.mgDeathTextView = null;
    target.shotgunKillTextView = null;
    target.shotgunDeathTextView = null;
    target.friendsSkull = null;
    target.mySkull = null;
    target.topFriendsSkull = null;
    target.myClanSkull = null;
    target.recordMatchTextView = null;
    target.recordWinTextView = null;
    target.recordLoseTextView = null;
    target.recordDrawTextView = null;
    target.errorContainer = null;
    target.winStatisticsTable = null;
    target.kdStatisticsTable = null;
    target.winTableToggleButton = null;
    target.kdTableToggleButton = null;

    // The anonymous listeners capture target, so leaving them on the views would keep the fragment
    // reachable from those views. Each listener is removed before its field is nulled; in the
    // reverse order, setOnClickListener would be called on null.
    friendsWinLayout.setOnClickListener(null);
    friendsWinLayout = null;
    myWinLayout.setOnClickListener(null);
    myWinLayout = null;
    topFriendsWinLayout.setOnClickListener(null);
    topFriendsWinLayout = null;
    myClanWinLayout.setOnClickListener(null);
    myClanWinLayout = null;
    friendsKdLayout.setOnClickListener(null);
    friendsKdLayout = null;
    myKdLayout.setOnClickListener(null);
    myKdLayout = null;
    topFriendsKdLayout.setOnClickListener(null);
    topFriendsKdLayout = null;
    myClanKdLayout.setOnClickListener(null);
    myClanKdLayout = null;
    friendsSkullLayout.setOnClickListener(null);
    friendsSkullLayout = null;
    mySkullLayout.setOnClickListener(null);
    mySkullLayout = null;
    topFriendsSkullLayout.setOnClickListener(null);
    topFriendsSkullLayout = null;
    myClanSkullLayout.setOnClickListener(null);
    myClanSkullLayout = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
