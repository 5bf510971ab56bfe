/*
 * Produces CaReward ad objects. The movie reward method builds a real ad only for MovieReward; the
 * view method has no cases, so every call to it returns a DummyViewAd. Unhandled types and caught
 * Exceptions are both logged and answered with a dummy, so callers never get null.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.careward.CaRewardMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyMovieRewardAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

public class CaRewardAdFactory {
    
    private CaRewardAdFactory(){
        super();
    }
    
    public static ViewAd createViewAdInstance(Activity activity, AdType type){
        try{
            switch (type) {
            // Only a default branch: Banner, Native or any other type all log a warning and fall
            // through to the dummy.
            default:
                Log.w("Ads", "[CaReward ViewAdFactroy] Illegal ad type were detected and ignore it.");
                return new DummyViewAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[CaRewardAdFactory] jar has not contains CaReward.");
            return new DummyViewAd(activity);
        }
    }

    public static MovieRewardAd createMovieRewardAdInstance(Activity activity, AdType type){
        try{
            switch (type) {
            // Any other type, Interstitial included, goes to default and returns a
            // DummyMovieRewardAd.
            case MovieReward:
                return new CaRewardMovieRewardAd(activity);
            default:
                Log.w("Ads", "[CaReward MovieRewardAdFactory] Illegal ad type were detected and ignore it.");
                return new DummyMovieRewardAd(activity);
            }
        }catch(Exception ex){
            Log.e("Ads", "[CaRewardAdFactory] jar has not contains CaReward.");
            return new DummyMovieRewardAd(activity);
        }
    }

}
