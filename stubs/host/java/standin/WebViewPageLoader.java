/*
 * Stand-in for WebView's page loading (Android's WebView renders nothing under Robolectric): a
 * Robolectric shadow that, after loadUrl, loads the URL's content (http(s), or the app's assets
 * for file:///android_asset/) on the main looper and reports start and finish, or the error, to
 * the WebViewClient as a WebView would. It keeps the page's links, so that a person can follow
 * one (clickLink), which goes through shouldOverrideUrlLoading with the link resolved against the
 * page's URL, and gives the view the frame its parent lays out (Android's WebView hands it to its
 * renderer). robolectric.properties names it.
 */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

@Implements(WebView.class)
public class WebViewPageLoader extends ShadowWebView {
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL);
    @RealObject
    private WebView view;
    private final Map<String, String> links = new LinkedHashMap<>();
    private String pageUrl;

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Reflector.reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    @Implementation
    @Override
    protected void loadUrl(final String url) {
        super.loadUrl(url);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                load(url);
            }
        });
    }

    private void load(String url) {
        WebViewClient client = getWebViewClient();
        if (client != null) client.onPageStarted(view, url, null);
        links.clear();
        pageUrl = url;
        try {
            String page;
            if (url.startsWith("file:///android_asset/")) {
                try (InputStream in = view.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
                    page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                int code = connection.getResponseCode();
                pageUrl = connection.getURL().toString();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                page = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } else {
                if (client != null) client.onReceivedError(view, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "net::ERR_UNKNOWN_URL_SCHEME", url);
                page = "";
            }
            Matcher matcher = LINK.matcher(page);
            while (matcher.find()) {
                links.put(matcher.group(2).replaceAll("<[^>]*>", "").trim(), Html.fromHtml(matcher.group(1), Html.FROM_HTML_MODE_LEGACY).toString());
            }
        } catch (java.io.FileNotFoundException e) {
            if (client != null) client.onReceivedError(view, WebViewClient.ERROR_FILE_NOT_FOUND, "net::ERR_FILE_NOT_FOUND", url);
        } catch (java.net.UnknownHostException e) {
            if (client != null) client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        } catch (java.io.IOException e) {
            if (client != null) client.onReceivedError(view, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", url);
        }
        if (client != null) client.onPageFinished(view, url);
    }

    /** A person taps the page's link with this text; false when the page has none. */
    @SuppressWarnings("deprecation")
    public boolean clickLink(String text) {
        String href = links.get(text);
        if (href == null) return false;
        try {
            href = URI.create(pageUrl).resolve(href).toString();
        } catch (IllegalArgumentException e) {
            // not a well-formed URI: handed on as it is
        }
        WebViewClient client = getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, href)) {
            view.loadUrl(href);
        }
        return true;
    }
}
