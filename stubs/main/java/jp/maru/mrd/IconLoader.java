/*
 * Stand-in for the ast icon ad SDK (an ad service): loads icon ads for a spot into the cells added to it; an empty spot loads nothing.
 */
package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.Placeholder;

public class IconLoader<T> {
    private final String spot;
    private final List<IconCell> cells = new ArrayList<>();
    private boolean loading;

    public IconLoader(String spot, Context context) {
        this.spot = spot;
    }

    void add(IconCell cell) {
        cells.add(cell);
        if (loading && !Placeholder.isEmpty(spot)) cell.fill();
    }

    public void startLoading() {
        loading = true;
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (!loading || Placeholder.isEmpty(spot)) return;
                for (IconCell cell : cells) cell.fill();
            }
        });
    }

    public void stopLoading() {
        loading = false;
    }
}
