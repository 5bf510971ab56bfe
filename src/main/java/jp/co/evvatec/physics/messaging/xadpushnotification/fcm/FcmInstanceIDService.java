/*
 * Receives each new Firebase token and hands it to FCMManager, which stores it as the registration
 * ID.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FcmInstanceIDService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        FCMManager.RegisterServiceIDToken(this, token);
    }
}
