/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the app's context and resources.
 */
package jp.co.sysalia.android;

import android.content.Context;
import android.content.res.Resources;

public class Resource {
    private static Context context;
    private static String packageName;

    public static void initialize(Context appContext, String name) {
        context = appContext.getApplicationContext();
        packageName = name;
    }

    public static boolean hasContext() {
        return context != null;
    }

    public static Context getContext() {
        return context;
    }

    public static Resources getResources() {
        return context != null ? context.getResources() : null;
    }

    static String getPackageName() {
        return packageName;
    }
}
