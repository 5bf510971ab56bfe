/*
 * Exercises the game's smaller Unity plugins through a UnityHost: the web view plugin against a
 * local HTTP server, the review dialog, sharing, device and app queries, and language selection.
 * Each test checks the command output for the intents started and the UnitySendMessage lines sent,
 * or reads the clipboard and the view tree directly.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityHost;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PluginsTest {
    @Test
    public void webViewShowsThePageAndReportsItsLoads() throws Exception {
        // Port 0 lets the system pick a free loopback port, which getAddress reads back for the
        // URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The page writes the link with &amp;, so the URL reported on click must carry a plain
            // &.
            byte[] page = "<html><body><a href=\"/next.html?a=1&amp;b=2\">Next</a></body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
            // The game's earlier activity had a web view too; this one is the activity recreated after it.
            UnityHost earlier = UnityHost.launch(null, null);
            earlier.run("$w = new jp.co.evvatec.webviewplugin.WebViewPlugin()");
            earlier.run("$w.init(\"Web\")");
            UnityHost host = UnityHost.launch(null, null);
            host.run("$w = new jp.co.evvatec.webviewplugin.WebViewPlugin()");
            host.run("$w.init(\"Web\")");
            // Position 10,20 and size 400x300 become the container's frame, with the web view
            // filling it at 0,0.
            host.run("$w.setPosition(10, 20)");
            host.run("$w.setSize(400, 300)");
            String out = host.run("$w.load(\"" + url + "\")");
            // Start and finish must both arrive for one load, in that order, each carrying the
            // URL.
            assertTrue(out, out.contains("UnitySendMessage Web OnLoadStart " + url + "\nUnitySendMessage Web OnLoadFinish " + url + "\n"));
            String tree = host.run("tree");
            assertTrue(tree, tree.contains("FrameLayout (10,20 400x300)\n") && tree.contains("WebView (0,0 400x300) url=" + url + "\n"));
            assertTrue(host.run("click Next").contains("UnitySendMessage Web OnClickURL http://127.0.0.1:" + server.getAddress().getPort() + "/next.html?a=1&b=2\n"));
            // Nothing listens on loopback port 1, so the load fails with code -6 and OnLoadFailed
            // carries the reason and the URL.
            out = host.run("$w.load(\"http://127.0.0.1:1/gone\")");
            assertTrue(out, out.contains("UnitySendMessage Web OnLoadFailed -6: reason = net::ERR_CONNECTION_REFUSED url = http://127.0.0.1:1/gone\n"));
            host.run("$w.setVisibility(false)");
            // Hiding the plugin removes the web view from the tree.
            assertFalse(host.run("tree").contains("WebView"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void reviewDialogTracksWhatThePersonChose() {
        UnityHost host = UnityHost.launch(null, null);
        String show = "com.example.requestreviewdialog.RequestReview.showRequestReview(activity, \"request_review_dialog_e\", "
                + "\"Feedback\", \"support@example.com\", \"market://details?id=jp.co.evvatec.physics\")";
        String state = "com.example.requestreviewdialog.RequestReview.getDialogState()";
        assertTrue(host.run(show).contains("[Complaint] [Review] [Close]"));
        // The state is 0 before any choice; Review sets it to 2 and Close sets it to 1.
        assertTrue(host.run(state).contains("= 0\n"));
        String out = host.run("click Complaint");
        // Complaint opens a chooser wrapping a SENDTO mail intent, and the dialog stays in the
        // tree afterwards.
        assertTrue(out, out.contains("action=android.intent.action.CHOOSER android.intent.extra.INTENT={action=android.intent.action.SENDTO "
                + "data=mailto:support@example.com android.intent.extra.SUBJECT=Feedback}"));
        assertTrue(host.run("tree").contains("\"Complaint\""));
        out = host.run("click Review");
        assertTrue(out, out.contains("startActivity action=android.intent.action.VIEW data=market://details?id=jp.co.evvatec.physics\n"));
        assertTrue(host.run(state).contains("= 2\n"));
        host.run(show);
        host.run("click Close");
        assertTrue(host.run(state).contains("= 1\n"));
        out = host.run("com.example.requestreviewdialog.RequestReview.SendFeedBack(activity, \"Bug\", \"support@example.com\", \"log\")");
        // The extras can print in either order, so both orders are accepted.
        assertTrue(out, out.contains("android.intent.extra.SUBJECT=Bug android.intent.extra.TEXT=log}")
                || out.contains("android.intent.extra.TEXT=log android.intent.extra.SUBJECT=Bug}"));
    }

    @Test
    public void sharingSendsTextAndFiles() {
        UnityHost host = UnityHost.launch(null, null);
        String share = "jp.co.solmetec.share.DataShareManager.share(activity, ";
        // Type 1 shares text, 2 an image and 3 a video. Files go as file URIs in EXTRA_STREAM, and
        // type 9 starts nothing.
        String out = host.run(share + "1, \"hello\", \"\")");
        assertTrue(out, out.contains("startActivity action=android.intent.action.SEND type=text/* android.intent.extra.TEXT=hello\n"));
        out = host.run(share + "2, \"pic\", \"/sdcard/a.png\")");
        assertTrue(out, out.contains("type=image/*") && out.contains("android.intent.extra.STREAM=file:///sdcard/a.png"));
        out = host.run(share + "3, \"\", \"/sdcard/a.mp4\")");
        assertTrue(out, out.contains("type=video/*") && out.contains("android.intent.extra.STREAM=file:///sdcard/a.mp4"));
        assertFalse(host.run(share + "9, \"x\", \"\")").contains("startActivity"));
    }

    @Test
    public void deviceUtilityTellsTheAppAndTheDevice() {
        UnityHost host = UnityHost.launch("ja_JP", null);
        String device = "jp.co.solmetec.unityplugins.device.DeviceUtility.";
        // The test app's versionName is 1.0 and its versionCode is 1.
        assertTrue(host.run(device + "getAppVersionName(activity)").contains("= 1.0\n"));
        assertTrue(host.run(device + "getAppVersionCode(activity)").contains("= 1\n"));
        assertTrue(host.run(device + "getOSVersion()").contains("= " + Build.VERSION.RELEASE + "\n"));
        assertTrue(host.run(device + "getDeviceModel()").contains("= " + Build.MODEL + "\n"));
        // getLocale reports the locale the host was launched with.
        assertTrue(host.run(device + "getLocale()").contains("= ja_JP\n"));
    }

    @Test
    public void utilityPluginLooksUpAppsOpensTheStoreAndCopies() {
        UnityHost host = UnityHost.launch(null, null);
        String utility = "jp.co.evvatec.UtilityPlugin.";
        assertTrue(host.run(utility + "IsInstallApplication(activity, \"jp.co.evvatec.physics\")").contains("= true\n"));
        assertTrue(host.run(utility + "IsInstallApplication(activity, \"no.such.app\")").contains("= false\n"));
        // The store link names jp.co.evvatec.balancekan.
        assertTrue(host.run(utility + "OpenStore(activity)").contains("data=market://details?id=jp.co.evvatec.balancekan\n"));
        assertTrue(host.run(utility + "GetApplicationVersionName(activity)").contains("= 1.0\n"));
        host.run(utility + "CopyClipBoard(activity, \"abc\")");
        ClipboardManager clipboard = (ClipboardManager) host.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void languageManagerPicksTheDeviceLanguage() {
        // Each case gives the device locale, the expected language and the expected text. For
        // example, es_MX maps to es_ES and gives es1, while fr_CA maps to en_US and gives en1.
        String[][] cases = {{"ja_JP", "ja_JP", "ja1"}, {"en_US", "en_US", "en1"}, {"es_MX", "es_ES", "es1"}, {"fr_CA", "en_US", "en1"}};
        for (String[] c : cases) {
            // The singleton is cleared so each locale is read afresh.
            ReflectionHelpers.setStaticField(LanguageManager.class, "m_instance", null);
            UnityHost host = UnityHost.launch(c[0], null);
            // Two rows are registered for each language, and getText(1) picks the second, hence
            // the 1 in each expected text.
            for (int i = 0; i < 2; i++) {
                host.run("jp.co.evvatec.LanguageManager.registerData(\"ja" + i + "\", \"en" + i + "\", \"fr" + i + "\", \"it" + i
                        + "\", \"de" + i + "\", \"es" + i + "\", \"pt" + i + "\", \"zh" + i + "\", \"tw" + i + "\", \"kr" + i + "\")");
            }
            assertTrue(c[0], host.run("jp.co.evvatec.LanguageManager.getText(1)").contains("= " + c[2] + "\n"));
            assertTrue(c[0], host.run("jp.co.evvatec.LanguageManager.getDeviceLanguage()").contains("= " + c[1] + "\n"));
        }
    }
}
