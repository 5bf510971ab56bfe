/*
 * Picks the factory for a rectangular movie ad by network, and that factory then picks by ad type.
 * Only Polymo is routed.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.RectMovieAd;
import jp.co.evvatec.ad.android.dummy.DummyRectMovieAd;

public class RectMovieAdFactory {
    private RectMovieAdFactory() {
    }

    public static RectMovieAd createInstance(Activity activity, AdNetwork adNetwork, AdType adType) {
        // This switch sits outside any try, so a null adNetwork raises a NullPointerException to
        // the caller rather than yielding a dummy.
        switch (adNetwork) {
            case Polymo:
                return PolymoAdFactory.createRectMovieAdInstance(activity, adType);
            default:
                Log.w("Ads", "[RectMovieAdFactory] Illegal ad netwotk were detected and ignore it.");
                return new DummyRectMovieAd(activity);
        }
    }
}
