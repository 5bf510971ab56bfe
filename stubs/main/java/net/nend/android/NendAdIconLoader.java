/*
 * Stand-in for the nend ad SDK (an ad service): loads icon ads for a spot into the icon views added to it.
 */
package net.nend.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.Placeholder;

public class NendAdIconLoader {
    private final int spotId;
    private final String apiKey;
    private final List<NendAdIconView> views = new ArrayList<>();

    public NendAdIconLoader(Context context, int spotId, String apiKey) {
        this.spotId = spotId;
        this.apiKey = apiKey;
    }

    public void addIconView(NendAdIconView view) {
        views.add(view);
    }

    public void loadAd() {
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (spotId <= 0 || Placeholder.isEmpty(apiKey)) return;
                for (NendAdIconView view : views) view.fill();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
