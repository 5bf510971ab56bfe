/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the SDK's preferences.
 */
package jp.co.sysalia.android.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    private static SharedPreferences prefs;

    public static void initialize(Context context) {
        prefs = context.getSharedPreferences("jp.co.sysalia", Context.MODE_PRIVATE);
    }

    public static boolean isReady() {
        return prefs != null;
    }

    public static String getUUID() {
        return prefs != null ? prefs.getString("uuid", null) : null;
    }

    public static void setUUID(String uuid) {
        if (prefs != null) prefs.edit().putString("uuid", uuid).apply();
    }
}
