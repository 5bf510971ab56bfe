/*
 * Shows an AMoAd banner in the inherited root layout. init parses the sid, creates an AMoAdView
 * that fills its parent and maps the view's callbacks to the base handlers. It then sets the frame
 * from the current position and size. load, pauseAd and resumeAd do nothing here.
 */
package jp.co.evvatec.ad.android.amoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.amoad.AMoAdView;
import com.amoad.AdCallback;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class AmoAdBannerAd extends ViewAd {
    protected AmoAdAdInformation amoadAdInfo;
    protected AMoAdView amoadView;

    public AmoAdBannerAd(Activity inActivity) {
        super(inActivity);
    }


    public void init(String json_string) {
        super.init(json_string);

        amoadAdInfo = new AmoAdAdInformation();
        amoadAdInfo.deserialize(json_string);

        amoadView = new AMoAdView(this.activity);
        amoadView.setSid(amoadAdInfo.sid);

        final AmoAdBannerAd owner = this;
        ViewGroup.LayoutParams lp_full = ViewAd.getMatchParentLayoutParam();
        rootLayout.addView(amoadView, lp_full);
        // A failure and an empty result both count as load failures; only the message text tells
        // them apart.
        amoadView.setCallback(new AdCallback() {
            public void didReceiveAd() {
                owner.onAdLoaded();
            }

            public void didFailToReceiveAdWithError() {
                owner.onAdLoadFailed("AMoAdView Error");
            }

            public void didReceiveEmptyAd() {
                owner.onAdLoadFailed("AMoAdView Empty ad.");
            }
        });

        this.updateViewFrame(position.x, position.y, size.x, size.y);
    }

    public Vector2 getDefaultSize() {
        // 320 by 50 scaled by density. At density 2.0 this is 640 by 100.
        return new Vector2(320*displayMetrics.density,50*displayMetrics.density);
    }

    public void load() {
    }

    public void destroyAd() {
        super.destroyAd();
        this.amoadView = null;
        this.amoadAdInfo = null;
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }

}
