/*
 * Connects the `MovieRewardAd` base class to a shared movie-reward manager, so every ad object
 * passes its lifecycle calls to one SDK-backed singleton. `init` parses the JSON settings,
 * initializes the manager with the app id and registers a listener that turns SDK events into
 * base-class callbacks. `load` starts a fetch and marks it as in progress. A prepare failure then
 * schedules delayed retries on the main thread until a prepare success clears the flag or the
 * retry limit is reached. `show` plays only when the manager reports a prepared ad; otherwise it
 * reports a display failure and starts a load.
 */
package jp.co.evvatec.ad.android.adfuri;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class AdfuriMovieRewardAd extends MovieRewardAd {
    protected AdfuriAdInformation adfuriInfo;
    protected AdfurikunMovieRewardListener delegate;

    /**
     * `_isLoading` is true from `load` until a prepare success or the retry limit. While it is
     * set, more `load` calls are ignored and delayed retries stay active. `_loadCount` counts the
     * retries made for the current load.
     */
    private Boolean _isLoading = false;
    private int _loadCount = 0;

    public AdfuriMovieRewardAd(Activity activity){
        super(activity);
    }

    @Override
    public void init(String jsonInfo) {
        Log.d("Ads", "AdDebug: AdfuriMovieRewardAd init");
        adfuriInfo = new AdfuriAdInformation();
        adfuriInfo.deserialize(jsonInfo);

        // This must run before the delegate is registered, because the manager creates its
        // delegate list inside `init`.
        AdfuriMovieRewardAdManager.getInstance().init(activity, adfuriInfo.appId);

        final AdfuriMovieRewardAd adfuriAd = this;
        delegate = new AdfurikunMovieRewardListener() {
            @Override
            public void onPrepareSuccess(boolean b) {
                Log.d("Ads","Adfuri MovieReard 動画広告の準備が完了しました。");
                // Clearing the flag here also makes any retry still waiting in the handler return
                // without loading.
                adfuriAd._isLoading = false;
                adfuriAd.onAdLoaded();
            }

            @Override
            public void onPrepareFailure(AdfurikunMovieError adfurikunMovieError) {
                Log.d("Ads","Adfuri MovieReard 動画広告の準備に失敗しました。(" + adfurikunMovieError.getErrorCode() + ":" + adfurikunMovieError.getErrorMessage() + ")");
                // A failure does not clear `_isLoading`, because `DelayLoad` checks that flag to
                // decide whether to retry.
                adfuriAd.DelayLoad();
            }

            @Override
            public void onStartPlaying(MovieRewardData movieRewardData) {
                Log.d("Ads","Adfuri MovieReard 動画広告の再生を開始しました。(" + movieRewardData.getAdnetworkKey() + ":" + movieRewardData.getAdnetworkName() + ")");
            }

            @Override
            public void onFinishedPlaying(MovieRewardData movieRewardData) {
                Log.d("Ads","Adfuri MovieReard 動画広告の再生が完了しました。(" + movieRewardData.getAdnetworkKey() + ":" + movieRewardData.getAdnetworkName() + ")");
                adfuriAd.onMovieRewardAdDisplayComplete();
            }

            @Override
            public void onFailedPlaying(MovieRewardData movieRewardData, AdfurikunMovieError adfurikunMovieError) {
                String error = "Adfuri MovieReard 動画広告の再生に失敗しました。(" + movieRewardData.getAdnetworkKey() + ":" + movieRewardData.getAdnetworkName() + ")";
                Log.d("Ads",error);
                // A playback failure is reported through the load-failure callback. The manager
                // starts a new load itself after forwarding this event.
                adfuriAd.onAdLoadFailed(error);
            }

            @Override
            public void onAdClose(MovieRewardData movieRewardData) {
                Log.d("Ads","Adfuri MovieReard 動画広告を閉じました。(" + movieRewardData.getAdnetworkKey() + ":" + movieRewardData.getAdnetworkName() + ")");
                adfuriAd.onAdClosed();
            }
        };
        AdfuriMovieRewardAdManager.getInstance().registerMovieRewardDelegate(delegate);
    }

    @Override
    public void load() {
        Log.d("Ads", "AdDebug: AdfuriMovieRewardAd load");
        if (_isLoading){
            return;
        }
        // Each new load resets the retry counter, so a later failure gets the full set of retries
        // again.
        _loadCount = 0;
        _isLoading = true;
        AdfuriMovieRewardAdManager.getInstance().loadMovieReward();
        onAdLoaded();
    }

    @Override
    public void show() {
        Log.d("Ads", "AdDebug: AdfuriMovieRewardAd show");
        if (!AdfuriMovieRewardAdManager.getInstance().isPreparedMovieReward()){
            Log.d("Ads", "AdDebug: AdfuriMovieRewardAd No cached ads.");
            onAdDisplayFailed("[Adfuri MovieReard] No cached ads.");
            // Falls through to `load` so that a later `show` may find an ad ready. If a load is
            // already in progress, this call returns at once.
            load();
            return;
        }

        AdfuriMovieRewardAdManager.getInstance().showMovieReward();
        onAdDisplay();
    }

    @Override
    public void hide() {
    }

    @Override
    public void pauseAd() {
        AdfuriMovieRewardAdManager.getInstance().pauseMovieReward();
    }

    @Override
    public void resumeAd() {
        AdfuriMovieRewardAdManager.getInstance().resumeMovieReward();
    }

    @Override
    public void destroyAd() {
        // Unregistering first stops this object from getting events even when the manager keeps
        // the SDK object alive for other users.
        AdfuriMovieRewardAdManager.getInstance().unregisterMovieRewardDelegate(delegate);
        AdfuriMovieRewardAdManager.getInstance().destroyMovieReward();
    }

    // Retries loading after a delay while a load is in progress, giving up after a few attempts.
    private void DelayLoad(){
        if (!_isLoading){
            return;
        }
        // Example: across failures `_loadCount` goes from 0 to 5, and each failure schedules one
        // retry 2000 ms later. On the failure after the sixth retry the count is 6, so loading
        // stops and the flag is cleared.
        if (_loadCount > 5){
            _isLoading = false;
            return;
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked after the delay because a prepare success may have arrived in the
                // meantime.
                if (!_isLoading){
                    return;
                }
                Log.d("Ads", "AdDebug: AdfuriMovieRewardAd Delay load Count=" + _loadCount);
                AdfuriMovieRewardAdManager.getInstance().loadMovieReward();
                onAdLoaded();
                _loadCount++;
            }
        }, 2000);
    }
}
