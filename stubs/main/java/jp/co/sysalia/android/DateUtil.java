/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): the clock.
 */
package jp.co.sysalia.android;

public class DateUtil {
    public static long unixtime() {
        return System.currentTimeMillis() / 1000;
    }

    public static long unixtimeMillis() {
        return System.currentTimeMillis();
    }
}
