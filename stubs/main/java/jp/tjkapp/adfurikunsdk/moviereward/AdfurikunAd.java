/*
 * Stand-in for the Adfurikun ad SDK (an ad service): what its movie reward and interstitial share: an ad loads for a non-empty app ID until the object is destroyed, and play shows a closable placeholder; closing it means the movie was watched to the end.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

abstract class AdfurikunAd {
    private final String appId;
    private final Activity activity;
    private boolean prepared;
    private boolean destroyed;

    AdfurikunAd(String appId, Activity activity) {
        this.appId = appId;
        this.activity = activity;
    }

    abstract void prepared(boolean success);

    abstract void started();

    abstract void finished();

    public void load() {
        if (destroyed) return;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                prepared = !Placeholder.isEmpty(appId);
                prepared(prepared);
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void play() {
        if (!prepared) return;
        prepared = false;
        Placeholder.show(activity, "Adfurikun movie", Color.rgb(250, 170, 30), new Runnable() {
            @Override
            public void run() {
                finished();
            }
        });
        started();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        prepared = false;
        destroyed = true;
    }
}
