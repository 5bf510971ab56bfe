/*
 * Stand-in for the AMoAd ad SDK (an ad service): interstitials are prepared or loaded per spot; show opens a closable placeholder on the panel image with the close button image, and reports the close as Close.
 */
package com.amoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.Placeholder;

/**
 * Keeps per-spot state in static maps: prepare or a posted load marks a non-empty spot ID as
 * loaded, and show uses up that mark to open a Placeholder dialog, reporting Close when it is
 * closed and otherwise only Failure or Duplicated, never Click or CloseFromApp. Only the panel
 * image is applied; highlighted images and the link and close button images are ignored or only
 * stored, and setLandscapePanel does nothing.
 */
public class InterstitialAd {
    public enum Result { Click, Close, Failure, Duplicated, CloseFromApp }

    public interface OnCloseListener {
        void onClose(Result result);
    }

    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, Context> contexts = new HashMap<>();
    private static final Map<String, int[]> images = new HashMap<>();
    private static final Map<String, Dialog> showing = new HashMap<>();

    public static void register(String sid) {
        images.put(sid, new int[3]);
    }

    public static void prepare(Context context, String sid) {
        contexts.put(sid, context);
        if (!Placeholder.isEmpty(sid)) loaded.add(sid);
    }

    public static void load(Context context, final String sid, final AdLoadListener listener) {
        contexts.put(sid, context);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(sid)) {
                    listener.onLoaded(sid, AdResult.Failure, new AMoAdError("The spot ID is empty."));
                    return;
                }
                loaded.add(sid);
                listener.onLoaded(sid, AdResult.Success, null);
            }
        });
    }

    public static boolean isLoaded(String sid) {
        return loaded.contains(sid);
    }

    private static int[] images(String sid) {
        if (!images.containsKey(sid)) images.put(sid, new int[3]);
        return images.get(sid);
    }

    public static void setCloseButton(String sid, int image, int highlighted) {
        images(sid)[0] = image;
    }

    public static void setLinkButton(String sid, int image, int highlighted) {
        images(sid)[1] = image;
    }

    public static void setPanel(String sid, int image) {
        images(sid)[2] = image;
    }

    public static void setPortraitPanel(String sid, int image) {
        images(sid)[2] = image;
    }

    public static void setLandscapePanel(String sid, int image) {
    }

    public static void show(String sid, OnCloseListener listener) {
        Context context = contexts.get(sid);
        show(context instanceof Activity ? (Activity) context : null, sid, listener);
    }

    public static void show(Activity activity, final String sid, final OnCloseListener listener) {
        if (showing.containsKey(sid)) {
            listener.onClose(Result.Duplicated);
            return;
        }
        if (activity == null || !loaded.remove(sid)) {
            listener.onClose(Result.Failure);
            return;
        }
        Dialog dialog = Placeholder.show(activity, "AMoAd interstitial", Color.rgb(220, 40, 90), new Runnable() {
            @Override
            public void run() {
                showing.remove(sid);
                listener.onClose(Result.Close);
            }
        });
        int[] art = images(sid);
        if (art[2] != 0) dialog.findViewById(android.R.id.content).setBackgroundResource(art[2]);
        showing.put(sid, dialog);
    }

    public static void close(String sid) {
        Dialog dialog = showing.remove(sid);
        if (dialog != null) dialog.dismiss();
    }
}
