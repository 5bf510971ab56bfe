/*
 * Shows an AMoAd native ad view with a default size of 50 by 320. Each instance gets its own tag,
 * and every Native call passes the sid together with that tag, so instances sharing a sid address
 * different views. init starts the load and adds the SDK's view to rootLayout. Show, hide,
 * rotation and frame changes are then relayed to that view.
 */
package jp.co.evvatec.ad.android.amoad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amoad.Native;
import com.amoad.Result;
import com.amoad.ResultListener;

import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.Vector2;

import org.json.JSONObject;

public class AmoAdNativeViewAd extends ViewAd {

    public static final int AMOAD_NATIVE_REFLESHRATE = 60;

    /**
     * Shared by all instances and never reset, so tags keep rising for the life of the process.
     */
    private static int identifierCounter = 0;

    protected AmoAdAdInformation amoadAdInfo;
    protected String tag = "";

    public static String getIndentifierString() {
        // The counter is incremented before use, so the first tag is "1" and the next is "2".
        identifierCounter++;
        return "" + identifierCounter;
    }


    public AmoAdNativeViewAd(Activity inActivity) {
        super(inActivity);
    }


    public void init(String json_string) {
        super.init(json_string);

        tag = AmoAdNativeViewAd.getIndentifierString();

        amoadAdInfo = new AmoAdAdInformation();
        amoadAdInfo.deserialize(json_string);

        int timeout = 5000;//5秒
        // The timeout is in milliseconds and is set through a static call before the load starts.
        Native.setNetworkTimeoutMillis(timeout);

        final AmoAdNativeViewAd owner = this;
        Native.load(activity, amoadAdInfo.sid, tag, new ResultListener() {
            @Override
            public void onResult(String sid, String tag, Result result, JSONObject json) {
                switch (result) {
                    case Success:
                        owner.onAdLoaded();
                        break;
                    case Empty:
                    case Failure:
                        // Empty and Failure both report the result name followed by the listener's
                        // JSON text.
                        owner.onAdLoadFailed(result.toString()+" : "+json.toString());
                        break;
                }
            }
        });
        Vector2 defSize = this.getDefaultSize();
        // The view is added at the default size converted to whole pixels. updateViewFrame later
        // replaces these layout params.
        ViewGroup.LayoutParams lp_full = new RelativeLayout.LayoutParams((int)defSize.x, (int)defSize.y);
        rootLayout.addView(Native.getView(amoadAdInfo.sid, tag), lp_full);
    }

    public Vector2 getDefaultSize() {
        return new Vector2(50*displayMetrics.density,320*displayMetrics.density);
    }

    public void load() {
        Native.reload(amoadAdInfo.sid, tag);
    }


    public void show() {
        super.show();
        Native.show(amoadAdInfo.sid, tag);
    }

    public void hide() {
        super.hide();
        Native.hide(amoadAdInfo.sid, tag);
    }

    public void pauseAd() {
        Native.stopRotation(amoadAdInfo.sid, tag);
    }

    public void resumeAd() {
        // Rotation restarts using the AMOAD_NATIVE_REFLESHRATE constant, which is 60.
        Native.startRotation(amoadAdInfo.sid, tag, AmoAdNativeViewAd.AMOAD_NATIVE_REFLESHRATE);
    }

    public void destroyAd() {
        // The SDK view is disposed before the base class tears down.
        Native.disposeView(amoadAdInfo.sid, tag);

        super.destroyAd();
    }

    public void updateViewFrame(float new_x, float new_y, float new_width, float new_height) {
        super.updateViewFrame(new_x, new_y, new_width, new_height);

        // Sizes are truncated to int, so 320.9 becomes 320.
        RelativeLayout.LayoutParams rlpNF = new RelativeLayout.LayoutParams((int)new_width, (int)new_height);
        Native.getView(amoadAdInfo.sid, tag).setLayoutParams(rlpNF);
    }
}
