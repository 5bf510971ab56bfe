/*
 * Shared constants for push messages: preference names for tracking which notification IDs were
 * already received, the intent action, category and extra key that carry a message to the app,
 * fixed IDs for the shown notification, its icon resource name, and the activity it opens.
 */
package jp.co.evvatec.physics.messaging.xadpushnotification;

import android.app.Activity;

import jp.co.evvatec.PhysicsActivity;

/**
 * Interface fields are implicitly public static final, so every user reads the same values, and
 * MAIN_ACTIVITY_CLASS binds this package to PhysicsActivity at compile time.
 */
public interface Constants {
    // プッシュ通知メッセージ関連定数

    /** 受信済みプッシュ通知IDをプリファレンスに保存 */
    public static final String RECEIVED_NOTIFICATION_ID_PREFS_NAME = "jp.co.solmetec.messaging.receivedidprefs";
    /** 受信済みプッシュ通知IDをプリファレンスに保存 */
    public static final String RECEIVED_NOTIFICATION_ID_PREFS_KEY_PREFIX = "jp.co.solmetec.messaging.receivedid_";

    /** 通知をPhysicsに!!通知する際の Intent の Action */
    public static final String NOTIFICATION_INTENT_ACTION = "jp.co.solmetec.messaging.physics2.ON_MESSAGE";

    /** 通知をPhysicsに!!通知する際のメッセージをセットする際のキー */
    public static final String NOTIFICATION_KEY_MESSAGE = "message";

    /** 通知をPhysicsに!!通知する際の Category */
    public static final String NOTIFICATION_INTENT_CATEGORY = "jp.co.solmetec.messaging.physics2.MSG_CATEGORY";

    /** メッセージ受信時に表示される通知のRequestCode */
    public static final int NOTIFICATION_REQUEST_CODE = 195816192;

    /** メッセージ受信時にに表示される通知のNotificationID */
    public static final int NOTIFICATION_CANCEL_ID = 184601342;

    /** デフォルトのプッシュイベント通知のアイコンリソース */
    public static final String NOTIFICATION_ICON_RESNAME = "app_icon";

    /** 通知の際に起動するActivity */
    public static final Class<? extends Activity> MAIN_ACTIVITY_CLASS = PhysicsActivity.class;
}
