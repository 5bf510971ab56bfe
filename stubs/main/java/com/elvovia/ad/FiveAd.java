/*
 * Stand-in for the Five ad SDK (an ad service): the SDK, initialised once with an app ID.
 */
package com.elvovia.ad;

import android.content.Context;

public class FiveAd {
    private static FiveAd singleton;
    final FiveAdConfig config;

    private FiveAd(FiveAdConfig config) {
        this.config = config;
    }

    public static void initialize(Context context, FiveAdConfig config) {
        if (singleton == null) singleton = new FiveAd(config);
    }

    public static FiveAd getSingleton() {
        return singleton;
    }

    /** An ad of a slot is served once the SDK has an app ID and the slot ID is not empty. */
    static FiveAdErrorCode check(String slotId) {
        if (singleton == null || singleton.config.appId == null || singleton.config.appId.isEmpty()) return FiveAdErrorCode.BAD_APP_ID;
        if (slotId == null || slotId.isEmpty()) return FiveAdErrorCode.BAD_SLOT_ID;
        return null;
    }
}
