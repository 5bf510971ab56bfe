/*
 * AMoAd banner turned on its side. The default size becomes 50 by 320, scaled by density. After
 * the base setup the view is reframed and rotated 90 degrees, and it is rotated again on each
 * successful load.
 */
package jp.co.evvatec.ad.android.amoad;

import android.app.Activity;

import jp.co.evvatec.ad.android.util.Vector2;

public class AmoAdVerticalBannerAd extends AmoAdBannerAd {
    public AmoAdVerticalBannerAd(Activity inActivity) {
        super(inActivity);
    }


    public void init(String json_string) {
        super.init(json_string);

        this.updateViewFrame(position.x, position.y, size.x, size.y);
        this.rotate(90);
    }

    public Vector2 getDefaultSize() {
        return new Vector2(50*displayMetrics.density,320*displayMetrics.density);
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        rotate(90);
    }
}
