/*
 * Declares the callbacks the messaging code reports through: registration ID delivery, register
 * and unregister results, and setup outcome. Each interface carries a NULL instance whose methods
 * do nothing, so callers such as MessagingManager and FCMManager put it in place of a missing
 * listener and then call it without null checks.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification;

public interface MessagingEventListener {

    public interface RegistrationIDListener {
        public static final RegistrationIDListener NULL = new RegistrationIDListener() {
            @Override
            public void onGotRegistrationID(boolean isSuccess, String registrationID) {
            }
        };

        /**
         * In the shown callers, isSuccess false always comes with an empty string as
         * registrationID.
         */
        void onGotRegistrationID(boolean isSuccess, String registrationID);
    }

    public interface RegistrationResultListener {
        public static final RegistrationResultListener NULL = new RegistrationResultListener() {
            @Override
            public void onRegisterNotification(boolean isSuccess, String errorMessage) {
            }

            @Override
            public void onUnRegisterNotification(boolean isSuccess, String errorMessage) {
            }
        };

        void onRegisterNotification(boolean isSuccess, String message);

        void onUnRegisterNotification(boolean isSuccess, String message);
    }

    public interface SetupListener {
        public static final SetupListener NULL = new SetupListener() {
            @Override
            public void onSetupResult(boolean isSuccess) {
            }
        };

        void onSetupResult(boolean isSuccess);
    }
}
