/*
 * Drives the settings screen of PrimaryPhActivity under Robolectric: each test builds a logged-in
 * main screen, opens the settings fragment through the action bar's option popup, and checks what
 * it shows or what leaving it does. Calls run in a fixed order: mainScreen, then openSettings,
 * then actions on the fragment, then back. mainScreen keeps the activity controller in a field,
 * which the session test reuses to pause and resume. Push results are read from the
 * "PREFERENCES_NAME_SETTING" preferences and from standIn.deviceToken for the user's id.
 */
package com.cyrevo.pointblank.companionapp.view.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the option menu of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Set only by mainScreen, so it is valid only after that call.
     */
    private ActivityController<PrimaryPhActivity> controller;

    /**
     * Opens by name the same preferences file that the push tests seed and check under the key
     * KEY_IS_ALLOW_PUSH_MESSAGE.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE);
    }

    /** Taps the option icon in the action bar and picks Setting from the popup; returns the settings screen. */
    private SettingFragment openSettings(PrimaryPhActivity main) {
        // The click opens the popup whose list is read next.
        main.getSupportActionBar().getCustomView().findViewById(R.id.frameLayout_actionBar_optionContainer).performClick();
        StandIn.until(() -> true);
        ListView menu = StandIn.popupList();
        // Finds the Setting entry by item id rather than by position; if the id is absent, nothing
        // is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == R.id.option_menu_setting) {
                menu.performItemClick(null, i, i);
            }
        }
        // Waits on the same tag lookup that the next line casts, so the cast sees the fragment
        // once it is attached.
        StandIn.until(() -> main.getSupportFragmentManager().findFragmentByTag("TAG_SETTING_FRAGMENT") != null);
        SettingFragment setting = (SettingFragment) main.getSupportFragmentManager().findFragmentByTag("TAG_SETTING_FRAGMENT");
        // The profile text is filled in after the fragment appears, so waiting for a non-empty id
        // keeps the assertions from reading blank views.
        StandIn.until(() -> setting.textViewId != null && setting.textViewId.length() > 0);
        return setting;
    }

    private PrimaryPhActivity mainScreen() {
        // setup takes the activity built from the login intent through create, start and resume.
        controller = Robolectric.buildActivity(PrimaryPhActivity.class, StandIn.login("testuser", "Passw0rd!")).setup();
        return controller.get();
    }

    /** Taps the back arrow of the settings' action bar. */
    private static void back(PrimaryPhActivity main) {
        // The left container of the custom action bar acts as back, and the wait lasts until the
        // settings fragment is removed.
        main.getSupportActionBar().getCustomView().findViewById(R.id.frameLayout_actionBar_leftContainer).performClick();
        StandIn.until(() -> main.getSupportFragmentManager().findFragmentByTag("TAG_SETTING_FRAGMENT") == null);
    }

    @Test
    public void settingShowsTheMaskedProfileAndTurningPushOffDeletesTheToken() {
        PrimaryPhActivity main = mainScreen();
        // main.uid is a string, parsed because deviceToken takes an int.
        int uid = Integer.parseInt(main.uid);
        // Push starts allowed, so the token is awaited first, and the later null check then shows
        // a deletion.
        StandIn.until(() -> standIn.deviceToken(uid) != null);
        SettingFragment setting = openSettings(main);

        assertEquals(main.getString(R.string.setting_actionbar_title),
                ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.textView_actionBar_title)).getText().toString());
        // For the login "testuser", the id shows its first four characters followed by four
        // asterisks.
        assertEquals("test****", setting.textViewId.getText().toString());
        assertEquals("SgtTester", setting.textViewNickName.getText().toString());
        assertEquals("test****@example.com", setting.textViewEmail.getText().toString());
        assertEquals(View.GONE, setting.couponCaption.getVisibility());
        assertEquals(View.GONE, setting.buttonCoupon.getVisibility());
        assertTrue(setting.pushMessageSwitchButton.isChecked());

        setting.pushMessageSwitchButton.performClick();
        back(main);
        StandIn.until(() -> standIn.deviceToken(uid) == null);
        // The default of true makes a missing key fail this wait, so only a stored false passes.
        StandIn.until(() -> !settings().getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true));
    }

    @Test
    public void pushSwitchStoresWhatTheServerAnswered() throws Exception {
        // commit writes synchronously, so the switch reads false when the screen opens.
        settings().edit().putBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", false).commit();
        PrimaryPhActivity main = mainScreen();
        int uid = Integer.parseInt(main.uid);
        SettingFragment setting = openSettings(main);
        assertFalse(setting.pushMessageSwitchButton.isChecked());
        assertNull(standIn.deviceToken(uid));

        setting.pushMessageSwitchButton.performClick();
        back(main);
        // Turning push on should register the token this app's FirebaseInstanceId gives, and the
        // default of false below again rejects a missing key.
        StandIn.until(() -> FirebaseInstanceId.getInstance().getToken().equals(standIn.deviceToken(uid)));
        StandIn.until(() -> settings().getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", false));

        // turning push off while the server cannot be reached keeps push on
        setting = openSettings(main);
        assertTrue(setting.pushMessageSwitchButton.isChecked());
        standIn.down();
        setting.pushMessageSwitchButton.performClick();
        // Removing the key after the click means the wait below ends only when leaving the screen
        // writes the value again, and the assertion then requires that value to be true.
        settings().edit().remove("KEY_IS_ALLOW_PUSH_MESSAGE").commit();
        back(main);
        StandIn.until(() -> settings().contains("KEY_IS_ALLOW_PUSH_MESSAGE"));
        assertTrue(settings().getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", false));
    }

    @Test
    public void expiredSessionOnTheSettingScreenGoesBackToTheIntro() {
        PrimaryPhActivity main = mainScreen();
        SettingFragment setting = openSettings(main);
        // With the token replaced, pause and resume are expected to start IntroPhActivity, show
        // the expiry toast and finish the main screen.
        setting.token = "expired";
        controller.pause().resume();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below
        // still takes it.
        StandIn.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(IntroPhActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
