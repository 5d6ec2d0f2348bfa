/*
 * Turns each incoming push message into a system notification and passes refreshed push tokens to
 * DeviceTokenPresenter. onMessageReceived wakes the screen briefly if it is off. It then builds an
 * intent for the Philippines intro activity that carries the message's MessageType and MessageData
 * values, wraps that intent in a pending intent, and posts a high-priority notification with the
 * message's title and body. onNewToken builds a presenter from the application's apiService,
 * passing the service itself as the NoticeContract.NoticeView, and forwards the token under the
 * conditions noted there.
 */
package com.cyrevo.pointblank.companionapp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrevo.PointBlank.CompanionApp.ph.R;
import com.cyrevo.pointblank.companionapp.contract.NoticeContract;
import com.cyrevo.pointblank.companionapp.presenter.DeviceTokenPresenter;
import com.cyrevo.pointblank.companionapp.view.PointBlankApplication;
import com.cyrevo.pointblank.companionapp.view.intro.IntroActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService implements NoticeContract.NoticeView {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Assigned in onNewToken, which builds a new presenter on each call.
     */
    DeviceTokenPresenter pushTokenRegistrar;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        boolean isScreenOn = true;
        String strReceiveLog = null;
        Intent intent = null;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);


        // From API 20 the screen state comes from isInteractive; older devices report it through
        // isScreenOn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            isScreenOn = powerManager.isInteractive();
            strReceiveLog = "20up Screen is Turn ";
            if (isScreenOn == false) {
                strReceiveLog += "false";
            } else {
                strReceiveLog += "true";
            }
        } else {
            isScreenOn = powerManager.isScreenOn();
            strReceiveLog = "20down Screen is Turn ";
            if (isScreenOn == false) {
                strReceiveLog += "false";
            } else {
                strReceiveLog += "true";
            }
        }

        if (isScreenOn == false) {
            // Both locks release themselves after 2000 ms, so no release call is needed.
            // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it lit a
            // little after the timeout.
            PowerManager.WakeLock screenWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MH24:SCREENLOCK");
            screenWakeLock.acquire(2000);

            PowerManager.WakeLock cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24:SCREENLOCK");
            cpuWakeLock.acquire(2000);

        }

        // A data-only message has no notification part; its notification then has no title or text.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification != null ? notification.getTitle() : null;
        String text = notification != null ? notification.getBody() : null;


        Map<String, String> data = remoteMessage.getData();

        // The region is fixed here, so the branch below always picks IntroPhActivity.
        String locate = "PHILIPPINES";


        if (locate.compareTo("INDONESIA") == 0) {
            intent = new Intent(this, IntroActivity.class);
        } else if (locate.compareTo("PHILIPPINES") == 0) {
            intent = new Intent(this, IntroPhActivity.class);
        }

        // Tapping the notification starts the intro activity as the root of a fresh task and
        // clears whatever task the app had open.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (data != null) {
            // Data keys are read only when the map holds at least one entry. An absent key gives a
            // null extra.
            if (data.size() > 0) {
                String messageType = data.get("MessageType");
                String messageData = data.get("MessageData");
                strReceiveLog = messageType + messageData;
                intent.putExtra("MessageType", messageType);
                intent.putExtra("MessageData", messageData);
            }
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across messages, so
        // its extras are replaced by the newest message's. FLAG_IMMUTABLE stops the receiving side
        // from changing it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(text);


        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = null;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 every notification needs a channel. Re-creating an existing channel id
            // makes no second channel, so running this for each message is harmless.
            NotificationChannel notificationChannel = new NotificationChannel("CHANNEL_ID", "CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new NotificationCompat.Builder(this, "CHANNEL_ID");
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        int notificationColor = ContextCompat.getColor(this, R.color.pointBlankBlueText);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_main_menu_home);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_push_message);
        }

        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setColorized(true);
        notificationBuilder.setColor(notificationColor);
        // DEFAULT_ALL asks for the default sound, vibration and lights. The sound is also set
        // explicitly to the default notification tone.
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        NotificationCompat.Builder configuredBuilder = notificationBuilder.setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true).setSound(uri);
        configuredBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        configuredBuilder.setContentIntent(pendingIntent);
        // Every message uses notification id 0, so a new message replaces one that is still shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The cast requires the app's Application class to be PointBlankApplication, whose
        // apiService and uid supply the presenter and the user id.
        PointBlankApplication pointBlankApplication = (PointBlankApplication) getApplication();
        this.pushTokenRegistrar = new DeviceTokenPresenter(this, pointBlankApplication.apiService);
        // The token is sent only when uid is set and push messages are allowed; the
        // setting defaults to allowed.
        if (pointBlankApplication.uid != null) {
            if (getSharedPreferences("PREFERENCES_NAME_SETTING", Context.MODE_PRIVATE).getBoolean("KEY_IS_ALLOW_PUSH_MESSAGE", true)) {
                this.pushTokenRegistrar.registerDeviceToken(token, "1", pointBlankApplication.uid);
            }
        }
    }
}
