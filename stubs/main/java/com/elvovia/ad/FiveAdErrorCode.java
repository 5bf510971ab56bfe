/*
 * Stand-in for the Five ad SDK (an ad service): why an ad failed.
 */
package com.elvovia.ad;

public enum FiveAdErrorCode {
    NETWORK_ERROR, NO_CACHED_AD, NO_FILL, BAD_APP_ID, INTERNAL_ERROR, INVALID_STATE, BAD_SLOT_ID
}
