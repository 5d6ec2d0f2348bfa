/*
 * Robolectric tests that fill GameFragment with a soldier's statistics from StandIn data, either
 * in PrimaryPhActivity's game tab (the logged-in soldier) or in SoldierActivity (a soldier picked
 * by uid and nickname). gameTab and soldier both set the shared activity field that every read
 * helper (text, gauge, cell) uses, so one of them must run first. untilShown waits for a view to
 * turn visible because the data arrives asynchronously, and animate idles past the 2 s gauge
 * animations before progress values are read. Further tests cover the error panel and retry, an
 * expired token, blocks with no records and the gauges' own drawing rules.
 */
package com.cyrevo.pointblank.companionapp.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.SoldierActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The game tab (own statistics) and SoldierActivity (another soldier's) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {
    /**
     * Tests call down() and up() on this instance to make the load fail and then succeed on retry.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set by gameTab or soldier and read by every helper, so those helpers always look at the
     * activity built last.
     */
    private Activity activity;

    /**
     * Idling the main looper after selecting the item lets the fragment transaction for the game
     * tab commit before the test looks for its views.
     */
    private Activity gameTab(Intent session) {
        activity = Robolectric.buildActivity(PrimaryPhActivity.class, session).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView_primaryPhActivity)).setSelectedItemId(R.id.navigation_game);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void untilShown(int id) {
        StandIn.until(() -> activity.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String gauge(int id) {
        View gauge = activity.findViewById(id);
        // The two gauge kinds keep their value in different text views, the skull one in its ratio
        // text and the circular one in its progress text, so one helper reads both.
        View value = gauge.findViewById(gauge instanceof SkullHeadProgressLayout ? R.id.textView_skullProgressLayout_ratio : R.id.textView_progressLayout_progress);
        return ((TextView) value).getText().toString();
    }

    private String cell(int table, int row, int col) {
        ViewGroup grid = activity.findViewById(table);
        // Builds the view name at run time, e.g. row 2, column 1 gives
        // "textView_statisticsTableLayout_row2col1"; a name with no resource gives id 0,
        // findViewById returns null and the read throws.
        int id = activity.getResources().getIdentifier("textView_statisticsTableLayout_row" + row + "col" + col, "id", activity.getPackageName());
        return ((TextView) grid.findViewById(id)).getText().toString();
    }

    /** Lets the view animations run to their end (2 s). */
    private static void animate() {
        // Idles 3 s, one more than the animations need, so every gauge has reached its final
        // value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void ownStatisticsFillTheGameTab() {
        gameTab(standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!"));
        untilShown(R.id.scrollView_gameFragment_mainContainer);

        // Once the content shows, the spinner is expected INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar_gameFragment_loading).getVisibility());
        assertEquals(activity.getString(R.string.label_game), text(R.id.textView_actionBar_titleLabel));
        assertEquals("SgtTester", text(R.id.textView_soldierInfo_userNickName));
        assertEquals("1st Lieutenant Grade 1", text(R.id.textView_soldierInfo_rankGrade));
        assertEquals(R.drawable.rank_21, shadowOf(((ImageView) activity.findViewById(R.id.imageView_soldierInfo_badge)).getDrawable()).getCreatedFromResId());
        // 12,300 of 40,000 is 30.75 %, yet both the text and the bar expect 30, so the percentage
        // is cut to a whole number, not rounded.
        assertEquals("12,300 / 40,000 (30%)", text(R.id.textView_soldierInfo_userEXP));
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.progressBar_soldierInfo_userEXP)).getProgress());
        assertEquals("412,300", text(R.id.textView_soldierInfo_totalEXP));
        // The four record counts fit together: 812 wins + 640 losses + 41 draws = 1,493 matches,
        // and 812 / 1,493 = 54.39 % is the 54.4 the personal win gauge shows.
        assertEquals("1,493 812 640 41", text(R.id.textView_gameFragment_recordMatch) + " " + text(R.id.textView_gameFragment_recordWin)
                + " " + text(R.id.textView_gameFragment_recordLose) + " " + text(R.id.textView_gameFragment_recordDraw));

        // rows: me, clan, friends, top-30 friends; kinds: win %, K/D, headshot %
        assertEquals("54.4 54.0 29.7", gauge(R.id.progressLayout_gameFragment_myWin) + " " + gauge(R.id.progressLayout_gameFragment_myKD) + " " + gauge(R.id.skullLayout_gameFragment_myKD));
        // The clan, friends and top-friends rows follow the same win, K/D, headshot order; the
        // friends and top-friends rows expect the same values in this data.
        assertEquals("53.8 54.8 33.2", gauge(R.id.progressLayout_gameFragment_myClanWin) + " " + gauge(R.id.progressLayout_gameFragment_myClanKD) + " " + gauge(R.id.skullLayout_gameFragment_myClanKD));
        assertEquals("53.8 55.2 34.5", gauge(R.id.progressLayout_gameFragment_friendsWin) + " " + gauge(R.id.progressLayout_gameFragment_friendsKD) + " " + gauge(R.id.skullLayout_gameFragment_friendsKD));
        assertEquals("53.8 55.2 34.5", gauge(R.id.progressLayout_gameFragment_topFriendsWin) + " " + gauge(R.id.progressLayout_gameFragment_topFriendsKD) + " " + gauge(R.id.skullLayout_gameFragment_topFriendsKD));

        int win = R.id.statisticsTableLayout_gameFragment_win;
        int kd = R.id.statisticsTableLayout_gameFragment_kd;
        // Row 1, column 1 of the win table repeats the personal match count, 1,493.
        assertEquals("1,493 1,890 2,312 54", cell(win, 1, 1) + " " + cell(win, 2, 1) + " " + cell(win, 3, 1) + " " + cell(win, 4, 4));
        assertEquals("10,500 9,498 2,903 4,783", cell(kd, 1, 1) + " " + cell(kd, 2, 2) + " " + cell(kd, 3, 3) + " " + cell(kd, 4, 4));

        // kills / (kills + deaths) per weapon class
        assertEquals("55 6400 5200", text(R.id.textView_gameFragment_assaultKDRatio) + " " + text(R.id.textView_gameFragment_assaultKill) + " " + text(R.id.textView_gameFragment_assaultDeath));
        // The ratios round to the nearest whole percent: SMG 2,100 / 4,400 = 47.7 and shotgun 380
        // / 790 = 48.1 both read 48, assault 6,400 / 11,600 = 55.2 reads 55.
        assertEquals("48 2100 2300", text(R.id.textView_gameFragment_smgKDRatio) + " " + text(R.id.textView_gameFragment_smgKill) + " " + text(R.id.textView_gameFragment_smgDeath));
        assertEquals("48 380 410", text(R.id.textView_gameFragment_shotGunKDRatio) + " " + text(R.id.textView_gameFragment_shotgunKill) + " " + text(R.id.textView_gameFragment_shotgunDeath));
    }

    @Test
    public void tappingAGaugeAnimatesItsRowAndTheTogglesShowTheTables() {
        gameTab(standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!"));
        untilShown(R.id.scrollView_gameFragment_mainContainer);
        int[] win = {R.id.progressLayout_gameFragment_myWin, R.id.progressLayout_gameFragment_myClanWin, R.id.progressLayout_gameFragment_friendsWin, R.id.progressLayout_gameFragment_topFriendsWin};
        // Progress starts at 0 and animates, so the bars are read only after animate().
        animate();
        ProgressBar myWin = activity.findViewById(R.id.progressLayout_gameFragment_myWin).findViewById(R.id.progressBar_progressLayout_circular);
        ProgressBar myKd = activity.findViewById(R.id.progressLayout_gameFragment_myKD).findViewById(R.id.progressBar_progressLayout_circular);
        assertEquals(54, myWin.getProgress());

        // Tapping one win gauge restarts the whole win row: all four bars are expected at 0 with
        // an animation attached, while the K/D row keeps no animation.
        activity.findViewById(R.id.progressLayout_gameFragment_friendsWin).performClick();
        for (int id : win) {
            ProgressBar bar = activity.findViewById(id).findViewById(R.id.progressBar_progressLayout_circular);
            assertNotNull(bar.getAnimation());
            assertEquals(0, bar.getProgress());
        }
        assertNull(myKd.getAnimation());
        animate();
        assertEquals(54, myWin.getProgress());

        View winTable = activity.findViewById(R.id.statisticsTableLayout_gameFragment_win);
        View kdTable = activity.findViewById(R.id.statisticsTableLayout_gameFragment_kd);
        // Both tables start GONE. After opening the win table, opening the K/D table and tapping
        // the win toggle again, only the K/D table is expected visible.
        assertEquals(View.GONE, winTable.getVisibility());
        activity.findViewById(R.id.toggleButton_gameFragment_winTable).performClick();
        assertEquals(View.VISIBLE, winTable.getVisibility());
        assertEquals(View.GONE, kdTable.getVisibility());
        activity.findViewById(R.id.toggleButton_gameFragment_kdTable).performClick();
        activity.findViewById(R.id.toggleButton_gameFragment_winTable).performClick();
        assertEquals(View.GONE, winTable.getVisibility());
        assertEquals(View.VISIBLE, kdTable.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorBlockAndRetryLoads() throws Exception {
        Intent session = standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!");
        // The server goes down before the activity is built, so the very first load fails.
        standIn.down();
        gameTab(session);
        untilShown(R.id.linearLayout_errorFragment_container);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scrollView_gameFragment_mainContainer).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar_gameFragment_loading).getVisibility());

        standIn.up();
        activity.findViewById(R.id.button_errorFragment_retry).performClick();
        // Retry hides the error panel at once, before the reload has finished; the content only
        // appears after the wait below.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linearLayout_errorFragment_container).getVisibility());
        untilShown(R.id.scrollView_gameFragment_mainContainer);
        assertEquals("SgtTester", text(R.id.textView_soldierInfo_userNickName));
    }

    @Test
    public void anUnknownTokenEndsTheSession() {
        // The extra replaces the session's token with one the server does not know, so loading
        // must end the session.
        gameTab(standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!").putExtra(StandIn.TOKEN, "expired"));
        StandIn.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(IntroPhActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBlockWithNoRecordsShowsNoRecords() {
        // This account's friends blocks have no records: the gauges read the no-records string,
        // the percent sign is GONE, and the skull shows its no-records text with the ratio kept
        // INVISIBLE.
        gameTab(standIn.session(PrimaryPhActivity.class, "nofriends", "Lone#Wolf5"));
        untilShown(R.id.scrollView_gameFragment_mainContainer);
        String none = activity.getString(R.string.progressLayout_noRecords);
        assertEquals(none + " " + none, gauge(R.id.progressLayout_gameFragment_friendsWin) + " " + gauge(R.id.progressLayout_gameFragment_topFriendsKD));
        View gauge = activity.findViewById(R.id.progressLayout_gameFragment_friendsWin);
        assertEquals(View.GONE, gauge.findViewById(R.id.textView_progressLayout_percent).getVisibility());
        View skull = activity.findViewById(R.id.skullLayout_gameFragment_friendsKD);
        assertEquals(View.VISIBLE, skull.findViewById(R.id.textView_skullProgressLayout_noRecords).getVisibility());
        assertEquals(View.INVISIBLE, skull.findViewById(R.id.textView_skullProgressLayout_ratio).getVisibility());
        // the clan block has records; the friends rows of the tables keep their placeholder
        assertEquals("54.3", gauge(R.id.progressLayout_gameFragment_myClanWin));
        // Row 3 of the win table (friends) keeps its empty placeholder although the clan row has
        // data.
        assertEquals(activity.getString(R.string.statistics_empty), cell(R.id.statisticsTableLayout_gameFragment_win, 3, 1));
    }

    private Activity soldier(Intent intent) {
        // setup() runs the whole lifecycle, so the title is already set when the test checks it
        // before the data arrives.
        activity = Robolectric.buildActivity(SoldierActivity.class, intent).setup().get();
        return activity;
    }

    @Test
    public void anotherSoldiersStatisticsOpenInSoldierActivity() {
        // Both extras are set, so the activity shows GameFragment for the soldier with uid 5004
        // named BravoSix.
        soldier(standIn.session(SoldierActivity.class, "testuser", "Passw0rd!")
                .putExtra("KEY_SEARCH_UID", 5004).putExtra("KEY_SEARCH_NICKNAME", "BravoSix"));
        assertEquals("BravoSix", text(R.id.textView_actionBar_title));
        untilShown(R.id.scrollView_gameFragment_mainContainer);
        assertEquals("BravoSix", text(R.id.textView_soldierInfo_userNickName));
        assertEquals("55.1 56.9", gauge(R.id.progressLayout_gameFragment_myWin) + " " + gauge(R.id.progressLayout_gameFragment_myKD));
        assertEquals("52.4", gauge(R.id.progressLayout_gameFragment_myClanWin));
        View myWin = activity.findViewById(R.id.progressLayout_gameFragment_myWin);
        // SoldierActivity uses the same personal caption on the first row as the game tab.
        assertEquals(activity.getString(R.string.game_progressCaption_PERSONAL), ((TextView) myWin.findViewById(R.id.textView_progressLayout_caption)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout_soldierActivity_noSoldierContainer).getVisibility());

        // a recreated screen (rotation) keeps its one statistics page and its title
        activity = Robolectric.buildActivity(SoldierActivity.class, activity.getIntent()).setup().recreate().get();
        // A recreated activity must not add a second GameFragment beside the restored one, so
        // exactly one is expected.
        assertEquals(1, ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GameFragment).count());
        assertEquals("BravoSix", text(R.id.textView_actionBar_title));

        // The left container acts as back and finishes SoldierActivity.
        activity.findViewById(R.id.frameLayout_actionBar_leftContainer).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutASoldierTheNoSoldierPanelShows() {
        // Without KEY_SEARCH_UID no soldier is loaded: the no-soldier panel shows, GameFragment's
        // container does not exist and the title is left empty.
        soldier(standIn.session(SoldierActivity.class, "testuser", "Passw0rd!").putExtra("KEY_SEARCH_NICKNAME", "BravoSix"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_soldierActivity_noSoldierContainer).getVisibility());
        assertNull(activity.findViewById(R.id.scrollView_gameFragment_mainContainer));
        assertEquals("", text(R.id.textView_actionBar_title));
    }

    @Test
    public void theSearchMustMatchNicknameAndUid() {
        // DeltaFox is found by the search, but with BravoSix's uid it is not the soldier asked for
        soldier(standIn.session(SoldierActivity.class, "testuser", "Passw0rd!")
                .putExtra("KEY_SEARCH_UID", 5004).putExtra("KEY_SEARCH_NICKNAME", "DeltaFox"));
        untilShown(R.id.scrollView_gameFragment_mainContainer);
        String none = activity.getString(R.string.progressLayout_noRecords);
        // Every block, from the personal row to top friends, reads no records, and the match count
        // shows the empty placeholder.
        assertEquals(none, gauge(R.id.progressLayout_gameFragment_myWin));
        assertEquals(none, gauge(R.id.progressLayout_gameFragment_topFriendsKD));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skullLayout_gameFragment_myKD).findViewById(R.id.textView_skullProgressLayout_noRecords).getVisibility());
        assertEquals(activity.getString(R.string.statistics_empty), text(R.id.textView_gameFragment_recordMatch));
    }

    @Test
    public void theGaugesDrawWhatTheirCodeComputes() {
        gameTab(standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!"));
        untilShown(R.id.scrollView_gameFragment_mainContainer);

        // the skull fills to the headshot percentage (29.71 % -> level 2900)
        ImageView skull = activity.findViewById(R.id.skullLayout_gameFragment_myKD).findViewById(R.id.view_skullProgressLayout_progress);
        // Drawable levels run 0 to 10,000, so 2,900 means 29 %: the headshot value is cut to a
        // whole percent before it is scaled by 100, which drops the 0.71.
        animate();
        assertEquals(2900, skull.getDrawable().getLevel());
        // The personal skull uses the blue drawable and the clan skull the purple one.
        assertEquals(R.drawable.progress_skull_blue, shadowOf(skull.getDrawable()).getCreatedFromResId());
        ImageView clanSkull = activity.findViewById(R.id.skullLayout_gameFragment_myClanKD).findViewById(R.id.view_skullProgressLayout_progress);
        assertEquals(R.drawable.progress_skull_purple, shadowOf(clanSkull.getDrawable()).getCreatedFromResId());

        // the colour attr tints the progress layer and the value; without underline the caption is gray
        CircularProgressLayout clanWin = activity.findViewById(R.id.progressLayout_gameFragment_myClanWin);
        int purple = ContextCompat.getColor(activity, R.color.pointBlankPurple);
        assertEquals(purple, ((TextView) clanWin.findViewById(R.id.textView_progressLayout_progress)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.pointBlankGrayText), ((TextView) clanWin.findViewById(R.id.textView_progressLayout_caption)).getCurrentTextColor());
        assertEquals(purple, ((ColorDrawable) clanWin.findViewById(R.id.frameLayout_progressLayout_captionUnderLine).getBackground()).getColor());
        // Layer 2 of the progress drawable is read as the progress layer and is expected to carry
        // a colour filter from the tint.
        assertNotNull(((android.graphics.drawable.LayerDrawable) ((ProgressBar) clanWin.findViewById(R.id.progressBar_progressLayout_circular)).getProgressDrawable()).getDrawable(2).getColorFilter());

        // progress is clamped to 0..100, text above 100 reads 100.0
        clanWin.setProgress(150);
        clanWin.setProgressText(150f);
        // Both the bar and the text are limited to 100, so 150 reads back as 100 and "100.0".
        assertEquals(100, ((ProgressBar) clanWin.findViewById(R.id.progressBar_progressLayout_circular)).getProgress());
        assertEquals("100.0", gauge(R.id.progressLayout_gameFragment_myClanWin));

        // table headers come from the layout attrs; row 1 is blue, the others purple
        int win = R.id.statisticsTableLayout_gameFragment_win;
        assertEquals(activity.getString(R.string.statistics_header_total), ((TextView) activity.findViewById(win).findViewById(R.id.textView_statisticsTableLayout_header1)).getText().toString());
        // Row 1 of the table is expected blue and row 2 purple, the same colours as the personal
        // and clan gauges.
        assertEquals(ContextCompat.getColor(activity, R.color.pointBlankBlueText), ((TextView) activity.findViewById(win).findViewById(R.id.textView_statisticsTableLayout_row1col1)).getCurrentTextColor());
        assertEquals(purple, ((TextView) activity.findViewById(win).findViewById(R.id.textView_statisticsTableLayout_row2col1)).getCurrentTextColor());

        // the info layout's margin attrs (8dp) go to its container
        View container = activity.findViewById(R.id.relativeLayout_soldierInfo_container);
        // dp become px by the display density, rounded, so the value is 8 on a density-1 screen
        // and grows with denser screens.
        int eight = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        assertEquals(eight, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        assertEquals(eight, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).bottomMargin);
    }
}
