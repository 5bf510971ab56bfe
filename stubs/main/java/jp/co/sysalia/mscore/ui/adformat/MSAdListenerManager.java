/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): hands ad format events to the registered listener.
 */
package jp.co.sysalia.mscore.ui.adformat;

public class MSAdListenerManager {
    private static MSAdFormatListener listener;

    public static void setListener(MSAdFormatListener adFormatListener) {
        listener = adFormatListener;
    }

    public static void onMessage(String message) {
        if (listener != null) listener.onMessage(message);
    }
}
