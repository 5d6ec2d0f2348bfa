/*
 * Static helpers that activities and fragments call for window and navigation chores, and they
 * hold no state. They hide the soft keyboard, and they open a web URL or a Play Store listing,
 * falling back to a toast when nothing can handle it. They also make the system bars transparent
 * or gradient-backed, depending on API level. Both URL openers build their intent through
 * buildViewIntent, and applyImmersiveMode toggles bar translucency through setWindowTranslucent.
 */
package com.cyrevo.pointblank.companionapp;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

/**
 * Utility class for Activity's stuffs.
 *
 */
public final class ActivityUtils {

    /**
     * Returns quietly for a null activity or a missing input method service.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                // With no focused view, getCurrentFocus returns null; the resulting
                // NullPointerException is caught and printed instead of crashing.
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If the first launch finds no activity, resolveActivity is consulted, and the method either
     * starts the intent again or shows the web_browser_not_found toast.
     */
    public static void openUrl(Activity activity, String url) {
        Intent intent = buildViewIntent(url);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, R.string.web_browser_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fragment form of openUrl. The fallback needs the host activity, so a fragment with no
     * activity when the launch fails gets neither a retry nor a toast.
     */
    public static void openUrlFromFragment(Fragment fragment, String url) {
        Intent intent = buildViewIntent(url);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, R.string.web_browser_not_found, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The activity is finished only when a store page actually opened: first through the market
     * scheme, then through the https page if a handler resolves. Otherwise the activity stays open
     * and shows the play_store_not_found toast.
     */
    public static void openPlayStore(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            activity.startActivity(intent);
            activity.finish();
            return;
        } catch (ActivityNotFoundException ignored) {
        }
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        if (webIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(webIntent);
            activity.finish();
            return;
        }
        Toast.makeText(activity, R.string.play_store_not_found, Toast.LENGTH_SHORT).show();
    }

    public static Intent buildViewIntent(String url) {
        Uri uri = Uri.parse(url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            uri = Uri.parse("http://" + url);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * API levels 19 and 20 set translucent bar flags. Level 19 and up extend the layout under both
     * bars with stable insets. Level 21 and up clear translucency and paint both bars transparent
     * instead.
     */
    public static void applyImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowTranslucent(activity, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowTranslucent(activity, false);
            activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void applyGradientBackground(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            Drawable background = ContextCompat.getDrawable(activity, R.drawable.gradient_dark_blue);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    /**
     * OR sets and AND-NOT clears both bits, leaving other window flags as they were; setAttributes
     * applies the edited params.
     */
    private static void setWindowTranslucent(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public interface Callback {
        void onBackPressed();
    }
}
