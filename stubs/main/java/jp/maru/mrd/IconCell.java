/*
 * Stand-in for the ast icon ad SDK (an ad service): one icon ad; it shows a placeholder once its loader has loaded.
 */
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class IconCell extends TextView {
    public IconCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setShouldDrawTitle(boolean draw) {
    }

    public void addToIconLoader(IconLoader<?> loader) {
        loader.add(this);
    }

    void fill() {
        setText("ast");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(150, 60, 180));
    }
}
