/*
 * Stand-in for the Five ad SDK (an ad service): why an ad failed.
 */
package com.elvovia.ad;

public enum FiveAdErrorCode {
    BAD_APP_ID, BAD_SLOT_ID
}
