/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the SDK's one shared parameter store.
 */
package jp.co.sysalia.mscore.ui.common;

import java.util.HashMap;
import java.util.Map;

public class MSParameterSupport {
    public static String LOADINT_TEXT_KEY = "loading_text";
    private static final Map<String, String> params = new HashMap<>();

    public static String getParam(String key) {
        String value = params.get(key);
        return value != null ? value : "";
    }

    public static void setParam(String key, String value) {
        params.put(key, value);
    }
}
