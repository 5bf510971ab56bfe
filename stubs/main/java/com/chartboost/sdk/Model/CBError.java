/*
 * Stand-in for the Chartboost ad SDK (an ad service): why an impression failed.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError { SESSION_NOT_STARTED }
}
