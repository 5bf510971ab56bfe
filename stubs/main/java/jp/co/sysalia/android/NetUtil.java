/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the SDK's HTTP client. Its servers can't be had: every request is answered, on the main looper, with an empty response.
 */
package jp.co.sysalia.android;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class NetUtil {
    public interface NetUtilJSONCallback {
        void response(NetUtil net, HashMapEX response);
    }

    private final Map<String, String> params = new HashMap<>();

    public void setParam(String key, String value) {
        params.put(key, value);
    }

    public void get(String url, final NetUtilJSONCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(NetUtil.this, new HashMapEX());
            }
        });
    }
}
