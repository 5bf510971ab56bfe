/*
 * Picks a push messaging backend, keeps the token it obtains in a private SharedPreferences file
 * and forwards that token to XadPush. createManager walks a priority list and returns the first
 * subclass whose isClassAvailable check passes, or a shared NullManager that always fails. Static
 * helpers read and write the registration ID together with the app version code it was stored
 * under, so compareAppVersion can tell whether the stored token predates the installed build.
 * createCommunicationWithExternalServerTask builds an AsyncTask that sends or skips the token and
 * then runs the post hook and the result listener.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import jp.co.evvatec.physics.messaging.xadpushnotification.fcm.FCMManager;
import jp.co.evvatec.physics.messaging.xadpushnotification.gcm.GCMManager;
import jp.weldelor.Library.XadPush;

public abstract class MessagingManager implements ActivityEventWrapper {
    protected static final String META_DATA_GCM_SENDER_ID = "jp.co.evvatec.messaging.gcm.sender_id";
    protected static final String META_DATA_IS_STAGING = "jp.co.evvatec.messaging.is_staging";
    private static final String PREFS_KEY_APP_VERSION_AT_LAST_REGISTRED = "jp_co_evvatec_massaging_appversion_at_last_registered";
    private static final String PREFS_KEY_REGISTRATION_ID = "jp_co_evvatec_massaging_registrationid";
    private static final String PREFS_NAME = "jp_co_evvatec_messaging_massaging";
    private static final String TAG = "MessagingManager";
    /**
     * Single shared fallback; createManager compares against it by identity to skip services that
     * have no implementation.
     */
    private static final NullManager NULL = new NullManager();

    public enum MessagingServices {
        GOOGLE_GCM,
        AMAZON_ADM,
        FIREBASE_FCM,
        UNKNOWN
    }

    public abstract AsyncTask<Void, Void, Boolean> createCommunicationWithNotificationServiceServerTask(Activity activity, boolean isRegister, MessagingEventListener.RegistrationIDListener registrationIDListener);

    public abstract MessagingServices getServiceType();

    public abstract boolean isClassAvailable(Activity activity);

    /**
     * The lifecycle hooks below all report false by default; subclasses override only the events
     * they handle, as FCMManager does for onCreate and onNewIntent.
     */
    @Override
    public boolean onActivityResult(Activity owner, boolean returnValue, int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean onCreate(Activity owner, boolean returnValue, Bundle savedInstanceState) {
        return false;
    }

    @Override
    public boolean onDestroy(Activity owner, boolean returnValue) {
        return false;
    }

    @Override
    public boolean onNewIntent(Activity owner, boolean returnValue, Intent intent) {
        return false;
    }

    @Override
    public boolean onPause(Activity owner, boolean returnValue) {
        return false;
    }

    @Override
    public boolean onResume(Activity owner, boolean returnValue) {
        return false;
    }

    /**
     * Services are tried in array order and the first usable one wins. Example: {AMAZON_ADM,
     * FIREBASE_FCM} maps ADM to NULL and skips it, then returns an FCMManager if Play services
     * report success; an empty array or no usable entry yields NULL, never null.
     */
    public static MessagingManager createManager(Activity owner, MessagingServices[] services) {
        for (MessagingServices type : services) {
            MessagingManager manager = createManager(type);
            if (manager != NULL && manager.isClassAvailable(owner)) {
                Log.d(TAG, "Use Messaging Service is " + type.toString());
                return manager;
            }
        }
        Log.w(TAG, "Messaging Service is Unavailable");
        return NULL;
    }

    /**
     * Only FCM and GCM have concrete managers; every other value, ADM included, maps to the NULL
     * instance.
     */
    private static MessagingManager createManager(MessagingServices type) {
        switch (type) {
            case FIREBASE_FCM:
                return new FCMManager();
            case GOOGLE_GCM:
                return new GCMManager();
            case AMAZON_ADM:
                return NULL;
            case UNKNOWN:
                return NULL;
            default:
                Log.e(TAG, "createManager: class not found = " + type);
                return NULL;
        }
    }

    /**
     * The base setup succeeds at once without calling the listener; FCMManager overrides it to
     * check Play services.
     */
    public boolean setupMessageService(Activity owner, boolean modifyManifestFileReturnValue, MessagingEventListener.SetupListener listener) {
        return true;
    }

    /**
     * Returns true only when both the activity and the package lookups succeed and the activity
     * declares meta-data; the values read from the meta-data bundle do not affect the result.
     */
    public boolean checkMetaData(Activity owner) {
        PackageManager packageManager = owner.getPackageManager();
        try {
            ActivityInfo aInfo = packageManager.getActivityInfo(owner.getComponentName(), PackageManager.GET_META_DATA);
            PackageInfo packageInfo = packageManager.getPackageInfo(owner.getPackageName(), PackageManager.GET_ACTIVITIES);
            Bundle metaData = aInfo.metaData;
            if (metaData == null) {
                return false;
            }
            String gcmSenderId = metaData.getString(META_DATA_GCM_SENDER_ID);
            boolean isStaging = metaData.getBoolean(META_DATA_IS_STAGING, false);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "checkMetaData - ERROR", exception);
            return false;
        }
    }

    /**
     * Returns -1 when the package lookup fails; setRegistrationId stores whatever this returns
     * alongside the token.
     */
    public static int getCurrentAppVersionCode(Context owner) {
        PackageManager packageManager = owner.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(owner.getPackageName(), PackageManager.GET_ACTIVITIES);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.e(TAG, "getCurrentAppVersionCode - ERROR", exception);
            return -1;
        }
    }

    /**
     * True only when the version recorded at the last setRegistrationId equals the installed one.
     * With nothing stored, the default Integer.MAX_VALUE makes a real version code such as 42
     * compare unequal, so a fresh install counts as changed.
     */
    public static boolean compareAppVersion(Activity owner) {
        int currentAppVersionCode = getCurrentAppVersionCode(owner);
        SharedPreferences pref = owner.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int storedAppVersionCode = pref.getInt(PREFS_KEY_APP_VERSION_AT_LAST_REGISTRED, Integer.MAX_VALUE);
        return currentAppVersionCode == storedAppVersionCode;
    }

    /**
     * A null ID is stored as an empty string, which getRegistrationId and isEnabledNotification
     * read as no registration; the current version code is written in the same commit so the ID
     * and version stay paired.
     */
    public static void setRegistrationId(Context owner, String registrationId) {
        SharedPreferences pref = owner.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String registrationIdReserve = registrationId == null ? "" : registrationId;
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFS_KEY_REGISTRATION_ID, registrationIdReserve);
        editor.putInt(PREFS_KEY_APP_VERSION_AT_LAST_REGISTRED, getCurrentAppVersionCode(owner));
        editor.commit();
    }

    public static String getRegistrationId(Activity owner) {
        SharedPreferences pref = owner.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String registrationId = pref.getString(PREFS_KEY_REGISTRATION_ID, "");
        return registrationId;
    }

    /**
     * Notifications count as enabled exactly when a non-empty registration ID is stored locally;
     * no server state is consulted.
     */
    public static boolean isEnabledNotification(Activity owner) {
        SharedPreferences pref = owner.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String registrationId = pref.getString(PREFS_KEY_REGISTRATION_ID, "");
        return !TextUtils.isEmpty(registrationId);
    }

    /**
     * Any failure, including a missing meta-data bundle, is caught and reported as not staging.
     */
    public boolean isStaging(Activity owner) {
        try {
            PackageManager packageManager = owner.getPackageManager();
            ActivityInfo aInfo = packageManager.getActivityInfo(owner.getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = aInfo.metaData;
            boolean isStaging = metaData.getBoolean(META_DATA_IS_STAGING, false);
            return isStaging;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * These hooks run on the UI thread around the external-server task: the pre hook before the
     * background work, the post hook with the result before the listener is told.
     */
    protected void preCommunicationWithExternalServerTask(Activity owner) {
    }

    protected void postCommunicationWithExternalServerTask(Activity owner, boolean doRegisterWithServer, boolean isSuccess) {
    }

    /**
     * Returns a task that has not been started; the caller must execute it. Registration passes
     * registerId to XadPush in the background, while unregistration does no background work and so
     * always reports success.
     */
    public AsyncTask<Void, Void, Boolean> createCommunicationWithExternalServerTask(final Activity owner, final boolean doRegisterWithServer, final String registerId, MessagingEventListener.RegistrationResultListener listener) {
        final MessagingEventListener.RegistrationResultListener LISTENER = listener != null ? listener : MessagingEventListener.RegistrationResultListener.NULL;
        return new AsyncTask<Void, Void, Boolean>() {
            @Override
            public void onPreExecute() {
                MessagingManager.this.preCommunicationWithExternalServerTask(owner);
            }

            @Override
            public Boolean doInBackground(Void... params) {
                if (doRegisterWithServer) {
                    Log.d(MessagingManager.TAG, "XadPush.sharedInstance().setToken - " + registerId);
                    try {
                        // Any Throwable from the XadPush call is logged and turned into a false
                        // result instead of escaping the background thread.
                        XadPush.sharedInstance().setToken(owner, registerId);
                    } catch (Throwable th) {
                        Log.e(MessagingManager.TAG, "XadPush.sharedInstance().setToken - ERROR", th);
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onPostExecute(Boolean result) {
                // The subclass hook sees the outcome before the listener; doRegisterWithServer
                // then picks the register or unregister callback, and result picks its success
                // flag.
                MessagingManager.this.postCommunicationWithExternalServerTask(owner, doRegisterWithServer, result);
                if (doRegisterWithServer) {
                    if (result) {
                        Log.d(MessagingManager.TAG, "Successed to register to External server.");
                        LISTENER.onRegisterNotification(true, "Successed to register to External server.");
                        return;
                    }
                    Log.e(MessagingManager.TAG, "Failed to register to External server.");
                    LISTENER.onRegisterNotification(false, "Failed to register to External server.");
                } else if (result) {
                    Log.d(MessagingManager.TAG, "Successed to Unregister to External server.");
                    LISTENER.onUnRegisterNotification(true, "Successed to Unregister to External server.");
                } else {
                    Log.e(MessagingManager.TAG, "Failed to Unregister to External server.");
                    LISTENER.onUnRegisterNotification(false, "Failed to Unregister to External server.");
                }
            }
        };
    }

    /**
     * Fallback returned when no service is usable: it reports type UNKNOWN, is never available,
     * and its task only ever reports failure.
     */
    static class NullManager extends MessagingManager {
        NullManager() {
        }

        @Override
        public MessagingServices getServiceType() {
            return MessagingServices.UNKNOWN;
        }

        @Override
        public AsyncTask<Void, Void, Boolean> createCommunicationWithNotificationServiceServerTask(Activity owner, boolean sendNoticeToExternalServer, final MessagingEventListener.RegistrationIDListener listener) {
            return new AsyncTask<Void, Void, Boolean>() {
                @Override
                public Boolean doInBackground(Void... params) {
                    // Unlike FCMManager, this calls the listener from doInBackground, so it runs
                    // off the UI thread, and the listener gets no NULL fallback.
                    listener.onGotRegistrationID(false, "");
                    return false;
                }
            };
        }

        @Override
        public boolean isClassAvailable(Activity owner) {
            return false;
        }
    }
}
