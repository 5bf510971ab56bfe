/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the SDK's event log. Its server can't be had and nothing is sent: each event is logged and reported as not sent.
 */
package jp.co.sysalia.mscore.event.pva;

import android.util.Log;

import java.util.List;
import java.util.Map;

public class MSPVASendEvent {
    public static boolean sendEvent(String eventName) {
        return sendEventJSON(eventName, "");
    }

    public static boolean sendEvent(String eventName, boolean value) {
        return sendEventJSON(eventName, String.valueOf(value));
    }

    public static boolean sendEvent(String eventName, int value) {
        return sendEventJSON(eventName, String.valueOf(value));
    }

    public static boolean sendEvent(String eventName, String value) {
        return sendEventJSON(eventName, value);
    }

    public static boolean sendEvent(String eventName, String[] values) {
        return sendEventJSON(eventName, new org.json.JSONArray(java.util.Arrays.asList(values)).toString());
    }

    public static boolean sendEvent(String eventName, List<?> values) {
        return sendEventJSON(eventName, new org.json.JSONArray(values).toString());
    }

    public static boolean sendEvent(String eventName, Map<String, ?> values) {
        return sendEventJSON(eventName, new org.json.JSONObject(values).toString());
    }

    public static boolean sendEventJSON(String eventName, String value) {
        Log.d("SysaLia", "event " + eventName + " " + value + " (not sent: no network)");
        return false;
    }
}
