/*
 * Stand-in for the Five ad SDK (an ad service): where an ad stands.
 */
package com.elvovia.ad;

public enum FiveAdState {
    NOT_LOADED, LOADED, SHOWING, CLOSED, ERROR
}
