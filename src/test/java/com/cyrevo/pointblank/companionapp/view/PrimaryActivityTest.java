/*
 * Starts PrimaryActivity with a session made by logging in through Screens.login, plus the push
 * extras MessageType and MessageData. Type "2" with a news id opens NewsDetailFragment over the
 * main page with one back-stack entry. Type "1" with a URL starts a browser view intent and keeps
 * MainFragment shown. Tabs are switched through the bottom navigation and an idled main looper,
 * and the shown fragment is read from the container.
 */
package com.cyrevo.pointblank.companionapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.clan.CommunityFragment;
import com.cyrevo.pointblank.companionapp.view.forum.ForumFragment;
import com.cyrevo.pointblank.companionapp.view.game.GameFragment;
import com.cyrevo.pointblank.companionapp.view.main.MainFragment;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** PrimaryActivity started directly with a session from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private PrimaryActivity activity;

    /**
     * All login extras are copied so the screen has a token and ids; each call logs in again.
     */
    private Intent session(String type, String data) {
        return new Intent(RuntimeEnvironment.getApplication(), PrimaryActivity.class)
                .putExtras(Screens.login("testuser", "Passw0rd!", false).getExtras())
                .putExtra("MessageType", type).putExtra("MessageData", data);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_primaryActivity_fragmentContainer);
    }

    /**
     * Selecting the item runs the navigation listener; idling the main looper lets the fragment
     * transaction commit before the next check.
     */
    private void tab(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView_primaryActivity)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushedNewsThenTabsBackAndExitHint() {
        ActivityController<PrimaryActivity> controller = Robolectric.buildActivity(PrimaryActivity.class, session("2", "101")).setup();
        activity = controller.get();
        assertTrue(shown() instanceof NewsDetailFragment);
        // The detail page sits as one back-stack entry over the main page.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // a recreated screen (rotation) keeps its pages and opens the pushed news no second time
        activity = controller.recreate().get();
        assertTrue(shown() instanceof NewsDetailFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        tab(R.id.navigation_clan);
        assertTrue(shown() instanceof CommunityFragment);
        // Switching tabs empties the back stack, dropping the pushed news.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // The title lives in a custom action-bar view and follows the selected tab.
        assertEquals(activity.getString(R.string.community_actionBarTitle_community),
                ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.textView_actionBar_titleLabel)).getText().toString());
        tab(R.id.navigation_game);
        assertTrue(shown() instanceof GameFragment);
        tab(R.id.navigation_forum);
        assertTrue(shown() instanceof ForumFragment);
        tab(R.id.navigation_main);
        assertTrue(shown() instanceof MainFragment);

        // Back on the main tab with an empty back stack shows the press-twice hint instead of
        // finishing.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.backPressTwiceClose), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pushedLinkOpensTheBrowserAndBackLeavesPushedNews() {
        // The link points at the StandIn server's own address.
        String url = standIn.apiUrl() + "web/";
        activity = Robolectric.buildActivity(PrimaryActivity.class, session("1", url)).setup().get();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the pushed URL unchanged.
        assertEquals(url, browser.getDataString());
        assertTrue(shown() instanceof MainFragment);

        activity = Robolectric.buildActivity(PrimaryActivity.class, session("2", "101")).setup().get();
        // Back from the pushed news pops to the main page, and no exit hint appears.
        activity.onBackPressed();
        // The pop runs on the main looper, so it is idled before the shown fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof MainFragment);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
