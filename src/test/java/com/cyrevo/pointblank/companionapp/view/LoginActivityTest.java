/*
 * Exercises LoginActivity against the StandIn server with helpers from IntroPhActivityTest: logIn
 * fills the form with the remember choice and submits, and next takes the next started intent.
 * Every refusal is checked in the same way: exactly one snackbar, a re-enabled login button, a
 * hidden spinner and no activity started. Remembered credentials live in the activity's
 * preferences, so each freshly opened screen shows what the previous login stored.
 */
package com.cyrevo.pointblank.companionapp.view;

import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.click;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.logIn;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.next;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.snackbars;
import static com.cyrevo.pointblank.companionapp.IntroPhActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen against the stand-in: its refusals, each login code, "remember me", clear icons and links. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Each call builds a new instance, so anything it shows on opening comes from stored data, not
     * from an earlier screen.
     */
    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The snackbar list must hold just this one message; next() returning null means no activity
     * was started.
     */
    private static void assertSnackbar(LoginActivity login, int message) {
        assertEquals(Collections.singletonList(text(message)), snackbars(login));
        assertTrue(login.findViewById(R.id.button_login_login).isEnabled());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progressBar_login_loading).getVisibility());
        assertNull(next());
    }

    @Test
    public void emptyIdThenEmptyPasswordAreRefused() {
        LoginActivity login = open();
        // With both fields empty, the id is reported first.
        click(login.findViewById(R.id.button_login_login));
        assertSnackbar(login, R.string.login_IDisEmpty);

        login = logIn("testuser", "", false);
        assertSnackbar(login, R.string.login_passwordIsEmpty);
    }

    @Test
    public void unknownIdWrongPasswordAndNoAnswerEachHaveTheirMessage() {
        // A successful remembered login comes first, and its start is consumed. The failed login
        // that follows, with remember set, leaves remember unchecked on a fresh screen.
        logIn("testuser", "Passw0rd!", true);
        next();

        assertSnackbar(logIn("nobody", "Passw0rd!", true), R.string.login_notFoundID);
        assertFalse(open().isRememberChecked());

        assertSnackbar(logIn("testuser", "wrong", false), R.string.login_invalidPassword);

        // With the server down, a normal login gets the no-internet message.
        standIn.down();
        assertSnackbar(logIn("testuser", "Passw0rd!", false), R.string.login_internetIsNotAvailable);
    }

    @Test
    public void successOpensTheMainScreenAndRememberMeKeepsTheLoginForNextTime() {
        LoginActivity login = logIn("testuser", "Passw0rd!", true);
        Intent main = next();
        assertEquals(PrimaryPhActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK on the main-screen intent removes the login screen from the task.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // create() is enough for the main screen to take token, uid and serviceUid from the
        // intent.
        PrimaryPhActivity primary = Robolectric.buildActivity(PrimaryPhActivity.class, main).create().get();
        assertTrue(primary.token.length() > 0);
        // These are the ids the StandIn server holds for testuser.
        assertEquals("100001", primary.uid);
        assertEquals("5001", primary.serviceUid);
        // the id is kept as typed, the password only encrypted
        assertTrue(login.preferences().getAll().containsValue("testuser"));
        assertFalse(login.preferences().getAll().containsValue("Passw0rd!"));

        // A fresh screen shows the remembered id and the decrypted password, with remember
        // checked.
        LoginActivity again = open();
        assertTrue(again.isRememberChecked());
        assertEquals("testuser", again.currentAccount().getId());
        assertEquals("Passw0rd!", again.currentAccount().getPassword());

        // Unchecking remember before a successful login erases the stored credentials, so the next
        // fresh screen is empty.
        click(again.findViewById(R.id.checkBox_login_remember));
        click(again.findViewById(R.id.button_login_login));
        // The button turns enabled again once the login round trip has finished.
        StandIn.until(() -> again.findViewById(R.id.button_login_login).isEnabled());
        assertEquals(PrimaryPhActivity.class.getName(), next().getComponent().getClassName());
        LoginActivity forgotten = open();
        assertFalse(forgotten.isRememberChecked());
        assertEquals("", forgotten.currentAccount().getId());
        assertEquals("", forgotten.currentAccount().getPassword());
    }

    @Test
    public void clearIconsShowWhileAFieldHasFocusAndClearIt() {
        LoginActivity login = open();
        // Each pair is a field id followed by the id of its clear icon.
        int[][] fields = {{R.id.editText_login_id, R.id.imageView_login_idClear}, {R.id.editText_login_pw, R.id.imageView_login_pwClear}};
        for (int[] field : fields) {
            EditText editText = login.findViewById(field[0]);
            View clear = login.findViewById(field[1]);
            assertEquals(View.GONE, clear.getVisibility());
            editText.setText("typed");
            // The icon stays GONE until the field has both text and focus, so focus must actually
            // be taken here.
            assertTrue(editText.requestFocus());
            assertEquals(View.VISIBLE, clear.getVisibility());
            // Tapping the icon empties the field and hides the icon again.
            click(clear);
            assertEquals("", editText.getText().toString());
            assertEquals(View.GONE, clear.getVisibility());
        }
    }

    @Test
    public void forgotPasswordPrivacyAndTermsOpenTheirPages() {
        LoginActivity login = open();
        // Each link starts a view intent for its page, and next() takes one intent per click.
        click(login.findViewById(R.id.textView_login_forgot));
        assertEquals("https://portal.example/forget/password", next().getDataString());
        click(login.findViewById(R.id.textView_loginActivity_captionPrivacyNotice));
        assertEquals("https://portal.example/member/policy/privacy", next().getDataString());
        click(login.findViewById(R.id.textView_loginActivity_captionTermsOfService));
        assertEquals("https://portal.example/member/policy/terms", next().getDataString());
    }
}
