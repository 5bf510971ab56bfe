/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): turns an event's parameters into the JSON the SDK sends.
 */
package jp.co.sysalia.mscore.event.util;

import java.util.Map;

import org.json.JSONObject;

public class EventParameterCoordinator {
    public static String coordinate(Map<String, ?> parameters) {
        return new JSONObject(parameters).toString();
    }
}
