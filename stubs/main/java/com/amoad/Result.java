/*
 * Stand-in for the AMoAd ad SDK (an ad service): the result of a native ad load.
 */
package com.amoad;

public enum Result {
    Success, Failure, Empty
}
