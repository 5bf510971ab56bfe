/*
 * Stand-in for the i-mobile ad SDK (an ad service): how icons are laid out.
 */
package jp.co.imobile.sdkads.android;

public enum IconLayoutOrientation {
    PORTRAIT, LANDSCAPE
}
