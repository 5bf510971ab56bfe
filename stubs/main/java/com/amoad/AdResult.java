/*
 * Stand-in for the AMoAd ad SDK (an ad service): the result of an interstitial load.
 */
package com.amoad;

public enum AdResult {
    Success, Empty, Failure
}
