/*
 * Banner adapter that places a NendAdView in the base ViewAd layout and turns nend listener events
 * into base callbacks. init must run first: it parses the configuration, creates the view,
 * attaches this object as listener and sizes the frame. load, pauseAd and resumeAd then act on
 * that view, and destroyAd drops it.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class NendBannerAd extends ViewAd implements NendAdListener
{
    protected NendAdView nendAdView;
    protected NendAdInformation nendAdInfo;

    public NendBannerAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        nendAdInfo = new NendAdInformation();
        nendAdInfo.deserialize(_jsonString);

        nendAdView = new NendAdView(activity, nendAdInfo.spotId, nendAdInfo.apiKey);
        nendAdView.setListener(this);

        // The view fills rootLayout, so updateViewFrame on the root sets the banner's on-screen
        // position and size from the base position and size fields.
        rootLayout.addView(nendAdView, getMatchParentLayoutParam());
        updateViewFrame(position.x, position.y, size.x, size.y);
    }

    @Override
    public void load()
    {
        nendAdView.loadAd();
    }

    @Override
    public void show()
    {
        super.show();
    }

    @Override
    public void hide()
    {
        super.hide();
    }

    @Override
    public void pauseAd()
    {
        nendAdView.pause();
    }

    @Override
    public void resumeAd()
    {
        nendAdView.resume();
    }

    @Override
    public void destroyAd()
    {
        super.destroyAd();

        // These are cleared after the base teardown, so load, pauseAd or resumeAd called
        // afterwards hit a null nendAdView.
        nendAdView = null;
        nendAdInfo = null;
    }

    @Override
    public Vector2 getDefaultSize()
    {
        // 320 by 50 density-independent pixels converted to pixels; at density 3.0 the default is
        // 960 by 150.
        return new Vector2(320 * displayMetrics.density, 50 * displayMetrics.density);
    }

    @Override
    public void onFailedToReceiveAd(NendAdView _view)
    {
        // The nend error message becomes the failure reason passed to the base class.
        onAdLoadFailed(_view.getNendError().getMessage());
    }

    @Override
    public void onReceiveAd(NendAdView _view)
    {
        onAdLoaded();
    }

    @Override
    public void onClick(NendAdView _view)
    {
        onAdClicked();
    }

    @Override
    public void onDismissScreen(NendAdView _view)
    {
        onAdClosed();
    }
}
