/*
 * Stand-in for the Five ad SDK (an ad service): where an ad stands.
 */
package com.elvovia.ad;

public enum FiveAdState {
    NOT_LOADED, LOADING, LOADED, SHOWING, CLOSED, ERROR
}
