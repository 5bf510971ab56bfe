/*
 * Stand-in for the i-mobile ad SDK (an ad service): one native ad: its texts, its image (a solid colour) and the view that takes its click.
 */
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import standin.Placeholder;

/**
 * getAdImage posts a 64 by 64 bitmap filled with the ad's colour to imageListener, and a click on
 * the view given to setClickEvent goes to the constructor's listener.
 */
public class ImobileSdkAdsNativeAdData {
    private final String title;
    private final String description;
    private final int color;
    private final ImobileSdkAdListener listener;

    ImobileSdkAdsNativeAdData(String title, String description, int color, ImobileSdkAdListener listener) {
        this.title = title;
        this.description = description;
        this.color = color;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void getAdImage(Activity activity, final ImobileSdkAdListener imageListener) {
        final Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                imageListener.onNativeAdImageReciveCompleted(image);
            }
        });
    }

    public void setClickEvent(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdCliclkCompleted();
            }
        });
    }
}
