/*
 * Static helpers for posting to Twitter through twitter4j and sharing text to LINE. RequestOAuth
 * either reuses an access token saved in SharedPreferences or fetches a request token and opens
 * the authorization page in a browser. The redirect lands in CallBackActivity, which reads m_oAuth
 * and m_Req from here; TwitterOAuthAccessTokenCallBacks then saves the resulting token. PostTweet
 * needs m_Token, set by RequestOAuth or IsAccessTwitter, plus the consumer key and secret that
 * RequestOAuth stores. All state is static, so it is shared across callers and activities.
 */
package jp.co.evvatec.snsmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.ByteArrayInputStream;

import jp.co.evvatec.LanguageManager;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.OAuthAuthorization;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationContext;

public class SNSManager
{
	private static String ConsumerKey = "";
	private static String ConsumerSecret = "";
	/**
	 * These are public so CallBackActivity can hand them to the token loader. They carry the
	 * pending request from leaving for the browser until the redirect returns.
	 */
	public static OAuthAuthorization m_oAuth;
	public static RequestToken m_Req;
	private static AccessToken m_Token;
	private static Activity MainActivity;
	
	public static void RequestOAuth(Activity _activity,String key,String secret){
		MainActivity = _activity;
		// A token already in memory is kept; otherwise the saved one is tried.
		if(m_Token == null){
			m_Token = LoadAccessToken(MainActivity);
		}
		// The key and secret are stored before the early return because PostTweet reuses them
		// together with a saved token.
		ConsumerKey = key;
		ConsumerSecret = secret;
		if(m_Token != null){
			return;
		}
		
		Configuration conf=ConfigurationContext.getInstance();
	    m_oAuth = new OAuthAuthorization(conf);
	    m_oAuth.setOAuthConsumer(ConsumerKey, ConsumerSecret);
	    try {
			String Package = MainActivity.getPackageName();
			// This callback URL is the one CallBackActivity checks for. A network or authorization
			// failure throws here and ends the flow.
			m_Req = m_oAuth.getOAuthRequestToken(Package+".callback://CallBackActivity");
		} catch (TwitterException e) {
			// Without a request token there is nothing to authorize.
			e.printStackTrace();
			return;
		}
	    String Url = m_Req.getAuthorizationURL();
	    
	    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Url)); 
	    MainActivity.startActivity(i);
	}	
	
	/**
	 * Returns silently when no token is known. The toast appears only after a successful update
	 * and goes through ToastView, so it runs on the UI thread.
	 */
	public static void PostTweet(String tweet,String _picPath){
		if(m_Token == null){
			return;
		}
		TwitterFactory tf = new TwitterFactory();
		Twitter twitter = tf.getInstance();
		twitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
		twitter.setOAuthAccessToken(m_Token);
		try {
			twitter.updateStatus(tweet);
			ToastView(MainActivity, LanguageManager.getText(LanguageManager.TWEET_COMPLETE));
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}
	
	public static void PostTweet(String tweet,byte[] _byteArray,String _picPath){
		if(m_Token == null){
			return;
		}
		TwitterFactory tf = new TwitterFactory();
		Twitter twitter = tf.getInstance();
		twitter.setOAuthConsumer(ConsumerKey, ConsumerSecret);
		twitter.setOAuthAccessToken(m_Token);
		StatusUpdate status = new StatusUpdate(tweet);
		ByteArrayInputStream file = new ByteArrayInputStream(_byteArray);
		// The image bytes are attached as media under the fixed name "test".
		status.media("test", file);
		try {
			twitter.updateStatus(status);
			ToastView(MainActivity, LanguageManager.getText(LanguageManager.TWEET_COMPLETE));
		} catch (TwitterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a token only when both the token and its secret were saved. Anything else yields
	 * null, which callers treat as not authorized.
	 */
	private static AccessToken LoadAccessToken(Activity _activity){
		SharedPreferences pref = _activity.getSharedPreferences("ACCESS_TOKEN",Activity.MODE_PRIVATE);
		String token = pref.getString("ACCESS_TOKEN_KEY",null);
		String tokenSecret = pref.getString("ACCESS_TOKEN_SECRET_KEY",null);
		
		if(token != null && tokenSecret != null){
			return new AccessToken(token,tokenSecret);
		}else{
			return null;
		}
    }
	
	public static void getFollowList(){
	}
	
	    /* LINEに特定のMessageを送る関数
	     * @param  _msg   送りたいmessage
	     */	
	public static void PostLine(Activity _activity,String _msg){
		// If LINE is missing, the store page for its package opens instead.
		boolean isLineInstlled = IsInstallLine(_activity);
		if (isLineInstlled){
			try {
				// The message is percent-encoded so it survives inside the URI, spaces as %20. Parse
				// or launch errors are swallowed.
				String uriStr = "line://msg/text/" + Uri.encode(_msg);
				Intent intent = Intent.parseUri(uriStr, Intent.URI_INTENT_SCHEME);
				_activity.startActivity(intent);
			} catch (Exception e) {
			}
		}else{
			Uri uri = Uri.parse("market://details?id=jp.naver.line.android");
			Intent intent= new Intent(Intent.ACTION_VIEW, uri);
			_activity.startActivity(intent);

		}
	}
	
	/**
	 * Detection relies on getPackageInfo throwing NameNotFoundException when the package is
	 * absent.
	 */
	private static boolean IsInstallLine(Activity _activity){
	    boolean isLineInstalled = false;
	        PackageManager packageManager = _activity.getPackageManager();
	        try {
	            packageManager.getPackageInfo("jp.naver.line.android", PackageManager.GET_ACTIVITIES);
	            isLineInstalled = true;
	        } catch (PackageManager.NameNotFoundException e) {
	        }
	    return isLineInstalled;
	}
	
	public static boolean IsAccessTwitter(Activity activity){
		boolean IsAccess = false;
		// Reloads the token from storage on every call, replacing the one in memory. This way a
		// token saved by the callback becomes visible here.
		m_Token = LoadAccessToken(activity);
		if(m_Token != null){
			IsAccess = true;
		}else{
			IsAccess = false;
		}
		return IsAccess;
	}

	public static void ToastView(final Activity _activity,final String _msg) {
		_activity.runOnUiThread(new Runnable(){
			public void run(){
				Toast.makeText(_activity,_msg,Toast.LENGTH_LONG).show();
			}
		});		
	}
}
