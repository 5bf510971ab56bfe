/*
 * Exchanges the request token and verifier for an access token on a background thread.
 */
package jp.co.evvatec.snsmanager;

import android.app.Activity;

import androidx.loader.content.AsyncTaskLoader;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;

public class TwitterOAuthAccessTokenLoader extends AsyncTaskLoader<AccessToken> {

	private OAuthAuthorization m_OAuthAuthorization = null;
	private RequestToken m_RequestToken = null;
	private String m_Verifier = "";
	
	public TwitterOAuthAccessTokenLoader(Activity context,OAuthAuthorization auth,RequestToken req,String verifier) {
		super(context);
		m_OAuthAuthorization = auth;
		m_RequestToken = req;
		m_Verifier = verifier;
	}

	@Override
	public AccessToken loadInBackground() {
		try {
			// Any TwitterException becomes a null result, which onLoadFinished treats as failure
			// and skips saving.
			return m_OAuthAuthorization.getOAuthAccessToken(m_RequestToken, m_Verifier);
		} catch (TwitterException e) {			
			return null;
	    }
	}
}
