/*
 * Verifies device-token registration and push notifications against the StandIn rule's server.
 * Logging in and opening the main screen sends the current Firebase token, unless the push
 * preference is off. The messaging service's onNewToken sends a refreshed token for the logged-in
 * user. An incoming message posts notification 0 whose tap intent opens the intro with the
 * message's extras. Registration happens on a background request, so the tests poll the server's
 * stored token for the account uid until it matches.
 */
package com.cyrevo.pointblank.companionapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages and device tokens: the main screen, the messaging service and the instance-id service. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * The session uid is a string extra, while the server indexes tokens by int.
     */
    private static int uid(PrimaryPhActivity main) {
        return Integer.parseInt(main.uid);
    }

    @Test
    public void mainScreenRegistersTheDeviceTokenWhenPushIsAllowed() {
        PrimaryPhActivity main = Robolectric.buildActivity(PrimaryPhActivity.class, StandIn.login("testuser", "Passw0rd!")).setup().get();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration is asynchronous, so this polls until the server holds the very token
        // Firebase reports for this uid.
        StandIn.until(() -> token.equals(standIn.deviceToken(uid(main))));
    }

    @Test
    public void withPushOffNeitherTheMainScreenNorANewTokenRegisters() throws Exception {
        Intent session = StandIn.login("testuser", "Passw0rd!");
        // Push is turned off before the main screen is built, so its creation reads the disabled
        // setting.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", false).commit();
        PrimaryPhActivity main = Robolectric.buildActivity(PrimaryPhActivity.class, session).setup().get();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-after-refresh");
        // An absence cannot be waited for with until(), so the test sleeps to give any stray
        // background request time to land. It then runs the looper once before checking that no
        // token was stored.
        Thread.sleep(500);
        StandIn.until(() -> true);
        assertNull(standIn.deviceToken(uid(main)));
    }

    @Test
    public void messageShowsANotificationThatOpensTheIntroWithItsData() {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra(RemoteMessage.KEY_TITLE, "Double XP weekend")
                .putExtra(RemoteMessage.KEY_BODY, "Starts Friday at 18:00.")
                .putExtra("MessageType", "2")
                .putExtra("MessageData", "13");
        // The intent's extras act as the incoming message: the RemoteMessage title and body keys
        // plus the app's MessageType and MessageData.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Double XP weekend", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts Friday at 18:00.", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel the notification names must exist, or the system would drop the notification
        // on API 26 and later.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // The content intent must be created immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification routes through the intro, which passes the type and data on.
        assertEquals(IntroPhActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("MessageType"));
        assertEquals("13", tap.getStringExtra("MessageData"));
    }

    @Test
    public void aDataOnlyMessageStillShowsANotificationWithItsData() {
        // No title or body is given; the notification is still posted and keeps the data extra.
        Intent message = new Intent(RuntimeEnvironment.getApplication(), MyFirebaseMessagingService.class)
                .putExtra("MessageType", "1")
                .putExtra("MessageData", "https://news.example/event");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("https://news.example/event", tap.getStringExtra("MessageData"));
    }

    @Test
    public void newTokenIsRegisteredForTheLoggedInUserAndTheInstanceIdServiceRefreshes() {
        PrimaryPhActivity main = Robolectric.buildActivity(PrimaryPhActivity.class, StandIn.login("testuser", "Passw0rd!")).setup().get();
        // Waits for the initial registration first, so the later check proves the refreshed token
        // replaced it rather than arriving first.
        StandIn.until(() -> standIn.deviceToken(uid(main)) != null);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token-after-refresh");
        StandIn.until(() -> "token-after-refresh".equals(standIn.deviceToken(uid(main))));

        // the instance-id service only fetches the token on refresh; it sends nothing
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        StandIn.until(() -> true);
        // The server still holds the refreshed token after the instance-id service ran.
        assertEquals("token-after-refresh", standIn.deviceToken(uid(main)));
    }
}
