/*
 * Ad base for expandable movie ads. It adds a second callback for display-completion and expansion
 * events, and its init does nothing.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;

public abstract class ExpansionPossibleMovieAd extends Ad {
    protected IExpansionPossibleMovieAdCallback expansionPossibleMovieAdcallback = null;
    public ExpansionPossibleMovieAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String appId) {

    }

    protected void onExpansionPossibleMovieAdDisplayComplete() {
        // Both the general callback and the expansion callback must be registered; otherwise the
        // event is dropped silently.
        if (callback == null || expansionPossibleMovieAdcallback == null) return;
        Log.d("Ads", "Invoke onExpansionPossibleMovieAdDisplayComplete ");
        expansionPossibleMovieAdcallback.onExpansionPossibleMovieAdDisplayComplete();
    }

    protected void onExpandedMovie() {
        if (callback == null || expansionPossibleMovieAdcallback == null) return;
        Log.d("Ads", "Invoke onExpandedMovie ");
        expansionPossibleMovieAdcallback.onExpandedMovie();
    }

    public void registerExpansionPossibleMovieAdCallback(IExpansionPossibleMovieAdCallback expansionPossibleMovieAdcallback) {
        // A null argument leaves any earlier registration in place.
        if (expansionPossibleMovieAdcallback == null) return;
        this.expansionPossibleMovieAdcallback = expansionPossibleMovieAdcallback;
    }
}
