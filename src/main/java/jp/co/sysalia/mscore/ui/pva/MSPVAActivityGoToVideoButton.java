/*
 * Adds a black, full-width bar of height 80 to the root view, with a white, right-aligned label
 * reading 動画を見る, and keeps it hidden until a caller passes View.VISIBLE. A tap on the label or on
 * the bar calls setComponentViewVisiblity(View.INVISIBLE) on the paired landscape component, then
 * hides the bar. For the detail panel, that call moves it back down by the video height. cleanUp
 * removes both click handlers and drops the references.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.co.sysalia.android.LayoutUtil;

public class MSPVAActivityGoToVideoButton {
    private FrameLayout buttonFl = null;
    private TextView goToVideoTextView;
    private MSPVALandscapeComponent landscapeComponent;

    public MSPVAActivityGoToVideoButton(Activity activity, FrameLayout rootView, MSPVALandscapeComponent landscapeComponent) {

        this.landscapeComponent = landscapeComponent;
        setGoToVideoButton(activity, rootView);
        // This must run after setGoToVideoButton, since it needs buttonFl to exist.
        setVisiblityGoToVideoButton(View.INVISIBLE);
    }

    private void setGoToVideoButton(Activity activity, FrameLayout rootView) {
        buttonFl = new FrameLayout(activity);
        buttonFl.setBackgroundColor(Color.BLACK);
        LayoutUtil.setLayoutParams(buttonFl, LayoutUtil.getMPWC());
        LayoutUtil.setHeight(buttonFl, 80);
        LayoutUtil.addView(rootView, buttonFl);

        goToVideoTextView = new TextView(activity);
        goToVideoTextView.setClickable(true);
        // The label and the bar both get the same action, so a tap anywhere on the bar behaves
        // alike. The null check lets a null component pass through, and then only the bar is
        // hidden.
        goToVideoTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(landscapeComponent != null) {
                    landscapeComponent.setComponentViewVisiblity(View.INVISIBLE);
                }
                setVisiblityGoToVideoButton(View.INVISIBLE);
            }
        });
        buttonFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(landscapeComponent != null) {
                    landscapeComponent.setComponentViewVisiblity(View.INVISIBLE);
                }
                setVisiblityGoToVideoButton(View.INVISIBLE);
            }
        });

        goToVideoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        goToVideoTextView.setText("動画を見る");
        goToVideoTextView.setTextColor(Color.WHITE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity =Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.setMargins(0, 0, 30, 0);
        buttonFl.addView(goToVideoTextView, params);
    }

    /**
     * Only the bar's visibility changes here, and the landscape component is left as it is.
     */
    public void setVisiblityGoToVideoButton(int visibility){
        buttonFl.setVisibility(visibility);
    }

    /**
     * After this, neither the label nor the bar has a click handler, so later taps do nothing.
     */
    public void cleanUp() {
        if (goToVideoTextView != null) {
            goToVideoTextView.setOnClickListener(null);
        }
        if (buttonFl != null) {
            buttonFl.setOnClickListener(null);
        }
        goToVideoTextView = null;
        buttonFl = null;
        landscapeComponent = null;
    }
}
