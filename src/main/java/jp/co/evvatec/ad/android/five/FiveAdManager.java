/*
 * Process-wide holder for the Five SDK. The first init call starts the SDK for the given
 * application ID, and setLoadEnable keeps a count of disable requests shared by every caller.
 */
package jp.co.evvatec.ad.android.five;

import android.app.Activity;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdConfig;
import com.elvovia.ad.FiveAdFormat;

import java.util.EnumSet;

public class FiveAdManager {
    private boolean isInitialized = false;
    private boolean loadEnable = false;
    private int loadDisableRequests = 0;
    private FiveAd fiveAdInstance = null;
    private static FiveAdManager instance = null;

    public static FiveAdManager getInstance() {
        if (instance == null) {
            instance = new FiveAdManager();
        }

        return instance;
    }

    /**
     * Runs once; later calls return at once, even with a different applicationId.
     */
    public void init(Activity activity, String applicationId) {
        if (isInitialized) {
            return;
        }

        isInitialized = true;

        // Configure Five.
        FiveAdConfig config = new FiveAdConfig(applicationId);

        config.formats = EnumSet.of(
                FiveAdFormat.INTERSTITIAL_LANDSCAPE,
                FiveAdFormat.INTERSTITIAL_PORTRAIT,
                FiveAdFormat.IN_FEED,
                FiveAdFormat.W320_H180,
                FiveAdFormat.W300_H250
        );

        config.isTest = false;

        FiveAd.initialize(activity, config);

        this.fiveAdInstance = FiveAd.getSingleton();

        // With no disable requests pending, the count stays at zero and loading is marked enabled.
        setLoadEnable(true);
    }

    /**
     * Each false adds one request and each true removes one, never going below zero; loading is
     * enabled only at zero. For example, false, false, true leaves one request and loading off.
     */
    public void setLoadEnable(boolean enable) {
        if (enable) {
            this.loadDisableRequests = Math.max(this.loadDisableRequests - 1, 0);
        } else {
            this.loadDisableRequests++;
        }

        if (this.loadDisableRequests == 0) {
            if (!this.loadEnable) {
                this.loadEnable = true;
            }
        } else {
            if (this.loadEnable) {
                this.loadEnable = false;
            }
        }
    }
}
