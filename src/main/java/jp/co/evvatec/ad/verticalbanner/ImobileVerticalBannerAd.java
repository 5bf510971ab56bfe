/*
 * Shows an i-mobile inline ad for one spot in a RelativeLayout. createView registers the spot with
 * the publisher and media ids, starts it and attaches a listener, and only then asks the SDK to
 * show the ad inside the new layout, so the listener is in place before the show. A completed show
 * rotates the banner 90 degrees on the UI thread; other events are only logged. Pausing and
 * resuming use SDK calls that take no spot id.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

public class ImobileVerticalBannerAd extends VerticalBannerAd {
    private String mPublisherId = "";
    private String mMediaId = "";
    private String mSpotId = "";

    public ImobileVerticalBannerAd(Activity pActivity, String pPublisherId, String pMediaId, String pSpotId) {
        super(pActivity);
        mPublisherId = pPublisherId;
        mMediaId = pMediaId;
        mSpotId = pSpotId;
    }

    @Override
    protected RelativeLayout createView() {
        RelativeLayout _layout = new RelativeLayout(mActivity);
        // Registration comes first; start, the listener and showAd refer to the spot only by
        // mSpotId.
        ImobileSdkAd.registerSpotInline(mActivity, mPublisherId, mMediaId, mSpotId);
        ImobileSdkAd.start(mSpotId);
        ImobileSdkAd.setImobileSdkAdListener(mSpotId, new ImobileSdkAdListener() {
            @Override
            public void onDismissAdScreen() {
                Log.d("AdManager", "[VerticalBanner][IMOBILE] onDismissAdScreen");
            }

            @Override
            public void onAdShowCompleted() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateView();
                    }
                });
                Log.d("AdManager", "[VerticalBanner][IMOBILE] onAdShowCompleted");
            }

            @Override
            public void onFailed(FailNotificationReason reason) {
                Log.d("AdManager", "[VerticalBanner][IMOBILE] onFailed " + reason.toString());
            }

            @Override
            public void onAdReadyCompleted() {
                Log.d("AdManager", "[VerticalBanner][IMOBILE] onAdReadyCompleted");
            }

            @Override
            public void onAdCliclkCompleted() {
                Log.d("AdManager", "[VerticalBanner][IMOBILE] onAdCliclkCompleted");
            }

        });

        // The SDK places the ad view into _layout, and rotateView later transforms it as the first
        // child.
        ImobileSdkAd.showAd(mActivity, mSpotId, _layout);
        return _layout;
    }

    @Override
    public void onPause() {
        // stopAll and startAll take no spot id, so they are not limited to mSpotId.
        ImobileSdkAd.stopAll();
    }

    @Override
    public void onResume() {
        ImobileSdkAd.startAll();
    }

    @Override
    public void onDestroy() {
        // Only stops the SDK; no view or listener is released here.
        onPause();
    }
}
