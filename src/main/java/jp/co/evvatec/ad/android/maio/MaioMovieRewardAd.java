/*
 * Reward-video adapter for maio that parses its configuration and then reports a load failure at
 * once; load, show, hide, pause, resume and destroy have empty bodies, so no ad is requested or
 * displayed.
 */
package jp.co.evvatec.ad.android.maio;

import android.app.Activity;

import jp.co.evvatec.ad.android.MovieRewardAd;

public class MaioMovieRewardAd extends MovieRewardAd
{
    protected MaioAdInformation maioInfo;

    public MaioMovieRewardAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        maioInfo = new MaioAdInformation();
        // Parsing finishes before the failure call, so maioInfo holds the configuration while
        // listeners of the base class see a failure for each init.
        maioInfo.deserialize(_jsonString);
        /** not supported */
        onAdLoadFailed("Maio MovieReward No Supported");
    }

    @Override
    public void load()
    {
    }

    @Override
    public void destroyAd()
    {
    }

    @Override
    public void show()
    {
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void pauseAd()
    {

    }

    @Override
    public void resumeAd()
    {

    }
}
