/*
 * Ad base for movie reward ads, with an extra callback for display completion; its init does
 * nothing.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;

public abstract class MovieRewardAd extends Ad {
    protected IMovieRewardAdCallback movieRewardAdcallback = null;
    public MovieRewardAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String appId) {

    }


    protected void onMovieRewardAdDisplayComplete() {
        // The event is forwarded only when both registerCallback and registerMovieRewardAdCallback
        // have received non-null callbacks.
        if(callback == null || movieRewardAdcallback == null) return;
        Log.d("Ads","Invoke onMovieRewardAdDisplayComplete ");
        movieRewardAdcallback.onMovieRewardAdDisplayComplete();
    }

    public void registerMovieRewardAdCallback(IMovieRewardAdCallback movieRewardAdcallback) {
        // Null keeps the previous callback.
        if(movieRewardAdcallback == null) return;
        this.movieRewardAdcallback = movieRewardAdcallback;
    }
}
