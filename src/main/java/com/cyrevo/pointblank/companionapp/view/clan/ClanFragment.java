/*
 * Shows the user's clan. The presenter is created in onCreate and asked to load in onViewCreated
 * with the session token and serviceUid. It answers through showClan, showError, showEmpty or
 * onSessionExpired. Each of those toggles visibility among the loading bar, the info scroll view,
 * the error container and the no-clan container. The retry button reloads through reloadClanData.
 * showClan fills the clan's name, exp, rank progress, member counts and match record, then
 * animates the win-ratio ring.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.ClanContract;
import com.cyrevo.pointblank.companionapp.model.PointBlankApiModel;
import com.cyrevo.pointblank.companionapp.model.RankTable;
import com.cyrevo.pointblank.companionapp.model.data.ClanData;
import com.cyrevo.pointblank.companionapp.presenter.ClanPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;
import com.cyrevo.pointblank.companionapp.view.game.CircularProgressLayout;
import com.cyrevo.pointblank.companionapp.view.game.SoldierInfoLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public final class ClanFragment extends BaseFragment implements ClanContract.ClanView {
  /**
   * Has no members; the byte constructor only delegates to the private one.
   */
  public static final Companion companion = new Companion((byte)0);
  private ClanContract.ClanPresenter presenter;
  private HashMap viewCache;

  /**
   * Static so the retry listener can call it. It shows the loading bar, hides the error container
   * and asks the presenter again. If there is no presenter, the bar stays visible.
   */
  public static final void reloadClanData(ClanFragment fragment) {
    ProgressBar loadingBar = (ProgressBar)fragment.findCachedViewById(R.id.progressBar_clanFragment_loading);
    loadingBar.setVisibility(View.VISIBLE);
    LinearLayout errorContainer = (LinearLayout)fragment.findCachedViewById(R.id.linearLayout_errorFragment_container);
    // View.INVISIBLE hides the view but keeps its layout space.
    errorContainer.setVisibility(View.INVISIBLE);
    ClanContract.ClanPresenter presenter = fragment.presenter;
    if(presenter != null) {
      presenter.loadUserClan(fragment.token, fragment.serviceUid);
    }

  }

  /**
   * Returns null before the fragment's view exists. Results are cached per id, and null entries
   * are looked up again on the next call.
   */
  public final View findCachedViewById(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view;
    if((view = (View)this.viewCache.get(Integer.valueOf(id))) == null) {
      View rootView = this.getView();
      if(rootView == null) {
        return null;
      }

      view = rootView.findViewById(id);
      this.viewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public final void onSessionExpired() {
    super.handleSessionExpired();
  }

  @Override
  public final void showClan(ClanData clanData) {
    ((SoldierInfoLayout)this.findCachedViewById(R.id.soldierInfoLayout_clanFragment)).setNickName(clanData.getName());
    ((SoldierInfoLayout)this.findCachedViewById(R.id.soldierInfoLayout_clanFragment)).setTotalExp(clanData.getExp());
    SoldierInfoLayout infoLayout = (SoldierInfoLayout)this.findCachedViewById(R.id.soldierInfoLayout_clanFragment);
    int exp = clanData.getExp();
    int memberCount = clanData.getCurper();
    Map<Integer, RankTable.ClanRank> clanRankTable = RankTable.INSTANCE.getClanRankTable();
    String expText;
    int rankIndex;
    // Index of the first rank whose minimum exp is above the clan's exp
    if(exp > 0) {
      // Ranks are read with Integer keys 0 to size-1. For example, with minimums 0, 1000 and 5000,
      // an exp of 1200 stops at rankIndex 2.
      for(rankIndex = 0; rankIndex < clanRankTable.size(); ++rankIndex) {
        if(clanRankTable.get(rankIndex).getExpMin() > exp) {
          break;
        }
      }
    } else {
      // For zero or negative exp, the current rank is entry 0 and the next rank is entry 1.
      rankIndex = 1;
    }

    // Past the last rank, rankIndex equals size, so the last entry serves as both next and
    // current. Then expRange is 0 and the bar shows 100%.
    RankTable.ClanRank nextRank = clanRankTable.get(rankIndex >= clanRankTable.size() ? rankIndex - 1 : rankIndex);
    RankTable.ClanRank currentRank = clanRankTable.get(rankIndex - 1);
    int expRange = nextRank.getExpMin() - currentRank.getExpMin();
    if(expRange == 0) {
      infoLayout.expProgressBar.setProgress(100);
      expText = infoLayout.numberFormat.format((long)(exp - currentRank.getExpMin())) + " / " + infoLayout.numberFormat.format((long)expRange) + " (100%)";
    } else {
      // Float division, truncated to an int. Continuing the example: (1200-1000)*100/(5000-1000) =
      // 5.
      int percent = (int)((exp - currentRank.getExpMin()) * 100.0F / (float)expRange);
      infoLayout.expProgressBar.setProgress(percent);
      expText = infoLayout.numberFormat.format((long)(exp - currentRank.getExpMin())) + " / " + infoLayout.numberFormat.format((long)expRange) + " (" + percent + "%)";
    }

    infoLayout.expText.setText(expText);
    // The current rank's name followed by a squad scale string derived from the member count.
    String rankText = currentRank.getRankString() + " " + RankTable.INSTANCE.getSquadScaleString(memberCount);
    infoLayout.rankGradeText.setText(rankText);
    infoLayout.badgeImage.setImageResource(currentRank.getBadgeResId());
    TextView textView = (TextView)this.findCachedViewById(R.id.textView_clanFragment_clanMasterNickName);
    textView.setText(clanData.getMnick());
    textView = (TextView)this.findCachedViewById(R.id.textView_clanFragment_clanMembersCount);
    textView.setText(clanData.getCurper() + " / " + clanData.getMaxper());
    int matches = clanData.getTmatch();
    int wins = clanData.getTwin();
    int losses = clanData.getTlose();
    float winRatio;
    // With no matches, -1 is passed as both progress and text, leaving the ring to handle the
    // no-data case.
    if(matches != 0) {
      // For example, 30 wins in 40 matches gives 75.0. setProgress receives the truncated 75.
      winRatio = (float)wins * 100.0F / (float)matches;
      ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).setProgress((int)winRatio);
      ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).setProgressText(winRatio);
    } else {
      ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).setProgress(-1);
      ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).setProgressText(-1.0F);
    }

    // Groups digits by thousands, so 12345 prints as 12,345 with the locale's separator.
    DecimalFormat countFormat = new DecimalFormat("#,###");
    ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ((CircularProgressLayout)ClanFragment.this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).animateProgress();
      }
    });
    TextView recordText = (TextView)this.findCachedViewById(R.id.textView_clanFragment_recordMatch);
    recordText.setText(countFormat.format(Integer.valueOf(matches)));
    recordText = (TextView)this.findCachedViewById(R.id.textView_clanFragment_recordWin);
    recordText.setText(countFormat.format(Integer.valueOf(wins)));
    recordText = (TextView)this.findCachedViewById(R.id.textView_clanFragment_recordLose);
    recordText.setText(countFormat.format(Integer.valueOf(losses)));
    ProgressBar loadingBar = (ProgressBar)this.findCachedViewById(R.id.progressBar_clanFragment_loading);
    // The loading bar is hidden and the info view shown only after every field has been filled.
    loadingBar.setVisibility(View.INVISIBLE);
    ScrollView clanInfoContainer = (ScrollView)this.findCachedViewById(R.id.scrollView_clanFragment_clanInfoContainer);
    clanInfoContainer.setVisibility(View.VISIBLE);
    ((CircularProgressLayout)this.findCachedViewById(R.id.circularProgressLayout_clanFragment_winRatio)).animateProgress();
  }

  @Override
  public final void showError() {
    ScrollView clanInfoContainer = (ScrollView)this.findCachedViewById(R.id.scrollView_clanFragment_clanInfoContainer);
    clanInfoContainer.setVisibility(View.INVISIBLE);
    ProgressBar loadingBar = (ProgressBar)this.findCachedViewById(R.id.progressBar_clanFragment_loading);
    loadingBar.setVisibility(View.INVISIBLE);
    LinearLayout errorContainer = (LinearLayout)this.findCachedViewById(R.id.linearLayout_errorFragment_container);
    errorContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public final void showEmpty() {
    ScrollView clanInfoContainer = (ScrollView)this.findCachedViewById(R.id.scrollView_clanFragment_clanInfoContainer);
    clanInfoContainer.setVisibility(View.INVISIBLE);
    ProgressBar loadingBar = (ProgressBar)this.findCachedViewById(R.id.progressBar_clanFragment_loading);
    loadingBar.setVisibility(View.INVISIBLE);
    LinearLayout noClanContainer = (LinearLayout)this.findCachedViewById(R.id.linearLayout_clanFragment_noClanContainer);
    noClanContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // super.onCreate must run first, because it sets apiService. The service is cast to
    // PointBlankApiModel for the presenter.
    this.presenter = new ClanPresenter(this, (PointBlankApiModel)this.apiService, (byte)0);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_clan, container, false);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    ClanContract.ClanPresenter presenter = this.presenter;
    if(presenter != null) {
      // Disposed with the view, so a load in flight while the app is paused still shows. Loading
      // starts again only from onViewCreated or the retry button.
      presenter.dispose();
    }
    // Cached views belong to the destroyed layout, so they are dropped before a new view is
    // created.
    if(this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((Button)this.findCachedViewById(R.id.button_errorFragment_retry)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View clickedView) {
        ClanFragment.reloadClanData(ClanFragment.this);
      }
    });
    ClanContract.ClanPresenter presenter = this.presenter;
    if(presenter != null) {
      presenter.loadUserClan(this.token, this.serviceUid);
    }

  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }
}
