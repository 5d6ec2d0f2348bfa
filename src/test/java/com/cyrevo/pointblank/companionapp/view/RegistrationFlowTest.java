/*
 * Drives RegistrationContainerActivity through its policy, form and thank-you fragments, which
 * take turns in one container read by id. Buttons that call the server go through tap: it waits
 * out any old snackbar, clicks, waits for the button to re-enable and then waits for a new
 * snackbar. Validation messages are checked in the order register applies them, and a finished
 * registration is followed by a login with the new account.
 */
package com.cyrevo.pointblank.companionapp.view;

import static com.cyrevo.pointblank.companionapp.view.Screens.click;
import static com.cyrevo.pointblank.companionapp.view.Screens.snackbar;
import static com.cyrevo.pointblank.companionapp.view.Screens.text;
import static com.cyrevo.pointblank.companionapp.view.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.regist.PolicyFragment;
import com.cyrevo.pointblank.companionapp.view.regist.RegistrationContainerActivity;
import com.cyrevo.pointblank.companionapp.view.regist.RegistrationFragment;
import com.cyrevo.pointblank.companionapp.view.regist.ThankYouFragment;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app registration flow: policy page, form, thank-you page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private RegistrationContainerActivity activity;

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout_registrationActivity_container);
    }

    /**
     * Readiness is judged by the register button's text colour being white, not by whether the
     * button is enabled.
     */
    private boolean registerLooksReady() {
        return ((Button) activity.findViewById(R.id.button_registrationFragment_registerNow)).getCurrentTextColor()
                == ContextCompat.getColor(activity, R.color.white);
    }

    /** Opens the flow and agrees to the policy; the form is then shown. */
    private void openForm() {
        activity = Robolectric.buildActivity(RegistrationContainerActivity.class).setup().get();
        // Tapping the checkbox container ticks the box, so agree then opens the form.
        click(activity, R.id.linearLayout_policyFragment_checkBoxContainer);
        click(activity, R.id.button_policyFragment_agree);
        assertTrue(shown() instanceof RegistrationFragment);
    }

    private String message(int stringId) {
        return activity.getString(stringId);
    }

    /** Checks the id and returns the snackbar it shows, or null. */
    private String checkId(String id) {
        // The id is typed first, then the duplicate-check button is pressed through tap.
        type(activity, R.id.editText_registrationFragment_id, id);
        return tap(R.id.button_registrationFragment_identification);
    }

    private String register() {
        return tap(R.id.button_registrationFragment_registerNow);
    }

    /**
     * Taps a button that waits for the server and returns the snackbar it shows, or null. The last snackbar is let time
     * out first: the snackbar manager holds a queued one only weakly, so one queued behind another can be collected.
     */
    private String tap(int button) {
        // Waits up to 100 steps of 50 ms, about 5 seconds of looper time, for the previous
        // snackbar to go away.
        for (int i = 0; i < 100 && Screens.snackbarView(activity) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        click(activity, button);
        // The button is disabled while a request is pending, so it being enabled again means the
        // answer has arrived.
        StandIn.until(() -> activity.findViewById(button).isEnabled());
        // Waits the same 5 seconds for a new snackbar; on success none appears and snackbar() is
        // read anyway.
        for (int i = 0; i < 100 && Screens.snackbarView(activity) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return snackbar(activity);
    }

    @Test
    public void newAccountRegistersThenLogsIn() {
        activity = Robolectric.buildActivity(RegistrationContainerActivity.class).setup().get();
        assertTrue(shown() instanceof PolicyFragment);
        // Agreeing without the box ticked is refused with a snackbar, and the policy page stays
        // shown.
        click(activity, R.id.button_policyFragment_agree);
        assertEquals(message(R.string.policy_pleaseAgreeToPolicy), snackbar(activity));
        // Tapping the policy text ticks the box too, so agree now moves on to the form.
        click(activity, R.id.textView_policyFragment_agreePolicy);
        click(activity, R.id.button_policyFragment_agree);
        assertTrue(shown() instanceof RegistrationFragment);

        // A successful check changes the check button's caption instead of showing a snackbar.
        checkId("newbie01");
        assertEquals(message(R.string.registrationFragment_identificationButtonText_successCheck),
                text(activity, R.id.button_registrationFragment_identification));
        type(activity, R.id.editText_registrationFragment_password, "Secret#123");
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "Secret#123");
        // With password and confirmation but no e-mail the button does not look ready; adding the
        // e-mail makes it ready, and emptying the confirmation undoes that.
        assertFalse(registerLooksReady());
        type(activity, R.id.editText_registrationFragment_email, "newbie@example.com");
        assertTrue(registerLooksReady());
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "");
        assertFalse(registerLooksReady());
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "Secret#123");
        // Tapping the e-mail-consent caption ticks its checkbox.
        click(activity, R.id.textView_registrationFragment_emailReceive);
        assertTrue(((CheckBox) activity.findViewById(R.id.checkBox_registrationFragment_emailReceive)).isChecked());
        // A plain click is used because success shows the thank-you page, not a snackbar.
        click(activity, R.id.button_registrationFragment_registerNow);
        StandIn.until(() -> shown() instanceof ThankYouFragment);

        click(activity, R.id.button_thankYouFragment_goToMain);
        assertTrue(activity.isFinishing());

        // The new account must be able to log in and reach the main screen.
        Intent next = Screens.login("newbie01", "Secret#123", false);
        assertEquals(PrimaryPhActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void policyPageControls() {
        // a recreated screen (rotation) keeps its one policy page
        activity = Robolectric.buildActivity(RegistrationContainerActivity.class).setup().recreate().get();
        // Recreation must not add a second policy page.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PolicyFragment).count());
        CheckBox box = activity.findViewById(R.id.checkBox_policyFragment_agreePolicy);
        // The container and the text each toggle the box, so two taps leave it unticked.
        click(activity, R.id.linearLayout_policyFragment_checkBoxContainer);
        click(activity, R.id.textView_policyFragment_agreePolicy);
        assertFalse(box.isChecked());

        click(activity, R.id.imageView_privacyPolicy_privacyMore);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // Only the endings of the opened addresses are checked.
        assertTrue(privacy.getDataString().endsWith("privacy"));
        click(activity, R.id.imageView_privacyPolicy_termsOfServiceMore);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("terms"));

        click(activity, R.id.button_policyFragment_disagree);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void idCheckRules() {
        openForm();
        String rule = message(R.string.register_message_idPasswordRule);
        String fail = message(R.string.registrationFragment_identificationButtonFailText);
        // Each row pairs an input id with the snackbar it must produce, and every failure sets the
        // fail caption on the check button. The rows cover an empty id, two word-filter hits,
        // lengths 4 and 17, digits only, a leading dot, a trailing underscore, a space, and an id
        // already taken.
        String[][] cases = {
            {"", message(R.string.register_message_pleaseEnterId)},
            {"myfuckid", message(R.string.registrationFragment_idInvalidWord)},
            {"studioname", message(R.string.registrationFragment_idInvalidWord)},
            {"abcd", rule}, {"abcdefghijklmnopq", rule}, {"12345", rule}, {".abcd", rule}, {"abcd_", rule}, {"ab cd", rule},
            {"testuser", message(R.string.register_message_alreadyExistID)},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], checkId(c[0]));
            assertEquals(c[0], fail, text(activity, R.id.button_registrationFragment_identification));
        }
        // Seven characters mixing letters, a digit, dot, hyphen and underscore pass the check.
        checkId("a.b-c_9");
        assertEquals(message(R.string.registrationFragment_identificationButtonText_successCheck),
                text(activity, R.id.button_registrationFragment_identification));
    }

    @Test
    public void registerChecksRunInOrderThenTheEmailCheck() {
        openForm();
        // Each step fixes only the problem just reported, so the next message shows the order: id,
        // id rule, duplicate check, password, password rules, confirmation, match, then e-mail.
        assertEquals(message(R.string.register_message_pleaseEnterId), register());
        type(activity, R.id.editText_registrationFragment_id, ".newbie");
        assertEquals(message(R.string.register_message_idPasswordRule), register());
        type(activity, R.id.editText_registrationFragment_id, "newbie02");
        assertEquals(message(R.string.register_message_pleaseDuplicationIDcheck), register());
        checkId("newbie02");
        assertEquals(message(R.string.register_message_passwordIsEmpty), register());
        // These passwords are refused for being 7 characters long, having no digit, having no
        // letter, or containing a space.
        String[][] passwords = {{"short1a"}, {"lettersonly"}, {"1234567890"}, {"with space1"}};
        for (String[] p : passwords) {
            type(activity, R.id.editText_registrationFragment_password, p[0]);
            assertEquals(p[0], message(R.string.register_message_idPasswordRule), register());
        }
        type(activity, R.id.editText_registrationFragment_password, "Secret#123");
        assertEquals(message(R.string.register_message_passwordConfirmIsEmpty), register());
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "Secret#124");
        assertEquals(message(R.string.register_message_passwordNotMatch), register());
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "Secret#123");
        assertEquals(message(R.string.register_message_emailEmpty), register());
        type(activity, R.id.editText_registrationFragment_email, "not-an-email");
        assertEquals(message(R.string.register_message_invalidEmail), register());
        type(activity, R.id.editText_registrationFragment_email, "testuser@example.com");
        // An e-mail already registered on the server is refused, and the form stays shown.
        assertEquals(message(R.string.register_message_alreadyExistEmail), register());
        assertTrue(shown() instanceof RegistrationFragment);
    }

    /** From the form: a checked new id, matching passwords, a new e-mail, then register: the thank-you page. */
    private void registerNew(String id) {
        // The check's snackbar result is ignored here; a failed check would show up as the
        // thank-you page never appearing.
        checkId(id);
        type(activity, R.id.editText_registrationFragment_password, "Secret#123");
        type(activity, R.id.editText_registrationFragment_passwordConfirm, "Secret#123");
        type(activity, R.id.editText_registrationFragment_email, id + "@example.com");
        click(activity, R.id.button_registrationFragment_registerNow);
        StandIn.until(() -> shown() instanceof ThankYouFragment);
    }

    @Test
    public void backOnTheFormReturnsToThePolicyAndBackOrCloseOnThankYouFinish() {
        openForm();
        // Back on the form pops to the policy page, after the main looper runs the pop.
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof PolicyFragment);
        assertFalse(activity.isFinishing());
        // The box ticked by openForm is still ticked, so agree opens the form again directly.
        click(activity, R.id.button_policyFragment_agree);
        registerNew("newbie03");
        // On the thank-you page, back finishes the activity instead of returning to the form.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        openForm();
        registerNew("newbie04");
        // The close button in the custom action bar also finishes the activity.
        click(activity.getSupportActionBar().getCustomView().findViewById(R.id.button_actionBar_close));
        assertTrue(activity.isFinishing());
    }
}
