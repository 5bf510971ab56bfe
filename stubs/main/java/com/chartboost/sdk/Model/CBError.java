/*
 * Stand-in for the Chartboost ad SDK (an ad service): why an impression failed.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { INTERNAL, NO_AD_FOUND, SESSION_NOT_STARTED, TOO_MANY_CONNECTIONS, NETWORK_FAILURE }
}
