/*
 * Checks ViewAdUnityBridge, which places ads as views in the activity's window. create binds $ad
 * to a new ad for a network and type, registers "Ads" and keeps init's output. The tests read
 * private fields such as rootLayout with ReflectionHelpers to check the view itself: shown inside
 * the window's decor view, hidden, detached on destroy, and moved by frame and scale. Other tests
 * cover the screen scale, a dummy for a pair with no ad, and load errors for empty ids.
 */
package jp.co.evvatec.ad.android.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.unity3d.player.UnityHost;

import java.time.Duration;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewAdUnityBridgeTest {
    /**
     * Indexed by network number: JSON[n] holds the settings for network n, so a test looks up a
     * pair's JSON by its first number.
     */
    static final String[] JSON = {
            "{\"spotId\":1,\"apiKey\":\"key\"}",                                  // Nend
            "{\"sid\":\"sid\"}",                                                    // AmoAd
            "{\"unitId\":\"unit\"}",                                               // AdMob
            "{\"publisherId\":\"p\",\"mediaId\":\"m\",\"spotId\":\"s\"}"};        // iMobile
    private UnityHost host;
    /**
     * Kept so a test can join it with load's output and find a message whichever of the two sent
     * it.
     */
    private String initOutput;

    @Before
    public void start() {
        // Each test's activity comes after the one before it, as a recreated activity would.
        host = UnityHost.launch(null, null);
        host.run("$b = jp.co.evvatec.ad.android.unity.ViewAdUnityBridge.getInstance()");
    }

    private ViewAd create(int network, int type, String json) {
        host.run("$ad = $b.createAdInstance(activity, " + network + ", " + type + ")");
        host.run("$b.registerCallback($ad, \"Ads\")");
        initOutput = host.run("$b.init(activity, $ad, \"" + json.replace("\"", "\\\"") + "\")");
        return (ViewAd) host.named("$ad");
    }

    @Test
    public void eachViewAdLoadsShowsHidesAndIsDestroyed() {
        // Each pair is {network, type}; type 2 is run only for networks 3, 1 and 0.
        int[][] pairs = {{2, 0}, {3, 0}, {1, 0}, {0, 0}, {2, 1}, {3, 1}, {1, 1}, {0, 1}, {3, 2}, {1, 2}, {0, 2}};
        for (int[] pair : pairs) {
            ViewAd ad = create(pair[0], pair[1], JSON[pair[0]]);
            String loaded = initOutput + host.run("$b.load(activity, $ad)");
            assertTrue(pair[0] + "/" + pair[1] + loaded, loaded.contains("UnitySendMessage Ads OnAdLoaded \n"));
            RelativeLayout root = ReflectionHelpers.getField(ad, "rootLayout");
            host.run("$b.show(activity, $ad)");
            // isShown needs the view and every ancestor to be visible and attached; the decor view
            // check proves the layout went into this activity's window.
            assertTrue(root.isShown() && root.getChildCount() > 0 && root.getRootView() == host.activity().getWindow().getDecorView());
            host.run("$b.hide(activity, $ad)");
            assertFalse(root.isShown());
            host.run("$b.destroyAd(activity, $ad)");
            // Destroy must detach the root layout from its parent.
            assertEquals(null, root.getParent());
        }
    }

    @Test
    public void aNendNativeAdShowsItsTextsInTheStyleColours() {
        ViewAd ad = create(0, 2, JSON[0]);
        host.run("$b.load(activity, $ad)");
        host.run("$b.show(activity, $ad)");
        TextView content = ReflectionHelpers.getField(ad, "descriptionView");
        TextView pr = ReflectionHelpers.getField(ad, "prView");
        // The description is built from the spot id, so spot 1 gives "An ad for spot 1.", and the
        // PR label has its own colour.
        assertEquals("An ad for spot 1.", content.getText().toString());
        assertEquals(Color.parseColor("#222222"), content.getCurrentTextColor());
        assertTrue(pr.getText().toString().contains("PR"));
        assertEquals(Color.parseColor("#D04010"), pr.getCurrentTextColor());
    }

    @Test
    public void frameAndScaleMoveTheAd() {
        ViewAd ad = create(2, 0, JSON[2]);
        host.run("$b.load(activity, $ad)");
        // The frame is x 10, y 20, width 300 and height 250; the getters must return these as
        // floats, and x and y must become the root layout's left and top margins.
        host.run("$b.updateViewFrame(activity, $ad, 10, 20, 300, 250)");
        String frame = host.run("$b.getX($ad)") + host.run("$b.getY($ad)") + host.run("$b.getWidth($ad)") + host.run("$b.getHeight($ad)");
        assertTrue(frame, frame.contains("= 10.0\n") && frame.contains("= 20.0\n") && frame.contains("= 300.0\n") && frame.contains("= 250.0\n"));
        RelativeLayout root = ReflectionHelpers.getField(ad, "rootLayout");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) root.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        host.run("$b.setScale(activity, $ad, 2, 2)");
        assertTrue(host.run("$b.getScaleX($ad)").contains("= 2.0\n"));
        // The scale goes onto the root's first child, not onto the root itself, so the check reads
        // getChildAt(0).
        assertEquals(2f, root.getChildAt(0).getScaleX(), 0f);
    }

    @Test
    public void screenScaleIsTheDensity() {
        String out = host.run("$b.getScreenScale(activity)");
        // The expected value comes from the activity's own display metrics, so the check holds for
        // whatever density the test runs with.
        assertTrue(out, out.contains("= " + host.activity().getResources().getDisplayMetrics().density + "\n"));
    }

    @Test
    public void anUnservedPairGetsADummyAndTheGameGoesOn() {
        ViewAd ad = create(4, 0, "{}");
        // Network 4 with type 0 yields a DummyViewAd, and loading and showing it must leave the
        // activity still taking messages.
        assertTrue(ad instanceof DummyViewAd);
        host.run("$b.load(activity, $ad)");
        host.run("$b.show(activity, $ad)");
        assertTrue(host.run("activity.isAvailableMessaging()").contains("= true"));
        host.run("$b.destroyAd(activity, $ad)");
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void anEmptyIdFailsWithTheSdkError() {
        create(2, 0, "{\"unitId\":\"\"}");
        String out = host.run("$b.load(activity, $ad)");
        // An empty id on each of three networks must fail load with that network's own error text.
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdLoadFailed AdMob Banner Error 1\n"));
        create(0, 0, "{\"spotId\":1,\"apiKey\":\"\"}");
        out = host.run("$b.load(activity, $ad)");
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdLoadFailed Failed to ad request.\n"));
        create(1, 2, "{\"sid\":\"\"}");
        // Joined with init's output, so the failure is found whichever call sent it.
        out = initOutput + host.run("$b.load(activity, $ad)");
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdLoadFailed Failure : {\"error\":\"empty sid\"}\n"));
    }
}
