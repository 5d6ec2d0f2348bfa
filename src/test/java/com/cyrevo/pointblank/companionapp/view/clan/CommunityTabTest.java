/*
 * Opens PrimaryPhActivity with a session intent from the StandIn rule, switches the bottom
 * navigation to the clan item and inspects the three pages it hosts: FriendListFragment,
 * ClanFragment and ClanMemberFragment. These pages sit in nested fragment managers, so find
 * searches them depth-first, and page, untilShown and rows all build on it. Loads finish
 * asynchronously, so most checks wait through StandIn.until before reading rows. The tests cover
 * tab layout, friend ordering, sorting and search, clan statistics and its gauge, member levels,
 * empty accounts, load failures with retry, loads held across a pause, and a session whose token
 * the server does not accept.
 */
package com.cyrevo.pointblank.companionapp.view.clan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.SoldierActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The community tab (friends, clan, clan members) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {
    /**
     * As a JUnit rule it is set up anew for each test. It supplies session intents and the down
     * and up switches used below.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    private ActivityController<PrimaryPhActivity> controller;
    private FragmentActivity activity;

    /**
     * Builds the session for the given account through the rule, then opens the tab with it.
     */
    private void communityTab(String id, String password) {
        communityTab(standIn.session(PrimaryPhActivity.class, id, password));
    }

    private void communityTab(Intent session) {
        // The session travels as extras on the launch intent, and later tests read the token from
        // activity.getIntent().
        controller = Robolectric.buildActivity(PrimaryPhActivity.class, session).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView_primaryPhActivity)).setSelectedItemId(R.id.navigation_clan);
        // Idling commits the fragment transactions that the navigation change queued, so the pages
        // exist before the first lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * requireView throws while the page has no view yet, and a missing fragment gives a
     * NullPointerException, so callers that poll go through untilShown instead.
     */
    private View page(Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager(), type).requireView();
    }

    /**
     * Checks each fragment itself first and then its child fragments, returning the first match in
     * getFragments order. It returns null when the type is not found anywhere.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void untilShown(Class<? extends Fragment> type, int id) {
        // Tests that the fragment and its view exist before calling page, so polling during a load
        // does not throw.
        StandIn.until(() -> find(activity.getSupportFragmentManager(), type) != null && find(activity.getSupportFragmentManager(), type).getView() != null
                && page(type).findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** One text of every row shown, top to bottom. */
    private static List<String> rows(View page, int list, int id) {
        // Only attached children are read, so rows scrolled off screen or not laid out yet are not
        // counted. Idling first applies pending adapter updates.
        RecyclerView recycler = page.findViewById(list);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(text(recycler.getChildAt(i), id));
        }
        return texts;
    }

    private List<String> friends() {
        return rows(page(FriendListFragment.class), R.id.recyclerView_friendListFragment_friends, R.id.textView_itemFriend_nickName);
    }

    @Test
    public void theCommunityTabPagesFriendsAndClan() {
        communityTab("testuser", "Passw0rd!");
        assertEquals(activity.getString(R.string.community_actionBarTitle_community), text(activity.getWindow().getDecorView(), R.id.textView_actionBar_titleLabel));
        TabLayout tabs = activity.findViewById(R.id.tabLayout_communityFragment_friendClanTab);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.community_tabLabel_Friends), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.community_tabLabel_Clan), tabs.getTabAt(1).getText().toString());
        TabLayout clanTabs = activity.findViewById(R.id.tabLayout_communityClanFragment_clanTab);
        assertEquals(activity.getString(R.string.communityClan_tabLabel_Members), clanTabs.getTabAt(1).getText().toString());

        View indicator = activity.findViewById(R.id.view_communityFragment_tabIndicator);
        // The indicator takes half the tab strip's width because there are two tabs. For example,
        // on a 480-pixel strip it is 240 wide.
        int half = tabs.getWidth() / 2;
        // Makes sure layout has happened, since otherwise a width of 0 would match 0 and pass
        // without testing anything.
        assertTrue(half > 0);
        assertEquals(half, indicator.getLayoutParams().width);
        ((ViewPager) activity.findViewById(R.id.viewPager_communityFragment)).setCurrentItem(1, false);
        // Switching to page 1 without animation moves the indicator's left margin by one half,
        // which is 240 in the example above.
        assertEquals(half, ((android.widget.FrameLayout.LayoutParams) indicator.getLayoutParams()).leftMargin);
    }

    @Test
    public void friendsShowWithTheirRankAndOpenTheirStatistics() {
        communityTab("testuser", "Passw0rd!");
        untilShown(FriendListFragment.class, R.id.recyclerView_friendListFragment_friends);
        // Waits for three attached rows before reading them, because friends load asynchronously.
        StandIn.until(() -> friends().size() == 3);
        View friends = page(FriendListFragment.class);
        // GM_Keeper is left out; highest rank first
        assertEquals(Arrays.asList("BravoSix", "EchoNine", "FreeAgent"), friends());
        assertEquals(Arrays.asList("Captain Grade 5", "1st Lieutenant Grade 5", "Sergeant 1st Class Grade 2"),
                rows(friends, R.id.recyclerView_friendListFragment_friends, R.id.textView_itemFriendMember_rankText));
        View first = ((RecyclerView) friends.findViewById(R.id.recyclerView_friendListFragment_friends)).getChildAt(0);
        // The first row, BravoSix, shows the rank_30 badge, checked by the resource the drawable
        // was created from.
        assertEquals(R.drawable.rank_30, shadowOf(((ImageView) first.findViewById(R.id.imageView_itemFriend_rankBadge)).getDrawable()).getCreatedFromResId());
        // When loading finishes the spinner is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, friends.findViewById(R.id.progressBar_friendListFragment_loading).getVisibility());

        first.findViewById(R.id.floatingButton_itemFriend_soldierInfo).performClick();
        Intent soldier = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoldierActivity.class.getName(), soldier.getComponent().getClassName());
        assertEquals(5004, soldier.getIntExtra("KEY_SEARCH_UID", -1));
        assertEquals("BravoSix", soldier.getStringExtra("KEY_SEARCH_NICKNAME"));
        // The session token is copied unchanged from the activity's intent onto the statistics
        // intent.
        assertEquals(activity.getIntent().getStringExtra(StandIn.TOKEN), soldier.getStringExtra(StandIn.TOKEN));
    }

    @Test
    public void friendsSortByRankOrNicknameAndFilterByTheSearch() {
        communityTab("noclan", "Free#Agent3");
        StandIn.until(() -> find(activity.getSupportFragmentManager(), FriendListFragment.class) != null && friends().size() == 2);
        // The default sort is by rank. This account has two friends, with SgtTester first.
        assertEquals(Arrays.asList("SgtTester", "DeltaFox"), friends());
        View page = page(FriendListFragment.class);
        ((Spinner) page.findViewById(R.id.spinner_friendListFragment_sort)).setSelection(1);
        // Spinner position 1 sorts by nickname, so DeltaFox comes before SgtTester. The new order
        // shows without any wait.
        assertEquals(Arrays.asList("DeltaFox", "SgtTester"), friends());

        SearchView search = page.findViewById(R.id.searchView_friendListFragment_searchFriend);
        // Expands the search view before querying, and each query is submitted. FOX matching
        // DeltaFox and tester matching SgtTester shows that matching ignores case.
        search.setIconified(false);
        search.setQuery("FOX", true);
        assertEquals(Arrays.asList("DeltaFox"), friends());
        search.setQuery("tester", true);
        assertEquals(Arrays.asList("SgtTester"), friends());
        // Clearing the query without submitting brings back the full list, still in the nickname
        // order chosen above.
        search.setQuery("", false);
        assertEquals(Arrays.asList("DeltaFox", "SgtTester"), friends());
        ((Spinner) page.findViewById(R.id.spinner_friendListFragment_sort)).setSelection(0);
        assertEquals(Arrays.asList("SgtTester", "DeltaFox"), friends());
    }

    @Test
    public void theClanPageShowsTheClan() {
        communityTab("testuser", "Passw0rd!");
        untilShown(ClanFragment.class, R.id.scrollView_clanFragment_clanInfoContainer);
        View clan = page(ClanFragment.class);
        assertEquals(View.INVISIBLE, clan.findViewById(R.id.progressBar_clanFragment_loading).getVisibility());
        assertEquals("Iron Wolves", text(clan, R.id.textView_soldierInfo_userNickName));
        // Totals are shown with grouping separators.
        assertEquals("650,000", text(clan, R.id.textView_soldierInfo_totalEXP));
        // 650,000 lies in "Excellent" (600,000 .. 720,000); five members make a squad
        assertEquals("Excellent Squad", text(clan, R.id.textView_soldierInfo_rankGrade));
        // 50,000 of 120,000 is 41.67 percent, and it shows as 41, so the percentage is cut down
        // rather than rounded.
        assertEquals("50,000 / 120,000 (41%)", text(clan, R.id.textView_soldierInfo_userEXP));
        assertEquals(41, ((ProgressBar) clan.findViewById(R.id.progressBar_soldierInfo_userEXP)).getProgress());
        assertEquals(R.drawable.clan_08, shadowOf(((ImageView) clan.findViewById(R.id.imageView_soldierInfo_badge)).getDrawable()).getCreatedFromResId());
        assertEquals("SgtTester", text(clan, R.id.textView_clanFragment_clanMasterNickName));
        assertEquals("5 / 50", text(clan, R.id.textView_clanFragment_clanMembersCount));
        View gauge = clan.findViewById(R.id.circularProgressLayout_clanFragment_winRatio);
        // 1,460 wins out of 2,472 matches is 59.06 percent, shown with one decimal as 59.1.
        // Matches equal wins plus losses, 1,460 + 1,012.
        assertEquals("59.1", text(gauge, R.id.textView_progressLayout_progress));
        assertEquals("2,472 1,460 1,012", text(clan, R.id.textView_clanFragment_recordMatch) + " " + text(clan, R.id.textView_clanFragment_recordWin)
                + " " + text(clan, R.id.textView_clanFragment_recordLose));

        ProgressBar ring = gauge.findViewById(R.id.progressBar_progressLayout_circular);
        // Advances the main looper's clock three seconds so the ring's fill animation completes at
        // the whole number 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(59, ring.getProgress());
        // Clicking the gauge starts the animation again from 0.
        gauge.performClick();
        assertNotNull(ring.getAnimation());
        assertEquals(0, ring.getProgress());
    }

    @Test
    public void clanMembersAreListedByLevelAndOpenTheirStatistics() {
        communityTab("testuser", "Passw0rd!");
        // Four members are expected to be attached before the rows are read.
        StandIn.until(() -> find(activity.getSupportFragmentManager(), ClanMemberFragment.class) != null
                && rows(page(ClanMemberFragment.class), R.id.recyclerView_clanMemberFragment_clanMembers, R.id.textView_itemClanMember_nickName).size() == 4);
        View members = page(ClanMemberFragment.class);
        int list = R.id.recyclerView_clanMemberFragment_clanMembers;
        // MOD_Watch is left out; master, staff, then members in the server's order
        assertEquals(Arrays.asList("SgtTester", "BravoSix", "LoneWolf", "DeltaFox"), rows(members, list, R.id.textView_itemClanMember_nickName));
        assertEquals(Arrays.asList("Master", "Staff", "Member", "Member"), rows(members, list, R.id.textView_itemClanMember_level));
        RecyclerView recycler = members.findViewById(list);
        // Level colours are blue for the master, purple for staff and whiteGrey for members.
        assertEquals(ContextCompat.getColor(activity, R.color.pointBlankBlue), ((TextView) recycler.getChildAt(0).findViewById(R.id.textView_itemClanMember_level)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.pointBlankPurple), ((TextView) recycler.getChildAt(1).findViewById(R.id.textView_itemClanMember_level)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.whiteGrey), ((TextView) recycler.getChildAt(2).findViewById(R.id.textView_itemClanMember_level)).getCurrentTextColor());
        assertEquals(R.drawable.rank_30, shadowOf(((ImageView) recycler.getChildAt(1).findViewById(R.id.imageView_itemClanMember_rankBadge)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, members.findViewById(R.id.progressBar_clanMemberFragment_loading).getVisibility());

        // Row 3 is DeltaFox, whose button opens statistics for uid 5005.
        recycler.getChildAt(3).findViewById(R.id.floatingButton_itemClanMember_soldierInfo).performClick();
        Intent soldier = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoldierActivity.class.getName(), soldier.getComponent().getClassName());
        assertEquals(5005, soldier.getIntExtra("KEY_SEARCH_UID", -1));
        assertEquals("DeltaFox", soldier.getStringExtra("KEY_SEARCH_NICKNAME"));
    }

    @Test
    public void emptyAnswersShowTheirPanels() {
        communityTab("nofriends", "Lone#Wolf5");
        untilShown(FriendListFragment.class, R.id.linearLayout_friendListFragment_noFriendContainer);
        assertEquals(Collections.emptyList(), friends());

        // Calling communityTab again builds a second activity, and the activity field now points
        // to it.
        communityTab("noclan", "Free#Agent3");
        untilShown(ClanFragment.class, R.id.linearLayout_clanFragment_noClanContainer);
        // A clanless account shows the no-clan panel while the clan info container stays
        // INVISIBLE. The member page shows its own no-clan panel.
        assertEquals(View.INVISIBLE, page(ClanFragment.class).findViewById(R.id.scrollView_clanFragment_clanInfoContainer).getVisibility());
        untilShown(ClanMemberFragment.class, R.id.linearLayout_clanMemberFragment_noClanContainer);
    }

    @Test
    public void failedLoadsShowTheErrorBlockAndRetryLoads() throws Exception {
        Intent session = standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!");
        // The session is built while the server is up, and only the page loads afterwards run
        // while it is down.
        standIn.down();
        communityTab(session);
        untilShown(FriendListFragment.class, R.id.linearLayout_errorFragment_container);
        untilShown(ClanFragment.class, R.id.linearLayout_errorFragment_container);
        untilShown(ClanMemberFragment.class, R.id.linearLayout_errorFragment_container);
        assertEquals(View.INVISIBLE, page(FriendListFragment.class).findViewById(R.id.progressBar_friendListFragment_loading).getVisibility());
        assertEquals(View.INVISIBLE, page(ClanFragment.class).findViewById(R.id.progressBar_clanFragment_loading).getVisibility());
        assertEquals(View.INVISIBLE, page(ClanMemberFragment.class).findViewById(R.id.progressBar_clanMemberFragment_loading).getVisibility());

        standIn.up();
        // Each page has its own retry button. Clicking it hides that page's error block at once,
        // and the data arrives later through the waits below.
        for (Class<? extends Fragment> type : Arrays.<Class<? extends Fragment>>asList(FriendListFragment.class, ClanFragment.class, ClanMemberFragment.class)) {
            page(type).findViewById(R.id.button_errorFragment_retry).performClick();
            assertEquals(View.INVISIBLE, page(type).findViewById(R.id.linearLayout_errorFragment_container).getVisibility());
        }
        StandIn.until(() -> friends().size() == 3);
        untilShown(ClanFragment.class, R.id.scrollView_clanFragment_clanInfoContainer);
        StandIn.until(() -> rows(page(ClanMemberFragment.class), R.id.recyclerView_clanMemberFragment_clanMembers, R.id.textView_itemClanMember_nickName).size() == 4);
    }

    @Test
    public void loadsCutShortByLeavingTheAppFinishOnReturn() {
        Intent session = standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!");
        // Requests are held on this TestScheduler until triggerActions releases them.
        TestScheduler io = StandIn.holdRequests();
        communityTab(session);
        // Pausing and resuming while requests are still held checks that the loads still finish
        // after the app comes back.
        controller.pause().resume();
        StandIn.until(() -> {
            // Releasing held actions on every poll also lets through any requests that are
            // scheduled after the resume.
            io.triggerActions();
            return find(activity.getSupportFragmentManager(), ClanMemberFragment.class) != null && friends().size() == 3
                    && page(ClanFragment.class).findViewById(R.id.scrollView_clanFragment_clanInfoContainer).getVisibility() == View.VISIBLE
                    && rows(page(ClanMemberFragment.class), R.id.recyclerView_clanMemberFragment_clanMembers, R.id.textView_itemClanMember_nickName).size() == 4;
        });
    }

    @Test
    public void anUnknownTokenEndsTheSession() {
        // The saved token is replaced with one the server does not accept. The activity should
        // finish, show the session-expired toast and open IntroPhActivity.
        communityTab(standIn.session(PrimaryPhActivity.class, "testuser", "Passw0rd!").putExtra(StandIn.TOKEN, "expired"));
        StandIn.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(IntroPhActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
