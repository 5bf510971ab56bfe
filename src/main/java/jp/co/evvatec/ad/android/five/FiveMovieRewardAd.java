/*
 * Presents a Five custom-layout ad as a rewarded movie inside a dimmed full-screen overlay that
 * the class adds to the activity itself. init parses the settings, initialises the shared
 * FiveAdManager, attaches a hidden, touch-swallowing root view with a green content panel, and
 * records the screen size corrected for orientation. Each load builds a fresh ad view and sizes the
 * panel to 16:9; show centres it and reveals the overlay only if the ad reports LOADED. SDK callbacks
 * are forwarded to the MovieRewardAd hooks, and closing the full-screen ad hides the overlay
 * again.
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
import android.widget.RelativeLayout;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdLoadListener;
import com.elvovia.ad.FiveAdState;
import com.elvovia.ad.FiveAdVideoReward;
import com.elvovia.ad.FiveAdVideoRewardEventListener;

import jp.co.evvatec.ad.android.MovieRewardAd;

public class FiveMovieRewardAd extends MovieRewardAd implements FiveAdLoadListener, FiveAdVideoRewardEventListener {

    /**
     * Full-screen overlay added to the activity's content in init; its visibility follows whether
     * an ad is shown.
     */
    private RelativeLayout rootView;
    /**
     * Panel inside rootView that holds the ad view and receives the computed size and margins.
     */
    private RelativeLayout contentView;
    /**
     * Recreated on every show; null after a failed show or destroyAd.
     */
    private FiveAdCustomLayout rectView;
    private FiveAdVideoReward videoReward;
    private FiveAdInformation fiveAdInfo;

    /**
     * Guards show and hide so that each acts only from the opposite state.
     */
    private boolean isShown;
    /**
     * Screen size in pixels from init, swapped so width is the shorter side in portrait and the
     * longer side in landscape.
     */
    private float screenWidth;
    private float screenHeight;
    /**
     * Panel size, recomputed on each load from the screen size.
     */
    private float contentWidth;
    private float contentHeight;

    public FiveMovieRewardAd(Activity activity) {
        super(activity);
        isShown = false;
        screenWidth = 0;
        screenHeight = 0;
        contentWidth = 0;
        contentHeight = 0;
    }

    @Override
    public void init(final String adInfo) {
        fiveAdInfo = new FiveAdInformation();
        fiveAdInfo.deserialize(adInfo);
        FiveAdManager.getInstance().init(activity, fiveAdInfo.applicationId);

        // The overlay built here is used by show, hide and destroyAd, so init must run before any
        // of them.
        rootView = new RelativeLayout(activity);
        rootView.setBackgroundColor(Color.argb(0xCC, 0x00, 0x00, 0x00));
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume all touch events on rootView.
                return true;
            }
        });

        final RelativeLayout.LayoutParams rootViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.activity.addContentView(rootView, rootViewLp);

        final DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        final Configuration config = this.activity.getResources().getConfiguration();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        // Display metrics may not match the configured orientation; for example, portrait with
        // metrics of 1920x1080 is stored as width 1080 and height 1920.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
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
        contentView.setBackgroundColor(Color.GREEN);
        rootView.addView(contentView);
        // The overlay stays attached but hidden until a show succeeds.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts loading a fresh ad view through refleshInstance; show displays it once loaded.
     */
    @Override
    public void load() {
        refleshInstance();
    }

    @Override
    public void show() {
        if (isShown) {
            return;
        }

        // Only the view that load created is checked, once its load has finished; it replaces
        // the one shown before.
        if (rectView != null && rectView.getState() == FiveAdState.LOADED) {
            contentView.removeAllViews();
            contentView.addView(rectView);
            isShown = true;

            final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(contentWidth), (int)(contentHeight));
            final Rect frame = new Rect();
            final View decorView = this.activity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(frame);
            // The top of the visible frame is taken as the status bar height and subtracted before
            // centring vertically.
            final int statusBarHeight = frame.top;
            // Each margin is cast to int before halving; with the 1920x1080 example and a 60-pixel
            // status bar, left = (1920 - 1728) / 2 = 96 and top = (1080 - 60 - 972) / 2 = 24.
            lp.setMargins((int)(screenWidth - contentWidth) / 2, (int)(screenHeight - statusBarHeight - contentHeight) / 2, 0, 0);
            contentView.setLayoutParams(lp);
            rootView.setVisibility(View.VISIBLE);
            // Raises the overlay above views added to the activity after init.
            rootView.bringToFront();
            onAdDisplay();
            videoReward.show();
        } else {
            // No loaded ad to show; drop the instance.
            rectView = null;
            onAdDisplayFailed("[Five MovieReward] No cached ads.");
        }
    }

    @Override
    public void hide() {
        if (!isShown) {
            return;
        }
        // Only hides the overlay; the ad view stays inside contentView.
        isShown = false;
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void pauseAd() {
        FiveAdManager.getInstance().setLoadEnable(false);
    }

    @Override
    public void resumeAd() {
        FiveAdManager.getInstance().setLoadEnable(true);
    }

    @Override
    public void destroyAd() {
        // Detaches the overlay. After this, init must run again before show or hide, since both
        // use the cleared fields.
        rootView.removeAllViews();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        rootView = null;
        contentView = null;
        rectView = null;
        fiveAdInfo = null;
    }

    private void refleshInstance() {
        // 16:9 content whose height is 90% of the screen height, or less where the screen is too
        // narrow for 16:9. For a 1920x1080 landscape screen, contentHeight = 1080 * 0.9 = 972 and
        // contentWidth = 972 * 16 / 9 = 1728. The size comes first, because the new ad view is
        // created with contentWidth.
        contentHeight = Math.min(screenHeight, screenWidth * (9f / 16f)) * 0.9f;
        contentWidth = contentHeight * (16f / 9f);

        // The panel width computed above is passed to the SDK view; the height comes from
        // contentView's layout params.
        rectView = new FiveAdCustomLayout(activity, fiveAdInfo.spotId, (int)(contentWidth));
        rectView.setLoadListener(this);
        rectView.loadAdAsync();
        videoReward = new FiveAdVideoReward(activity, fiveAdInfo.spotId);
        videoReward.setEventListener(this);
        videoReward.loadAdAsync();
    }

    @Override
    public void onFiveAdLoad(FiveAdInterface ad) {
        Log.d("Ads", "Five MovieReard onFiveAdLoad");
        this.onAdLoaded();
    }

    @Override
    public void onFiveAdLoadError(FiveAdInterface ad, FiveAdErrorCode code) {
        Log.d("Ads", "Five MovieReward onFiveAdLoadError ErrorCode=" + code.toString());
        this.onAdLoadFailed(code.toString());
    }

    @Override
    public void onClick(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReward onClick");
        this.onAdClicked();
    }

    @Override
    public void onViewError(FiveAdVideoReward reward, FiveAdErrorCode code) {
        Log.d("Ads", "Five MovieReward onViewError ErrorCode=" + code.toString());
        // View errors are reported through onAdLoadFailed, the same hook used for load errors.
        this.onAdLoadFailed(code.toString());
    }

    @Override
    public void onFullScreenOpen(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReard onFullScreenOpen");
    }

    @Override
    public void onFullScreenClose(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReward onFullScreenClose");
        // Notifies the close first, then hides the overlay, which also resets isShown, and loads
        // the next ad so a later show can run.
        this.onAdClosed();
        this.hide();
        this.load();
    }

    @Override
    public void onImpression(FiveAdVideoReward reward) {
    }

    @Override
    public void onPlay(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReard onPlay");
    }

    @Override
    public void onReward(FiveAdVideoReward reward) {
    }

    @Override
    public void onViewThrough(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReward onViewThrough");
        // Reward completion is signalled on view-through; onReward reports nothing.
        onMovieRewardAdDisplayComplete();
    }

    @Override
    public void onPause(FiveAdVideoReward reward) {
        Log.d("Ads", "Five MovieReward onPause");
    }
}
