/*
 * Process-wide singleton for Adstir setup. getInstance creates the instance lazily on first use.
 * init only sets a flag on its first call, and every later call returns immediately.
 */
package jp.co.evvatec.ad.android.adstir;

import android.app.Activity;

public class AdstirAdManager {
    private static AdstirAdManager instance;

    private boolean isInitialized = false;

    public static AdstirAdManager getInstance() {
        if (AdstirAdManager.instance == null) {
            AdstirAdManager.instance = new AdstirAdManager();
        }
        return AdstirAdManager.instance;
    }


    public void init(Activity activity, String mediaId, int []spotIds) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;
    }
}
