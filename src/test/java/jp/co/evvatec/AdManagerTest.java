/*
 * Drives AdManager through a UnityHost, calling its static entry points as the game would and
 * checking the view tree text, the shown views and the Unity messages that result. Each run starts
 * from a cleared instance and cleared flags, because these are static and would otherwise carry
 * over between loop passes and between tests. init passes the banner, icon, interstitial, left,
 * right and vertical choices, and the tests pass 8 for slots they do not examine.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.unity3d.player.UnityHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private UnityHost host;

    @Before
    public void freshAdManager() {
        // Unity starts a new process with each game; the singleton lives in static fields.
        ReflectionHelpers.setStaticField(AdManager.class, "instance", null);
        // Both flags are static and can be switched on by earlier calls, so each run resets them
        // to false.
        ReflectionHelpers.setStaticField(AdManager.class, "isUseVerticalBanner", false);
        ReflectionHelpers.setStaticField(AdManager.class, "isMixAstIcon", false);
        host = UnityHost.launch("ja_JP", null);
    }

    private String init(int banner, int icon, int interstitial, int left, int right, boolean vertical) {
        // The three 2s are fixed arguments that no test varies; the string is evaluated inside the
        // host against its activity.
        return host.run("jp.co.evvatec.AdManager.Init(activity, " + banner + ", " + icon + ", " + interstitial
                + ", 2, 2, 2, " + left + ", " + right + ", " + vertical + ")");
    }

    private String tree() {
        return host.run("tree");
    }

    @Test
    public void bannersShowAndHideForEachNetwork() {
        // Indexed by type. Index 2 is null because type 2 is not looped over here;
        // aBannerTypeWithoutBannerMakesNone covers it.
        String[] words = {"i-mobile ad", "AdMob ad", null, "nend ad", "AMoAd ad"};
        for (int type : new int[]{1, 0, 3, 4}) {
            freshAdManager();
            init(type, 8, 8, 0, 0, false);
            // Init alone must not show the banner. It appears at 320x50 with the type's text only
            // after SetBannerAdVisibility(true).
            assertFalse(tree().contains(words[type]));
            host.run("jp.co.evvatec.AdManager.SetBannerAdVisibility(true)");
            String shown = tree();
            assertTrue(shown, shown.contains("320x50) \"" + words[type] + "\""));
            host.run("jp.co.evvatec.AdManager.SetBannerAdVisibility(false)");
            assertFalse(tree().contains(words[type]));
        }
    }

    @Test
    public void iconAdsSwitchSpotsAndHide() {
        init(8, 3, 8, 0, 0, false);
        host.run("jp.co.evvatec.AdManager.SwitchIconAdSpot(true)");
        // The game and menu spots each show ten icons and share none of their views, so switching
        // swaps one set for the other.
        java.util.List<View> game = shownIcons();
        assertEquals(10, game.size());
        host.run("jp.co.evvatec.AdManager.SwitchIconAdSpot(false)");
        java.util.List<View> menu = shownIcons();
        assertEquals(10, menu.size());
        // retainAll leaves the views common to both spots, which must be none.
        menu.retainAll(game);
        assertTrue(menu.isEmpty());
        host.run("jp.co.evvatec.AdManager.SetIconAdVisibility(false)");
        assertEquals(0, count(tree(), "NendAdIconView"));

        freshAdManager();
        // MixAstIcon is called before Init, so the mix applies when the icons are built: of the
        // ten menu cells, two are IconCell and eight stay NendAdIconView.
        host.run("jp.co.evvatec.AdManager.MixAstIcon()");
        init(8, 3, 8, 0, 0, false);
        host.run("jp.co.evvatec.AdManager.SwitchIconAdSpot(false)");
        String mixed = tree();
        assertEquals(2, count(mixed, "IconCell"));
        assertEquals(8, count(mixed, "NendAdIconView"));
    }

    @Test
    public void verticalBannersShowTurnedAndHide() {
        // With left 1 and right 3 and vertical true, SetIconAdVisibility shows the side banners
        // turned by 90 degrees, and one of them is also scaled to half.
        init(8, 8, 8, 1, 3, true);
        host.run("jp.co.evvatec.AdManager.SetIconAdVisibility(true)");
        String shown = tree();
        assertTrue(shown, shown.contains("AdView (0,0 320x50) rotation=90.0 scale=0.5x0.5"));
        assertTrue(shown, shown.contains("NendAdView (0,0 320x50) rotation=90.0"));
        host.run("jp.co.evvatec.AdManager.SetIconAdVisibility(false)");
        assertFalse(tree().contains("rotation=90.0"));

        freshAdManager();
        // With 7 on both sides, four native ads are counted in the tree in all.
        init(8, 8, 8, 7, 7, true);
        host.run("jp.co.evvatec.AdManager.SetIconAdVisibility(true)");
        assertEquals(4, count(tree(), "\"AMoAd native ad\""));
    }

    @Test
    public void interstitialsReportTheirClose() {
        String[] words = {"i-mobile interstitial", "AdMob interstitial", null, "nend interstitial",
                "AMoAd interstitial", null, "Chartboost interstitial"};
        // Type 6 is only tried for interstitials. Each one shows a dialog with a Close button, and
        // clicking it must send OnInterstitialAdClosed to the AdManager object.
        for (int type : new int[]{1, 0, 3, 4, 6}) {
            freshAdManager();
            init(8, 8, type, 0, 0, false);
            String shown = host.run("jp.co.evvatec.AdManager.ShowInterstitailAd()");
            assertTrue(shown, shown.contains("dialog [" + words[type] + "] [Close]"));
            String closed = host.run("click Close");
            assertTrue(closed, closed.contains("UnitySendMessage AdManager OnInterstitialAdClosed \n"));
        }
    }

    @Test
    public void lifecycleReachesTheSdks() {
        // Mixed ast icons asked for while the icons are not nend's make no ast loader.
        for (boolean mixAst : new boolean[]{false, true}) {
            freshAdManager();
            if (mixAst) host.run("jp.co.evvatec.AdManager.MixAstIcon()");
            // Without mixing the icons use type 3; with it they use 8, the case the comment above
            // covers. Pause, resume and destroy must print no exception or error.
            init(1, mixAst ? 8 : 3, 0, 0, 0, false);
            for (String call : new String[]{"OnPause", "OnResume", "OnDestroy"}) {
                String out = host.run("jp.co.evvatec.AdManager." + call + "()");
                assertFalse(out, out.contains("exception") || out.contains("error"));
            }
        }
    }

    @Test
    public void aBannerTypeWithoutBannerMakesNone() {
        // The output of Init and of the visibility call are joined, so one assertion covers both.
        String out = init(2, 8, 8, 0, 0, false) + host.run("jp.co.evvatec.AdManager.SetBannerAdVisibility(true)");
        assertFalse(out, out.contains("exception"));
        assertFalse(tree().contains("AdView"));
    }

    /**
     * Walks the view tree breadth-first from the decor view and keeps only icon views that are
     * actually shown, so icons in a hidden spot drop out.
     */
    private java.util.List<View> shownIcons() {
        java.util.List<View> shown = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(host.activity().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof net.nend.android.NendAdIconView && view.isShown()) shown.add(view);
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return shown;
    }

    private static int count(String text, String word) {
        // A limit of -1 keeps trailing empty parts, so parts minus one equals the number of
        // matches; "aXbX" split on X gives 3 parts, a count of 2.
        return text.split(java.util.regex.Pattern.quote(word), -1).length - 1;
    }
}
