/*
 * Reports WebView navigation to a Unity game object named at construction. It sends OnClickURL,
 * OnLoadStart, OnLoadFinish or OnLoadFailed, with the URL or an error text as the argument.
 */
package jp.co.evvatec.webviewplugin;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;

public class UnityWebViewClient extends WebViewClient {

	private String mGameObjectName = "";
	
	public UnityWebViewClient(String pGameObjectName) {
		mGameObjectName = pGameObjectName;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UnityPlayer.UnitySendMessage(mGameObjectName, "OnClickURL", url);
		// trueを返してWebView内での遷移を止め、URLの処理はUnity側に任せる
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		UnityPlayer.UnitySendMessage(mGameObjectName, "OnLoadStart", url);
	}

	public void onPageFinished(WebView view, String url) {
		UnityPlayer.UnitySendMessage(mGameObjectName, "OnLoadFinish", url);
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The text is the error code, then ": reason = " and the description, then " url = " and
		// the failing URL.
		UnityPlayer.UnitySendMessage(mGameObjectName, "OnLoadFailed", errorCode + ": reason = " + description + " url = " + failingUrl);
	}
}
