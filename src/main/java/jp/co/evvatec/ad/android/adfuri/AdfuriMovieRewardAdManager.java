/*
 * Holds one process-wide SDK movie-reward object and passes its events on to any number of
 * registered listeners. `init` creates the SDK object and its forwarding listener only on the
 * first call, or the first call after a full destroy, and counts every call as a reference;
 * `destroyMovieReward` releases one reference. Listeners must be registered after `init`, since
 * the list is created there. Play, pause and resume go through a running flag, so the SDK gets
 * pause and resume only when the state changes. A close or a playback failure starts a fresh load.
 */
package jp.co.evvatec.ad.android.adfuri;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class AdfuriMovieRewardAdManager {
    /**
     * Created lazily by the first `getInstance` call and never cleared by this class.
     */
    private static AdfuriMovieRewardAdManager instance;

    private boolean isInitialized = false;
    /**
     * True after `init` and after resume, false after pause. `showMovieReward` plays only while it
     * is true.
     */
    private boolean isMovieRewardRunning = false;
    /**
     * The number of `init` calls not yet matched by a `destroyMovieReward` call.
     */
    private int movieRewardReferenceCount = 0;

    private AdfurikunMovieReward mAdfuriMovieRewardInstance;
    private Activity activity;
    private ArrayList<AdfurikunMovieRewardListener> movieRewardDelegates;

    public static AdfuriMovieRewardAdManager getInstance(){
        if (instance == null){
            instance = new AdfuriMovieRewardAdManager();
        }
        return instance;
    }

    public AdfurikunMovieReward getAdfuriMovieRewardInstance() {
        return mAdfuriMovieRewardInstance;
    }

    public void init(Activity activity, String adfuriAppId) {
        if (!isInitialized) {
            // A re-init after the count drops to zero builds a new list, so listeners registered
            // before that point are no longer notified.
            movieRewardDelegates = new ArrayList<>();
            this.activity = activity;
            mAdfuriMovieRewardInstance = new AdfurikunMovieReward(adfuriAppId, activity, true);
            isInitialized = true;
            isMovieRewardRunning = true;
            mAdfuriMovieRewardInstance.setAdfurikunMovieRewardListener(new AdfurikunMovieRewardListener() {
                @Override
                public void onPrepareSuccess(boolean b) {
                    // Each event is passed, in registration order, to every listener in the list.
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onPrepareSuccess");
                        movieRewardDelegates.get(i).onPrepareSuccess(b);
                    }
                }

                @Override
                public void onPrepareFailure(AdfurikunMovieError adfurikunMovieError) {
                    Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onPrepareFailure:" + adfurikunMovieError.getErrorCode());
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        movieRewardDelegates.get(i).onPrepareFailure(adfurikunMovieError);
                    }
                }

                @Override
                public void onStartPlaying(MovieRewardData movieRewardData) {
                    Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onStartPlaying");
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        movieRewardDelegates.get(i).onStartPlaying(movieRewardData);
                    }
                }

                @Override
                public void onFinishedPlaying(MovieRewardData movieRewardData) {
                    Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onFinishedPlaying");
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        movieRewardDelegates.get(i).onFinishedPlaying(movieRewardData);
                    }
                }

                @Override
                public void onFailedPlaying(MovieRewardData movieRewardData, AdfurikunMovieError adfurikunMovieError) {
                    Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onFailedPlaying");
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        movieRewardDelegates.get(i).onFailedPlaying(movieRewardData, adfurikunMovieError);
                    }
                    // Starts loading the next ad after a failed playback, once the listeners have
                    // been told.
                    loadMovieReward();
                }

                @Override
                public void onAdClose(MovieRewardData movieRewardData) {
                    Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager onAdClose");
                    for (int i = 0; i < movieRewardDelegates.size(); i++) {
                        movieRewardDelegates.get(i).onAdClose(movieRewardData);
                    }
                    // Closing uses up the ad, so the next one is loaded here rather than by each
                    // listener.
                    loadMovieReward();
                }
            });
        }
        // Counted on every call, even when the SDK object already exists. For example, two ad
        // objects calling `init` leave the count at 2, and one destroy then leaves the SDK object
        // alive.
        movieRewardReferenceCount++;
    }

    public void registerMovieRewardDelegate(AdfurikunMovieRewardListener delegate) {
        movieRewardDelegates.add(delegate);
    }

    public void unregisterMovieRewardDelegate(AdfurikunMovieRewardListener delegate) {
        movieRewardDelegates.remove(delegate);
    }

    public void loadMovieReward() {
        if (mAdfuriMovieRewardInstance != null) {
            Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager load");
            // Calls made before `init`, when no SDK object exists, are skipped without any
            // callback.
            mAdfuriMovieRewardInstance.load();
        }
    }

    public boolean isPreparedMovieReward(){
        // Returns false both before `init` and while the SDK has no ad ready.
        if (mAdfuriMovieRewardInstance == null || !mAdfuriMovieRewardInstance.isPrepared()){
            return false;
        }
        return true;
    }

    public void showMovieReward() {
        Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager showMovieReward");
        if (mAdfuriMovieRewardInstance == null) {
            return;
        }
        // While paused, `show` does nothing here and no callback is raised.
        if (isMovieRewardRunning) {
            Log.d("Ads", "AdDebug: AdfuriMovieRewardAdManager play");
            mAdfuriMovieRewardInstance.play();
        }
    }

    public void pauseMovieReward() {
        if (mAdfuriMovieRewardInstance == null) {
            return;
        }
        if (isMovieRewardRunning) {
            // The flag keeps repeated pause calls from sending `onPause` more than once;
            // `resumeMovieReward` does the same for `onResume`.
            isMovieRewardRunning = false;
            mAdfuriMovieRewardInstance.onPause();
        }
    }

    public void resumeMovieReward() {
        if (mAdfuriMovieRewardInstance == null) {
            return;
        }
        if (!isMovieRewardRunning) {
            isMovieRewardRunning = true;
            mAdfuriMovieRewardInstance.onResume();
        }
    }

    public void destroyMovieReward() {
        if (mAdfuriMovieRewardInstance == null) {
            return;
        }
        // The SDK object is destroyed only when this call releases the last reference taken by
        // init; a later init then creates a new one.
        if (--movieRewardReferenceCount == 0) {
            mAdfuriMovieRewardInstance.onDestroy();
            isInitialized = false;
        }
    }
}
