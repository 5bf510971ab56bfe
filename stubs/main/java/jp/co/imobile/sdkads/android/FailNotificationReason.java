/*
 * Stand-in for the i-mobile ad SDK (an ad service): why an ad failed.
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    PARAM, UNKNOWN, AD_NOT_READY
}
