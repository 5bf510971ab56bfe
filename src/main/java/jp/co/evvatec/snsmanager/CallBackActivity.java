/*
 * Handles the OAuth redirect from the browser. When the incoming URI matches the package-specific
 * callback, it either closes on a denial or starts a loader. That loader exchanges the verifier
 * for an access token, using the request state held statically in SNSManager.
 */
package jp.co.evvatec.snsmanager;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class CallBackActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		String Package = getPackageName();

		// The prefix must match the callback URL built in SNSManager.RequestOAuth, or the intent
		// is ignored.
		if(uri != null && uri.toString().startsWith(Package+".callback://CallBackActivity")){
			String denied = uri.getQueryParameter("denied");
			if(denied != null){
				finish();
			}else{
				String verifier = uri.getQueryParameter("oauth_verifier");
				TwitterOAuthAccessTokenCallBacks callback = new TwitterOAuthAccessTokenCallBacks(this,SNSManager.m_oAuth, SNSManager.m_Req, verifier);
	            getSupportLoaderManager().initLoader(0, null, callback);
			}
		}
	}
}
