/*
 * Runs the push messaging path end to end inside a UnityHost: registration tokens from Firebase
 * messaging, the records XadPush sends to the AWS queue server, the notifications a push posts,
 * and the dialogs XadPush shows. last reads the newest record on a queue, so each check sees the
 * record sent by the call just before it. Some tests drive the host's command strings; others call
 * the messaging classes directly.
 */
package jp.co.evvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.standin.AwsServer;
import com.unity3d.player.UnityHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.evvatec.physics.messaging.xadpushnotification.MessagingManager;
import jp.co.evvatec.physics.messaging.xadpushnotification.fcm.FcmMessagingService;
import jp.co.evvatec.physics.messaging.xadpushnotification.gcm.GCMManager;
import jp.weldelor.Library.XadPush;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * Parses the newest message on the named queue; the queue must hold at least one message, or
     * get(-1) throws.
     */
    private static JSONObject last(String queue) throws Exception {
        List<String> messages = AwsServer.start().messages(queue);
        return new JSONObject(messages.get(messages.size() - 1));
    }

    @Test
    public void initMessagingSendsTheFcmTokenToTheDevOrPrdQueue() throws Exception {
        UnityHost host = UnityHost.launch(null, null);
        String token = MessagingManager.getRegistrationId(host.activity());
        // The first argument true sends the record to pns_dev; the second init below passes false
        // and is read from pns_prd.
        String out = host.run("activity.initMessaging(true, \"app-one\", \"Messaging\")");
        assertTrue(out, out.contains("UnitySendMessage Messaging OnSetupSucceedFromNative \n"));
        assertTrue(out, out.contains("UnitySendMessage Messaging OnRegisterSucceedFromNative \n"));
        JSONObject record = last("pns_dev");
        assertEquals(token, record.getString("deviceToken"));
        assertEquals("app-one", record.getString("appliId"));
        // "1" is the enabled state; disablingAndEnablingSendsTheState toggles it to "0" and back.
        assertEquals("1", record.getString("state"));
        assertEquals(Locale.getDefault().toString(), record.getString("languageCode"));
        // The queue requests are signed with the credentials Cognito issued.
        AWSCredentialsProvider cognito = ReflectionHelpers.getField(ReflectionHelpers.getField(XadPush.sharedInstance(), "sqs"), "awsCredentialsProvider");
        assertNotNull(cognito.getCredentials());

        // The prd record is compared with the id read after this delivery, so it must carry
        // whatever token the delivery left stored.
        host.run("com.google.firebase.messaging.FirebaseMessaging.deliverToken(activity, true)");
        host.run("activity.initMessaging(false, \"app-two\", \"Messaging\")");
        assertEquals("app-two", last("pns_prd").getString("appliId"));
        assertEquals(MessagingManager.getRegistrationId(host.activity()), last("pns_prd").getString("deviceToken"));
    }

    @Test
    public void withoutATokenRegistrationFails() {
        UnityHost host = UnityHost.launch(null, null);
        // An empty id token registered first makes the following init report
        // OnRegisterFailedFromNative.
        host.run("jp.co.evvatec.physics.messaging.xadpushnotification.fcm.FCMManager.RegisterServiceIDToken(activity, \"\")");
        String out = host.run("activity.initMessaging(true, \"app-one\", \"Messaging\")");
        assertTrue(out, out.contains("UnitySendMessage Messaging OnRegisterFailedFromNative \n"));
    }

    @Test
    public void messagingIsAvailableWithTheFcmService() {
        assertTrue(UnityHost.launch(null, null).run("activity.isAvailableMessaging()").contains("= true\n"));
    }

    @Test
    public void disablingAndEnablingSendsTheState() throws Exception {
        UnityHost host = UnityHost.launch(null, null);
        host.run("activity.initMessaging(true, \"app-one\", \"Messaging\")");
        host.run("activity.setEnableForMessaging(false)");
        assertEquals("0", last("pns_dev").getString("state"));
        host.run("activity.setEnableForMessaging(true)");
        assertEquals("1", last("pns_dev").getString("state"));
    }

    @Test
    public void aPushPostsANotificationThatOpensTheGame() {
        UnityHost host = UnityHost.launch(null, null);
        // The push command's query string becomes the message data, and %20 is decoded, so the
        // notification text is "Today only".
        String out = host.run("push title=Sale&body=Today%20only");
        assertTrue(out, out.contains("notification title=Sale text=Today only\n"));
        NotificationManager notifications = host.activity().getSystemService(NotificationManager.class);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        // On Android 8 and later a notification is shown only through a registered channel, hence
        // the channel check.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        out = host.run("tap Sale");
        assertTrue(out, out.contains("startActivity component=jp.co.evvatec.PhysicsActivity"));
    }

    @Test
    public void aRichPushShowsItsUrlInTheDialog() {
        UnityHost host = UnityHost.launch(null, null);
        host.run("push title=News&richurl=http://127.0.0.1:1/news");
        host.run("tap News");
        // After the tap the rich push travels in the activity's intent; handleRichPush reads it,
        // and show presents its URL in a web view dialog.
        host.run("$i = activity.getIntent()");
        host.run("$x = jp.weldelor.Library.XadPush.sharedInstance()");
        host.run("$x.handleRichPush(activity, $i)");
        String out = host.run("$x.show()");
        assertTrue(out, out.contains("dialog [WebView http://127.0.0.1:1/news] [閉じる]"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dismissing by the dialog's button and cancelling with back both close it, and show can
        // open it again each time.
        host.run("click 閉じる");
        assertFalse(dialog.isShowing());
        host.run("$x.show()");
        ShadowDialog.getLatestDialog().cancel(); // the back key
        assertTrue(host.run("$x.show()").contains("dialog [WebView http://127.0.0.1:1/news] [閉じる]"));
    }

    @Test
    public void aTokenThatArrivesBeforeTheGameStartsIsKept() {
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "early-token");
        // The token arrives through the service before any UnityHost starts and is read back from
        // a bare activity, so it must be stored somewhere the game's activity does not own.
        Robolectric.buildService(FcmMessagingService.class, newToken).create().startCommand(0, 1);
        assertEquals("early-token", MessagingManager.getRegistrationId(Robolectric.buildActivity(Activity.class).get()));
    }

    @Test
    public void gcmWithoutASenderIdFailsAndUnregisteringClearsTheId() {
        UnityHost host = UnityHost.launch(null, null);
        GCMManager gcm = new GCMManager();
        gcm.setupMessageService(host.activity(), true, null);
        List<String> got = new ArrayList<>();
        gcm.createCommunicationWithNotificationServiceServerTask(host.activity(), true, (ok, id) -> got.add(ok + " " + id)).execute();
        MessagingManager.setRegistrationId(host.activity(), "old-id");
        gcm.createCommunicationWithNotificationServiceServerTask(host.activity(), false, (ok, id) -> got.add(ok + " " + id)).execute();
        // Both tasks report on the main looper, which idle drains before the check. With no sender
        // id, registering and unregistering both report false with an empty id.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("false ", "false "), got);
    }

    @Test
    public void debugDialogCopiesTheRecordAndTheToken() throws Exception {
        UnityHost host = UnityHost.launch(null, null);
        host.run("activity.initMessaging(true, \"app-one\", \"Messaging\")");
        host.run("$x = jp.weldelor.Library.XadPush.sharedInstance()");
        String out = host.run("$x.debugShowDialog()");
        // The dialog must show the last queued record's JSON exactly as it was sent.
        String json = AwsServer.start().messages("pns_dev").get(AwsServer.start().messages("pns_dev").size() - 1);
        assertTrue(out, out.contains("dialog [" + json + "]"));
        ClipboardManager clipboard = (ClipboardManager) host.activity().getSystemService(Context.CLIPBOARD_SERVICE);
        host.run("click JSONコピー");
        assertEquals(json, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // After setNull the dialog is opened again, and its token copy button must still copy the
        // stored registration id.
        XadPush.sharedInstance().setNull();
        host.run("$x.debugShowDialog()");
        host.run("click トークンコピー");
        assertEquals(MessagingManager.getRegistrationId(host.activity()), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
