/*
 * Stand-in for the nend ad SDK (an ad service): a loaded full-board ad; show opens a closable placeholder.
 */
package net.nend.android;

import android.app.Activity;
import android.graphics.Color;

import standin.Placeholder;

public class NendAdFullBoard {
    public interface FullBoardAdListener {
        void onShowAd(NendAdFullBoard ad);

        void onDismissAd(NendAdFullBoard ad);

        void onClickAd(NendAdFullBoard ad);
    }

    private FullBoardAdListener listener;

    NendAdFullBoard() {
    }

    public void setAdListener(FullBoardAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        Placeholder.show(activity, "nend full board", Color.rgb(0, 150, 110), new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDismissAd(NendAdFullBoard.this);
            }
        });
        if (listener != null) listener.onShowAd(this);
    }
}
