/*
 * Base class for a banner drawn turned 90 degrees so a horizontal ad fits a vertical slot.
 * Subclasses build the ad view in createView; init wraps it in a transparent, software-rendered
 * layout, records the banner's unrotated size in dp and hides it. show makes it visible, places it
 * in a square layout sized to the longer side and rotates the first child. setPosition and
 * setScale reapply placement or transform later. Callers must run init before any other method,
 * since all of them use mBannerLayout or the subclass's views.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public abstract class VerticalBannerAd {
    protected Activity mActivity;
    protected DisplayMetrics mDisplay;                    // 画面の大きさを取得するためのメンバ変数
    protected RelativeLayout mBannerLayout;
    /**
     * mWidth and mHeight keep the unrotated ad size, so on-screen width is read from mHeight and
     * on-screen height from mWidth.
     */
    private int mWidth = 320;                            // バナーの横幅(dp)
    private int mHeight = 50;                            // バナーの高さ(dp)
    private float mLeft = 0.0f;                            // バナーの横位置(dp)
    private float mTop = 0.0f;                            // バナーの縦位置(dp)
    private float mScaleX = 1.0f;                        // バナーの横拡大率
    private float mScaleY = 1.0f;                        // バナーの縦拡大率

    public VerticalBannerAd(Activity pActivity) {
        mActivity = pActivity;
        mDisplay = pActivity.getResources().getDisplayMetrics();
    }

    public void init(int pWidth, int pHeight) {
        mBannerLayout = createView();
        mBannerLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        mBannerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mWidth = pWidth;
        mHeight = pHeight;

        // hide can be overridden; the AdMob and nend subclasses start an ad request from it.
        hide();
    }

    public RelativeLayout getView() {
        return mBannerLayout;
    }

    // 横幅の取得
    public float getWidth() {
        // The banner is turned 90 degrees, so its on-screen width is the ad's height: a 320 by 50
        // dp ad reports a width of 50.
        return mHeight;
    }

    // 高さの取得
    public float getHeight() {
        return mWidth;
    }

    public float getWidthPixcels() {
        // At density 2.0 a 50 dp height gives 100 px.
        return mHeight * mDisplay.density;
    }

    public float getHeightPixcels() {
        return mWidth * mDisplay.density;
    }

    public final float getDensity() {
        // 都度WindowManagerに問い合わせて計算する
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads density fresh from the default display instead of the mDisplay snapshot taken in
        // the constructor.
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onDestroy();

    protected abstract RelativeLayout createView();

    public void show() {
        mBannerLayout.setVisibility(View.VISIBLE);
        // 反映
        setPosition(mLeft, mTop);
        // This is the overridable no-argument form, so the WebView subclasses apply 0 degrees here
        // instead of 90.
        rotateView();
    }

    public void hide() {
        mBannerLayout.setVisibility(View.GONE);
    }

    // 座標を再設定
    public void setPosition(float pX, float pY) {
        mLeft = pX;
        mTop = pY;
        // 座標を反映
        setLayoutParams();
    }

    // 拡大縮小
    public void setScale(float pX, float pY) {
        mScaleX = pX;
        mScaleY = pY;
        // Goes through the no-argument rotateView, so the new scale is applied with the angle the
        // subclass chose.
        rotateView();
    }

    /**
     * 指定角度で回転表示する
     *
     * @param pRotation 回転角（度数表記）
     */
    public void rotateView(float pRotation) {
        // Without a child there is nothing to transform; only the first child is ever turned or
        // scaled.
        if (mBannerLayout.getChildCount() > 0) {
            // Pivoting at half the ad height on both axes makes a 90-degree clockwise turn land
            // the banner in the layout's top-left corner: a 320 by 50 dp child at density 2.0
            // pivots at (50, 50) px and ends up 100 px wide and 640 px tall from the origin.
            float _pivot = mHeight * mDisplay.density / 2.0f;

            // These view setters exist only from API 11, so older devices show the banner unturned
            // and unscaled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                View _banner = mBannerLayout.getChildAt(0);
                _banner.setPivotX(_pivot);
                _banner.setPivotY(_pivot);
                _banner.setScaleX(mScaleX);
                _banner.setScaleY(mScaleY);
                _banner.setRotation(pRotation);
                _banner.refreshDrawableState();
            }
        }
    }

    /**
     * 画面に対して右に90度回転する
     */
    public void rotateView() {
        rotateView(90.0f);
    }

    // バナーのレイアウト設定
    private void setLayoutParams() {
        int _w = (int) getWidthPixcels();
        int _h = (int) getHeightPixcels();
        // A square with the longer edge as its side holds the child both before and after
        // rotation: 100 by 640 px gives a 640 by 640 px layout.
        int _s = (_w > _h) ? _w : _h;
        RelativeLayout.LayoutParams _layoutParam =
                new RelativeLayout.LayoutParams(_s, _s);
        // Position is stored in dp and converted here; the right and bottom margins stay 0.
        _layoutParam.setMargins((int) (mLeft * mDisplay.density), (int) (mTop * mDisplay.density), 0, 0);
        mBannerLayout.setLayoutParams(_layoutParam);
    }
}
