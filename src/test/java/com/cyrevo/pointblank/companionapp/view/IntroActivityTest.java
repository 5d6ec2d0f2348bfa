/*
 * Builds IntroActivity with Robolectric under the StandIn rule and waits for its loading spinner
 * to hide before any check. Helpers take the next started activity from the activity's shadow and
 * find a pager page's view by its fragment class. The tests walk the four intro pages with their
 * prev and next controls, and set maintenance, join and version gates to see the notice, blocked
 * buttons and the store redirect. They also take the server down to see the error snackbar, and
 * log in with "remember me" so a second start signs in by itself and passes push extras on.
 */
package com.cyrevo.pointblank.companionapp.view;

import static com.cyrevo.pointblank.companionapp.view.Screens.click;
import static com.cyrevo.pointblank.companionapp.view.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.intro.ClanIntroFragment;
import com.cyrevo.pointblank.companionapp.view.intro.ForumIntroFragment;
import com.cyrevo.pointblank.companionapp.view.intro.GameIntroFragment;
import com.cyrevo.pointblank.companionapp.view.intro.IntroActivity;
import com.cyrevo.pointblank.companionapp.view.intro.NewsIntroFragment;
import com.cyrevo.pointblank.companionapp.view.regist.RegistrationContainerActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** IntroActivity started directly: maintenance check, intro pages, login / create account, auto-login. */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    /** The stand-in's maintenance notice (stubs/server/data.json, gates.maintenance.contents). */
    private static final String NOTICE = "The game servers are down for scheduled maintenance. Please come back later.";

    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * setup() runs the create, start and resume steps; waiting on the spinner means the start-up
     * request has answered before the caller asserts anything.
     */
    private static IntroActivity start(Intent intent) {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        StandIn.until(() -> activity.findViewById(R.id.progressBar_introActivity_loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    private static IntroActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls see successive
     * starts; it throws NullPointerException when nothing was started.
     */
    private static String startedClass(IntroActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Only fragments the fragment manager currently holds are searched; a page that is not there
     * fails the test with an AssertionError naming the page type.
     */
    private static View page(IntroActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void firstRunPagesThenLoginAndCreateAccount() {
        IntroActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager_intro_introduce);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());

        // The three arrays are parallel and indexed by page position 0 to 3.
        Class<?>[] pages = {NewsIntroFragment.class, GameIntroFragment.class, ClanIntroFragment.class, ForumIntroFragment.class};
        int[] captions = {R.string.introduce_caption_main, R.string.introduce_caption_game, R.string.introduce_caption_clan, R.string.introduce_caption_forum};
        int[] dots = {R.id.imageView_introduce_pageIndicator1, R.id.imageView_introduce_pageIndicator2, R.id.imageView_introduce_pageIndicator3, R.id.imageView_introduce_pageIndicator4};
        for (int i = 0; i < 4; i++) {
            View page = page(activity, pages[i].asSubclass(Fragment.class));
            assertEquals(activity.getString(captions[i]), ((TextView) page.findViewById(R.id.textView_introduce_title)).getText().toString());
            // Each page lights its own indicator; the drawable shadow compares by the resource id
            // it was created from.
            assertEquals(R.drawable.introduce_page_on, shadowOf(((ImageView) page.findViewById(dots[i])).getDrawable()).getCreatedFromResId());
            // The fifth indicator stays GONE because there are only four pages.
            assertEquals(View.GONE, page.findViewById(R.id.imageView_introduce_pageIndicator5).getVisibility());
            if (i == 0) {
                assertEquals(View.INVISIBLE, page.findViewById(R.id.textView_introduce_prev).getVisibility());
            } else {
                // For a page after the first, prev goes back one page and the earlier page's
                // pendingNext returns. For example, at page 2, prev gives item 1 and pendingNext
                // on page 1 gives item 2 again.
                click(page.findViewById(R.id.textView_introduce_prev));
                assertEquals(i - 1, pager.getCurrentItem());
                click(page(activity, pages[i - 1].asSubclass(Fragment.class)).findViewById(R.id.view_introduce_pendingNext));
                assertEquals(i, pager.getCurrentItem());
            }
            // Only the first three pages advance through the next caption; the last page's caption
            // reads as the login prompt instead.
            if (i < 3) {
                click(page.findViewById(R.id.textView_introduce_next));
                assertEquals(i + 1, pager.getCurrentItem());
            }
        }
        View last = page(activity, ForumIntroFragment.class);
        assertEquals(activity.getString(R.string.introduce_button_next_login), ((TextView) last.findViewById(R.id.textView_introduce_next)).getText().toString());
        // Tapping the last page's next image ends the intro, leaving the pager INVISIBLE.
        click(last.findViewById(R.id.imageView_introduce_next));
        assertEquals(View.INVISIBLE, pager.getVisibility());

        // Each click's intent is consumed by startedClass, so the second check sees only the
        // create-account start.
        click(activity, R.id.button_intro_login);
        assertEquals(LoginActivity.class.getName(), startedClass(activity));
        click(activity, R.id.button_intro_createAccount);
        assertEquals(RegistrationContainerActivity.class.getName(), startedClass(activity));
    }

    @Test
    public void maintenanceOutcomes() throws Exception {
        // With maintenance on, start shows the notice and hides the pager, and pressing login
        // shows the notice again and starts nothing.
        standIn.gate("isMaintenance", 1);
        IntroActivity activity = start();
        assertEquals(NOTICE, snackbar(activity));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.viewPager_intro_introduce).getVisibility());
        click(activity, R.id.button_intro_login);
        // Both conditions are awaited so the request made by the login press has fully finished
        // before the snackbar is read.
        StandIn.until(() -> activity.findViewById(R.id.button_intro_login).isEnabled()
                && activity.findViewById(R.id.progressBar_introActivity_loading).getVisibility() != View.VISIBLE);
        assertEquals(NOTICE, snackbar(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // With maintenance off but isJoin 0, create-account is still refused, and the snackbar
        // text is still the maintenance notice.
        standIn.gate("isMaintenance", 0);
        standIn.gate("isJoin", 0);
        click(activity, R.id.button_intro_createAccount);
        StandIn.until(() -> activity.findViewById(R.id.progressBar_introActivity_loading).getVisibility() != View.VISIBLE);
        assertEquals(NOTICE, snackbar(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // A minimum version above the app's own makes a fresh start open the store page for this
        // package and finish itself.
        standIn.gate("minimumVersion", "9.0.0");
        IntroActivity outdated = start();
        Intent store = shadowOf(outdated).getNextStartedActivity();
        // Only the id=<package> ending is checked, whatever the store address before it.
        assertTrue(store.getDataString().endsWith("id=" + outdated.getPackageName()));
        assertTrue(outdated.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheErrorAndTheLoginButton() throws Exception {
        // With the server unreachable, start still finishes loading, shows the generic error and
        // leaves the login button shown.
        standIn.down();
        IntroActivity activity = start();
        assertEquals(activity.getString(R.string.intro_snackbar_error), snackbar(activity));
        assertTrue(activity.findViewById(R.id.button_intro_login).isShown());
    }

    @Test
    public void storedLoginSignsInAndOpensPrimaryActivityWithThePush() {
        // The first start only readies the intro. Screens.login then logs in with remember set and
        // returns the session intent whose extras the automatic sign-in must reproduce.
        start();
        Intent session = Screens.login("testuser", "Passw0rd!", true);

        // Push extras given to IntroActivity must arrive unchanged on the PrimaryActivity intent.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .putExtra("MessageType", "2").putExtra("MessageData", "101");
        IntroActivity activity = start(push);
        // peekNextStartedActivity leaves the intent in place, so the following get still returns
        // it.
        StandIn.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent primary = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrimaryActivity.class.getName(), primary.getComponent().getClassName());
        // Every extra key of the manual login's session must also be present as a string on the
        // automatic sign-in's intent.
        for (String key : session.getExtras().keySet()) {
            assertNotNull(key, primary.getStringExtra(key));
        }
        assertEquals("2", primary.getStringExtra("MessageType"));
        assertEquals("101", primary.getStringExtra("MessageData"));
        assertTrue(activity.isFinishing());
    }
}
