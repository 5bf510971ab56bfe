/*
 * Stand-in for the AMoAd ad SDK (an ad service): a native ad load's listener.
 */
package com.amoad;

import org.json.JSONObject;

public interface ResultListener {
    void onResult(String sid, String tag, Result result, JSONObject info);
}
