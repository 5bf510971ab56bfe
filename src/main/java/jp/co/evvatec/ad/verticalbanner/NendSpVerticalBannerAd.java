/*
 * Shows a nend ad from a bundled HTML page chosen by a suffix, in a JavaScript-enabled WebView.
 * createView builds the asset path from the suffix and loads it. That page stays inside the
 * WebView, while every other URL goes to an external app through an ACTION_VIEW intent. The
 * WebView is added upright, 50 dp wide and 160 dp tall, so rotateView is overridden to apply no
 * turn, and the lifecycle calls go straight to the WebView created there.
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

public class NendSpVerticalBannerAd extends VerticalBannerAd {
    private WebView mAdView;
    private String mSuffix = null;
    /**
     * Set in createView and read by the URL filter to recognise the ad page.
     */
    private String mPathHtml = null;
    private static final String TAG	= "Unity";

    public NendSpVerticalBannerAd(Activity pActivity, String suffix) {
        super(pActivity);
        mSuffix = suffix;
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
        // Without a suffix no page name can be built, so no layout is created.
        if(mSuffix == null){
			Log.e(TAG, "error mSuffix is null:");
			return null;
        }
		RelativeLayout _layout = new RelativeLayout(mActivity);

        mAdView = new WebView(mActivity);
        mAdView.getSettings().setJavaScriptEnabled(true);
        mPathHtml = String.format("file:///android_asset/nend_sp_ad_%s.html", mSuffix);
        mAdView.loadUrl(mPathHtml);
        mAdView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Exact string comparison: only a URL identical to the built path stays in the
                // WebView.
                if (url.equals(mPathHtml)) {
                    return false;
                } else {
                    Uri _uri = Uri.parse(url);
                    Intent _intent = new Intent(Intent.ACTION_VIEW, _uri);
                    try {
                        mActivity.startActivity(_intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w(TAG, "No app opens " + url);
                    }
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

		// At density 2.0 the WebView is added at 100 by 320 px.
		_layout.addView(mAdView, (int) (50.0f * mDisplay.density), (int) (160.0f * mDisplay.density));
		
        return _layout;
    }
    
    @Override
    public void rotateView(){
    	// Zero degrees keeps the page upright while the base class still applies scale and pivot.
    	rotateView(0);
    }
}
