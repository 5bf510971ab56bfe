/*
 * Adapts a media SDK's rewarded video to the MovieRewardAd contract. init must run before show,
 * because show reads carewardInfo.userId. init turns the id string into CaRewardAdInformation and
 * writes the media, user and token values into the SDK's global settings. show sets display
 * options, registers a listener that parses each callback query string, and opens the video view.
 * The listener maps results to the base-class callbacks. Pause and resume forward to the SDK's
 * static lifecycle methods, while load, hide and destroyAd do nothing.
 */
package jp.co.evvatec.ad.android.careward;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import jp.co.evvatec.ad.android.MovieRewardAd;
import jp.co.sysalia.SysaLia;
import jp.co.sysalia.MediaSDKPVA;
import jp.co.sysalia.mscore.listener.pva.MSPVAListener;

public class CaRewardMovieRewardAd extends MovieRewardAd {
	public CaRewardMovieRewardAd(final Activity activity) {
		super(activity);
	}
	
	protected CaRewardAdInformation carewardInfo;
	protected MSPVAListener delegate;

	private final String PLACEMENT = "jp_co_evvatec_physics_hintmovie";

	@Override
	public void init(final String id) {
		carewardInfo = new CaRewardAdInformation();
		carewardInfo.deserialize(id);

		// コンテキストをセットして初期化します。
		SysaLia.initialize(this.activity, "jp.co.evvatec.physics");

		SysaLia.setObject("m_id", carewardInfo.mediaId);
		SysaLia.setObject("media_user_id", carewardInfo.userId);
		SysaLia.setObject("sdk_token", carewardInfo.sdkToken);
	}
	
	/**
	 * This removes every '?' and splits the query on '&' and then '='. For example,
	 * "?type=close&status=ok" gives {type=close, status=ok}. A null query gives an empty map, and
	 * for a repeated key the last value wins.
	 */
	public static Map<String, String> getQueryMap(String query)
	{
		Map<String, String> map = new HashMap<String, String>();
		if (query == null)
			return map;
		
		query = query.replace("?", "");
		String[] params = query.split("&");  
		for (String param : params)  
		{  
			String[] keyvalue = param.split("=");
			map.put(keyvalue[0], keyvalue[1]);
		}
		return map;
	}

    @Override
    public void show() {

    	final CaRewardMovieRewardAd _that = this;
    	MSPVAListener listener = new MSPVAListener() {
	    	@Override
	    	public void onPVAMessage(final String callbackString) {
            	Log.d("Unity", "CallbackString :" + callbackString);
        
        		Map<String,String>  dict = SysaLia.getQueryMap(callbackString);
        		String type = dict.get("type");
        		String status = dict.get("status");
        
        		// ad_available results are only logged. Unmatched type and status pairs are
        		// ignored.
        		if( SysaLia.stringEquals("ad_available", type) && SysaLia.stringEquals("ok", status))
        		{
        			Log.d("Unity", "ad_available ok");
        		}
        
        		else if( SysaLia.stringEquals("ad_available", type) && SysaLia.stringEquals("ng", status))
        		{
        			Log.d("Unity", "ad_available ng");
        		}
        
        		else if( SysaLia.stringEquals("incentive", type) && SysaLia.stringEquals("ok", status))
        		{
        			Log.d("Unity", "Rewarded Video Display Complete Success");
        			// 動画表示完了（成功時）
        			_that.onMovieRewardAdDisplayComplete();
        		}
        
        		else if( SysaLia.stringEquals("incentive", type) && SysaLia.stringEquals("ng", status))
        		{
        			Log.d("Unity", "Rewarded Video Display Complete Failed");
        
        			// 動画表示完了（失敗時）
        			_that.onMovieRewardAdDisplayComplete();
        		}
        
        		else if( SysaLia.stringEquals("close", type) )
        		{
        			Log.d("Unity", "Rewarded video closed");
        			_that.onAdClosed();
        		}
	    	}
    	};
    	
    	// These are SDK-wide settings written on every show. media_user_id repeats the value that
    	// init stored.
    	SysaLia.setObject("orientation", "landscape");

    	SysaLia.setObject("type", "webview");    	
		SysaLia.setObject("media_user_id", _that.carewardInfo.userId);
		SysaLia.setObject("placement", PLACEMENT);

    	// A new listener is built and registered on each show before the view opens, so callbacks
    	// from that view reach it.
    	SysaLia.setPVAListener(listener);

    	SysaLia.openPVAView(_that.activity);
    }
    
    @Override
    public void hide() {
    	
	}

    @Override
	public void pauseAd() {
		MediaSDKPVA.onPause();
    }
    
    @Override
	public void resumeAd() {
    	MediaSDKPVA.onResume();
    }

    @Override
    public void load() {}

    @Override
	public void destroyAd() {
	}
}
