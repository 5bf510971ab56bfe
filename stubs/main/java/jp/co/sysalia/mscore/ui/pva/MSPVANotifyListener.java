/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): told when an ad request is answered.
 */
package jp.co.sysalia.mscore.ui.pva;

public interface MSPVANotifyListener {
    void onNotifyMessage(String message);
}
