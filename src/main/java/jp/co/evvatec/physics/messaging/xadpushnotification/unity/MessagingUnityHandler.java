/*
 * Forwards the results of push-notification setup, registration and unregistration to a Unity game
 * object. It picks one of six message names from the success flag and sends it with
 * UnityPlayer.UnitySendMessage. The target object's name must be set through setCallbackGameObject
 * before events arrive. Until that name is non-empty, every callback returns without sending
 * anything. The payload is always an empty string, so only the chosen method name carries the
 * outcome.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification.unity;

import android.text.TextUtils;

import com.unity3d.player.UnityPlayer;

import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingEventListener;

public class MessagingUnityHandler implements MessagingEventListener.SetupListener,MessagingEventListener.RegistrationResultListener {
    /**
     * These are method names called on the Unity object, and each pair splits one event by its
     * success flag.
     */
    protected static final String ON_SETUP_SUCCEED = "OnSetupSucceedFromNative";
    protected static final String ON_SETUP_FAILED = "OnSetupFailedFromNative";
    protected static final String ON_REGISTER_SUCCEED = "OnRegisterSucceedFromNative";
    protected static final String ON_REGISTER_FAILED = "OnRegisterFailedFromNative";
    protected static final String ON_UNREGISTER_SUCCEED = "OnUnRegisterSucceedFromNative";
    protected static final String ON_UNREGISTER_FAILED = "OnUnRegisterFailedFromNative";

    @Override
    public void onSetupResult(boolean isSucceed) {
        if (!this.isValidGameObjectName()) {
            return;
        }
        UnityPlayer.UnitySendMessage(this.callbackGameObject, isSucceed ? ON_SETUP_SUCCEED : ON_SETUP_FAILED, "");
    }
    @Override
    public void onRegisterNotification(boolean isSucceed, String deviceHash) {
        if (!this.isValidGameObjectName()) {
            return;
        }
        // The deviceHash is not passed on, so the Unity side learns only whether the call
        // succeeded or failed.
        UnityPlayer.UnitySendMessage(this.callbackGameObject, isSucceed ? ON_REGISTER_SUCCEED : ON_REGISTER_FAILED, "");

    }
    @Override
    public void onUnRegisterNotification(boolean isSucceed, String deviceHash) {
        if (!this.isValidGameObjectName()) {
            return;
        }
        UnityPlayer.UnitySendMessage(this.callbackGameObject, isSucceed ? ON_UNREGISTER_SUCCEED : ON_UNREGISTER_FAILED, "");
    }


    public String getCallbackGameObject() {
        return callbackGameObject;
    }

    public void setCallbackGameObject(String callbackGameObject) {
        this.callbackGameObject = callbackGameObject;
    }

    protected String callbackGameObject;

    /**
     * Null and an empty string both count as unset, and any other name is accepted.
     */
    protected boolean isValidGameObjectName() {
        if (TextUtils.isEmpty(this.callbackGameObject)) {
            return false;
        }
        return true;
    }

}
