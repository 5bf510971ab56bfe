/*
 * Builds a user agent from a fixed SDK token, the Android release, and the device model run
 * through URIUtil.urlencode.
 */
package jp.co.sysalia.mscore.util;

import android.os.Build;

import jp.co.sysalia.android.URIUtil;

public class UserAgentUtil {
    public static String getUSerAgent() {
        return "GratefulVideoSDK/1.5.1 (android/" + Build.VERSION.RELEASE + "/"
                + URIUtil.urlencode(Build.MODEL) + ")";
    }
}
