/*
 * Checks that the game starts as a PhysicsActivity set as UnityPlayer's current activity, and that
 * deep links reach Unity as TriggerURLScheme messages, both at launch and when a new link arrives.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityHost;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhysicsActivityTest {
    @Test
    public void startsAsUnityPlayerActivity() {
        UnityHost host = UnityHost.launch(null, null);
        assertTrue(host.activity() instanceof PhysicsActivity);
        assertSame(host.activity(), UnityPlayer.currentActivity);
        // An empty command yields empty output.
        assertEquals("", host.run(""));
    }

    @Test
    public void deepLinkReachesUnityOnResumeAndANewLinkReplacesIt() {
        UnityHost host = UnityHost.launch(null, "jp.co.evvatec.physics://news/list/item5?open=0&eventid=99");
        assertTrue(host.transcript(), host.transcript().contains(
                "UnitySendMessage UtilityManager TriggerURLScheme //news/list/item5?open=0&eventid=99,news,item5,0,99\n"));
        String replaced = host.run("view jp.co.evvatec.physics://event/a/7?open=1&eventid=3");
        assertTrue(replaced, replaced.contains(
                "UnitySendMessage UtilityManager TriggerURLScheme //event/a/7?open=1&eventid=3,event,7,1,3\n"));
        // A link without eventid sends no TriggerURLScheme at all.
        String missing = host.run("view jp.co.evvatec.physics://event/a/8?open=1");
        assertFalse(missing, missing.contains("TriggerURLScheme"));
    }
}
