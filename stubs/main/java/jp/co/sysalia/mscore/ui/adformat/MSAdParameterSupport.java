/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the ad format's keys in the shared parameter store.
 */
package jp.co.sysalia.mscore.ui.adformat;

import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSAdParameterSupport extends MSParameterSupport {
    public static final String AD_MEDIA_ID_KEY = "m_id";
    public static final String AD_ADV_ID_KEY = "advid";
    public static final String AD_GAME_OBJECT_NAME = "ad_game_object_name";

    public static void initialize() {
    }
}
