/*
 * Lets Unity show a WebView over the current activity. init creates the WebView and, when needed,
 * a shared FrameLayout added to the activity's content. Every method posts its work to the UI
 * thread, and init must run first because it sets mActivity. Position and size are kept in fields
 * and applied together as margins and dimensions on the layout. The WebView is attached to the
 * layout only while visible, and load attaches it first if needed.
 */
package jp.co.evvatec.webviewplugin;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.unity3d.player.UnityPlayer;

public class WebViewPlugin {

	private Activity mActivity;
	/**
	 * This layout is static, so it is created once per activity and shared by every instance. Each
	 * init adds a new WebView to it.
	 */
	private static FrameLayout mLayout;
	private WebView mWebView;
	public final int DEFAULT_WIDTH = 320;
	public final int DEFAULT_HEIGHT = 320;
	private boolean mIsVisible = false;
	private int mWidth = 0;
	private int mHeight = 0;
	private int mLeft = 0;
	private int mTop = 0;
	
	public void init(final String pGameObjectName) {
		mActivity = UnityPlayer.currentActivity;
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The layout is rebuilt when the activity has changed, since the old one belongs
				// to another activity's view hierarchy.
				if (mLayout == null || mLayout.getContext() != mActivity) {
					mLayout = new FrameLayout(mActivity);
					RelativeLayout.LayoutParams relLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
					mActivity.addContentView(mLayout, relLayoutParam);
				}
				mWebView = new WebView(mActivity);
				mWebView.setWebViewClient(new UnityWebViewClient(pGameObjectName));
				// setSize posts a further runnable, so the 320 by 320 default is applied after
				// this one finishes.
				setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
				mLayout.setFocusable(true);
				mLayout.setFocusableInTouchMode(true);
				mWebView.setFocusable(true);
				mWebView.setFocusableInTouchMode(true);
			}
		});
	}

	public void setPosition(final int pLeft, final int pTop) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mLeft = pLeft;
				mTop = pTop;
				// Size stays at the last setSize values. For example, setPosition(10, 20) after
				// init gives a 320x320 frame with left and top margins of 10 and 20.
				mLayout.setLayoutParams(getLayoutParams(mLeft, mTop, mWidth, mHeight));
			}
		});
	}
	
	public void setSize(final int pWidth, final int pHeight) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mWidth = pWidth;
				mHeight = pHeight;
				mLayout.setLayoutParams(getLayoutParams(mLeft, mTop, mWidth, mHeight));
			}
		});
	}

	public void load(final String pUrl) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (!mIsVisible) {
					setVisibility(true);
				}
				mWebView.loadUrl(pUrl);
			}
		});
	}

	public void setVisibility(final boolean pIsVisible) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (pIsVisible) {
					mLayout.addView(mWebView);
					mLayout.requestFocus();
					mWebView.requestFocus();
				} else {
					mLayout.removeView(mWebView);
				}
				// The flag is set inside the posted runnable, so load's check sees the state left
				// by calls posted earlier.
				mIsVisible = pIsVisible;
			}
		});
	}
	
	public void setJavaScriptEnabled(final boolean pFlag) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mWebView.getSettings().setJavaScriptEnabled(pFlag);
			}
		});
	}
	
	/**
	 * Right and bottom margins are zero, so only left and top move the frame from the parent's
	 * corner.
	 */
	private FrameLayout.LayoutParams getLayoutParams(int left, int top, int width, int height) {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
		layoutParams.setMargins(left, top, 0, 0);
		return layoutParams;
	}
}
