/*
 * Stand-in for the i-mobile ad SDK (an ad service): why an ad failed.
 */
package jp.co.imobile.sdkads.android;

public enum FailNotificationReason {
    PARAM, AUTHORITY, RESPONSE, NETWORK_NOT_READY, NETWORK, UNKNOWN, AD_NOT_READY, NOT_FOUND, SHOW_TIMEOUT
}
