/*
 * Test helpers that drive a Robolectric activity the way a user would. Each click checks the view
 * can really be tapped, performs it and then drains the main looper. Reads go straight to the view
 * tree, and the snackbar is found by walking the whole window. login builds a LoginActivity, fills
 * it in, taps login and hands back the intent it starts.
 */
package com.cyrevo.pointblank.companionapp.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.StandIn;

import org.robolectric.Robolectric;

/** What a user does on a screen: tap, type, read the snackbar; and a login through LoginActivity. */
final class Screens {
    private Screens() {
    }

    /**
     * Idling the main looper after performClick runs the work the click posted, so the test can
     * assert right away.
     */
    static void click(View view) {
        assertTrue("a user cannot tap a disabled or hidden view", view.isEnabled() && view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // If the id is not in the layout, findViewById returns null and click fails on isEnabled.
        click(activity.findViewById(id));
    }

    /**
     * Sets the text directly, with no enabled or shown check and no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Text of the newest snackbar in the activity's window, or null. */
    static String snackbar(Activity activity) {
        TextView found = snackbarView(activity);
        return found == null ? null : found.getText().toString();
    }

    /**
     * The loop never breaks, so the last match in tree order wins.
     */
    static TextView snackbarView(Activity activity) {
        TextView found = null;
        for (View v : tree(activity.getWindow().getDecorView())) {
            if (v.getId() == com.google.android.material.R.id.snackbar_text) {
                found = (TextView) v;
            }
        }
        return found;
    }

    /**
     * Collects views depth-first, with the root before its children. For a root with children A
     * (holding a1) and B, the result is [root, A, a1, B].
     */
    static java.util.List<View> tree(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(tree(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /** Logs in on LoginActivity and returns the intent it starts (the session extras ride on it). */
    static Intent login(String id, String password, boolean remember) {
        // setup() runs create, start and resume, so the form is live before it is filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editText_login_id, id);
        type(login, R.id.editText_login_pw, password);
        ((CheckBox) login.findViewById(R.id.checkBox_login_remember)).setChecked(remember);
        click(login, R.id.button_login_login);
        // Login finishes asynchronously. peek leaves the recorded intent in place, and get then
        // consumes it.
        StandIn.until(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
