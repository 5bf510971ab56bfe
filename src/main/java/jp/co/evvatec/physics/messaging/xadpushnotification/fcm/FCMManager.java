/*
 * Firebase Cloud Messaging backend that depends on Google Play services being available and on a
 * token that arrives separately through RegisterServiceIDToken, which stores it through the
 * messaging service's own context, with or without an activity. onCreate clears notification 1
 * when the activity launches, and onNewIntent does the same for each new intent. The registration
 * task does no network work; it only reports whatever token has already been stored.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.Locale;

import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingEventListener;
import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingManager;

public class FCMManager extends MessagingManager {
    private static final String TAG = "FCMManager";

    @Override
    public MessagingManager.MessagingServices getServiceType() {
        return MessagingManager.MessagingServices.FIREBASE_FCM;
    }

    /**
     * The listener is called synchronously before returning; on failure the Play services result
     * code is logged and a long toast asking the user to install Google Play services is shown on
     * the UI thread.
     */
    @Override
    public boolean setupMessageService(final Activity owner, boolean modifyManifestFileReturnValue, MessagingEventListener.SetupListener listener) {
        if (listener == null) {
            listener = MessagingEventListener.SetupListener.NULL;
        }
        if (!isClassAvailable(owner)) {
            Log.e(TAG, "GooglePlayServicesUtil.isGooglePlayServicesAvailable return " + GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(owner));
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Locale locale = owner.getResources().getConfiguration().locale;
                        boolean bIsJapanese = false;
                        String language = locale.getLanguage();
                        // Japanese wording is chosen when the device language matches Japanese;
                        // any other language gets English.
                        if (Locale.JAPAN.getLanguage().equals(language) || Locale.JAPANESE.getLanguage().equals(language)) {
                            bIsJapanese = true;
                        }
                        Toast.makeText(owner, bIsJapanese ? "Google Play開発者サービスをインストールしてください" : "Please install Google Play services.", Toast.LENGTH_LONG).show();
                    } catch (Throwable th) {
                    }
                }
            });
            listener.onSetupResult(false);
            return false;
        }
        listener.onSetupResult(true);
        return true;
    }

    @Override
    public boolean onCreate(Activity owner, boolean modifyManifestFileReturnValue, Bundle savedInstanceState) {
        Log.d(TAG, "OnCreate");
        try {
            FcmIntentService.CancelNotification(owner, owner.getIntent());
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "ERROR", e);
            return false;
        }
    }

    @Override
    public boolean onNewIntent(Activity owner, boolean returnValue, Intent intent) {
        try {
            FcmIntentService.CancelNotification(owner, intent);
            return true;
        } catch (Throwable e) {
            Log.e(TAG, "ERROR", e);
            return false;
        }
    }

    @Override
    public boolean isClassAvailable(Activity owner) {
        // Any code other than SUCCESS, such as a missing or outdated install, counts as
        // unavailable.
        int playServicesResultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(owner);
        return playServicesResultCode == ConnectionResult.SUCCESS;
    }

    @Override
    public AsyncTask<Void, Void, Boolean> createCommunicationWithNotificationServiceServerTask(final Activity owner, boolean sendNoticeToExternalServer, final MessagingEventListener.RegistrationIDListener listener) {
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Boolean doInBackground(Void... params) {
                // Always succeeds, so the outcome depends only on the token stored earlier; an
                // empty stored token becomes a failure callback with an empty ID.
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                if (result) {
                    String registrationId = MessagingManager.getRegistrationId(owner);
                    if (TextUtils.isEmpty(registrationId)) {
                        Log.e(FCMManager.TAG, "FCM : Invalid token");
                        listener.onGotRegistrationID(false, "");
                        return;
                    }
                    listener.onGotRegistrationID(true, registrationId);
                    return;
                }
                listener.onGotRegistrationID(false, "");
            }
        };
    }

    /**
     * Clears the stored ID first, then stores the new token only if it is non-empty, so an empty
     * token leaves notifications disabled; both writes also record the current version code.
     */
    public static void RegisterServiceIDToken(Context context, String token) {
        Log.i(TAG, "!!!!! RegisterServiceIDToken : " + token);
        MessagingManager.setRegistrationId(context, null);
        if (!token.isEmpty()) {
            MessagingManager.setRegistrationId(context, token);
        }
    }
}
