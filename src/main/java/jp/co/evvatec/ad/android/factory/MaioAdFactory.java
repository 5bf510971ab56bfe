/*
 * Builds a movie-reward ad for the maio network. The MovieReward type yields a MaioMovieRewardAd;
 * any other type, or an exception while building, yields a DummyMovieRewardAd, so the caller gets
 * an object either way.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;
import jp.co.evvatec.ad.android.maio.MaioMovieRewardAd;

public class MaioAdFactory {
    private MaioAdFactory() {

    }

    public static MovieRewardAd createMovieRewardAdInstance(Activity activity, AdType adType) {
        try {
            switch (adType) {
                case MovieReward:
                    return new MaioMovieRewardAd(activity);
                default:
                    Log.w("Ads", "[Maio MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                    return new DummyMovieRewardAd(activity);
            }

        } catch (Exception e) {
            // A null adType also lands here, because switching on null throws inside the try.
            Log.e("Ads", "[MaioAdFactory] jar has not contains Chartboost.");
            return new DummyMovieRewardAd(activity);
        }
    }
}
