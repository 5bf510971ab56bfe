/*
 * Stand-in for the nend ad SDK (an ad service): interstitials are loaded per spot; showAd opens a closable placeholder and reports the close as CLOSE.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import java.util.HashSet;
import java.util.Set;

import standin.Placeholder;

public class NendAdInterstitial {
    public enum NendAdInterstitialClickType { DOWNLOAD, CLOSE, INFORMATION }

    /**
     * The nend SDK has more status codes than these two; this stub only reports success or a
     * failed request.
     */
    public enum NendAdInterstitialStatusCode { SUCCESS, FAILED_AD_REQUEST }

    public enum NendAdInterstitialShowResult { AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_SHOW_ALREADY }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    public interface OnClickListenerSpot extends OnClickListener {
        void onClick(NendAdInterstitialClickType clickType, int spotId);
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode status);
    }

    public interface OnCompletionListenerSpot extends OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode status, int spotId);
    }

    private static final Set<Integer> loaded = new HashSet<>();
    private static OnCompletionListener listener;
    private static android.app.Dialog showing;

    public static void setListener(OnCompletionListener completionListener) {
        listener = completionListener;
    }

    public static void loadAd(Context context, String apiKey, final int spotId) {
        // Success depends only on a positive spot ID and a non-empty key; the nend SDK asks its
        // server for the ad instead.
        final boolean ok = spotId > 0 && !Placeholder.isEmpty(apiKey);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                NendAdInterstitialStatusCode status = ok ? NendAdInterstitialStatusCode.SUCCESS : NendAdInterstitialStatusCode.FAILED_AD_REQUEST;
                if (ok) loaded.add(spotId);
                if (listener instanceof OnCompletionListenerSpot) ((OnCompletionListenerSpot) listener).onCompletion(status, spotId);
                else if (listener != null) listener.onCompletion(status);
            }
        });
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, final int spotId, final OnClickListener clickListener) {
        if (showing != null) return NendAdInterstitialShowResult.AD_SHOW_ALREADY;
        if (!loaded.contains(spotId)) return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        showing = Placeholder.show(activity, "nend interstitial", Color.rgb(0, 150, 110), new Runnable() {
            @Override
            public void run() {
                showing = null;
                if (clickListener instanceof OnClickListenerSpot) ((OnClickListenerSpot) clickListener).onClick(NendAdInterstitialClickType.CLOSE, spotId);
                else if (clickListener != null) clickListener.onClick(NendAdInterstitialClickType.CLOSE);
            }
        });
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }

    public static boolean dismissAd() {
        if (showing == null) return false;
        showing.dismiss();
        showing = null;
        return true;
    }
}
