/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): hands video ad events to the registered listener.
 */
package jp.co.sysalia.mscore.listener.pva;

public class MSPVAListenerManager {
    private static MSPVAListener listener;

    public static void setListener(MSPVAListener pvaListener) {
        listener = pvaListener;
    }

    public static void onPVAMessage(String message) {
        if (listener != null) listener.onPVAMessage(message);
    }
}
