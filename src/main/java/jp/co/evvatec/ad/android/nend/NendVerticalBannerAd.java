/*
 * Vertical variant of NendBannerAd with a 50 by 320 default size. It applies a 90-degree rotation
 * after init and again each time an ad is received.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;

import jp.co.evvatec.ad.android.util.Vector2;

import net.nend.android.NendAdView;

public class NendVerticalBannerAd extends NendBannerAd
{
    public NendVerticalBannerAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        // Repeats the frame update after super.init, then rotates.
        updateViewFrame(position.x, position.y, size.x, size.y);
        rotate(90);
    }

    @Override
    public Vector2 getDefaultSize()
    {
        return new Vector2(50 * displayMetrics.density, 320 * displayMetrics.density);
    }

    @Override
    public void onReceiveAd(NendAdView _view)
    {
        super.onReceiveAd(_view);
        // Runs after the parent has forwarded onAdLoaded, so rotate(90) is applied again on every
        // received ad.
        rotate(90);
    }
}
