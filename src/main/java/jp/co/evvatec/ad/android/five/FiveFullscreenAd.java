/*
 * Shows a Five in-feed ad as a full-screen overlay: a dimmed layer over the activity with a
 * centred black 16:9 box. init reads the IDs, starts the shared manager and adds the hidden
 * overlay. show builds a fresh ad view and loads it asynchronously; the load callback reports the
 * load, then attaches the view and reveals the overlay. Closing hides the overlay, and pause and
 * resume adjust the counter in FiveAdManager.
 */
package jp.co.evvatec.ad.android.five;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdLoadListener;
import com.elvovia.ad.FiveAdState;
import com.elvovia.ad.FiveAdViewEventListener;

import jp.co.evvatec.ad.android.InterstitialAd;

public class FiveFullscreenAd extends InterstitialAd
        implements FiveAdLoadListener, FiveAdViewEventListener {

    /**
     * True only while the overlay is on screen: set in showCore, cleared in hide.
     */
    private boolean isShown = false;

    private FiveAdInformation fiveAdInfo = null;
    private RelativeLayout rootView = null;
    private RelativeLayout contentView = null;
    private FiveAdCustomLayout inFeedView = null;

    /**
     * Screen size in pixels, oriented in init to match the current configuration.
     */
    private float screenWidth = 0;
    private float screenHeight = 0;
    private float contentWidth = 0;
    private float contentHeight = 0;

    public FiveFullscreenAd(Activity activity) {
        super(activity);
    }

    /**
     * Must run before any other method, since show, hide and the callbacks use the views and IDs
     * made here.
     */
    @Override
    public void init(String jsonString) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd init");

        fiveAdInfo = new FiveAdInformation();
        fiveAdInfo.deserialize(jsonString);

        FiveAdManager.getInstance().init(activity, fiveAdInfo.applicationId);

        rootView = new RelativeLayout(activity);
        rootView.setBackgroundColor(Color.argb(204, 0, 0, 0));
        // Returning true consumes every touch on the visible overlay, so taps never reach the
        // activity's views beneath it.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        activity.addContentView(rootView, rootLayoutParams);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Configuration configuration = activity.getResources().getConfiguration();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // The pair is swapped when it disagrees with the configured orientation. A portrait
        // configuration with metrics of 1920x1080 gives 1080 wide and 1920 high.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (screenWidth > screenHeight) {
                screenWidth = displayMetrics.heightPixels;
                screenHeight = displayMetrics.widthPixels;
            }
        } else {
            if (screenHeight > screenWidth) {
                screenWidth = displayMetrics.heightPixels;
                screenHeight = displayMetrics.widthPixels;
            }
        }

        contentView = new RelativeLayout(activity);
        contentView.setBackgroundColor(Color.BLACK);

        rootView.addView(contentView);
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Loading only starts in show, so this just logs.
     */
    @Override
    public void load() {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd load");
    }

    @Override
    public void show() {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd show");

        if (isShown) {
            return;
        }

        refleshInstance();
    }

    @Override
    public void hide() {
        if (!isShown) {
            return;
        }

        isShown = false;
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each pause adds a disable request to the shared manager and each resume removes one, so
     * loading stays off until every pause from any caller has a matching resume.
     */
    @Override
    public void pauseAd() {
        FiveAdManager.getInstance().setLoadEnable(false);
    }

    @Override
    public void resumeAd() {
        FiveAdManager.getInstance().setLoadEnable(true);
    }

    /**
     * Detaches the overlay and clears all references. No other method checks for null, so init
     * must run again before this object is used.
     */
    @Override
    public void destroyAd() {
        rootView.removeAllViews();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        rootView = null;
        contentView = null;
        inFeedView = null;
        fiveAdInfo = null;
    }

    private void refleshInstance() {
        // 映像サイズが16:9なため
        // Height is 95% of the screen height, or less where the screen is too narrow for 16:9, and
        // width follows at 16:9. A 1920x1080 landscape screen gives 1026 high and 1824 wide.
        contentHeight = Math.min(screenHeight, screenWidth * (9f / 16f)) * 0.95f;
        // In portrait at 1080 by 1920 the width bound applies: 1080 × 9/16 = 607.5, times 0.95
        // gives about 577 high and 1026 wide.
        contentWidth = contentHeight * (16f / 9f);

        // The previous view is dropped and a new one is built at the box width, so each show
        // fetches a fresh ad; this object receives both the load result and the playback events.
        inFeedView = null;

        inFeedView = new FiveAdCustomLayout(activity, fiveAdInfo.spotId, (int) contentWidth);
        inFeedView.setLoadListener(this);
        inFeedView.setViewEventListener(this);
        inFeedView.loadAdAsync();
    }

    private void showCore() {
        // Only a LOADED view is attached, in place of the previous one. Otherwise the view is
        // dropped and a display failure is reported, rather than showing an empty box.
        if (inFeedView.getState() == FiveAdState.LOADED) {
            contentView.removeAllViews();
            contentView.addView(inFeedView);
            isShown = true;

            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams((int) contentWidth, (int) contentHeight);

            Rect rectangle = new Rect();
            Window window = activity.getWindow();

            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);

            // The top of the visible frame is taken as the status bar height, which the centring
            // subtracts from the screen height.
            int statusBarHeight = rectangle.top;

            // For the 1920x1080 case, left is (1920 − 1824) / 2 = 48, and top with a 24-pixel
            // status bar is (1080 − 24 − 1026) / 2 = 15.
            int marginLeft = (int) ((screenWidth - contentWidth) / 2);
            int marginTop = (int) ((screenHeight - statusBarHeight - contentHeight) / 2);

            contentLayoutParams.setMargins(marginLeft, marginTop, 0, 0);
            contentView.setLayoutParams(contentLayoutParams);

            rootView.setVisibility(View.VISIBLE);
            rootView.bringToFront();

            onAdDisplay();
        } else {
            // The unloaded view is released and isShown stays false, so a later show can retry.
            inFeedView = null;
            onAdDisplayFailed("[Five Infeed] No cached ads.");
        }
    }

    // FiveAdLoadListener

    @Override
    public void onFiveAdLoad(FiveAdInterface fiveAd) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdLoad");
        onAdLoaded();
        showCore();
    }

    @Override
    public void onFiveAdLoadError(FiveAdInterface fiveAd, FiveAdErrorCode error) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdError");
        onAdLoadFailed(error.toString());
    }

    // FiveAdViewEventListener

    @Override
    public void onFiveAdViewError(FiveAdInterface slot, FiveAdErrorCode error) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdLoadError. " + slot.getSlotId() + ", creativeType = " + slot.getCreativeType() + ", errorCode = " + error.name());
    }

    @Override
    public void onFiveAdClick(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdClick. " + slot.getSlotId());
        onAdClicked();
    }

    /**
     * onAdClosed runs while the overlay is still visible; hide then makes it invisible and clears
     * isShown.
     */
    @Override
    public void onFiveAdClose(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdClose. " + slot.getSlotId());
        onAdClosed();
        hide();
    }

    /**
     * This and the remaining playback callbacks only log; none changes state or notifies the base
     * class.
     */
    @Override
    public void onFiveAdStart(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdStart. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdPause(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdPause. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdResume(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdResume. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdViewThrough(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdViewThrough. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdReplay(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdReplay. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdImpression(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdImpression. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdStall(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdStall. " + slot.getSlotId());
    }

    @Override
    public void onFiveAdRecover(FiveAdInterface slot) {
        Log.d("Ads", "AdDebug: Five: FiveFullscreenAd onFiveAdRecover. " + slot.getSlotId());
    }
}
