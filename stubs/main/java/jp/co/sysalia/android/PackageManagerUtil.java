/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the app's package data.
 */
package jp.co.sysalia.android;

public class PackageManagerUtil {
    public static String getVersionName() {
        try {
            return Resource.getContext().getPackageManager().getPackageInfo(Resource.getContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
