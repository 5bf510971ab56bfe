/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the video ad's request parameters.
 */
package jp.co.sysalia.mscore.ui.pva;

import jp.co.sysalia.android.ad.AdvertisingIdClientUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSPVAParamater {
    public static void setAdvertisingId() {
        MSParameterSupport.setParam("advid", AdvertisingIdClientUtil.getId());
    }
}
