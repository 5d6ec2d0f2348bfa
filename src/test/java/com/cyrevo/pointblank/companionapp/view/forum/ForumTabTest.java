/*
 * Robolectric tests that drive the forum tab of PrimaryPhActivity through its bottom navigation
 * and check the action bar, the SNS link intents and the FAQ board's paging, answers, category
 * filter and search. forumTab builds a logged-in activity and stores it in controller and main,
 * which every other helper reads, so each test must call forumTab (directly or through faq) first.
 * Fragment switches and loads finish asynchronously, so each click is followed by a StandIn.until
 * wait on the shown fragment or on loaded(). rows() flattens the adapter's items into strings so
 * the assertions compare plain text.
 */
package com.cyrevo.pointblank.companionapp.view.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.ForumPhFragment;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The forum tab of the main screen: the FAQ board and the SNS links. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {
    /**
     * Tests call down() and up() on this instance to make the next loads fail and then succeed
     * again.
     */
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Kept beside main so a test can drive the lifecycle, as the pause/resume in the cut-short
     * load test does.
     */
    private ActivityController<PrimaryPhActivity> controller;
    private PrimaryPhActivity main;

    /**
     * Returns whatever fragment the activity's container holds right now, so waits can test its
     * type after a navigation click.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout_primaryPhActivity_fragmentContainer);
    }

    private String barText(int id) {
        // Reads from the action bar's custom view, not the content view; an id that is not in that
        // view gives null and a NullPointerException here.
        return ((TextView) main.getSupportActionBar().getCustomView().findViewById(id)).getText().toString();
    }

    private void forumTab() {
        // setup() runs the lifecycle through resume, so the bottom navigation exists and is live
        // before the tab is selected.
        controller = Robolectric.buildActivity(PrimaryPhActivity.class, StandIn.login("testuser", "Passw0rd!")).setup();
        main = controller.get();
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView_primaryPhActivity)).setSelectedItemId(R.id.navigation_forum);
        // Selecting the item swaps fragments asynchronously; without this wait the forum buttons
        // looked up next may not exist yet.
        StandIn.until(() -> shown() instanceof ForumFragment);
    }

    private FAQForumFragment faq() {
        forumTab();
        main.findViewById(R.id.button_forumFragment_faq).performClick();
        StandIn.until(() -> shown() instanceof FAQForumFragment);
        FAQForumFragment faq = (FAQForumFragment) shown();
        // Waiting here means rows() never reads an adapter that is still empty from before the
        // first page arrived.
        loaded(faq);
        return faq;
    }

    private static void loaded(FAQForumFragment faq) {
        // Both conditions are needed: the list turns visible and the spinner hides at the end of a
        // load; the 100 ms idle then lets RecyclerView lay out rows so view holders can be found.
        StandIn.until(() -> faq.recyclerView.getVisibility() == View.VISIBLE && faq.loadingProgressBar.getVisibility() != View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> rows(FAQForumFragment faq) {
        List<String> rows = new ArrayList<>();
        for (FAQAdapter.FAQItem item : ((FAQAdapter) faq.recyclerView.getAdapter()).items) {
            // Items of type 1 are answers and get an "A: " prefix, so an opened answer can be told
            // from the questions around it in the same list.
            rows.add((item.type == 1 ? "A: " : "") + item.text);
        }
        return rows;
    }

    /** Flings the list to its end and waits for the page that this may load. */
    private static void flingToEnd(FAQForumFragment faq) {
        // 100000 px is far more than the list's height, so the scroll always reaches the end; the
        // 2 s idle lets it finish and lets any next-page request start before loaded() waits for
        // it.
        faq.recyclerView.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        loaded(faq);
    }

    /** Taps the category's open icon and picks a category from the drop-down. */
    private void pickCategory(FAQForumFragment faq, int position) {
        main.findViewById(R.id.imageView_faqFragment_categoryOpen).performClick();
        // Position 0 of the drop-down is "All" and position 1 is "Account", as the assertions
        // after these picks show.
        StandIn.popupList().performItemClick(null, position, position);
    }

    @Test
    public void forumTabOpensFaqAndSnsUnderItsLabelBar() {
        forumTab();
        assertEquals(main.getString(R.string.bottom_menu_forum), barText(R.id.textView_actionBar_titleLabel));
        main.getSupportActionBar().getCustomView().findViewById(R.id.frameLayout_actionBar_optionContainer).performClick();
        // The option container opens a two-entry popup list.
        assertEquals(2, StandIn.popupList().getAdapter().getCount());

        main.findViewById(R.id.button_forumFragment_faq).performClick();
        StandIn.until(() -> shown() instanceof FAQForumFragment);
        assertEquals("FAQ", barText(R.id.textView_actionBar_title));
        // The left container acts as back and returns to the forum board with its label bar.
        main.getSupportActionBar().getCustomView().findViewById(R.id.frameLayout_actionBar_leftContainer).performClick();
        StandIn.until(() -> shown() instanceof ForumFragment);
        assertEquals(main.getString(R.string.bottom_menu_forum), barText(R.id.textView_actionBar_titleLabel));

        main.findViewById(R.id.button_forumFragment_sns).performClick();
        StandIn.until(() -> shown() instanceof ForumPhFragment);
        assertEquals("SNS", barText(R.id.textView_actionBar_title));
    }

    @Test
    public void snsRowsOpenTheirPages() {
        forumTab();
        main.findViewById(R.id.button_forumFragment_sns).performClick();
        StandIn.until(() -> shown() instanceof ForumPhFragment);
        int[] rows = {R.id.relativeLayout_forumPhFragment_discordContainer, R.id.relativeLayout_forumPhFragment_facebookContainer,
                R.id.relativeLayout_forumPhFragment_instagramContainer, R.id.relativeLayout_forumPhFragment_youtubeContainer};
        String[] hosts = {"discord.gg", "www.facebook.com", "www.instagram.com", "www.youtube.com"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent from its own row's tap.
            assertEquals(hosts[i], shadowOf(main).getNextStartedActivity().getData().getHost());
        }
    }

    @Test
    public void faqPagesOpensOneAnswerAtATimeAndSearchesTheChosenCategory() {
        FAQForumFragment faq = faq();
        assertEquals("All", faq.currentCategoryTextView.getText().toString());
        // The first page holds 10 questions and the fling loads a second page of 2, for 12.
        assertEquals(10, rows(faq).size());
        flingToEnd(faq);
        assertEquals(12, rows(faq).size());

        faq.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping question 0 inserts its answer at position 1. The next tap at position 2 hits the
        // second question; its answer is expected at 2 and the first answer gone, since the
        // question moved back to 1, so 12 questions plus one answer give 13 rows.
        faq.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("A: Tap Create account on the start screen and fill in the form.", rows(faq).get(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        faq.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        List<String> rows = rows(faq);
        assertEquals("I forgot my password. What can I do?", rows.get(1));
        assertEquals("A: Use the forgotten-password link on the login screen.", rows.get(2));
        assertEquals(13, rows.size());

        pickCategory(faq, 1);
        loaded(faq);
        assertEquals("Account", faq.currentCategoryTextView.getText().toString());
        assertEquals(3, rows(faq).size());

        // Submitting with true runs the search inside the chosen category, "Account", so only one
        // question is expected.
        faq.searchView.setQuery("clan", true);
        loaded(faq);
        assertEquals(Collections.singletonList("How do I join a clan?"), rows(faq));

        // The query is cleared without submitting, then selecting position 0 reloads the whole
        // board from its first page of 10.
        faq.searchView.setQuery("", false);
        faq.categorySpinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        loaded(faq);
        assertEquals(10, rows(faq).size());
    }

    @Test
    public void searchResultsPageWithTheirQuery() {
        FAQForumFragment faq = faq();
        // A query pages like the full list: 10 rows, then one more. The second fling adds nothing
        // because the 11 results are all there is, and a question without the letter never
        // appears.
        faq.searchView.setQuery("o", true);
        loaded(faq);
        assertEquals(10, rows(faq).size());
        flingToEnd(faq);
        assertEquals(11, rows(faq).size());
        assertTrue(!rows(faq).contains("Can I change my ID?"));
        flingToEnd(faq);
        assertEquals(11, rows(faq).size());
    }

    @Test
    public void aFaqLoadCutShortByLeavingTheAppLoadsOnReturn() {
        forumTab();
        // Requests are queued on this scheduler until triggerActions, so the FAQ load is still
        // pending while the activity pauses and resumes; the test expects it to complete after the
        // return.
        TestScheduler io = StandIn.holdRequests();
        main.findViewById(R.id.button_forumFragment_faq).performClick();
        StandIn.until(() -> shown() instanceof FAQForumFragment);
        controller.pause().resume();
        io.triggerActions();
        loaded((FAQForumFragment) shown());
        assertEquals(10, rows((FAQForumFragment) shown()).size());
    }

    @Test
    public void faqErrorOffersRetryAndAnExpiredSessionEndsIt() throws Exception {
        FAQForumFragment faq = faq();
        standIn.down();
        pickCategory(faq, 1);
        // After a failed load the error panel is shown while both the list container and the
        // spinner are expected INVISIBLE.
        StandIn.until(() -> faq.errorContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, faq.faqContainer.getVisibility());
        assertEquals(View.INVISIBLE, faq.loadingProgressBar.getVisibility());

        standIn.up();
        main.findViewById(R.id.button_errorFragment_retry).performClick();
        loaded(faq);
        assertEquals(View.INVISIBLE, faq.errorContainer.getVisibility());
        // The retried load is the one that failed: the "Account" category with its 3 rows.
        assertEquals(3, rows(faq).size());

        // Setting the fragment's token field directly makes its next request carry "expired",
        // which is expected to start IntroPhActivity, show the expiry toast and finish the main
        // activity.
        faq.token = "expired";
        faq.searchView.setQuery("clan", true);
        StandIn.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(IntroPhActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
