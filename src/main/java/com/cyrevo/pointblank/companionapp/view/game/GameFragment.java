/*
 * Shows a player's game statistics screen. It fills a match record line, two tables, and win, KD
 * and headshot gauges for four groups: personal, clan, friends and top friends. It also fills a
 * rank and experience block and a kill share for each weapon class. The fragment creates a
 * SoldierPresenter in onCreate and starts a load in onCreateView, and the presenter calls back
 * through the SoldierView methods below to fill the bound widgets. The arguments set by
 * newInstance decide the load: with them, loadSoldierDetail runs for the searched uid and
 * nickname; without them, loadSoldierStats runs for the inherited serviceUid. The arguments field
 * is read again by onResume and the retry handler, so each of them follows the same branch.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.SoldierContract;
import com.cyrevo.pointblank.companionapp.presenter.SoldierPresenter;
import com.cyrevo.pointblank.companionapp.view.BaseFragment;
import com.cyrevo.pointblank.companionapp.model.data.SoldierInfoData;
import com.cyrevo.pointblank.companionapp.model.data.SoldierStatisticsData;

import java.text.DecimalFormat;

/**
 * Acts as the view side of SoldierContract. Each callback writes already-computed values into
 * widgets that ButterKnife binds in onCreateView, so no callback may run before that binding.
 */
public class GameFragment extends BaseFragment implements SoldierContract.SoldierView {

    /**
     * Filled by showSoldierRecord with the player's match total, which is win plus lose plus draw.
     */
    @BindView(R.id.textView_gameFragment_recordMatch)
    TextView recordMatchTextView;
    @BindView(R.id.textView_gameFragment_recordWin)
    TextView recordWinTextView;
    @BindView(R.id.textView_gameFragment_recordLose)
    TextView recordLoseTextView;
    @BindView(R.id.textView_gameFragment_recordDraw)
    TextView recordDrawTextView;
    /**
     * Kill table; rows 1 to 4 are soldier, clan, friends and top friends, and columns 1 to 4 are
     * kill, death, assist and headshot.
     */
    @BindView(R.id.statisticsTableLayout_gameFragment_kd)
    StatisticsTableLayout kdStatisticsTable;
    /**
     * Win table, using the same rows as the kill table; columns 1 to 4 are total, win, lose and
     * draw.
     */
    @BindView(R.id.statisticsTableLayout_gameFragment_win)
    StatisticsTableLayout winStatisticsTable;
    /**
     * Shows the win table when checked and hides it when unchecked, through toggleWinTable.
     */
    @BindView(R.id.toggleButton_gameFragment_winTable)
    ToggleButton winTableToggleButton;
    /**
     * Shows the kill table when checked and hides it when unchecked, through toggleKdTable.
     */
    @BindView(R.id.toggleButton_gameFragment_kdTable)
    ToggleButton kdTableToggleButton;
    /**
     * showSoldierInfo writes into this layout's own fields (numberFormat, expText, expProgressBar,
     * riseAmountText, rankingArrowImage) as well as calling its setters.
     */
    @BindView(R.id.soldierInfoLayout_gameFragment)
    SoldierInfoLayout soldierInfoLayout;
    /**
     * Holds all statistics; made invisible by showError and visible again only through
     * showMainContainer.
     */
    @BindView(R.id.scrollView_gameFragment_mainContainer)
    ScrollView scrollViewMainContainer;
    /**
     * Shown by showError; hidden again by the retry handler and in onDestroyView.
     */
    @BindView(R.id.linearLayout_errorFragment_container)
    LinearLayout errorContainer;
    /**
     * Starts visible again whenever a retry begins; hideLoadingProgress and showError make it
     * invisible.
     */
    @BindView(R.id.progressBar_gameFragment_loading)
    ProgressBar loadingProgressBar;

    // Personal
    @BindView(R.id.progressLayout_gameFragment_myWin)
    CircularProgressLayout myWinProgress;
    @BindView(R.id.progressLayout_gameFragment_myKD)
    CircularProgressLayout myKdProgress;
    /**
     * Skull gauges are driven by setProgressDestination, whereas the circular gauges take
     * setProgress.
     */
    @BindView(R.id.skullLayout_gameFragment_myKD)
    SkullHeadProgressLayout mySkull;

    // Clan
    @BindView(R.id.progressLayout_gameFragment_myClanWin)
    CircularProgressLayout myClanWinProgress;
    @BindView(R.id.progressLayout_gameFragment_myClanKD)
    CircularProgressLayout myClanKDProgress;
    @BindView(R.id.skullLayout_gameFragment_myClanKD)
    SkullHeadProgressLayout myClanSkull;

    // Friend
    @BindView(R.id.progressLayout_gameFragment_friendsWin)
    CircularProgressLayout friendsWinProgress;
    @BindView(R.id.progressLayout_gameFragment_friendsKD)
    CircularProgressLayout friendsKdProgress;
    @BindView(R.id.skullLayout_gameFragment_friendsKD)
    SkullHeadProgressLayout friendsSkull;

    // Top Friend
    @BindView(R.id.progressLayout_gameFragment_topFriendsWin)
    CircularProgressLayout topFriendsWinProgress;
    @BindView(R.id.progressLayout_gameFragment_topFriendsKD)
    CircularProgressLayout topFriendsKDProgress;
    @BindView(R.id.skullLayout_gameFragment_topFriendsKD)
    SkullHeadProgressLayout topFriendsSkull;

    // 주무기
    @BindView(R.id.textView_gameFragment_assaultKDRatio)
    TextView assaultTextView;
    @BindView(R.id.textView_gameFragment_assaultKill)
    TextView assaultKillTextView;
    @BindView(R.id.textView_gameFragment_assaultDeath)
    TextView assaultDeathTextView;
    /**
     * Receives the kill share from formatPercent, not a kill count.
     */
    @BindView(R.id.textView_gameFragment_smgKDRatio)
    TextView smgTextView;
    @BindView(R.id.textView_gameFragment_smgKill)
    TextView smgKillTextView;
    @BindView(R.id.textView_gameFragment_smgDeath)
    TextView smgDeathTextView;
    @BindView(R.id.textView_gameFragment_sniperKDRatio)
    TextView sniperTextView;
    @BindView(R.id.textView_gameFragment_sniperKill)
    TextView sniperKillTextView;
    @BindView(R.id.textView_gameFragment_sniperDeath)
    TextView sniperDeathTextView;
    @BindView(R.id.textView_gameFragment_machineGunKDRatio)
    TextView machineGunTextView;
    @BindView(R.id.textView_gameFragment_mgKill)
    TextView mgKillTextView;
    @BindView(R.id.textView_gameFragment_mgDeath)
    TextView mgDeathTextView;
    @BindView(R.id.textView_gameFragment_shotGunKDRatio)
    TextView shotGunTextView;
    @BindView(R.id.textView_gameFragment_shotgunKill)
    TextView shotgunKillTextView;
    @BindView(R.id.textView_gameFragment_shotgunDeath)
    TextView shotgunDeathTextView;

    /**
     * Created once in onCreate and used for every load, including retries, and for cancelLoads.
     */
    private SoldierContract.SoldierPresenter presenter;
    /**
     * Stays null until onCreateView copies getArguments into it, and stays null for the default
     * screen. It picks the load path in both onCreateView and onClickRetryButton.
     */
    private Bundle arguments = null;

    /**
     * Stores the uid and nickname under the two keys that onCreateView and onClickRetryButton read
     * back; the key strings must match in all three places.
     */
    public static GameFragment newInstance(int uid, String nickName) {
        GameFragment gameFragment = new GameFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_SEARCH_UID", uid);
        args.putString("KEY_SEARCH_NICKNAME", nickName);
        gameFragment.setArguments(args);
        return gameFragment;
    }

    /**
     * Returns the kill share of kill plus death as a whole-number percent string. This is a share,
     * not a kill-to-death ratio.
     */
    @SuppressLint("DefaultLocale")
    private static String formatPercent(int kill, int death) {
        int total = kill + death;
        // A zero total is divided as 1 so no kills or deaths give "0" rather than NaN. For example
        // kill 3, death 1 gives 75.0 and "75"; 2 and 1 gives 66.67 and "67".
        float percent = 100.0f * (float) kill / (float) (total == 0 ? 1 : total);
        // The %.0f pattern rounds half up, so 62.5 becomes "63". Because no Locale is passed,
        // digits follow the default locale, which the lint suppression above allows.
        return String.format("%.0f", percent);
    }

    /**
     * The button argument is ignored; only the checked state matters. GONE also removes the
     * table's space from the layout.
     */
    private void toggleKdTable(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            kdStatisticsTable.setVisibility(View.VISIBLE);
        } else {
            kdStatisticsTable.setVisibility(View.GONE);
        }
    }

    /**
     * Behaves like toggleKdTable, but for the win table.
     */
    private void toggleWinTable(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            winStatisticsTable.setVisibility(View.VISIBLE);
        } else {
            winStatisticsTable.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onCreateView starts a load; apiService is an
        // inherited field.
        presenter = new SoldierPresenter(this, apiService);
    }

    @Override
    public void onResume() {
        super.onResume();
        // By this point onCreateView has already run, so arguments is null only on the default
        // screen. Only that screen sets the action bar label here.
        if (arguments == null) {
            super.setActionBarLabel(getString(R.string.label_game));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        // Binding must come before any bound field is touched, including the toggle listeners
        // below; the returned unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(GameFragment.this, rootView);
        // Tables change visibility only when a toggle changes, so their first state comes from the
        // layout.
        winTableToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> toggleWinTable(buttonView, isChecked));

        kdTableToggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> toggleKdTable(buttonView, isChecked));

        // Keeps the bundle so that onResume and the retry handler can tell a searched player apart
        // from the default screen.
        arguments = getArguments();
        if (arguments != null) {
            // The load starts before the captions below are set; the captions do not depend on the
            // result.
            presenter.loadSoldierDetail(token, serviceUid, arguments.getInt("KEY_SEARCH_UID"), arguments.getString("KEY_SEARCH_NICKNAME"));
            // Compares the inherited serviceUid with the searched uid as decimal text. For
            // example, serviceUid "42" and uid 42 count as equal and keep the layout's captions,
            // while any other uid relabels the three personal gauges.
            if (serviceUid.compareTo(String.valueOf(arguments.getInt("KEY_SEARCH_UID"))) != 0) {
                myWinProgress.setCaptionText(getString(R.string.game_progressCaption_PERSONAL));
                myKdProgress.setCaptionText(getString(R.string.game_progressCaption_PERSONAL));
                mySkull.setCaptionText(getString(R.string.game_progressCaption_PERSONAL));
            }
        } else
            presenter.loadSoldierStats(token, serviceUid);

        return rootView;
    }

    /**
     * If the error panel was showing, it is put back to its loading state before teardown.
     * cancelLoads runs before super.onDestroyView, while the bound views still exist.
     */
    @Override
    public void onDestroyView() {
        if (errorContainer.getVisibility() == View.VISIBLE) {
            errorContainer.setVisibility(View.INVISIBLE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        }

        presenter.cancelLoads();
        super.onDestroyView();
    }

    /**
     * Hides the error panel, shows the spinner and repeats the same load branch that onCreateView
     * chose, using the same uid and nickname.
     */
    @OnClick
    void onClickRetryButton() {
        errorContainer.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        if (arguments == null)
            presenter.loadSoldierStats(token, serviceUid);
        else
            presenter.loadSoldierDetail(token, serviceUid, arguments.getInt("KEY_SEARCH_UID"), arguments.getString("KEY_SEARCH_NICKNAME"));
    }

    /**
     * Restarts the animations of all four win gauges together.
     */
    @OnClick
    void onClickWinProgressLayout() {
        myWinProgress.animateProgress();
        myClanWinProgress.animateProgress();
        friendsWinProgress.animateProgress();
        topFriendsWinProgress.animateProgress();
    }

    /**
     * Restarts the animations of all four KD gauges together.
     */
    @OnClick
    void onClickKDProgressLayout() {
        myKdProgress.animateProgress();
        myClanKDProgress.animateProgress();
        friendsKdProgress.animateProgress();
        topFriendsKDProgress.animateProgress();
    }

    /**
     * Restarts the animations of all four skull gauges together.
     */
    @OnClick
    void onClickHeadShotLayout() {
        mySkull.animateProgress();
        myClanSkull.animateProgress();
        friendsSkull.animateProgress();
        topFriendsSkull.animateProgress();
    }

    /**
     * Session expiry is handled entirely by the base fragment.
     */
    @Override
    public void showSessionExpired() {
        super.handleSessionExpired();
    }

    /**
     * INVISIBLE keeps the spinner's space in the layout, so nothing around it moves.
     */
    @Override
    public void hideLoadingProgress() {
        loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Writes row 4 (top friends) of both tables. Each table is skipped when all of its values are
     * zero, so those cells keep whatever they already show.
     */
    @Override
    public void showTopFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics) {
        // The pattern groups thousands with the default locale's separator; for example 1234567
        // becomes "1,234,567" in an English locale.
        DecimalFormat format = new DecimalFormat("#,###");

        int win = 0;
        int lose = 0;
        int draw = 0;

        win = soldierStatistics.getI32Win();
        lose = soldierStatistics.getI32Lose();
        draw = soldierStatistics.getI32Draw();

        // For example, win 0, lose 0 and draw 0 leaves the row untouched, while win 0, lose 1 and
        // draw 0 writes total 1.
        if ((win != 0) || (lose != 0) || (draw != 0)) {
            // The total is plain int addition of the three counts; for example 10, 5 and 1 write
            // "16".
            winStatisticsTable.setCell(format.format(win + lose + draw), 4, 1);
            winStatisticsTable.setCell(format.format(win), 4, 2);
            winStatisticsTable.setCell(format.format(lose), 4, 3);
            winStatisticsTable.setCell(format.format(draw), 4, 4);
        }

        int kill = 0;
        int death = 0;
        int assistCount = 0;
        int headShot = 0;

        kill = soldierStatistics.getI32Kill();
        death = soldierStatistics.getI32Death();
        assistCount = soldierStatistics.getI32Assist();
        headShot = soldierStatistics.getI32HeadShot();

        // The kill row is written if any of the four counts is non-zero, even when the win row was
        // skipped.
        if ((kill != 0) || (death != 0) || (assistCount != 0) || (headShot != 0)) {
            kdStatisticsTable.setCell(format.format(kill), 4, 1);
            kdStatisticsTable.setCell(format.format(death), 4, 2);
            kdStatisticsTable.setCell(format.format(assistCount), 4, 3);
            kdStatisticsTable.setCell(format.format(headShot), 4, 4);
        }
    }

    /**
     * Hides both the content and the spinner, so only the error panel with its retry action stays
     * visible.
     */
    @Override
    public void showError() {
        scrollViewMainContainer.setVisibility(View.INVISIBLE);
        loadingProgressBar.setVisibility(View.INVISIBLE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMainContainer() {
        scrollViewMainContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Puts -1 into both the text and the destination of all four skulls, the same empty marker
     * used by the win and KD gauges.
     */
    @Override
    public void clearHeadshotGauges() {
        mySkull.setProgressText(-1.0f);
        mySkull.setProgressDestination(-1);

        myClanSkull.setProgressText(-1.0f);
        myClanSkull.setProgressDestination(-1);

        friendsSkull.setProgressText(-1.0f);
        friendsSkull.setProgressDestination(-1);

        topFriendsSkull.setProgressText(-1.0f);
        topFriendsSkull.setProgressDestination(-1);
    }

    /**
     * Writes row 2 (clan) of both tables, with the same all-zero skip rule as the other rows.
     */
    @Override
    public void showClanStatistics(SoldierStatisticsData.SoldierStatistics info) {
        DecimalFormat format = new DecimalFormat("#,###");

        int win = 0;
        int lose = 0;
        int draw = 0;

        win = info.getI32Win();
        lose = info.getI32Lose();
        draw = info.getI32Draw();

        if ((win != 0) || (lose != 0) || (draw != 0)) {
            winStatisticsTable.setCell(format.format(win + lose + draw), 2, 1);
            winStatisticsTable.setCell(format.format(win), 2, 2);
            winStatisticsTable.setCell(format.format(lose), 2, 3);
            winStatisticsTable.setCell(format.format(draw), 2, 4);
        }

        int kill = 0;
        int death = 0;
        int assistCount = 0;
        int headShot = 0;

        kill = info.getI32Kill();
        death = info.getI32Death();
        assistCount = info.getI32Assist();
        headShot = info.getI32HeadShot();

        if ((kill != 0) || (death != 0) || (assistCount != 0) || (headShot != 0)) {
            kdStatisticsTable.setCell(format.format(kill), 2, 1);
            kdStatisticsTable.setCell(format.format(death), 2, 2);
            kdStatisticsTable.setCell(format.format(assistCount), 2, 3);
            kdStatisticsTable.setCell(format.format(headShot), 2, 4);
        }
    }

    /**
     * Writes row 3 (friends) of both tables, with the same all-zero skip rule.
     */
    @Override
    public void showFriendsStatistics(SoldierStatisticsData.SoldierStatistics soldierStatistics) {
        DecimalFormat format = new DecimalFormat("#,###");

        int win = 0;
        int lose = 0;
        int draw = 0;

        win = soldierStatistics.getI32Win();
        lose = soldierStatistics.getI32Lose();
        draw = soldierStatistics.getI32Draw();

        if ((win != 0) || (lose != 0) || (draw != 0)) {
            winStatisticsTable.setCell(format.format(win + lose + draw), 3, 1);
            winStatisticsTable.setCell(format.format(win), 3, 2);
            winStatisticsTable.setCell(format.format(lose), 3, 3);
            winStatisticsTable.setCell(format.format(draw), 3, 4);
        }

        int kill = 0;
        int death = 0;
        int assistCount = 0;
        int headShot = 0;

        kill = soldierStatistics.getI32Kill();
        death = soldierStatistics.getI32Death();
        assistCount = soldierStatistics.getI32Assist();
        headShot = soldierStatistics.getI32HeadShot();

        if ((kill != 0) || (death != 0) || (assistCount != 0) || (headShot != 0)) {
            kdStatisticsTable.setCell(format.format(kill), 3, 1);
            kdStatisticsTable.setCell(format.format(death), 3, 2);
            kdStatisticsTable.setCell(format.format(assistCount), 3, 3);
            kdStatisticsTable.setCell(format.format(headShot), 3, 4);
        }
    }

    /**
     * The cast truncates toward zero, so 66.9 moves the gauge to 66 while its text gets the full
     * 66.9.
     */
    @Override
    public void showFriendsWinRatio(float value) {
        friendsWinProgress.setProgress((int) value);
        friendsWinProgress.setProgressText(value);
    }

    /**
     * Computes experience progress as exp times 100 over maxExp. For example, 250 of 1000 gives
     * 25.0 and the text "250 / 1,000 (25%)".
     */
    @Override
    public void showSoldierInfo(SoldierInfoData info) {
        try {
            int exp = info.getCurrentRankExp();
            int maxExp = info.getCurrentRankMaxExp();

            // The division is in float, so exp 1200 with maxExp 1000 gives 120.0.
            float progress = (float) exp * 100.0f / (float) maxExp;
            int maxProgress = 100;

            String expText = soldierInfoLayout.numberFormat.format(exp);
            String maxExpText = soldierInfoLayout.numberFormat.format(maxExp);
            // The text uses the uncapped value, so the 1200 of 1000 case reads "(120%)" while the
            // bar shows full.
            soldierInfoLayout.expText.setText(expText + " / " + maxExpText + " (" + (int) progress + "%)");
            soldierInfoLayout.expProgressBar.setMax(maxProgress);

            // Caps only the bar, whose maximum was just set to 100.
            if ((int) progress > 100)
                progress = 100;

            soldierInfoLayout.expProgressBar.setProgress((int) progress);
            soldierInfoLayout.setNickName(info.getStrUNickname());
            soldierInfoLayout.setRankGrade(info.getI32Rank());
            // rank change is always shown as zero with the rising marker
            soldierInfoLayout.riseAmountText.setText("0");
            soldierInfoLayout.riseAmountText.setTextColor(ContextCompat.getColor(soldierInfoLayout.getContext(), R.color.glowGreen));
            soldierInfoLayout.rankingArrowImage.setImageResource(R.drawable.soldier_ranking_up);
            soldierInfoLayout.setTotalExp(info.getI32Exp());
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * Unlike the circular gauges, the skull takes the truncated value as a destination; the text
     * gets the full float.
     */
    @Override
    public void showTopFriendsHeadshotRatio(float value) {
        topFriendsSkull.setProgressDestination((int) value);
        topFriendsSkull.setProgressText(value);
    }

    /**
     * Fills five weapon classes in turn, each with a share, a kill count and a death count; kill
     * and death are reused for each class.
     */
    @Override
    public void showKillStats(SoldierInfoData info) {
        try {
            int kill = 0;
            int death = 0;

            kill = info.getKill_Assault();
            death = info.getDeath_Assault();
            // The share is kills over kills + deaths for one weapon class. For example 30 kills
            // and 10 deaths show "75".
            assaultTextView.setText(formatPercent(kill, death));
            // Raw counts are not grouped here, unlike the tables, so 12345 shows as "12345".
            assaultKillTextView.setText(String.valueOf(kill));
            assaultDeathTextView.setText(String.valueOf(death));

            kill = info.getKill_Smg();
            death = info.getDeath_Smg();
            smgTextView.setText(formatPercent(kill, death));
            smgKillTextView.setText(String.valueOf(kill));
            smgDeathTextView.setText(String.valueOf(death));

            kill = info.getKill_Sniper();
            death = info.getDeath_Sniper();
            sniperTextView.setText(formatPercent(kill, death));
            sniperKillTextView.setText(String.valueOf(kill));
            sniperDeathTextView.setText(String.valueOf(death));

            kill = info.getKill_Mg();
            death = info.getDeath_Mg();
            machineGunTextView.setText(formatPercent(kill, death));
            mgKillTextView.setText(String.valueOf(kill));
            mgDeathTextView.setText(String.valueOf(death));

            kill = info.getKill_Shotgun();
            death = info.getDeath_Shotgun();
            shotGunTextView.setText(formatPercent(kill, death));
            shotgunKillTextView.setText(String.valueOf(kill));
            shotgunDeathTextView.setText(String.valueOf(death));
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * Sets the top-friends win gauge, truncating the value for the gauge and passing the full
     * float to its text.
     */
    @Override
    public void showTopFriendsWinRatio(float value) {
        topFriendsWinProgress.setProgress((int) value);
        topFriendsWinProgress.setProgressText(value);
    }

    /**
     * Sets the clan skull, truncating the value for the destination and passing the full float to
     * its text.
     */
    @Override
    public void showClanHeadshotRatio(float value) {
        myClanSkull.setProgressDestination((int) value);
        myClanSkull.setProgressText(value);
    }

    /**
     * Starts all twelve gauge animations at once, which matches the three click handlers run
     * together.
     */
    @Override
    public void animateGauges() {
        myWinProgress.animateProgress();
        myClanWinProgress.animateProgress();
        friendsWinProgress.animateProgress();
        topFriendsWinProgress.animateProgress();

        myKdProgress.animateProgress();
        myClanKDProgress.animateProgress();
        friendsKdProgress.animateProgress();
        topFriendsKDProgress.animateProgress();

        mySkull.animateProgress();
        myClanSkull.animateProgress();
        friendsSkull.animateProgress();
        topFriendsSkull.animateProgress();
    }

    /**
     * Sets the friends KD gauge, truncating the value for the gauge and passing the full float to
     * its text.
     */
    @Override
    public void showFriendsKdRatio(float value) {
        friendsKdProgress.setProgress((int) value);
        friendsKdProgress.setProgressText(value);
    }

    /**
     * Fills the record line above the tables. The match count is the sum of the three counts,
     * grouped like the tables.
     */
    @Override
    public void showSoldierRecord(SoldierInfoData info) {
        try {
            int win = info.getI32Win();
            int lose = info.getI32Lose();
            int draw = info.getI32Draw();
            DecimalFormat format = new DecimalFormat("#,###");
            recordMatchTextView.setText(format.format(win + lose + draw));
            recordWinTextView.setText(format.format(win));
            recordLoseTextView.setText(format.format(lose));
            recordDrawTextView.setText(format.format(draw));
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * Writes -1 into both the progress and the text of all four win gauges, marking them empty.
     */
    @Override
    public void clearWinGauges() {
        myWinProgress.setProgress(-1);
        myWinProgress.setProgressText(-1.0f);

        myClanWinProgress.setProgress(-1);
        myClanWinProgress.setProgressText(-1.0f);

        friendsWinProgress.setProgress(-1);
        friendsWinProgress.setProgressText(-1.0f);

        topFriendsWinProgress.setProgress(-1);
        topFriendsWinProgress.setProgressText(-1.0f);
    }

    @Override
    public void showTopFriendsKdRatio(float value) {
        topFriendsKDProgress.setProgress((int) value);
        topFriendsKDProgress.setProgressText(value);
    }

    /**
     * Takes the ratio ready-made from getWinRatio instead of computing it here; only the empty
     * case is decided locally.
     */
    @Override
    public void showSoldierWinRatio(SoldierInfoData info) {
        try {
            int win = info.getI32Win();
            int lose = info.getI32Lose();
            int draw = info.getI32Draw();
            // With no games played, -1 is written in place of a ratio. It is the same value
            // clearWinGauges and clearKdGauges use for an empty gauge.
            if ((win + lose + draw) == 0) {
                myWinProgress.setProgress(-1);
                myWinProgress.setProgressText(-1.0f);
            } else {
                // intValue drops the fraction, so a ratio of 57.8 fills the gauge to 57 while its
                // text gets 57.8.
                myWinProgress.setProgress(info.getWinRatio().intValue());
                myWinProgress.setProgressText(info.getWinRatio());
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * Writes -1 into both the progress and the text of all four KD gauges, marking them empty.
     */
    @Override
    public void clearKdGauges() {
        myKdProgress.setProgress(-1);
        myKdProgress.setProgressText(-1.0f);

        myClanKDProgress.setProgress(-1);
        myClanKDProgress.setProgressText(-1.0f);

        friendsKdProgress.setProgress(-1);
        friendsKdProgress.setProgressText(-1.0f);

        topFriendsKDProgress.setProgress(-1);
        topFriendsKDProgress.setProgressText(-1.0f);
    }

    /**
     * Sets the clan win gauge, truncating the value for the gauge and passing the full float to
     * its text.
     */
    @Override
    public void showClanWinRatio(float value) {
        myClanWinProgress.setProgress((int) value);
        myClanWinProgress.setProgressText(value);
    }

    /**
     * Writes row 1 (the soldier) of both tables with the same skip rules as the other rows, but
     * inside a null guard, because the data comes from SoldierInfoData.
     */
    @Override
    public void showSoldierStatistics(SoldierInfoData info) {
        DecimalFormat format = new DecimalFormat("#,###");

        int win = 0;
        int lose = 0;
        int draw = 0;

        try {
            win = info.getI32Win();
            lose = info.getI32Lose();
            draw = info.getI32Draw();

            if ((win != 0) || (lose != 0) || (draw != 0)) {
                winStatisticsTable.setCell(format.format(win + lose + draw), 1, 1);
                winStatisticsTable.setCell(format.format(win), 1, 2);
                winStatisticsTable.setCell(format.format(lose), 1, 3);
                winStatisticsTable.setCell(format.format(draw), 1, 4);
            }

            int kill = 0;
            int death = 0;
            int assistCount = 0;
            int headShot = 0;

            kill = info.getI32Kill();
            death = info.getI32Death();
            assistCount = info.getI32Assist();
            headShot = info.getI32HeadShot();

            if ((kill != 0) || (death != 0) || (assistCount != 0) || (headShot != 0)) {
                kdStatisticsTable.setCell(format.format(kill), 1, 1);
                kdStatisticsTable.setCell(format.format(death), 1, 2);
                kdStatisticsTable.setCell(format.format(assistCount), 1, 3);
                kdStatisticsTable.setCell(format.format(headShot), 1, 4);
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * The gauge is marked empty only when kill, death and assist are all zero; headshots are not
     * counted. For example, kill 0, death 0 and assist 2 still use getKdRatio.
     */
    @Override
    public void showSoldierKdRatio(SoldierInfoData info) {
        try {
            if ((info.getI32Kill() + info.getI32Death() + info.getI32Assist()) == 0) {
                myKdProgress.setProgress(-1);
                myKdProgress.setProgressText(-1.0f);
            } else {
                myKdProgress.setProgress(info.getKdRatio().intValue());
                myKdProgress.setProgressText(info.getKdRatio());
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * The empty check adds getI32DKill to getI32HeadShot; when both are zero, the skull is marked
     * with -1. Otherwise the ratio comes ready-made from getHeadshotRatio.
     */
    @Override
    public void showSoldierHeadshotRatio(SoldierInfoData info) {
        try {
            if ((info.getI32DKill() + info.getI32HeadShot()) == 0) {
                mySkull.setProgressDestination(-1);
                mySkull.setProgressText(-1.0f);
            } else {
                mySkull.setProgressDestination(info.getHeadshotRatio().intValue());
                mySkull.setProgressText(info.getHeadshotRatio());
            }
        } catch (NullPointerException npe) {
            npe.getMessage();
        }
    }

    /**
     * Sets the clan KD gauge, truncating the value for the gauge and passing the full float to its
     * text.
     */
    @Override
    public void showClanKdRatio(float value) {
        myClanKDProgress.setProgress((int) value);
        myClanKDProgress.setProgressText(value);
    }

    /**
     * Sets the friends skull, truncating the value for the destination and passing the full float
     * to its text.
     */
    @Override
    public void showFriendsHeadshotRatio(float value) {
        friendsSkull.setProgressDestination((int) value);
        friendsSkull.setProgressText(value);
    }
}
