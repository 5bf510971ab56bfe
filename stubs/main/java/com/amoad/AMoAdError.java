/*
 * Stand-in for the AMoAd ad SDK (an ad service): why a load failed.
 */
package com.amoad;

public class AMoAdError {
    private final String message;

    AMoAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
