/*
 * Loader callbacks that run the token exchange for CallBackActivity. onCreateLoader builds a
 * TwitterOAuthAccessTokenLoader and forces it to start. onLoadFinished writes the token and secret
 * under the same preference file and keys that SNSManager.LoadAccessToken reads, then finishes the
 * activity.
 */
package jp.co.evvatec.snsmanager;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;

public class TwitterOAuthAccessTokenCallBacks implements LoaderManager.LoaderCallbacks<AccessToken>{

	private Activity m_Context;
	private OAuthAuthorization m_OAuthAuthorization = null;
	private RequestToken m_RequestToken = null;
	private String m_Verifier = "";
	
	public TwitterOAuthAccessTokenCallBacks(Activity _context,OAuthAuthorization auth,RequestToken req,String verifier){
		m_Context = _context;
		m_OAuthAuthorization = auth;
		m_RequestToken = req;
		m_Verifier = verifier;
	}
	
	@Override
	public Loader<AccessToken> onCreateLoader(int id, Bundle args) {
		TwitterOAuthAccessTokenLoader loader = new TwitterOAuthAccessTokenLoader(m_Context, m_OAuthAuthorization, m_RequestToken, m_Verifier);
        // An AsyncTaskLoader does nothing on creation alone, so forceLoad is what starts the
        // background exchange.
        loader.forceLoad();
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<AccessToken> loader, AccessToken token) {
		// A null token means the exchange failed: nothing is saved, but the activity still closes.
		if(token != null){
			SharedPreferences pref = m_Context.getSharedPreferences("ACCESS_TOKEN",Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("ACCESS_TOKEN_KEY",token.getToken());
			editor.putString("ACCESS_TOKEN_SECRET_KEY",token.getTokenSecret());
			editor.commit();
		}

		m_Context.finish();   // <== 取得後ここでActivityを終了 
	}

	@Override
	public void onLoaderReset(Loader<AccessToken> loader) {
		
	}	
}
