/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): receives the video ad's events.
 */
package jp.co.sysalia.mscore.listener.pva;

public interface MSPVAListener {
    void onPVAMessage(String message);
}
