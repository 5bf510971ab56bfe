/*
 * Turns each Firebase data message into a notification built from its title and body fields, and a
 * tap on it opens PhysicsActivity. The small icon comes from the app's own icon when a Unity
 * activity is running, and otherwise from the Unity player's launcher drawable.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import jp.co.evvatec.PhysicsActivity;

public class FcmMessagingService extends FcmInstanceIDService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        int smallIconId;
        super.onMessageReceived(remoteMessage);
        // With a current Unity activity, a failed context or package lookup drops the message
        // without notifying; with none, -1 forces the fallback icon.
        if (UnityPlayer.currentActivity != null) {
            Context ctx = UnityPlayer.currentActivity.getApplicationContext();
            if (ctx == null) {
                return;
            }
            PackageManager manager = ctx.getPackageManager();
            try {
                ApplicationInfo info = manager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                smallIconId = info.icon;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return;
            }
        } else {
            smallIconId = -1;
        }
        Log.d("FCMManager", "onMessageReceived: " + smallIconId);
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String body = data.get("body");
        NotificationManagerCompat mgrCompat = NotificationManagerCompat.from(this);
        // Android 8 and later post a notification only on a channel.
        mgrCompat.createNotificationChannel(new NotificationChannelCompat.Builder("push", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.app_name)).build());
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "push");
        // An app icon id of 0 also takes the fallback, as does the -1 set above.
        if (smallIconId > 0) {
            mBuilder.setSmallIcon(smallIconId);
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
        }
        if (title == null) {
            title = "";
        }
        mBuilder.setContentTitle(title);
        if (body == null) {
            body = "";
        }
        mBuilder.setContentText(body);
        // DEFAULT_ALL turns on all default sound, vibration and lights; auto-cancel removes the
        // notification once it is tapped.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mBuilder.setAutoCancel(true);
        // FLAG_UPDATE_CURRENT reuses one pending intent for request code 0; the same intent also
        // serves as a full-screen intent that is not marked high priority.
        Intent tapIntent = new Intent(this, PhysicsActivity.class);
        for (Map.Entry<String, String> entry : data.entrySet()) tapIntent.putExtra(entry.getKey(), entry.getValue());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, tapIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setFullScreenIntent(contentIntent, false);
        // The fixed id 346 means each new message replaces the previous one instead of stacking.
        mgrCompat.notify(346, mBuilder.build());
    }
}
