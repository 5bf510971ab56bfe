/*
 * Builds Polymo video ads in two formats, an expandable movie ad and a rectangular movie ad, with
 * one static method per format. Each method accepts exactly one ad type and returns the matching
 * Polymo class. A mismatched type, or an exception while building, gives that format's dummy
 * instead.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.ExpansionPossibleMovieAd;
import jp.co.evvatec.ad.android.RectMovieAd;
import jp.co.evvatec.ad.android.dummy.DummyExpansionPossibleMovieAd;
import jp.co.evvatec.ad.android.dummy.DummyRectMovieAd;
import jp.co.evvatec.ad.android.polymo.PolymoExpansionPossibleMovieAd;
import jp.co.evvatec.ad.android.polymo.PolymoRectMovieAd;

public class PolymoAdFactory {
    private PolymoAdFactory() {
    }

    /**
     * Only ExpansionPossibleMovie is accepted; RectMovie passed here, for instance, falls to the
     * default branch and returns a dummy.
     */
    public static ExpansionPossibleMovieAd createExpansionPossibleMovieAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case ExpansionPossibleMovie:
                    return new PolymoExpansionPossibleMovieAd(activity);
                default:
                    Log.w("Ads", "[Polymo ExpansionPossibleMovieAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyExpansionPossibleMovieAd(activity);
            }
        } catch (Exception e) {
            // A null adType reaches this catch too, because the switch throws inside the try.
            Log.e("Ads", "[PolymoAdFactory] jar has not contains Polymo.");
            return new DummyExpansionPossibleMovieAd(activity);
        }
    }

    /**
     * Called by RectMovieAdFactory once the network is Polymo; only the RectMovie type produces a
     * real ad.
     */
    public static RectMovieAd createRectMovieAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case RectMovie:
                    return new PolymoRectMovieAd(activity);
                default:
                    Log.w("Ads", "[Polymo RectMovieAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyRectMovieAd(activity);
            }
        } catch (Exception e) {
            Log.e("Ads", "[PolymoAdFactory] jar has not contains Polymo.");
            return new DummyRectMovieAd(activity);
        }
    }

}
