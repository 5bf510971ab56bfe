/*
 * Sets up Google Cloud Messaging for an activity and builds background tasks that register or
 * unregister the device and then report the registration ID. setupMessageService checks that
 * Google Play services is available. If it is not, it shows a localized toast and reports failure;
 * otherwise it stores the messaging instance that the tasks use later, so setup must succeed
 * before any task runs. onCreate and onNewIntent clear the shown push notification whenever the
 * activity starts or is reopened. Each task does its network work in doInBackground and passes a
 * success flag to onPostExecute, which reads the stored ID back for the listener.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.gcm;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.Locale;

import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingEventListener;
import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingManager;

/**
 * GCM(Google Cloud Messaging) manager.
 */
public class GCMManager extends MessagingManager {

    // TAG
    private static final String TAG = "GCMManager";

    private GoogleCloudMessaging gcmInstance;
    /**
     * Becomes true only together with gcmInstance.
     */
    private boolean gcmSupported = false;

    @Override
    public boolean setupMessageService(final Activity owner, boolean startupInMainActivity,
                                       final MessagingEventListener.SetupListener setupListener) {
        // A null listener is replaced by the NULL listener, so the two result calls below need no
        // null check.
        MessagingEventListener.SetupListener listenerConv = setupListener;
        if (listenerConv == null) {
            listenerConv = MessagingEventListener.SetupListener.NULL;
        }
        /// Check class available.
        if (!this.isClassAvailable(owner)) {
            // The availability check runs a second time here only to log its result code; the
            // method returns false whatever that code is.
            Log.e(TAG, "GooglePlayServicesUtil.isGooglePlayServicesAvailable return "
                    + GooglePlayServicesUtil.isGooglePlayServicesAvailable(owner));

            // Toasts must be shown from the UI thread, so the message is posted there. The
            // listener below may therefore be called before the toast appears.
            owner.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Display the wording appropriate for the language set by the device's OS configuration.
                    try {
                        String wording;
                        String language = owner.getResources().getConfiguration().locale.getLanguage();
                        // Both locale constants have the language code "ja", so any Japanese
                        // locale gets the Japanese text, whatever its country.
                        if (Locale.JAPAN.getLanguage().equals(language)
                                || Locale.JAPANESE.getLanguage().equals(language)) {
                            // Japanese
                            wording = "Google Play開発者サービスをインストールしてください";
                        } else {
                            // English or other languages
                            wording = "Please install Google Play services.";
                        }
                        Toast.makeText(owner, wording, Toast.LENGTH_LONG).show();
                    } catch (Throwable ignore) {
                    }
                }
            });

            listenerConv.onSetupResult(false);
            return false;
        }

        // gcmInstance is set only here, on a successful setup, and the tasks built below call it
        // without checking it first.
        this.gcmInstance = GoogleCloudMessaging.getInstance(owner);
        this.gcmSupported = true;
        listenerConv.onSetupResult(true);
        return true;
    }

    @Override
    public boolean onCreate(Activity owner, boolean startupInMainActivity, Bundle savedInstanceState) {

        // Opening the activity from a notification should remove that notification. A failure is
        // logged and returned as false instead of stopping startup.
        try {
            // 表示中の通知をキャンセル
            GcmIntentService.CancelNotification(owner, owner.getIntent());
        } catch (Throwable e) {
            Log.e(TAG, "ERROR", e);
            return false;
        }

        return true;
    }

    @Override
    public boolean onNewIntent(Activity owner, boolean startupInMainActivity, Intent intent) {

        try {
            // Same cancel as in onCreate, but for the intent that reopened an already running
            // activity.
            GcmIntentService.CancelNotification(owner, intent);
        } catch (Throwable e) {
            Log.e(TAG, "ERROR", e);
            return false;
        }

        return true;
    }

    @Override
    public boolean isClassAvailable(Activity owner) {
        return (GooglePlayServicesUtil.isGooglePlayServicesAvailable(owner) == ConnectionResult.SUCCESS);
    }

    @Override
    public MessagingServices getServiceType() {
        return MessagingServices.GOOGLE_GCM;
    }

    @Override
    public AsyncTask<Void, Void, Boolean> createCommunicationWithNotificationServiceServerTask(final Activity owner,
                                                                                                final boolean isRegister,
                                                                                                final MessagingEventListener.RegistrationIDListener registrationIDListener) {
        // The task is returned unstarted, so the caller must execute it. doInBackground runs on a
        // worker thread because register and unregister block on the network. onPostExecute runs
        // on the UI thread, where the listener is called. registrationIDListener is called without
        // a null check, so callers must pass one.
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
            }

            /**
             * Asynchronous task for register/unregister notification id via Google Cloud Messaging.
             */
            protected Boolean doInBackground(Void... params) {
                // true means onPostExecute may read the stored ID. Any setup or register failure
                // turns it false.
                Boolean isMetaDataLoaded = true;
                // GCM契約を解除
                if (!isRegister) {
                    // unregister is a blocking network call too. Its errors are only logged, and
                    // the stored ID is cleared only once it succeeds.
                    Log.d(TAG, "GCM - Registration ID will be unregistered.");
                    try {
                        gcmInstance.unregister();
                        setRegistrationId(owner, null);
                        Log.d(TAG, "GCM : Unregistered.");
                    } catch (Throwable ignore) {
                        Log.e(TAG, "GCM : Unregistration ERROR", ignore);
                    }
                    // This path always returns true, so onPostExecute decides by the stored ID.
                    // After a successful unregister the ID is null and the listener gets (false,
                    // ""). If unregister threw, the old ID is still stored and is reported with
                    // true.
                    return isMetaDataLoaded;
                }

                Log.d(TAG, "GCM : Starting to register.");

                // When checkMetaData returns false, the register step is skipped and the listener
                // gets (false, "").
                if (!checkMetaData(owner)) {
                    isMetaDataLoaded = false;
                }

                if (isMetaDataLoaded) {
                    // 登録済のRegistrationIDを取得
                    PackageManager packageManager = owner.getPackageManager();
                    try {
                        // The sender ID is read from the meta-data on the owner activity's own
                        // manifest entry, not from the application's entry.
                        ActivityInfo activityInfo = packageManager.getActivityInfo(owner.getComponentName(),
                                PackageManager.GET_META_DATA);

                        String sender_id = activityInfo.metaData.getString("jp.co.evvatec.messaging.gcm.sender_id");
                        String registrationID = getRegistrationId(owner);

                        // RegistrationID not found or AppVersion changed.
                        if (TextUtils.isEmpty(registrationID) || !compareAppVersion(owner)) {
                            Log.d(TAG, "GCM : Trying to get new registration ID.");

                            // Clearing the ID first means a register call that throws leaves no
                            // old ID stored for a later run to reuse.
                            setRegistrationId(owner, null);
                            registrationID = gcmInstance.register(sender_id);

                            // Save the regid - no need to register again.
                            setRegistrationId(owner, registrationID);
                        }
                        Log.d(TAG, "GCM - Registration ID ready.");
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e(TAG, "GCM - register failed.", e);
                        isMetaDataLoaded = false;
                    } catch (IOException e) {
                        Log.e(TAG, "GCM - register failed.", e);
                        isMetaDataLoaded = false;
                    }
                }
                return isMetaDataLoaded;
            }

            /**
             * Reports the registration ID that the register/unregister call left.
             */
            @Override
            protected void onPostExecute(Boolean isMetaDataLoaded) {

                // The stored ID is read again here, so the listener sees what doInBackground
                // saved, and an unregistered device reports none.
                if (isMetaDataLoaded) {
                    String regID = getRegistrationId(owner);
                    // Even after a register call has returned, an empty stored ID is reported as a
                    // failure.
                    if (TextUtils.isEmpty(regID)) {
                        Log.e(TAG, "GCM : Invalid registration id");
                        registrationIDListener.onGotRegistrationID(false, "");
                        return;
                    }
                    registrationIDListener.onGotRegistrationID(true, regID);
                } else {
                    registrationIDListener.onGotRegistrationID(false, "");
                }
            }
        };
    }
}
