/*
 * Bridges the Unity player activity to deep links and push-notification registration. onCreate
 * builds a MessagingManager for Firebase Cloud Messaging, so every method that uses it must be
 * called after onCreate has run. When initMessaging is called, it sets the callback object, starts
 * XadPush against a development or production server, then asks for a registration ID and hands it
 * to an external-server task. Results reach Unity through the shared messagingUnityHandler.
 * onNewIntent stores each new intent so that onResume can forward view links to the UtilityManager
 * object.
 */
package jp.co.evvatec;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingEventListener;
import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingManager;
import jp.co.evvatec.physics.messaging.xadpushnotification.unity.MessagingUnityHandler;
import jp.weldelor.Library.XadPush;
import jp.weldelor.Library.XadPushResultsInterface;

public class PhysicsActivity extends UnityPlayerActivity {
	private static final String TAG = "PhysicsActivity";

	/**
	 * Shared by the XadPush callback and both registration tasks, so every messaging outcome
	 * reaches the same callback game object.
	 */
	private final MessagingUnityHandler messagingUnityHandler = new MessagingUnityHandler();
	private MessagingManager messagingManager;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messagingManager = MessagingManager.createManager(this,
                new MessagingManager.MessagingServices[]{MessagingManager.MessagingServices.FIREBASE_FCM});
        messagingManager.onCreate(this, true, savedInstanceState);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();


		final Intent intent = getIntent();
		// Only view intents that carry data are forwarded, and all five parts must be non-null or
		// nothing is sent.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			final Uri data = intent.getData();
			if (data != null) {
				String schemeSpecificPart = data.getSchemeSpecificPart();
				if(schemeSpecificPart == null) return;
				String authority = data.getAuthority();
				if(authority == null) return;
				String lastPathSegment = data.getLastPathSegment();
				if(lastPathSegment == null) return;
				String open = data.getQueryParameter("open");
				if(open == null) return;
				String eventId = data.getQueryParameter("eventid");
				if(eventId == null) return;
				String msg = schemeSpecificPart + "," + authority + "," + lastPathSegment + "," + open + "," + eventId;
				UnityPlayer.UnitySendMessage("UtilityManager", "TriggerURLScheme", msg);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// onResume runs after this and reads getIntent, so without this step it would still see
		// the launching intent. Because onResume reads the intent on every resume, the same link
		// is sent again each time until a new intent replaces it.
		setIntent(intent);
	}

    public void initMessaging(boolean isDev, String serverUrl, String gameObjectName) {
        messagingUnityHandler.setCallbackGameObject(gameObjectName);
        messagingManager.setupMessageService(this, true, messagingUnityHandler);

		// The outcome arrives asynchronously in xadDidReceiveResultInitAws, which passes it on as
		// onSetupResult.
		if(isDev) XadPush.sharedInstance().initAwsDev(this, serverUrl, xadPushCallback);
		else XadPush.sharedInstance().initAwsPrd(this, serverUrl, xadPushCallback);

		final PhysicsActivity THIS = this;
		// The registration task starts on the UI thread. Its listener switches back to the UI
		// thread before starting the external-server task, whatever thread the listener is called
		// on.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				messagingManager.createCommunicationWithNotificationServiceServerTask(THIS, true, new MessagingEventListener.RegistrationIDListener() {
					@Override
					public void onGotRegistrationID(boolean isSuccess, final String registrationID) {
						Log.d(TAG, "onGotRegistrationID:" + isSuccess);
						if(isSuccess) {
							THIS.runOnUiThread (new Runnable() {
								@Override
								public void run() {
									messagingManager.createCommunicationWithExternalServerTask(THIS, true, registrationID, messagingUnityHandler).execute();
								}
							});

						}
						else messagingUnityHandler.onRegisterNotification(false, "onGotRegistrationID : false");
					}
				}).execute();
			}
		});
    }

	/**
	 * Only the token and init results are forwarded to Unity; the send-queue and change-state
	 * results are only logged.
	 */
	private final XadPushResultsInterface xadPushCallback = new XadPushResultsInterface(){
		@Override
		public void xadDidReceiveResultSetToken(boolean b) {
			Log.d(TAG, "xadDidReceiveResultSetToken:" + b);
			messagingUnityHandler.onRegisterNotification(b, "");
		}

		@Override
		public void xadDidReceiveResultSendQueue(boolean b) {
			Log.d(TAG, "xadDidReceiveResultSendQueue:" + b);
		}

		@Override
		public void xadDidReceiveResultInitAws(boolean b) {
			Log.d(TAG, "xadDidReceiveResultInitAws:" + b);
			messagingUnityHandler.onSetupResult(b);
		}

		@Override
		public void xadDidReceiveResultChangeState(boolean b) {
			Log.d(TAG, "xadDidReceiveResultChangeState:" + b);
		}
	};

	/**
	 * This throws if it is called before onCreate has set messagingManager.
	 */
	public boolean isAvailableMessaging() {
		return messagingManager.isClassAvailable(this);
	}

	public void setEnableForMessaging(boolean enabled) {
		if (messagingManager == null) {
			return;
		}
		if (!TextUtils.isEmpty(MessagingManager.getRegistrationId(this))) {
			XadPush.sharedInstance().changeNotificationState(this, enabled);
		}
	}
}
