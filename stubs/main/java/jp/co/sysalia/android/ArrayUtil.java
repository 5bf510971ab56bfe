/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): array helpers.
 */
package jp.co.sysalia.android;

public class ArrayUtil {
    public static String join(String glue, String[] values) {
        return String.join(glue, values);
    }
}
