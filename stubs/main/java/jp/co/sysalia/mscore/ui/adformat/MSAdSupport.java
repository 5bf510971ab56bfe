/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the ad format (video wall). Its server can't be had: there is no ad to open.
 */
package jp.co.sysalia.mscore.ui.adformat;

import android.app.Activity;

import jp.co.sysalia.android.ad.AdvertisingIdClientUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSAdSupport {
    public static void setAdvertisingId() {
        MSParameterSupport.setParam(MSAdParameterSupport.AD_ADV_ID_KEY, AdvertisingIdClientUtil.getId());
    }

    public static String getUserId() {
        return MSParameterSupport.getParam("media_user_id");
    }

    public static String getCrypt() {
        return MSParameterSupport.getParam("crypt");
    }

    public static boolean openAdView(Activity activity) {
        MSAdListenerManager.onMessage("type=ad_available&status=ng");
        return false;
    }
}
