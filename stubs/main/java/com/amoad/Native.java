/*
 * Stand-in for the AMoAd ad SDK (an ad service): native ads per spot and tag; a load for a non-empty spot ID fills the tag's view with a placeholder ad.
 */
package com.amoad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.Placeholder;

/**
 * Keeps one FrameLayout per spot ID and tag in a static map, filled with a Placeholder view after
 * a posted load when the spot ID is not empty. reload, the rotation calls and the timeout setter
 * do nothing, and Success comes with an empty JSONObject.
 */
public class Native {
    private static final Map<String, FrameLayout> views = new HashMap<>();

    public static void load(final Context context, final String sid, final String tag, final ResultListener listener) {
        final FrameLayout view = new FrameLayout(context);
        views.put(sid + "/" + tag, view);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (Placeholder.isEmpty(sid)) {
                    JSONObject error = new JSONObject();
                    try {
                        error.put("error", "empty sid");
                    } catch (org.json.JSONException e) {
                        throw new RuntimeException(e);
                    }
                    listener.onResult(sid, tag, Result.Failure, error);
                    return;
                }
                view.addView(Placeholder.view(context, "AMoAd native ad", Color.rgb(220, 40, 90), 0, 0));
                listener.onResult(sid, tag, Result.Success, new JSONObject());
            }
        });
    }

    public static View getView(String sid, String tag) {
        return views.get(sid + "/" + tag);
    }

    public static void show(String sid, String tag) {
        View view = getView(sid, tag);
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void hide(String sid, String tag) {
        View view = getView(sid, tag);
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void reload(String sid, String tag) {
    }

    public static void setNetworkTimeoutMillis(int millis) {
    }

    public static void startRotation(String sid, String tag, int seconds) {
    }

    public static void stopRotation(String sid, String tag) {
    }

    public static void disposeView(String sid, String tag) {
        views.remove(sid + "/" + tag);
    }

    public static void disposeAllView() {
        views.clear();
    }
}
