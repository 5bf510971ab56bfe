/*
 * Shows an AMoAd ad from a bundled HTML page in a JavaScript-enabled WebView. The page itself
 * stays inside the WebView, and any other URL it navigates to is handed to an external app through
 * an ACTION_VIEW intent. The WebView is laid out already upright, 50 dp wide and 320 dp tall, so
 * rotateView is overridden to apply no turn. The lifecycle methods forward to the WebView, which
 * exists only after createView has run through init.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class AMoAdSpVerticalBannerAd extends VerticalBannerAd {
    private WebView mAdView;

    public AMoAdSpVerticalBannerAd(Activity pActivity) {
        super(pActivity);
    }

    @Override
    public void onPause() {
        mAdView.onPause();
    }

    @Override
    public void onResume() {
        mAdView.onResume();
    }

    @Override
    public void onDestroy() {
        onPause();
        mAdView.destroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
	@Override
	protected RelativeLayout createView() {
        RelativeLayout _layout = new RelativeLayout(mActivity);

        mAdView = new WebView(mActivity);
        mAdView.getSettings().setJavaScriptEnabled(true);
        mAdView.loadUrl("file:///android_asset/amoad_sp_ad.html");
        mAdView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Exact match on the asset URL; returning false lets the WebView load the page
                // itself.
                if (url.equals("file:///android_asset/amoad_sp_ad.html")) {
                    return false;
                } else {
                    Uri _uri = Uri.parse(url);
                    Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
                    try {
                        mActivity.startActivity(_intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("Unity", "No app opens " + url);
                    }
                    // Returning true keeps the WebView from loading the link, whether or not an
                    // app was found to open it.
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });

		// Sizes are converted from dp to pixels: at density 2.0 the WebView is added at 100 by 640
		// px.
		_layout.addView(mAdView, (int) (50.0f * mDisplay.density), (int)(320.0f * mDisplay.density));
        return _layout;
    }
    
    @Override
    public void rotateView(){
    	// Rotation 0 still makes the base class apply the current scale and pivot.
    	rotateView(0);
    }
}
