/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): logs through Android's log.
 */
package jp.co.sysalia.android;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebugOn() {
        debug = true;
    }

    public static void error(Object where, String method, String format, Object... args) {
        Log.e("SysaLia", name(where) + "." + method + ": " + String.format(format, args));
    }

    public static void trace(Object where, String method, String format, Object... args) {
        if (debug) Log.d("SysaLia", name(where) + "." + method + ": " + String.format(format, args));
    }

    private static String name(Object where) {
        return where instanceof Class ? ((Class<?>) where).getSimpleName() : where.getClass().getSimpleName();
    }
}
