/*
 * Robolectric tests for the home tab of PrimaryPhActivity (banners with indicator dots, the news
 * strip, the video strip) and for the news list and article screens opened from it, using StandIn
 * data that tests can edit with standIn.data before the activity starts. create and show split the
 * lifecycle so a test can prepare the activity, such as adding a gyroscope sensor, between them.
 * Most helpers wait with StandIn.until or idle the main looper, because loads, fragment switches,
 * smooth scrolls and debounced clicks all finish later. YouTube players are checked by simulating
 * a network and the player page's ready calls, then reading the javascript URL the player loaded.
 */
package com.cyrevo.pointblank.companionapp.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.IntroPhActivity;
import com.cyrevo.pointblank.companionapp.PrimaryPhActivity;
import com.cyrevo.pointblank.companionapp.StandIn;
import com.cyrevo.pointblank.companionapp.view.LoginActivity;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsDetailFragment;
import com.cyrevo.pointblank.companionapp.view.main.list.NewsListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The home tab and the news screens, in PrimaryPhActivity as LoginActivity starts it after logging
 * in against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Kept so show() and the tests can drive start, resume and pause separately from create.
     */
    private ActivityController<PrimaryPhActivity> controller;
    private PrimaryPhActivity activity;

    /** Runs what a failed test left queued (ButterKnife re-enables clicks from the main looper). */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in as testuser in LoginActivity and returns the intent it starts. */
    private Intent login() {
        return StandIn.login("testuser", "Passw0rd!");
    }

    private void create(Intent intent) {
        // Only onCreate runs here, so a test can register sensors or change data before the
        // fragments start.
        controller = Robolectric.buildActivity(PrimaryPhActivity.class, intent).create();
        activity = controller.get();
    }

    private void show() {
        controller.start().postCreate(null).resume().visible();
    }

    /** The home tab once its data has arrived. */
    private void home() {
        create(login());
        show();
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));
        // One second more lets animations and debounced click handling settle before the test taps
        // anything.
        idleFor(1000);
    }

    private boolean shown(int id) {
        View view = activity.findViewById(id);
        // A view that is not inflated yet gives null, which counts as not shown rather than
        // throwing.
        return view != null && view.isShown();
    }

    /** Lets time pass on the main looper (animations, debounced clicks, smooth scrolls). */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private NewsDetailFragment article() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several article fragments can exist at once after neighbour taps; only the visible
            // one counts, and null means none is visible.
            if (f instanceof NewsDetailFragment && f.isVisible()) {
                return (NewsDetailFragment) f;
            }
        }
        return null;
    }

    /** Waits for the shown article to carry this title, and checks that its body came from the site. */
    private void assertArticle(String title, String date, String body) {
        // Waiting on both the title and the WebView body keeps the check from passing on the page
        // of the previous article while the new one loads.
        StandIn.until(() -> shown(R.id.coordinatorLayout_newsDetailFragment_container)
                && title.equals(text(R.id.textView_newsDetailFragment_title)) && page() != null && page().data.contains(body));
        assertEquals(date, text(R.id.textView_newsDetailFragment_date));
        assertEquals("https://news.example/", page().baseUrl);
        assertTrue(page().data, page().data.startsWith("<article"));
        idleFor(1000);
    }

    private ShadowWebView.LoadDataWithBaseURL page() {
        // Returns the last loadDataWithBaseURL call on the article's WebView, or null before any
        // call.
        return shadowOf((WebView) activity.findViewById(R.id.webView_newsDetailFragment)).getLastLoadDataWithBaseURL();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View actionBar(int id) {
        return activity.getSupportActionBar().getCustomView().findViewById(id);
    }

    private boolean dotIs(ViewGroup dots, int index, int drawable) {
        // Comparing constant states tells which drawable resource a dot's background came from,
        // without comparing pixels.
        return dots.getChildAt(index).getBackground().getConstantState()
                == ContextCompat.getDrawable(activity, drawable).getConstantState();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first view of the type in pre-order, or null when
        // there is none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void tapBanner(int position) {
        RecyclerView banners = list(R.id.recyclerView_mainFragment_banner);
        // Scrolling first makes the holder exist; findViewHolderForAdapterPosition gives null for
        // a position that is not laid out.
        banners.scrollToPosition(position);
        idleFor(100);
        banners.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_bannerItem_banner).performClick();
        idleFor(1000);
    }

    /** The platform reports a network, which the players wait for before they start. */
    private void networkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Calling onAvailable on every callback registered with the connectivity service is how
        // the platform's network report is simulated.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        idleFor(100);
    }

    /** What the player in this view is told once its page reports ready (nothing plays here). */
    private static String cued(View view) {
        WebView player = find(view, WebView.class);
        // Calling the bridge's two ready methods plays the part of the player page loading, after
        // which the player sends its first command as a javascript URL.
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idleFor(100);
        return shadowOf(player).getLastLoadedUrl();
    }

    private static ImageView thumbnail(RecyclerView news, int position) {
        return news.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView_newsItem_thumbnail);
    }

    /** The news list, opened from the home tab's "more news". */
    private RecyclerView newsList() {
        activity.findViewById(R.id.imageView_mainFragment_newsButtonMore).performClick();
        idleFor(1000);
        return list(R.id.recyclerView_listFragment);
    }

    /** Scrolls the list to its end, as a user's fling does, and lets the next page arrive. */
    private void scrollToEnd(RecyclerView rows, int expected) {
        // Starting from the top gives the smooth scroll its full distance, as a fling would; the
        // loop idles at most 50 times 100 ms for the scroll to stop.
        rows.scrollToPosition(0);
        idleFor(100);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 50 && rows.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            idleFor(100);
        }
        // Because the wait compares counts, it also passes when no row is added, as with a failed
        // page, as long as the expected count is already there.
        StandIn.until(() -> rows.getAdapter().getItemCount() == expected
                && activity.findViewById(R.id.progressBar_listFragment_loading).getVisibility() == View.GONE);
    }

    private String rowTitle(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        idleFor(100);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textView_newsList_title)).getText().toString();
    }

    private int color(int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void homeShowsBannersNewsAndVideos() {
        create(login());
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added between create and show so the panorama banner can find a gyroscope
        // when it starts; one listener is expected until pause.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
        show();
        RecyclerView media = list(R.id.recyclerView_mainFragment_media);
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container) && media.getChildCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_mainFragment_loading).getVisibility());
        assertEquals(1, sensors.getListeners().size());

        RecyclerView banners = list(R.id.recyclerView_mainFragment_banner);
        // The data has two banners: an image at position 0 and a YouTube video at position 1.
        assertEquals(2, banners.getAdapter().getItemCount());
        BannerViewHolder image = (BannerViewHolder) banners.findViewHolderForAdapterPosition(0);
        assertEquals("Summer event", image.textViewTitle.getText().toString());
        assertEquals(View.VISIBLE, image.panoramaImageView.getVisibility());
        assertEquals(View.GONE, image.youTubePlayerView.getVisibility());
        ViewGroup dots = activity.findViewById(R.id.recyclerViewIndicator_mainFragment_banner);
        assertEquals(2, dots.getChildCount());
        assertTrue(dotIs(dots, 0, R.drawable.blue_indicator_radius) && dotIs(dots, 1, R.drawable.gray_indicator_radius));

        // a dot tap scrolls to its banner: the youtube one, cued with the id at the end of its link
        dots.getChildAt(1).performClick();
        // Two seconds let the smooth scroll to banner 1 finish before its position and the dots
        // are read.
        idleFor(2000);
        assertEquals(1, ((LinearLayoutManager) banners.getLayoutManager()).findFirstVisibleItemPosition());
        assertTrue(dotIs(dots, 1, R.drawable.blue_indicator_radius) && dotIs(dots, 0, R.drawable.gray_indicator_radius));
        BannerViewHolder video = (BannerViewHolder) banners.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, video.youTubePlayerView.getVisibility());
        // the player starts when the platform reports a network; then its page reports ready
        networkAvailable();
        assertEquals("javascript:cueVideo('Tp0cJd6Ky3M',0.0)", cued(video.youTubePlayerView));

        // the news strip: the five home news, thumbnails through Glide, the placeholder where there is no image
        RecyclerView news = list(R.id.recyclerView_mainFragment_news);
        // The home strip holds five news; the fourth has no image, so it keeps the default
        // thumbnail.
        assertEquals(5, news.getAdapter().getItemCount());
        StandIn.until(() -> thumbnail(news, 0).getDrawable() instanceof BitmapDrawable);
        news.scrollToPosition(3);
        idleFor(100);
        ImageView noImage = thumbnail(news, 3);
        assertEquals(R.drawable.default_news_thumbnail, shadowOf(noImage.getDrawable()).getCreatedFromResId());

        // the video strip: one player per video of the site's #devVod list
        assertEquals(3, media.getAdapter().getItemCount());
        // cued() searches the first video row for its player and reports what that player cued.
        assertEquals("javascript:cueVideo('Qz7kLm2Rt9A',0.0)", cued(media.getChildAt(0)));

        controller.pause();
        // Pausing the activity unregisters the gyroscope listener.
        assertEquals(0, sensors.getListeners().size());
    }

    @Test
    public void tapsOpenArticleListAndChannel() {
        home();
        // Banner 0 links to a news article that has a page, so the tap opens it in the app.
        tapBanner(0);
        assertArticle("Summer event announcement", "10. Jun. 2024", "The summer event runs for three weeks");
        activity.onBackPressed();
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));

        RecyclerView news = list(R.id.recyclerView_mainFragment_news);
        StandIn.until(() -> news.getChildCount() > 0);
        thumbnail(news, 1).performClick();
        idleFor(1000);
        assertArticle("Regional league: finals this Saturday", "03. Jun. 2024", "The finals start at 19:00.");
        activity.onBackPressed();
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));

        activity.findViewById(R.id.imageView_mainFragment_mediaButtonMore).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        // The "more" button of the video strip opens the channel in an outside app with
        // ACTION_VIEW.
        assertEquals("https://www.youtube.com/channel/YOUR_CHANNEL_ID/", channel.getDataString());

        // The idle lets the debounced clicks be accepted again before the next tap.
        idleFor(1000);
        activity.findViewById(R.id.imageView_mainFragment_newsButtonMore).performClick();
        idleFor(1000);
        assertTrue(fragment("TAG_NEWS_LIST_FRAGMENT") instanceof NewsListFragment);
    }

    @Test
    public void newsListPagesAndOpensArticles() {
        home();
        RecyclerView rows = newsList();
        StandIn.until(() -> shown(R.id.recyclerView_listFragment) && rows.getAdapter().getItemCount() > 0);
        assertEquals(activity.getString(R.string.main_news_caption), ((TextView) actionBar(R.id.textView_actionBar_title)).getText().toString());
        // a blank row, the first ten news, a blank row
        assertEquals(12, rows.getAdapter().getItemCount());
        assertEquals("Summer event announcement", rowTitle(rows, 1));
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        ImageView icon = row.findViewById(R.id.imageView_newsList_category);
        StandIn.until(() -> icon.getDrawable() != null);

        // Page 2 adds three news, so 1 blank + 13 news + 1 blank = 15 rows and the last news sits
        // at position 13.
        scrollToEnd(rows, 15);
        assertEquals("Patch notes: spring balance update", rowTitle(rows, 13));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar_listFragment_loading).getVisibility());

        rows.findViewHolderForAdapterPosition(13).itemView.findViewById(R.id.imageView_newsList_thumbnail).performClick();
        idleFor(1000);
        assertArticle("Patch notes: spring balance update", "05. Mar. 2024", "assault rifles");
    }

    @Test
    public void articleShowsNeighboursSharesAndGoesBack() {
        home();
        tapBanner(0);
        assertArticle("Summer event announcement", "10. Jun. 2024", "The summer event runs for three weeks");
        ImageView category = activity.findViewById(R.id.imageView_newsDetailFragment_category);
        assertEquals(R.drawable.ic_event, shadowOf(category.getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.newsEventRed), color(R.id.frameLayout_newsDetailFragment_titleBorder));
        assertEquals(activity.getString(R.string.main_news_caption), ((TextView) actionBar(R.id.textView_actionBar_title)).getText().toString());

        // as the code wires them, "next" takes the server's prevIdx (the older article) and "prev" its nextIdx
        activity.findViewById(R.id.floatingButton_newsDetailFragment_next).performClick();
        assertArticle("Regional league: finals this Saturday", "03. Jun. 2024", "The finals start at 19:00.");
        assertEquals(R.drawable.ic_esports, shadowOf(category.getDrawable()).getCreatedFromResId());
        assertEquals(ContextCompat.getColor(activity, R.color.newsPatchBlue), color(R.id.frameLayout_newsDetailFragment_titleBorder));
        activity.findViewById(R.id.floatingButton_newsDetailFragment_prev).performClick();
        assertArticle("Summer event announcement", "10. Jun. 2024", "The summer event runs for three weeks");

        // Sharing goes through a chooser that wraps an ACTION_SEND intent with the article link, a
        // subject from the event category and the title.
        actionBar(R.id.frameLayout_actionBar_rightContainer).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://www.gameportal.example/news/view?idx=113", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Point Blank " + activity.getString(R.string.main_news_shareTextHeader_event), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Summer event announcement", share.getStringExtra(Intent.EXTRA_TITLE));

        actionBar(R.id.frameLayout_actionBar_leftContainer).performClick();
        // Back from the article returns to the home tab and leaves no visible article fragment.
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));
        assertNull(article());
    }

    @Test
    public void homeShowsTheErrorPanelUntilRetryLoads() throws Exception {
        Intent intent = login();
        // The server goes down before the activity is created, so the home tab's first load fails.
        standIn.down();
        create(intent);
        show();
        StandIn.until(() -> shown(R.id.linearLayout_errorFragment_container));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar_mainFragment_loading).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.scrollView_mainFragment_container).getVisibility());

        standIn.up();
        activity.findViewById(R.id.button_errorFragment_retry).performClick();
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));
        assertFalse(shown(R.id.linearLayout_errorFragment_container));
        assertEquals(2, list(R.id.recyclerView_mainFragment_banner).getAdapter().getItemCount());
    }

    @Test
    public void homeEndsAnExpiredSession() throws Exception {
        Intent intent = login();
        standIn.data(data -> { });  // a restarted server knows no token issued before
        create(intent);
        show();
        StandIn.until(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.login_session_is_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(IntroPhActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsEmptyListsWhenThereIsNothingToShow() throws Exception {
        // With no banners, no videos and mainView 0 on every news item, every home list is
        // expected empty and the banner indicator has no dots.
        standIn.data(data -> {
            data.add("banners", new JsonArray());
            data.add("videos", new JsonArray());
            for (JsonElement news : data.getAsJsonArray("news")) {
                news.getAsJsonObject().addProperty("mainView", 0);
            }
        });
        home();
        RecyclerView media = list(R.id.recyclerView_mainFragment_media);
        StandIn.until(() -> media.getAdapter() != null);
        assertEquals(0, media.getAdapter().getItemCount());
        assertEquals(0, list(R.id.recyclerView_mainFragment_news).getAdapter().getItemCount());
        assertEquals(0, list(R.id.recyclerView_mainFragment_banner).getAdapter().getItemCount());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.recyclerViewIndicator_mainFragment_banner)).getChildCount());
    }

    @Test
    public void bannerLinksOtherThanNewsWithAPageOpenTheBrowser() throws Exception {
        String elsewhere = "https://www.service.example/event/summer";
        String newsWithoutPage = "https://www.portal.example/news/view?idx=112";
        // Banner 0 gets a link outside the news site and banner 1 becomes an image linking to a
        // news item without a page; both taps are expected to open the browser and no article.
        standIn.data(data -> {
            JsonArray banners = data.getAsJsonArray("banners");
            banners.get(0).getAsJsonObject().addProperty("link", elsewhere);
            banners.get(1).getAsJsonObject().addProperty("type", "image");
            banners.get(1).getAsJsonObject().addProperty("link", newsWithoutPage);
        });
        home();
        for (int i = 0; i < 2; i++) {
            tapBanner(i);
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(i == 0 ? elsewhere : newsWithoutPage, browser.getDataString());
            assertNull(article());
        }
    }

    @Test
    public void aReadyVideoBannerReboundToAnotherLinkCuesThatVideo() throws Exception {
        standIn.data(data -> {
            JsonObject banner = data.getAsJsonArray("banners").get(0).getAsJsonObject();
            banner.addProperty("type", "youtube");
            // The link carries a start offset, yet the video is expected to be cued at 0.0 with
            // the id from the v parameter.
            banner.addProperty("link", "https://www.youtube.com/watch?v=Xb3kQw8Lp2M&t=30s");
        });
        home();
        networkAvailable();
        RecyclerView banners = list(R.id.recyclerView_mainFragment_banner);
        BannerViewHolder holder = (BannerViewHolder) banners.findViewHolderForAdapterPosition(0);
        assertEquals("javascript:cueVideo('Xb3kQw8Lp2M',0.0)", cued(holder.youTubePlayerView));

        // the list recycles this holder, its player ready, for the other video banner
        banners.getAdapter().bindViewHolder(holder, 1);
        idleFor(100);
        assertEquals("javascript:cueVideo('Tp0cJd6Ky3M',0.0)", shadowOf(find(holder.youTubePlayerView, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void newsListRetriesFailedPagesAndStopsAtTheEnd() throws Exception {
        home();
        // Going down after the home tab has loaded makes only the news list's first page fail.
        standIn.down();
        RecyclerView rows = newsList();
        StandIn.until(() -> shown(R.id.linearLayout_errorFragment_container));
        standIn.up();
        activity.findViewById(R.id.button_errorFragment_retry).performClick();
        StandIn.until(() -> shown(R.id.recyclerView_listFragment) && rows.getAdapter().getItemCount() == 12);
        assertFalse(shown(R.id.linearLayout_errorFragment_container));

        // a failed next page adds nothing and is asked for again; an empty page is the end
        standIn.down();
        // A failed next page adds nothing, so the count stays 12, and the same page is asked for
        // again on the next scroll.
        scrollToEnd(rows, 12);
        standIn.up();
        scrollToEnd(rows, 15);
        // The third page is empty, which ends paging, so the count stays 15.
        scrollToEnd(rows, 15);
        assertEquals("Patch notes: spring balance update", rowTitle(rows, 13));

        actionBar(R.id.frameLayout_actionBar_leftContainer).performClick();
        StandIn.until(() -> shown(R.id.scrollView_mainFragment_container));
        // Back from the news list removes its fragment by tag.
        assertNull(fragment("TAG_NEWS_LIST_FRAGMENT"));
    }

    @Test
    public void articleShowsTheErrorPanelUntilRetryLoads() throws Exception {
        home();
        standIn.down();
        // The banner tap still switches screens while the server is down; the article load then
        // fails and its container stays hidden behind the error panel.
        tapBanner(0);
        StandIn.until(() -> shown(R.id.linearLayout_errorFragment_container));
        assertFalse(shown(R.id.coordinatorLayout_newsDetailFragment_container));
        standIn.up();
        activity.findViewById(R.id.button_errorFragment_retry).performClick();
        assertArticle("Summer event announcement", "10. Jun. 2024", "The summer event runs for three weeks");
        assertFalse(shown(R.id.linearLayout_errorFragment_container));
    }
}
