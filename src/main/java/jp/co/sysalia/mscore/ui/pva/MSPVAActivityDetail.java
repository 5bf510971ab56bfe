/*
 * Builds a white detail panel for an ad from the VAST response's Icon, AdTitle and Description
 * fields, and adds it to the root view under a band as tall as the video. The constructor lays out
 * an install button at the top right, a 90dp rounded icon, a title beside the icon and a
 * description below both. It then starts a background thread that loads the icon and posts it back
 * to the icon view. As a landscape component, the panel is not shown or hidden through View
 * visibility but moved between a top margin of 80 and one of video height. cleanUp releases the
 * drawable, icon and button, and nulls the panel field.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import jp.co.sysalia.android.ImageUtil;
import jp.co.sysalia.android.LayoutUtil;
import jp.co.sysalia.android.Util;

public class MSPVAActivityDetail implements MSPVALandscapeComponent {
    private WeakReference<Activity> mActivity = null;
    private FrameLayout fl = null;
    private MSPVAInstallButton mspvaInstallButton = null;
    private TextView titleText = null;
    private TextView descriptionText = null;
    private RoundedCornerLayout appIcon;
    private Drawable drawable;

    public MSPVAActivityDetail(Activity activity, FrameLayout rootView) {
        this.mActivity = new WeakReference<>(activity);
        this.fl = new FrameLayout(activity);
        this.fl.setBackgroundColor(Color.WHITE);

        // This needs fl, which is why fl is created first. In landscape the video height is the
        // full screen height, so this margin starts the panel below the screen.
        if (MSPVAOrientation.isLandscape()) {
            setComponentViewVisiblity(View.INVISIBLE);
        }

        // The panel is attached only if the root view does not already hold it, and its top is
        // pushed down by the video height.
        if (!LayoutUtil.has(rootView, fl)) {
            LayoutUtil.setLayoutParams(this.fl, LayoutUtil.getMPMP());
            LayoutUtil.addView(rootView, fl);
            LayoutUtil.setMarginTop(fl, getVideoHeight());
        }

        mspvaInstallButton = new MSPVAInstallButton(mActivity.get());

        FrameLayout.LayoutParams mspvaInstallButtonParams = new FrameLayout.LayoutParams(
                Util.dp2Pixel(mActivity.get(), 120 ), Util.dp2Pixel(mActivity.get(), 45 ));
        mspvaInstallButton.setTextSize(12);
        // The top margin is the icon's 20px offset, its 90dp height and a 20px gap, written as
        // dp2Pixel(80 + 10) + 40, so the button starts just under the icon.
        mspvaInstallButtonParams.setMargins(0, Util.dp2Pixel(mActivity.get(), 80 + 10) + 40, 20, 0);
        mspvaInstallButtonParams.gravity = Gravity.TOP | Gravity.RIGHT;

        LayoutUtil.setLayoutParams(mspvaInstallButton.getInstalluttonLayout(), mspvaInstallButtonParams);

        LayoutUtil.addView(this.fl, mspvaInstallButton.getInstalluttonLayout());

        appIcon = new RoundedCornerLayout(mActivity.get());

        FrameLayout.LayoutParams appIconParam = new FrameLayout.LayoutParams(
                Util.dp2Pixel(mActivity.get(), 90), Util.dp2Pixel(mActivity.get(), 90));
        appIconParam.setMargins(20, 20, 0, 0);
        appIconParam.gravity = Gravity.TOP | Gravity.LEFT;

        LayoutUtil.setLayoutParams(appIcon, appIconParam);
        LayoutUtil.addView(this.fl, appIcon);

        // Load the app icon off the UI thread, then apply it on the view's thread. The view is
        // kept here, as cleanUp may clear the field while the icon loads.
        final RoundedCornerLayout icon = appIcon;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // An OutOfMemoryError while loading leaves the icon blank without failing. Any
                // other Throwable is rethrown out of this thread's run method.
                try {
                    drawable = ImageUtil.ImageOperations(mActivity.get(), MSPVAVast.getVastResponse().getString("Icon"));
                     icon.post(new Runnable() {
                        @Override
                        public void run() {
                            // drawable is a shared field, so it may be null here if loading
                            // returned null or if cleanUp cleared it first.
                            if (drawable != null) {
                                ImageUtil.setViewBackGround(icon, drawable);
                            }
                        }
                    });
                } catch (OutOfMemoryError e) {

                } catch (Throwable t) {
                    throw t;
                }
            }
        });
        thread.start();
        

         titleText = new TextView(mActivity.get());
        titleText.setText(MSPVAVast.getVastResponse().getString("AdTitle"));
        titleText.setTextSize(14);
        titleText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        titleText.setTextColor(Color.BLACK);

        FrameLayout.LayoutParams titleTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // The left margin adds the icon's 20px offset, its 90dp width and a 20px gap, so the title
        // starts just right of the icon, level with its top.
        titleTextParams.setMargins(Util.dp2Pixel(mActivity.get(), 90) + 40, 20, 0, 0);
        titleTextParams.gravity = Gravity.TOP | Gravity.LEFT;
        LayoutUtil.setLayoutParams(titleText, titleTextParams);
        LayoutUtil.addView(this.fl, titleText);

        descriptionText = new TextView(mActivity.get());
        descriptionText.setText(MSPVAVast.getVastResponse().getString("Description"));
        descriptionText.setTextSize(14);
        descriptionText.setTextColor(Color.BLACK);

        FrameLayout.LayoutParams descriptionTextParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // The top margin stacks the icon's 90dp and the button's 45dp with 60px of fixed offsets,
        // which places the description under both. The 20px side margins bound its width.
        descriptionTextParams.setMargins(20, Util.dp2Pixel(mActivity.get(), 90 + 45) + 60, 20, 0);
        descriptionTextParams.gravity = Gravity.TOP | Gravity.LEFT;
        LayoutUtil.setLayoutParams(descriptionText, descriptionTextParams);
        LayoutUtil.addView(this.fl, descriptionText);
    }


    /**
     * In landscape this returns the full screen height, so a margin of this size moves the panel
     * off screen. In portrait it returns a height that Util.getVideoHeight computes from the
     * screen width.
     */
    private int getVideoHeight(){

        Point size = Util.getRealSize(mActivity.get());

        if (MSPVAOrientation.isLandscape())
            return size.y;

        return (Util.getVideoHeight(size.x) );

    }

    @Override
    public void setComponentViewVisiblity(int visibility){
        // VISIBLE lifts the panel to a top margin of 80, the same value the go-to-video bar uses
        // as its height. Any other value, INVISIBLE or GONE alike, moves the panel back down by
        // the video height.
        if (visibility == View.VISIBLE)
            LayoutUtil.setMarginTop(fl, 80);
        else {
            LayoutUtil.setMarginTop(fl,  getVideoHeight());
        }
    }

    public void cleanUp() {
        if (drawable != null) {
            // Clearing the callback stops the drawable from keeping a reference back to the view
            // it was drawn in.
            drawable.setCallback(null);
            drawable=null;
        }

        if (appIcon != null) {
            ImageUtil.setViewBackGround(appIcon, null);
            appIcon.cleanUp();
        }
        appIcon = null;

        if (mspvaInstallButton != null) {
            mspvaInstallButton.cleanUp();
            mspvaInstallButton = null;
        }

        fl= null;
    }
}
