/*
 * Stand-in for the Five ad SDK (an ad service): the ad formats an app asks for.
 */
package com.elvovia.ad;

public enum FiveAdFormat {
    INTERSTITIAL_LANDSCAPE, INTERSTITIAL_PORTRAIT, IN_FEED, W320_H180, W300_H250
}
