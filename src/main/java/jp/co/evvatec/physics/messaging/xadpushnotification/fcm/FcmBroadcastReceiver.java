/*
 * Receives a push intent and hands it to FcmIntentService while holding a wake lock, which
 * completeWakefulIntentLegacy releases once the service has handled the intent.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class FcmBroadcastReceiver extends BroadcastReceiver {
    private static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (FcmBroadcastReceiver.class) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FcmBroadcastReceiver");
            }
            wakeLock.acquire(60 * 1000L);
        }
        context.startService(intent.setComponent(new ComponentName(context, FcmIntentService.class)));
    }

    public static boolean completeWakefulIntentLegacy(Intent intent) {
        synchronized (FcmBroadcastReceiver.class) {
            if (wakeLock == null || !wakeLock.isHeld()) {
                return false;
            }
            wakeLock.release();
            return true;
        }
    }
}
