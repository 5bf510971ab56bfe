/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): receives the ad format's events.
 */
package jp.co.sysalia.mscore.ui.adformat;

public interface MSAdFormatListener {
    void onMessage(String message);
}
