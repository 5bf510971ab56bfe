/*
 * Runs the interstitial and movie reward bridges through create, callback registration, init,
 * load, show and close for each network and ad type pair that a table lists, giving each network
 * the JSON settings held in the constants at the top. Setup binds $i and $m to the two bridge
 * singletons; prepare binds $ad, so each later script line in a test acts on the ad prepared last.
 * Further tests cover a shared manager starting over after destroy, the overlay's layout, failures
 * printed as OnAdDisplayFailed or OnAdLoadFailed, and pause, resume and destroy printing no error.
 */
package jp.co.evvatec.ad.android.unity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityHost;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.evvatec.ad.android.adfuri.AdfuriInterstitialAdManager;
import jp.co.evvatec.ad.android.adfuri.AdfuriMovieRewardAdManager;
import jp.co.evvatec.ad.android.chartboost.ChartboostAdManager;
import jp.co.evvatec.ad.android.dummy.DummyInterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FullScreenAdUnityBridgeTest {
    /**
     * Settings per network, reused across tests; each is passed to init as one JSON string.
     */
    static final String NEND = "{\"spotId\":1,\"apiKey\":\"key\",\"fbSpotId\":2,\"fbApiKey\":\"key2\"}";
    static final String FIVE = "{\"applicationId\":\"app\",\"spotId\":\"slot\"}";
    static final String CHARTBOOST = "{\"appId\":\"app\",\"appSignature\":\"sign\"}";
    static final String ADFURI = "{\"appId\":\"app\"}";
    static final String IMOBILE = "{\"publisherId\":\"p\",\"mediaId\":\"m\",\"spotId\":\"s\"}";
    private UnityHost host;

    @Before
    public void start() {
        host = UnityHost.launch(null, null);
        host.run("$i = jp.co.evvatec.ad.android.unity.InterstitialAdUnityBridge.getInstance()");
        host.run("$m = jp.co.evvatec.ad.android.unity.MovieRewardAdUnityBridge.getInstance()");
    }

    /** Creates, registers and inits an ad on the bridge; returns what init and load printed. */
    private String prepare(String bridge, int network, int type, String json) {
        host.run("$ad = " + bridge + ".createAdInstance(activity, " + network + ", " + type + ")");
        host.run(bridge + ".registerCallback($ad, \"Ads\")");
        // Only the movie reward bridge ($m) takes the extra reward callback.
        if (bridge.equals("$m")) host.run("$m.registerMovieRewardCallback($ad, \"Ads\")");
        // The output of init and of load is joined, so callers find OnAdLoaded whichever of the
        // two sent it.
        return host.run(bridge + ".init(activity, $ad, \"" + json.replace("\"", "\\\"") + "\")")
                + host.run(bridge + ".load(activity, $ad)");
    }

    @Test
    public void interstitialsLoadOpenAndClose() {
        // Each row is {network, ad type, JSON}: network 0 is run with types 3, 5 and 9, networks 3
        // and 5 with types 3 and 5, and the others with type 3 only.
        Object[][] ads = {{2, 3, "{\"unitId\":\"unit\"}"}, {1, 3, "{\"sid\":\"sid\"}"}, {4, 3, CHARTBOOST},
                {5, 3, FIVE}, {5, 5, FIVE}, {7, 3, ADFURI}, {0, 3, NEND}, {0, 5, NEND}, {0, 9, NEND},
                {3, 3, IMOBILE}, {3, 5, IMOBILE}};
        for (Object[] ad : ads) {
            // The label goes ahead of each failure message, so a failing row can be told apart
            // from the others.
            String label = ad[0] + "/" + ad[1];
            String loaded = prepare("$i", (Integer) ad[0], (Integer) ad[1], (String) ad[2]);
            assertTrue(label + loaded, loaded.contains("UnitySendMessage Ads OnAdLoaded \n"));
            String shown = host.run("$i.show(activity, $ad)");
            // Show's output must hold "[Close]", which the next script line clicks.
            assertTrue(label + shown, shown.contains("UnitySendMessage Ads OnAdDisplay \n") && shown.contains("[Close]"));
            String closed = host.run("click Close");
            assertTrue(label + closed, closed.contains("UnitySendMessage Ads OnAdClosed \n"));
        }
    }

    @Test
    public void movieRewardsLoadPayWhenWatchedThenCloseAndShowAgain() {
        Object[][] ads = {{4, 6, CHARTBOOST}, {7, 6, ADFURI}, {5, 6, FIVE}, {0, 6, NEND}};
        for (Object[] ad : ads) {
            String label = ad[0] + "/" + ad[1];
            String loaded = prepare("$m", (Integer) ad[0], (Integer) ad[1], (String) ad[2]);
            assertTrue(label + loaded, loaded.contains("UnitySendMessage Ads OnAdLoaded \n"));
            // Two rounds: the second show, which has no new load before it, checks that the ad can
            // be shown again after a close.
            for (int round = 0; round < 2; round++) {
                String shown = host.run("$m.show(activity, $ad)");
                assertTrue(label + shown, shown.contains("[Close]"));
                String closed = host.run("click Close");
                int complete = closed.indexOf("UnitySendMessage Ads OnMovieRewardAdDisplayComplete \n");
                assertTrue(label + closed, complete >= 0 && closed.indexOf("UnitySendMessage Ads OnAdClosed \n") > complete);
            }
        }
    }

    @Test
    public void sharedSdkObjectsStartAgainAfterTheLastDestroy() {
        // Each row names the bridge, network, type, JSON and the manager class whose static
        // instance is reset.
        Object[][] ads = {{"$i", 7, 3, ADFURI, AdfuriInterstitialAdManager.class},
                {"$m", 7, 6, ADFURI, AdfuriMovieRewardAdManager.class}, {"$m", 4, 6, CHARTBOOST, ChartboostAdManager.class}};
        for (Object[] ad : ads) {
            // Other tests leave references on the process-wide manager; this one starts it afresh.
            ReflectionHelpers.setStaticField((Class<?>) ad[4], "instance", null);
            prepare((String) ad[0], (Integer) ad[1], (Integer) ad[2], (String) ad[3]);
            // The first ad is destroyed, leaving the manager with no ad using it; the second
            // prepare must still reach OnAdLoaded.
            host.run(ad[0] + ".destroyAd(activity, $ad)");
            String again = prepare((String) ad[0], (Integer) ad[1], (Integer) ad[2], (String) ad[3]);
            assertTrue(ad[4] + again, again.contains("UnitySendMessage Ads OnAdLoaded \n"));
        }
    }

    @Test
    public void fiveOverlayFitsTheScreenHoldsOneAdAndLeavesWithDestroy() {
        host.run("$f = new jp.co.evvatec.ad.android.five.FiveFullscreenAd(activity)");
        String[][] ads = {{"$m", "5, 6"}, {"$i", null}};
        for (String[] ad : ads) {
            // The $m row replaces $f with the ad from createAdInstance(5, 6); the $i row gives no
            // pair, so it goes on with the ad the $m row left in $f and destroyed, and runs init
            // and load on it again.
            if (ad[1] != null) host.run("$f = " + ad[0] + ".createAdInstance(activity, " + ad[1] + ")");
            host.run(ad[0] + ".registerCallback($f, \"Ads\")");
            host.run(ad[0] + ".init(activity, $f, \"" + FIVE.replace("\"", "\\\"") + "\")");
            host.run(ad[0] + ".load(activity, $f)");
            host.run(ad[0] + ".show(activity, $f)");
            String tree = host.run("tree");
            // Finds a RelativeLayout indented by 8 spaces with the FiveAdCustomLayout indented by
            // 10 spaces on the line below it. Group 1 is the panel's x, which may be negative,
            // group 2 is the panel's width and group 3 is the ad's width.
            Matcher panel = Pattern.compile("\n {8}RelativeLayout \\((-?\\d+),\\d+ (\\d+)x\\d+\\)\n {10}FiveAdCustomLayout \\(0,0 (\\d+)x").matcher(tree);
            // To fit, the panel must start at x 0 or more and be at most 470 wide, and the ad must
            // fill that width exactly; a panel at "(-5,0 480x270)" fails on both x and width.
            assertTrue(tree, panel.find() && Integer.parseInt(panel.group(1)) >= 0 && Integer.parseInt(panel.group(2)) <= 470
                    && Integer.parseInt(panel.group(3)) == Integer.parseInt(panel.group(2)));
            host.run("click Close");
            host.run(ad[0] + ".show(activity, $f)");
            tree = host.run("tree");
            // indexOf equal to lastIndexOf means FiveAdCustomLayout appears at most once, so
            // showing again after a close must not add a second copy.
            assertTrue(tree, tree.indexOf("FiveAdCustomLayout") == tree.lastIndexOf("FiveAdCustomLayout"));
            host.run("click Close");
            host.run(ad[0] + ".destroyAd(activity, $f)");
            tree = host.run("tree");
            // Six spaces followed by RelativeLayout also match any deeper indent, so no
            // RelativeLayout nested that deep may remain after destroy.
            assertFalse(tree, tree.contains("      RelativeLayout"));
        }
    }

    @Test
    public void amoadShowWhileOneIsShowingFails() {
        prepare("$i", 1, 3, "{\"sid\":\"shown\"}");
        // The first show is never closed, so the second show comes while it is still on screen and
        // must fail with the AmoAd text.
        host.run("$i.show(activity, $ad)");
        host.run("$i.load(activity, $ad)");
        String out = host.run("$i.show(activity, $ad)");
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdDisplayFailed [AmoAd Interstitial]Ad Show Failed.\n"));
    }

    @Test
    public void showBeforeAnythingLoadedFailsWithoutAPlaceholder() {
        host.run("$ad = $i.createAdInstance(activity, 2, 3)");
        host.run("$i.registerCallback($ad, \"Ads\")");
        // No init or load: show must fail with the not-loaded text and print no dialog line.
        String out = host.run("$i.show(activity, $ad)");
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdDisplayFailed [AdMob InterstitialAd] Ad not loaded.\n"));
        assertFalse(out, out.contains("dialog"));
        // An empty apiKey leaves the load incomplete, so the next show must fail with
        // AD_LOAD_INCOMPLETE and still print no dialog.
        prepare("$i", 0, 3, "{\"spotId\":77,\"apiKey\":\"\"}");
        out = host.run("$i.show(activity, $ad)");
        assertTrue(out, out.contains("OnAdDisplayFailed [Nend Interstitial]Can not show interstitial. AD_LOAD_INCOMPLETE\n"));
        assertFalse(out, out.contains("dialog"));
    }

    @Test
    public void unsupportedAdsFailAsCoded() {
        // Network 6 with type 5 fails on load both with no settings and with an empty
        // availableSpotIds. Network 10 with type 6 fails on the movie bridge, and each prints its
        // fixed "No Supported" text.
        assertTrue(prepare("$i", 6, 5, "{}").contains("UnitySendMessage Ads OnAdLoadFailed Adstir Fullscreen No Supported\n"));
        String emptySpots = prepare("$i", 6, 5, "{\"mediaId\":\"m\",\"spotId\":1,\"availableSpotIds\":\"\"}");
        assertTrue(emptySpots, emptySpots.contains("UnitySendMessage Ads OnAdLoadFailed Adstir Fullscreen No Supported\n"));
        assertTrue(prepare("$m", 10, 6, "{}").contains("UnitySendMessage Ads OnAdLoadFailed Maio MovieReward No Supported\n"));
        prepare("$i", 9, 3, "{}");
        // Network 9 with type 3 gets a DummyInterstitialAd, whose show must print OnAdDisplay and
        // OnAdClosed one right after the other.
        assertTrue(host.named("$ad") instanceof DummyInterstitialAd);
        String out = host.run("$i.show(activity, $ad)");
        assertTrue(out, out.contains("UnitySendMessage Ads OnAdDisplay \nUnitySendMessage Ads OnAdClosed \n"));
    }

    @Test
    public void pauseResumeAndDestroyReachTheSdks() {
        Object[][] ads = {{"$i", 5, 3, FIVE}, {"$i", 3, 3, IMOBILE}, {"$m", 7, 6, ADFURI}, {"$m", 4, 6, CHARTBOOST}, {"$m", 0, 6, NEND}};
        for (Object[] ad : ads) {
            prepare((String) ad[0], (Integer) ad[1], (Integer) ad[2], (String) ad[3]);
            String out = host.run(ad[0] + ".pauseAd(activity, $ad)") + host.run(ad[0] + ".resumeAd(activity, $ad)")
                    + host.run(ad[0] + ".destroyAd(activity, $ad)");
            // The search is case-sensitive, so only the lower-case words "exception" and "error"
            // fail the check.
            assertFalse(out, out.contains("exception") || out.contains("error"));
        }
    }
}
