/*
 * Receives a push intent and hands it to GcmIntentService while holding a wake lock, which
 * completeWakefulIntentLegacy releases once the service has handled the intent. One wake lock
 * serves every push receiver.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    private static PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        synchronized (GcmBroadcastReceiver.class) {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GcmBroadcastReceiver");
            }
            wakeLock.acquire(60 * 1000L);
        }
        context.startService(intent.setComponent(new ComponentName(context, intentService())));
    }

    /** The service that handles the received intent. */
    protected Class<?> intentService() {
        return GcmIntentService.class;
    }

    public static boolean completeWakefulIntentLegacy(Intent intent) {
        synchronized (GcmBroadcastReceiver.class) {
            if (wakeLock == null || !wakeLock.isHeld()) {
                return false;
            }
            wakeLock.release();
            return true;
        }
    }
}
