package jp.co.evvatec.snsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.twitter.standin.TwitterServer;
import com.unity3d.player.UnityHost;

import java.nio.file.Files;
import java.nio.file.Path;

import jp.co.evvatec.LanguageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SNSManagerTest {
    private static final String SNS = "jp.co.evvatec.snsmanager.SNSManager.";
    private UnityHost host;

    @Before
    public void start() {
        // Unity starts a new process with each game; the session lives in static fields.
        ReflectionHelpers.setStaticField(SNSManager.class, "m_Token", null);
        // The LanguageManager's static instance is reset as well, so data registered in one test
        // does not carry into the next.
        ReflectionHelpers.setStaticField(LanguageManager.class, "m_instance", null);
        host = UnityHost.launch("en_US", null);
    }

    /**
     * Starts OAuth with a consumer key and expects a browser intent, then hands browserAnswer to
     * "view" and returns what that prints. An empty answer approves, and "&deny=1" refuses.
     */
    private String signIn(String key, String browserAnswer) {
        String out = host.run(SNS + "RequestOAuth(activity, \"" + key + "\", \"secret\")");
        assertTrue(out, out.contains("startActivity action=android.intent.action.VIEW data=http://127.0.0.1:"));
        return host.run("view " + browserAnswer);
    }

    private String storedToken() {
        // The token as stored, or null when nothing is stored.
        return host.activity().getSharedPreferences("ACCESS_TOKEN", Context.MODE_PRIVATE).getString("ACCESS_TOKEN_KEY", null);
    }

    @Test
    public void signingInStoresTheAccessToken() {
        assertTrue(host.run(SNS + "IsAccessTwitter(activity)").contains("= false\n"));
        String back = signIn("key1", "");
        assertTrue(back, back.contains("finished CallBackActivity\n"));
        assertTrue(storedToken() != null);
        assertTrue(host.run(SNS + "IsAccessTwitter(activity)").contains("= true\n"));
    }

    @Test
    public void aRefusedSignInStoresNothing() {
        String back = signIn("key1", "&deny=1");
        // A refusal must come back with "denied" in the callback and still finish
        // CallBackActivity.
        assertTrue(back, back.contains("?denied=") && back.contains("finished CallBackActivity\n"));
        assertEquals(null, storedToken());
        assertTrue(host.run(SNS + "IsAccessTwitter(activity)").contains("= false\n"));
    }

    @Test
    public void tweetsArePostedSignedWithTheStoredToken() throws Exception {
        signIn("key2", "");
        host.run(SNS + "IsAccessTwitter(activity)");
        // Rows 0 to 11 are registered; after a tweet the toast must show "en11", the English text
        // of row 11, under the en_US locale.
        for (int i = 0; i <= 11; i++) {
            host.run("jp.co.evvatec.LanguageManager.registerData(\"ja" + i + "\", \"en" + i
                    + "\", \"fr\", \"it\", \"de\", \"es\", \"pt\", \"zh\", \"tw\", \"kr\")");
        }
        String out = host.run(SNS + "PostTweet(\"hello\", \"\")");
        // The status must be signed with key2 and with the token stored at sign-in.
        assertTrue(out, out.contains("status \"hello\" consumer=key2 token=" + storedToken() + "\n"));
        assertTrue(out, out.contains("toast en11\n"));
        Path picture = Files.createTempFile("pic", ".png");
        Files.write(picture, new byte[]{1, 2, 3, 4, 5});
        out = host.run(SNS + "PostTweet(\"pic\", bytes(\"" + picture + "\"), \"\")");
        // The picture holds five bytes, so the post must report its image as 5 bytes.
        assertTrue(out, out.contains("status \"pic\" consumer=key2 token=" + storedToken() + " image=test (5 bytes)\n"));
    }

    @Test
    public void aSignInWhoseRequestTokenIsRefusedOpensNothing() {
        // An empty consumer key means the request token is refused: nothing may be started and no
        // exception printed.
        String out = host.run(SNS + "RequestOAuth(activity, \"\", \"secret\")");
        assertFalse(out, out.contains("startActivity") || out.contains("exception"));
    }

    @Test
    public void aTweetBeforeSignInPostsNothing() {
        // Counting before and after makes the check hold whatever statuses earlier tests posted.
        int before = TwitterServer.start().statuses().size();
        String out = host.run(SNS + "PostTweet(\"early\", \"\")");
        assertFalse(out, out.contains("status") || out.contains("exception"));
        assertEquals(before, TwitterServer.start().statuses().size());
    }

    @Test
    public void lineGetsTheMessageOrTheStorePage() {
        String out = host.run(SNS + "PostLine(activity, \"hi there\")");
        // Without the LINE package installed, PostLine opens its store page. Once the shadow
        // package manager lists the package, the message goes out URL-encoded, with the space as
        // %20.
        assertTrue(out, out.contains("startActivity action=android.intent.action.VIEW data=market://details?id=jp.naver.line.android\n"));
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        shadowOf(host.activity().getPackageManager()).installPackage(line);
        out = host.run(SNS + "PostLine(activity, \"hi there\")");
        assertTrue(out, out.contains("data=line://msg/text/hi%20there"));
    }

    @Test
    public void toastViewShowsTheMessage() {
        assertTrue(host.run(SNS + "ToastView(activity, \"msg\")").contains("toast msg\n"));
    }
}
