/*
 * Stand-in for the nend ad SDK (an ad service): a loaded native ad; intoView writes its title, content and PR text into the bound views.
 */
package net.nend.android;

import android.view.View;
import android.widget.TextView;

public class NendAdNative {
    public enum AdvertisingExplicitly {
        PR("PR");

        private final String text;

        AdvertisingExplicitly(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    private final String title;
    private final String content;

    NendAdNative(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public void intoView(View parent, NendAdNativeViewBinder binder) {
        set(parent, binder.titleId, title);
        set(parent, binder.contentId, content);
        set(parent, binder.prId, binder.pr.getText());
    }

    private static void set(View parent, int id, String text) {
        View view = id != 0 ? parent.findViewById(id) : null;
        if (view instanceof TextView) ((TextView) view).setText(text);
    }
}
