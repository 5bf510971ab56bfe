/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the SDK's web view screen.
 */
package jp.co.sysalia.mscore.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MSWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        if (getIntent().getDataString() != null) web.loadUrl(getIntent().getDataString());
    }
}
