/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the video ad request. It prints the parameters the request carries and answers, on the main looper, with a playable placeholder ad when a media ID and a user ID are set, or with no ad.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.os.Handler;
import android.os.Looper;

import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSPVAVast {
    static final String[] REQUEST_KEYS = {"m_id", "media_user_id", "sdk_token", "placement", "orientation"};
    private static HashMapEX response = new HashMapEX();

    public static HashMapEX getVastResponse() {
        return response;
    }

    public static void callVastApi(final MSPVANotifyListener listener) {
        StringBuilder request = new StringBuilder("vast request");
        for (String key : REQUEST_KEYS) request.append(' ').append(key).append('=').append(MSParameterSupport.getParam(key));
        System.out.println(request);
        response = new HashMapEX();
        final boolean available = !MSParameterSupport.getParam("m_id").isEmpty() && !MSParameterSupport.getParam("media_user_id").isEmpty();
        if (available) {
            response.set("Ad", MSParameterSupport.getParam("placement"));
            response.set("MediaFile", "placeholder:" + MSParameterSupport.getParam("m_id"));
            response.set("CloseButtonPosition", "right");
            response.set("VideoEndCloseButtonPosition", "right");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNotifyMessage("type=ad_available&status=" + (available ? "ok" : "ng"));
            }
        });
    }

    public static void callViewLimitRequestApi(final MSPVANotifyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNotifyMessage("type=view_limit&status=ok");
            }
        });
    }
}
