/*
 * Handles incoming GCM-style intents by posting a notification whose tap opens PhysicsActivity
 * with the message attached. Notifications use id 1, the same id CancelNotification clears, so
 * FCMManager's onCreate and onNewIntent dismiss them when the activity is opened.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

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

public class FcmIntentService extends IntentService {
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        String messageType = GoogleCloudMessaging.getInstance(this).getMessageType(intent);
        // Only intents that have extras and the regular message type post a notification; all
        // others fall through.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            sendNotification(extras.getString("message"));
        }
        // Runs for every intent, ignored ones included, and hands the intent back to
        // FcmBroadcastReceiver.
        FcmBroadcastReceiver.completeWakefulIntentLegacy(intent);
    }

    public FcmIntentService() {
        super("FcmIntentService");
    }

    private void sendNotification(String messageText) {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, PhysicsActivity.class);
        intent.putExtra("message", messageText);
        intent.setAction("jp.co.solmetec.messaging.physics2.ON_MESSAGE");
        // Request code 1 with FLAG_ONE_SHOT, so the pending intent can be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_ONE_SHOT);
        // The icon is looked up by name under drawable; if the app has no such drawable, this
        // yields 0.
        int appIconId = getResources().getIdentifier("app_icon", "drawable", getPackageName());
        ApplicationInfo applicationInfo = getApplicationInfo();
        // Falls back to an empty title when the label is null.
        String appName = applicationInfo.loadLabel(getPackageManager()) != null ? applicationInfo.loadLabel(getPackageManager()).toString() : "";
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(appIconId).setStyle(new NotificationCompat.BigTextStyle().bigText(messageText)).setContentTitle(appName).setContentText(messageText).setDefaults(23);
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(1, mBuilder.build());
    }

    public static void CancelNotification(Activity owner, Intent intent) {
        try {
            NotificationManager mNotificationManager = (NotificationManager) owner.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1);
        } catch (Throwable th) {
        }
    }
}
