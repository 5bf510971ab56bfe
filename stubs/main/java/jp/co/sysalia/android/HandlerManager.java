/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the main-thread handler.
 */
package jp.co.sysalia.android;

import android.os.Handler;
import android.os.Looper;

public class HandlerManager {
    private static Handler handler;

    public static void initialize() {
        if (handler == null) handler = new Handler(Looper.getMainLooper());
    }
}
