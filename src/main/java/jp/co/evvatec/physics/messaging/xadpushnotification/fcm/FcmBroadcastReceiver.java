/*
 * Receives a push intent and hands it to FcmIntentService while holding the push receivers' wake
 * lock, which completeWakefulIntentLegacy releases once the service has handled the intent.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

import jp.co.evvatec.physics.messaging.xadpushnotification.gcm.GcmBroadcastReceiver;

public class FcmBroadcastReceiver extends GcmBroadcastReceiver {
    @Override
    protected Class<?> intentService() {
        return FcmIntentService.class;
    }
}
