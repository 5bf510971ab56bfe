/*
 * Puts a black placeholder view inside the inherited root layout, so a banner slot can be laid out
 * with no network ad behind it; load, show, hide and the lifecycle hooks do nothing.
 */
package jp.co.evvatec.ad.android.dummy;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

public class DummyBannerAd extends ViewAd {

    public DummyBannerAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String publisherID) {
        super.init(publisherID);
        // Black placeholder with the size of a standard 320x50 banner
        View view = new View(activity);
        view.setBackgroundColor(Color.BLACK);
        // Pixel size is dp times density, truncated by the int cast: density 1.5 gives 480x75 and
        // density 2 gives 640x100.
        rootLayout.addView(view, new RelativeLayout.LayoutParams((int)(320 * displayMetrics.density), (int)(50 * displayMetrics.density)));
        // Runs after the placeholder is added, so the inherited position and size are passed on
        // once the view exists.
        updateViewFrame(position.x, position.y, size.x, size.y);
    }

    @Override
    public void load() {
    }

    @Override
    public Vector2 getDefaultSize() {
		// Same 320x50 dp as the placeholder, but kept as floats, so nothing is truncated here.
		return new Vector2(320 * displayMetrics.density, 50 * displayMetrics.density);
	}

    @Override
    public void show() {
    }

    @Override
    public void hide() {
	}

	@Override
    public void resumeAd() {
	}

	@Override
    public void pauseAd() {
	}

	@Override
    public void destroyAd() {
	}

}
