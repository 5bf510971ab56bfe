/*
 * Vertical form of the black placeholder banner: it reuses the 320x50 dp view from the parent
 * init, sets the frame again and then calls rotate with 90 degrees.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;

import jp.co.evvatec.ad.android.util.Vector2;

public class DummyVerticalBannerAd extends DummyBannerAd {

    public DummyVerticalBannerAd(Activity activity) {
        super(activity);
    }
    
    @Override
    public void init(String publisherID) {
        super.init(publisherID);
        updateViewFrame(position.x, position.y, size.x, size.y);
        rotate(90.f);
    }
    
    @Override
    public Vector2 getDefaultSize() {
		// Width and height are swapped from the parent's 320x50 dp, giving 50x320 dp, for example
		// 100x640 pixels at density 2.
		return new Vector2(50 * displayMetrics.density, 320 * displayMetrics.density);
	}

}
