/*
 * Stand-in for the nend ad SDK (an ad service): one icon ad; it shows a placeholder once its loader has loaded.
 */
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class NendAdIconView extends TextView {
    public NendAdIconView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setTitleVisible(boolean visible) {
    }

    void fill() {
        setText("nend");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 150, 110));
    }
}
