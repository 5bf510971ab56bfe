/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the device's advertising ID: an ID kept for this install.
 */
package jp.co.sysalia.android.ad;

import jp.co.sysalia.android.pref.PreferenceUtil;

import java.util.UUID;

public class AdvertisingIdClientUtil {
    public static String getId() {
        String id = PreferenceUtil.getUUID();
        if (id == null) {
            id = UUID.randomUUID().toString();
            PreferenceUtil.setUUID(id);
        }
        return id;
    }
}
