/*
 * Exercises the main screen after a real login through the login screen. Covered are tab
 * switching, the option popup menu (settings and logout), rejection of sessions without or with a
 * wrong token, push extras, back-stack handling and the double-back exit. Each test obtains a
 * session intent from the login screen, builds PrimaryPhActivity with it and runs the main looper
 * after every interaction. Fragment assertions read whichever fragment currently occupies the
 * container. The exit test installs a temporary SecurityManager so that the process exit becomes a
 * catchable exception.
 */
package com.cyrevo.pointblank.companionapp;

import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.click;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.logIn;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.next;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.view.LoginActivity;
import com.cyrevo.pointblank.companionapp.view.clan.CommunityFragment;
import com.cyrevo.pointblank.companionapp.view.forum.ForumFragment;
import com.cyrevo.pointblank.companionapp.view.game.GameFragment;
import com.cyrevo.pointblank.companionapp.view.main.MainFragment;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment;
import com.cyrevo.pointblank.companionapp.view.option.SettingFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main shell: tabs, option menu, session expiry, push extras and back. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryPhActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** The intent the login screen starts the main screen with. */
    private static Intent session(boolean remember) {
        logIn("testuser", "Passw0rd!", remember);
        return next();
    }

    private static PrimaryPhActivity open(Intent intent) {
        PrimaryPhActivity primary = Robolectric.buildActivity(PrimaryPhActivity.class, intent).setup().get();
        StandIn.until(() -> true);
        return primary;
    }

    private static Fragment shown(PrimaryPhActivity primary) {
        return primary.getSupportFragmentManager().findFragmentById(R.id.frameLayout_primaryPhActivity_fragmentContainer);
    }

    /**
     * Setting the selected item programmatically fires the navigation listener the same way a tap
     * would.
     */
    private static void tab(PrimaryPhActivity primary, int item, Class<? extends Fragment> fragment) {
        ((BottomNavigationView) primary.findViewById(R.id.bottomNavigationView_primaryPhActivity)).setSelectedItemId(item);
        StandIn.until(() -> true);
        assertTrue(fragment.isInstance(shown(primary)));
    }

    /** Taps the option icon and then the given item of the popup menu it shows. */
    private static void option(PrimaryPhActivity primary, int item) {
        click(primary.getSupportActionBar().getCustomView().findViewById(R.id.frameLayout_actionBar_optionContainer));
        // Takes the popup window added last. If no list is found, or no row has the wanted id, the
        // loop falls through to the same AssertionError.
        ListView list = StandIn.popupList();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == item) {
                // A null view is passed because the menu's click handling is driven by position
                // and id.
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                StandIn.until(() -> true);
                return;
            }
        }
        throw new AssertionError("no option menu shown");
    }

    @Test
    public void opensOnHomeAndTheBottomNavigationSwitchesTabs() {
        PrimaryPhActivity primary = open(session(false));
        assertTrue(shown(primary) instanceof MainFragment);
        // The fragment container must start at or below the toolbar's bottom edge, so content is
        // not drawn under it.
        assertTrue(primary.findViewById(R.id.toolbar).getBottom() <= primary.findViewById(R.id.frameLayout_primaryPhActivity_fragmentContainer).getTop());
        tab(primary, R.id.navigation_game, GameFragment.class);
        tab(primary, R.id.navigation_clan, CommunityFragment.class);
        tab(primary, R.id.navigation_forum, ForumFragment.class);
        tab(primary, R.id.navigation_main, MainFragment.class);
    }

    @Test
    public void optionMenuOpensSettingsAndLogoutReturnsToTheIntro() {
        PrimaryPhActivity primary = open(session(true));
        option(primary, R.id.option_menu_setting);
        assertTrue(shown(primary) instanceof SettingFragment);
        primary.onBackPressed();
        StandIn.until(() -> true);
        assertTrue(shown(primary) instanceof MainFragment);

        // Logging out returns to the intro, finishes the main screen and clears the remembered
        // account.
        option(primary, R.id.option_menu_logout);
        assertEquals(IntroPhActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(primary.isFinishing());
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isRememberChecked());
    }

    @Test
    public void aMissingOrForeignTokenEndsTheSession() {
        Intent session = session(true);
        Intent foreign = new Intent(session);
        // The extras are matched by value: whichever key holds the service uid 5001 gets 5002, so
        // the token no longer belongs to that account.
        for (String key : session.getExtras().keySet()) {
            if ("5001".equals(session.getStringExtra(key))) {
                foreign.putExtra(key, "5002");
            }
        }
        // The first intent has no session extras at all; the second has a valid token paired with
        // another service uid.
        Intent[] refused = {new Intent(RuntimeEnvironment.getApplication(), PrimaryPhActivity.class), foreign};
        for (Intent intent : refused) {
            PrimaryPhActivity primary = open(intent);
            StandIn.until(primary::isFinishing);
            assertEquals(text(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
            assertEquals(IntroPhActivity.class.getName(), next().getComponent().getClassName());
        }
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isRememberChecked());
    }

    @Test
    public void pushExtrasOpenTheUrlOrTheNewsItemAndBackUnwinds() {
        Intent session = session(false);
        // A type-1 push opens its data as a URL in a view intent.
        open(new Intent(session).putExtra("MessageType", "1").putExtra("MessageData", "https://news.example/event"));
        assertEquals("https://news.example/event", next().getDataString());

        // a recreated screen (rotation) keeps its pages and opens the pushed news no second time
        PrimaryPhActivity primary = Robolectric.buildActivity(PrimaryPhActivity.class, new Intent(session)
                .putExtra("MessageType", "2").putExtra("MessageData", "3")).setup().recreate().get();
        StandIn.until(() -> true);
        assertTrue(shown(primary) instanceof NewsDetailFragment);
        assertEquals(1, primary.getSupportFragmentManager().getBackStackEntryCount());
        primary.onBackPressed();
        StandIn.until(() -> true);
        assertTrue(shown(primary) instanceof MainFragment);
        // The first back press on the home tab only shows the press-again toast.
        primary.onBackPressed();
        assertEquals(text(R.string.backPressTwiceClose), ShadowToast.getTextOfLatestToast());
        assertFalse(primary.isFinishing());

        // the second press ends the process: stop that exit here (JDK 17) and see the app closed
        try {
            // checkExit turns System.exit into a SecurityException that the test can catch. The
            // empty checkPermission lets every other operation through. JDKs that refuse to
            // install a SecurityManager throw UnsupportedOperationException, and the test is then
            // skipped rather than failed.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException noSecurityManager) {
            Assume.assumeNoException(noSecurityManager);
        }
        try {
            primary.onBackPressed();
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            // The second press is expected to exit with status 0 after the activity has begun
            // finishing.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removes the manager so later tests can exit and run normally.
            System.setSecurityManager(null);
        }
        assertTrue(primary.isFinishing());
    }

    @Test
    public void aTabTappedTwoPagesDeepLeavesNoPageBehindForBack() {
        PrimaryPhActivity primary = open(session(false));
        StandIn.until(() -> primary.findViewById(R.id.imageView_mainFragment_newsButtonMore).isShown());
        // Opening the news list adds the first back-stack entry.
        click(primary.findViewById(R.id.imageView_mainFragment_newsButtonMore));
        // a news row then adds its article on top of the list, as NewsListViewHolder does
        primary.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                .add(R.id.frameLayout_primaryPhActivity_fragmentContainer, NewsDetailFragment.newInstance(3)).commit();
        StandIn.until(() -> true);
        assertEquals(2, primary.getSupportFragmentManager().getBackStackEntryCount());

        tab(primary, R.id.navigation_game, GameFragment.class);
        // Switching tabs clears the back stack, so a later back press has no list or article to
        // pop.
        assertEquals(0, primary.getSupportFragmentManager().getBackStackEntryCount());
        primary.onBackPressed();
        StandIn.until(() -> true);
        assertTrue(shown(primary) instanceof GameFragment);
        // The home fragment is removed rather than kept hidden, and back on the new tab starts the
        // exit toast.
        assertNull(primary.getSupportFragmentManager().findFragmentByTag("TAG_MAIN_FRAGMENT"));
        assertEquals(text(R.string.backPressTwiceClose), ShadowToast.getTextOfLatestToast());
    }
}
