/*
 * Checks how the app starts from its launcher entry while the StandIn rule's server is running.
 * Both tests resolve the launch intent the package manager reports and build IntroPhActivity with
 * it. Each test then waits on the main looper for an asynchronous result before asserting. The
 * first run, with no "isFirst" preference written, shows the intro pager. A later run shows the
 * button row.
 */
package com.cyrevo.pointblank.companionapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.cyrevo.PointBlank.CompanionApp.ph.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher start against the stand-in: intro pages on a first run, the buttons after. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Asserting the launch intent is non-null fails the test when the manifest declares no
     * launcher activity. setup() takes the activity through create, start and resume before it is
     * returned.
     */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launcher);
        return Robolectric.buildActivity(IntroPhActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunShowsTheIntroPages() {
        Activity activity = launch();
        ViewPager pager = activity.findViewById(R.id.viewPager_introPh_introduce);
        // The pager's adapter is attached only after the start-up work finishes, so asserting on
        // it straight after launch could see null.
        StandIn.until(() -> pager.getAdapter() != null);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The first run is expected to offer exactly four intro pages.
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void laterRunShowsTheLoginAndCreateAccountButtons() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the activity created next already reads false under
        // the "isFirst" key and skips the intro.
        context.getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        Activity activity = launch();
        View buttons = activity.findViewById(R.id.linearLayout_introPh_buttonContainer);
        StandIn.until(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_introPh_login).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_introPh_createAccount).getVisibility());
    }
}
