/*
 * Shared by the ad SDK stand-ins in stubs/ (ad services are not rebuilt): the plain placeholder
 * that an ad shows, a solid colour with the network's word on it, and a closable full-screen
 * placeholder (a dialog). SDK callbacks are posted to the main looper, as the SDKs deliver them
 * after the call that asked.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static boolean isEmpty(String id) {
        return id == null || id.isEmpty();
    }

    /** A solid-colour view with the word on it, widthDp x heightDp (0: as the parent says). */
    public static TextView view(Context context, String word, int color, int widthDp, int heightDp) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        float density = context.getResources().getDisplayMetrics().density;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? (int) (heightDp * density) : ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows a closable full-screen placeholder; onClosed runs when the person closes it. */
    public static Dialog show(Activity activity, String word, int color, final Runnable onClosed) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        TextView ad = view(activity, word, color, 0, 0);
        layout.addView(ad, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClosed != null) {
                    onClosed.run();
                }
            }
        });
        layout.addView(close);
        dialog.setCancelable(false);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }
}
