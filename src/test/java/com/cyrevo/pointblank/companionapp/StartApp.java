/*
 * Launches the app through AppStartTest.launch under the StandIn rule and waits for the intro
 * loading spinner to stop showing. It then gives the window's decor view a fixed 1080×1920 layout,
 * prints the activity's simple name and the visible non-empty texts, and draws the same view into
 * a bitmap of that size that is saved as PNG. The steps depend on their order: the wait comes
 * before layout, and layout comes before both printing and drawing.
 */
package com.cyrevo.pointblank.companionapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app as its host would, against the stand-in server, prints the texts
 * that show and writes a screenshot to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        Activity activity = AppStartTest.launch();
        View progress = activity.findViewById(com.cyrevo.PointBlank.CompanionApp.ph.R.id.progressBar_introPh_loading);
        // Reading the screen before the spinner leaves VISIBLE would capture the loading state
        // instead of the finished start screen.
        StandIn.until(() -> progress.getVisibility() != View.VISIBLE);
        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out with EXACTLY specs gives every view a concrete size equal to
        // the bitmap's, so the texts found below and the pixels drawn are those of a 1080×1920
        // screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    /**
     * Walks the view tree depth first and prints each shown TextView's text in tree order, two
     * spaces indented.
     */
    private static void printTexts(View view) {
        // A ViewPager keeps neighbouring pages attached and shown, so a child counts as off-page
        // when its left edge differs from the pager's scroll offset. For example, with the pager
        // scrolled to 1080, the page at left 1080 is printed and pages at 0 and 2160 are skipped.
        boolean offPage = view.getParent() instanceof ViewPager && view.getLeft() != ((ViewPager) view.getParent()).getScrollX();
        // isShown is false when this view or any ancestor is not VISIBLE, so returning here prunes
        // the whole subtree as well.
        if (!view.isShown() || offPage) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
