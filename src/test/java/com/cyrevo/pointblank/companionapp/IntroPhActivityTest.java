/*
 * Drives the launcher activity against the StandIn rule's server. The scenarios are first-run
 * paging, maintenance, forced update, server failure, auto-login, the login recheck, account
 * creation and missing browser or store apps. Each scenario sets the "isFirst" preference and any
 * server gates before building the activity. It then waits for the loading bar to disappear, or
 * runs the main looper, before asserting on snackbars, visibility and started intents. The public
 * static helpers (snackbars, text, next, notice, click, logIn) are reused by the other test
 * classes in this package.
 */
package com.cyrevo.pointblank.companionapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.model.UserAccountInfo;
import com.cyrevo.pointblank.companionapp.view.LoginActivity;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher: version/maintenance check, intro pages, auto-login and the three buttons. */
@RunWith(RobolectricTestRunner.class)
public class IntroPhActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /** Texts of the snackbars shown on the activity. */
    public static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /**
     * Walks the view tree depth first and collects every view whose id is snackbar_text. If two
     * snackbars are shown, both texts are returned, and the singleton-list assertions then fail.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getId() == R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Pops the next intent the application started. Each call consumes one, and null means nothing
     * more was started, which is why assertNull(next()) proves no screen opened.
     */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The maintenance text in the stand-in's data file. */
    public static String notice() throws Exception {
        // This reads the original file, not the temporary copy that gate() edits, so it returns
        // the server's own maintenance text.
        return JsonParser.parseReader(new FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("gates").getAsJsonObject("maintenance").get("contents").getAsString();
    }

    /** Starts the intro and waits for its check to end. */
    private static IntroPhActivity start(boolean firstRun) {
        return start(firstRun, null);
    }

    /**
     * A null intent lets Robolectric supply a default one. The preference is committed before the
     * build so that onCreate already sees it.
     */
    private static IntroPhActivity start(boolean firstRun, Intent intent) {
        RuntimeEnvironment.getApplication().getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", firstRun).commit();
        IntroPhActivity intro = Robolectric.buildActivity(IntroPhActivity.class, intent).setup().get();
        waitForCheck(intro);
        return intro;
    }

    private static void waitForCheck(IntroPhActivity intro) {
        // The loading bar stays visible while the server check runs, so its disappearance marks
        // the check's end, whether the check succeeded or failed.
        StandIn.until(() -> intro.findViewById(R.id.progressBar_introPh_loading).getVisibility() != View.VISIBLE);
    }

    /**
     * The login button must also be enabled; a visible but disabled button counts as not shown.
     */
    private static boolean buttonsShown(IntroPhActivity intro) {
        View login = intro.findViewById(R.id.button_introPh_login);
        return intro.findViewById(R.id.linearLayout_introPh_buttonContainer).getVisibility() == View.VISIBLE
                && login.getVisibility() == View.VISIBLE && login.isEnabled();
    }

    /**
     * Returns the view of the first attached fragment of the given class. It throws when no such
     * fragment exists, and requireView throws when that fragment has no view yet.
     */
    private static View page(IntroPhActivity intro, Class<? extends Fragment> type) {
        for (Fragment fragment : intro.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void tap(IntroPhActivity intro, Class<? extends Fragment> type, int id) {
        page(intro, type).findViewById(id).performClick();
        // Because the condition is already true, the loop body is skipped and only the final idle
        // runs. That executes the one batch of main-looper work the click posted.
        StandIn.until(() -> true);
    }

    @Test
    public void firstRunPagesThroughTheFourIntroPagesToTheButtons() {
        IntroPhActivity intro = start(true);
        ViewPager pager = intro.findViewById(R.id.viewPager_introPh_introduce);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertFalse(buttonsShown(intro));

        // Pager index trace: next on page 0 goes to 1, next on 1 goes to 2, prev on 2 returns to
        // 1, then next twice lands on 3, the last page.
        tap(intro, IntroFragment.class, R.id.view_introduce_pendingNext);
        assertEquals(1, pager.getCurrentItem());
        tap(intro, IntroGameFragment.class, R.id.view_introduce_pendingNext);
        tap(intro, IntroClanFragment.class, R.id.view_introduce_pendingPrev);
        assertEquals(1, pager.getCurrentItem());
        tap(intro, IntroGameFragment.class, R.id.view_introduce_pendingNext);
        tap(intro, IntroClanFragment.class, R.id.view_introduce_pendingNext);
        assertEquals(3, pager.getCurrentItem());
        // On the last page the "next" label reads as the login text instead of the plain next
        // label.
        assertEquals(text(R.string.introduce_button_next_login),
                ((TextView) page(intro, IntroForumFragment.class).findViewById(R.id.textView_introduce_next)).getText().toString());

        // Leaving the last page hides the pager as INVISIBLE, not GONE, and reveals the buttons.
        tap(intro, IntroForumFragment.class, R.id.view_introduce_pendingNext);
        assertEquals(View.INVISIBLE, pager.getVisibility());
        assertTrue(buttonsShown(intro));
    }

    @Test
    public void maintenanceShowsTheServersNoticeOrTheDefaultWithTheButtons() throws Exception {
        // With maintenance on, even a first run skips the intro pages and shows the server's
        // notice together with the buttons.
        standIn.gate("isMaintenance", 1);
        IntroPhActivity intro = start(true);
        assertEquals(Collections.singletonList(notice()), snackbars(intro));
        assertTrue(buttonsShown(intro));
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.viewPager_introPh_introduce).getVisibility());

        // A JSON null replaces the maintenance object, so the app falls back to its own string
        // resource.
        standIn.gate("maintenance", JsonNull.INSTANCE);
        intro = start(false);
        assertEquals(Collections.singletonList(text(R.string.intro_snackbar_maintenance_contents)), snackbars(intro));
        assertTrue(buttonsShown(intro));
    }

    @Test
    public void updateRequiredOpensTheStorePage() throws Exception {
        // The test expects the app to treat a required version of 99.0 as newer than itself. It
        // then opens a market: URI and finishes.
        standIn.gate("minimumVersion", "99.0");
        IntroPhActivity intro = start(true);
        assertEquals("market", next().getData().getScheme());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void serverErrorOrNoAnswerShowsTheErrorWithTheButtons() throws Exception {
        // A string where the flag is expected makes the check fail just as a missing server does;
        // both show the same error snackbar.
        standIn.gate("isMaintenance", "broken");
        IntroPhActivity intro = start(true);
        assertEquals(Collections.singletonList(text(R.string.intro_snackbar_error)), snackbars(intro));
        assertTrue(buttonsShown(intro));

        standIn.down();
        intro = start(false);
        assertEquals(Collections.singletonList(text(R.string.intro_snackbar_error)), snackbars(intro));
        assertTrue(buttonsShown(intro));
    }

    /** Taps a view and lets the main looper run (the login screen's click listeners take one tap per frame). */
    public static void click(View view) {
        view.performClick();
        StandIn.until(() -> true);
    }

    /** Logs in on the login screen with "remember me" as given; returns the login screen. */
    public static LoginActivity logIn(String id, String password, boolean remember) {
        // The remember checkbox is tapped only when its state differs from the wanted one, so
        // repeated calls leave it as requested. Waiting for the login button to be enabled again
        // waits for the request to finish.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_id)).setText(id);
        ((EditText) login.findViewById(R.id.editText_login_pw)).setText(password);
        if (login.isRememberChecked() != remember) {
            click(login.findViewById(R.id.textView_login_remember));
        }
        click(login.findViewById(R.id.button_login_login));
        StandIn.until(() -> login.findViewById(R.id.button_login_login).isEnabled());
        return login;
    }

    @Test
    public void rememberedLoginLogsInOnTheNextStartAndARefusedOneIsForgotten() {
        // Logging in with remember on is what stores the account for the next start.
        logIn("testuser", "Passw0rd!", true);
        assertEquals(PrimaryPhActivity.class.getName(), next().getComponent().getClassName());

        // a push message that started the app goes on to the main screen
        IntroPhActivity intro = start(false, new Intent().putExtra("MessageType", "2").putExtra("MessageData", "3"));
        StandIn.until(intro::isFinishing);
        Intent main = next();
        assertEquals(PrimaryPhActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("3", main.getStringExtra("MessageData"));
        // create() alone is enough to read the session extras. The expected uid and service uid
        // are the StandIn data file's values for testuser.
        PrimaryPhActivity primary = Robolectric.buildActivity(PrimaryPhActivity.class, main).create().get();
        assertEquals("100001", primary.uid);
        assertEquals("5001", primary.serviceUid);
        assertTrue(primary.token.length() > 0);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Stores an account the server will refuse, so the next start attempts an auto-login that
        // fails.
        login.rememberAccount(new UserAccountInfo("nobody", "Passw0rd!"));
        IntroPhActivity refused = start(false);
        StandIn.until(() -> buttonsShown(refused));
        assertFalse(refused.isFinishing());
        assertNull(next());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen with remember unchecked and an empty id shows that the refused
        // account was cleared from storage.
        assertFalse(login.isRememberChecked());
        assertEquals("", login.currentAccount().getId());
    }

    @Test
    public void loginButtonRechecksMaintenanceBeforeOpeningTheLoginScreen() throws Exception {
        standIn.gate("isMaintenance", "broken");
        IntroPhActivity intro = start(false);
        View loginButton = intro.findViewById(R.id.button_introPh_login);

        // Each tap on the login button reruns the server check. Maintenance blocks the login
        // screen, an error blocks it as well, and only the open state lets it start.
        standIn.gate("isMaintenance", 1);
        loginButton.performClick();
        waitForCheck(intro);
        assertNull(next());
        assertEquals(Collections.singletonList(notice()), snackbars(intro));

        standIn.gate("isMaintenance", "broken");
        loginButton.performClick();
        waitForCheck(intro);
        assertNull(next());
        assertEquals(Collections.singletonList(text(R.string.intro_snackbar_error)), snackbars(intro));

        standIn.gate("isMaintenance", 0);
        loginButton.performClick();
        waitForCheck(intro);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void createAccountOpensSignUpOrSaysJoiningIsClosedAndTransferOpensTheTeaser() throws Exception {
        IntroPhActivity intro = start(false);
        intro.findViewById(R.id.button_introPh_createAccount).performClick();
        assertEquals("https://game.example/member/signup", next().getDataString());
        intro.findViewById(R.id.button_introPh_transfer).performClick();
        assertEquals("https://game.example/teaser/index", next().getDataString());

        // With joining closed, the tap reruns the check and shows the maintenance notice instead
        // of opening the sign-up page.
        standIn.gate("isJoin", 0);
        IntroPhActivity closed = start(false);
        closed.findViewById(R.id.button_introPh_createAccount).performClick();
        waitForCheck(closed);
        assertNull(next());
        assertEquals(Collections.singletonList(notice()), snackbars(closed));
    }

    @Test
    public void missingBrowserOrStoreIsReported() throws Exception {
        // With checkActivities on, starting an intent that no installed activity resolves throws
        // ActivityNotFoundException. The app must therefore catch it and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntroPhActivity intro = start(false);
        intro.findViewById(R.id.button_introPh_transfer).performClick();
        assertEquals(text(R.string.web_browser_not_found), ShadowToast.getTextOfLatestToast());

        standIn.gate("minimumVersion", "99.0");
        intro = start(false);
        // Without a store app the forced update cannot proceed, so the intro stays open instead of
        // finishing.
        assertEquals(text(R.string.play_store_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
    }
}
