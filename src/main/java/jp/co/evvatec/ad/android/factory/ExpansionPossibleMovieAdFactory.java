/*
 * Picks the ad network for an expansion-possible movie ad: Polymo is handed to PolymoAdFactory
 * together with the type, and any other network gets a DummyExpansionPossibleMovieAd after a
 * warning.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.ExpansionPossibleMovieAd;
import jp.co.evvatec.ad.android.dummy.DummyExpansionPossibleMovieAd;

public class ExpansionPossibleMovieAdFactory {

    private ExpansionPossibleMovieAdFactory(){
        super();
    }

    public static ExpansionPossibleMovieAd createInstance(Activity activity, AdNetwork adnetwork, AdType type) {
        // No try block here, unlike the per-network factories, so a null adnetwork throws
        // NullPointerException out to the caller.
        switch (adnetwork) {
        case Polymo:
            return PolymoAdFactory.createExpansionPossibleMovieAdInstance(activity, type);
		default:
            Log.w("Ads", "[ExpansionPossibleMovieAdFactory] Illegal ad netwotk were detected and ignore it.");
            return new DummyExpansionPossibleMovieAd(activity);
		}
	}
	
}
