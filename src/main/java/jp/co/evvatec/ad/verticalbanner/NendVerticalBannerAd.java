/*
 * Hosts a nend banner view for a numeric spot id and API key in a RelativeLayout, with the class
 * itself as its listener. An ad is loaded when the view is created and again on every hide,
 * including the hide that init makes right after createView. Each received ad reapplies the
 * 90-degree rotation on the UI thread; failures, clicks and dismissals are only logged.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendVerticalBannerAd extends VerticalBannerAd implements NendAdListener {
    private NendAdView mNendView;
    private int spotId = 0;
    private String apikey = "";

    public NendVerticalBannerAd(Activity pActivity, int pSpotId, String pApiKey) {
        super(pActivity);
        spotId = pSpotId;
        apikey = pApiKey;
    }

    @Override
    protected RelativeLayout createView() {
    	RelativeLayout _layout = new RelativeLayout(mActivity);
    	
        mNendView = new NendAdView(mActivity.getApplicationContext(), spotId, apikey);
        mNendView.loadAd();
        _layout.addView(mNendView);
        mNendView.setListener(this);
        return _layout;
    }

    @Override
    public void hide() {
        super.hide();
        // super.hide runs first, so the view is already gone when the reload starts.
        mNendView.loadAd();
    }

    @Override
    public void onPause() {
        mNendView.pause();
    }

    @Override
    public void onResume() {
        mNendView.resume();
    }

    @Override
    public void onDestroy() {
        // Only pauses the view; nothing is destroyed or removed from the layout.
        onPause();
    }

    @Override
    public void onFailedToReceiveAd(NendAdView nendAdView) {
        Log.d("AdManager", "[VerticalBanner][NEND] onFailedToReceiveAd");
    }

    @Override
    public void onReceiveAd(NendAdView nendAdView) {
        // runOnUiThread puts the transform on the UI thread, whichever thread delivers the
        // callback.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rotateView();
            }
        });

        Log.d("AdManager", "[VerticalBanner][NEND] onReceiveAd");
    }

    @Override
    public void onClick(NendAdView nendAdView) {
        Log.d("AdManager", "[VerticalBanner][NEND] onClick");
    }

    @Override
    public void onDismissScreen(NendAdView nendAdView) {
        Log.d("AdManager", "[VerticalBanner][NEND] onDismissScreen");
    }
}
