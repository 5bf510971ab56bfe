/*
 * Turns incoming push messages into a status-bar notification and offers a helper that removes it
 * again. onHandleIntent runs on the service's worker thread for each intent passed on by the
 * broadcast receiver. It keeps only ordinary messages that have extras, shows their "message"
 * text, and then releases the receiver's wake lock. The notification always uses id 1, the same id
 * CancelNotification cancels, so a newer message replaces an older one and one cancel call clears
 * it.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.gcm;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import jp.co.evvatec.PhysicsActivity;

public class GcmIntentService extends IntentService {

    /**
     * Any failure, such as a missing notification service, is swallowed, so callers never see an
     * error from here.
     */
    public static void CancelNotification(Activity activity, Intent intent) {
        try {
            // ノーティフィケーションキャンセル
            NotificationManager manager = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(1);
        } catch (Throwable ignored) {
        }
    }

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging googleCloudMessaging = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = googleCloudMessaging.getMessageType(intent);

        // Other message types, or an empty bundle, show nothing, but the wake lock is still
        // released below.
        if (!extras.isEmpty()  // has effect of unparcelling Bundle
                && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            sendNotification(extras.getString("message"));
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntentLegacy(intent);
    }

    /**
     * Issue a notification to inform the user that server has sent a message.
     */
    private void sendNotification(String msg) {
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, PhysicsActivity.class);
        intent.putExtra("message", msg);
        // Tapping the notification opens PhysicsActivity with this action and the message text in
        // the "message" extra.
        intent.setAction("jp.co.solmetec.messaging.physics2.ON_MESSAGE");
        // FLAG_ONE_SHOT lets this pending intent fire only once; FLAG_UPDATE_CURRENT gives it the
        // latest message.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // getIdentifier returns 0 when no drawable named app_icon exists.
        int icon = getResources().getIdentifier("app_icon", "drawable", getPackageName());
        ApplicationInfo appInfo = getApplicationInfo();
        String appName = "";
        // When the label is absent, the title stays empty.
        if (appInfo.loadLabel(getPackageManager()) != null)
            appName = appInfo.loadLabel(getPackageManager()).toString();
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(icon)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(msg))
                        .setContentTitle(appName)
                        .setContentText(msg)
                        .setDefaults(23);

        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(1, mBuilder.build());
    }
}
