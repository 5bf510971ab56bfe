/*
 * Stand-in for Firebase Cloud Messaging's client and server side: keeps this install's
 * registration token, and hands new tokens and push messages to the service that the app
 * declares for com.google.firebase.MESSAGING_EVENT, as the push server would.
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREFS = "com.google.firebase.messaging";

    /** Issues the install's token (a new one when renew is set) and hands it to the app. */
    public static String deliverToken(Context context, boolean renew) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null || renew) {
            token = UUID.randomUUID().toString().replace("-", "") + ":" + context.getPackageName();
            prefs.edit().putString("token", token).commit();
        }
        deliver(context, new Intent(ACTION_NEW_TOKEN).putExtra("token", token));
        return token;
    }

    /** Sends a push message with the given data to the app. */
    public static void send(Context context, Map<String, String> data) {
        Intent intent = new Intent(ACTION_RECEIVE);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        deliver(context, intent);
    }

    /** Posted to the main looper, as the token and messages arrive after the call that asked. */
    private static void deliver(final Context context, final Intent intent) {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
        if (services.isEmpty()) {
            return;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startService(intent);
            }
        });
    }
}
