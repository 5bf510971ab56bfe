/*
 * Exercises the movie reward ad made by createAdInstance(activity, 8, 6) through
 * MovieRewardAdUnityBridge. Setup binds $m to the bridge and $ad to the ad, and registers the
 * Unity object "Ads" for both the plain and the movie reward callbacks; each test then inits the
 * ad with its own JSON. The tests check the request line that show prints, that closing reports
 * the reward before the close, that pause and resume print no error, and the two getQueryMap
 * parsers.
 */
package jp.co.evvatec.ad.android.careward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityHost;

import java.util.HashMap;
import java.util.Map;

import jp.co.sysalia.SysaLia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaRewardMovieRewardAdTest {
    private UnityHost host;

    @Before
    public void start() {
        host = UnityHost.launch(null, null);
        host.run("$m = jp.co.evvatec.ad.android.unity.MovieRewardAdUnityBridge.getInstance()");
        host.run("$ad = $m.createAdInstance(activity, 8, 6)");
        host.run("$m.registerCallback($ad, \"Ads\")");
        host.run("$m.registerMovieRewardCallback($ad, \"Ads\")");
    }

    private void init(String json) {
        // Escapes the JSON's quotes so it can sit inside the script line's string literal.
        host.run("$m.init(activity, $ad, \"" + json.replace("\"", "\\\"") + "\")");
    }

    @Test
    public void aRewardIsPaidWhenWatchedAndTheCloseReported() {
        init("{\"mediaOwnerId\":\"o1\",\"mediaId\":\"m1\",\"userId\":\"u1\",\"apiKey\":\"a1\",\"sdkToken\":\"t1\"}");
        String shown = host.run("$m.show(activity, $ad)");
        // mediaId, userId and sdkToken come from the JSON; the placement and the landscape
        // orientation are not among its keys.
        assertTrue(shown, shown.contains("vast request m_id=m1 media_user_id=u1 sdk_token=t1 "
                + "placement=jp_co_evvatec_physics_hintmovie orientation=landscape\n"));
        assertTrue(shown, shown.contains("[Close]"));
        String closed = host.run("click Close");
        int complete = closed.indexOf("UnitySendMessage Ads OnMovieRewardAdDisplayComplete \n");
        // The reward must come first: the index of OnAdClosed has to lie past that of
        // OnMovieRewardAdDisplayComplete in the same click's output.
        assertTrue(closed, complete >= 0 && closed.indexOf("UnitySendMessage Ads OnAdClosed \n") > complete);
    }

    @Test
    public void pauseAndResumeRunTheSdkSession() {
        init("{\"mediaOwnerId\":\"o1\",\"mediaId\":\"m1\",\"userId\":\"u1\",\"apiKey\":\"a1\",\"sdkToken\":\"t1\"}");
        String out = host.run("$m.pauseAd(activity, $ad)") + host.run("$m.resumeAd(activity, $ad)");
        assertFalse(out, out.contains("exception") || out.contains("error"));
    }

    @Test
    public void queryStringsBecomeMaps() {
        Map<String, String> expected = new HashMap<>();
        expected.put("type", "close");
        expected.put("status", "ok");
        // This parser accepts a leading "?"; SysaLia's is given the string without it. Both must
        // give an empty map for null.
        assertEquals(expected, CaRewardMovieRewardAd.getQueryMap("?type=close&status=ok"));
        assertEquals(expected, SysaLia.getQueryMap("type=close&status=ok"));
        assertTrue(CaRewardMovieRewardAd.getQueryMap(null).isEmpty());
        assertTrue(SysaLia.getQueryMap(null).isEmpty());
    }

    @Test
    public void aMissingKeyKeepsTheFieldsReadSoFar() {
        // Only two of the five keys are given: show must still print a request carrying m2, the
        // mediaId read before the first missing key.
        init("{\"mediaOwnerId\":\"o2\",\"mediaId\":\"m2\"}");
        String shown = host.run("$m.show(activity, $ad)");
        assertTrue(shown, shown.contains("vast request m_id=m2 "));
    }
}
