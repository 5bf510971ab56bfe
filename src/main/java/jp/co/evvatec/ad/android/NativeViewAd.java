/*
 * Builds a native ad view inside the inherited rootLayout: an image, a "[PR]" label and a
 * description over a background in the border color. init loads colors from the raw resource
 * native_ad_style into style and then creates the child views. Each updateViewFrame runs setLayout
 * again, which sizes the children from GetLayoutSize and applies the style colors. setLayout
 * dereferences the views built by createView, so init must come before the first frame update.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import jp.co.evvatec.ad.android.util.AdUtility;
import jp.co.evvatec.ad.android.util.Vector2;

public abstract class NativeViewAd extends ViewAd {
    protected RelativeLayout nativeViewBase = null;
    protected View backgroundView = null;
    protected ImageView imageView = null;
    protected TextView titleView = null;
    protected TextView descriptionView = null;
    protected TextView prView = null;
    protected NativeAdStyle style = new NativeAdStyle();

    public static final String STYLE_DEF_FILE = "native_ad_style";

    public NativeViewAd(Activity activity) {
        super(activity);
    }

    @Override
    public void init(String appId) {
        super.init(appId);
        // parseStyle only fills style; its colors reach the views when setLayout runs.
        parseStyle();
        createView();
    }

    @Override
    public void destroyAd() {
        // Removes every child of rootLayout, including nativeViewBase, before the base teardown.
        rootLayout.removeAllViews();
        super.destroyAd();
    }

    @Override
    public void updateViewFrame(float x, float y, float width, float height) {
        super.updateViewFrame(x, y, width, height);
        setLayout();
    }

    protected void createView() {
        nativeViewBase = new RelativeLayout(activity);
        // Turning off clipping lets the children draw past nativeViewBase's own bounds and
        // padding.
        nativeViewBase.setClipChildren(false);
        nativeViewBase.setClipToPadding(false);
        rootLayout.addView(nativeViewBase, getMatchParentLayoutParam());

        backgroundView = new View(activity);
        // Children are drawn in the order they are added, so backgroundView goes first to sit
        // behind the others.
        nativeViewBase.addView(backgroundView);

        titleView = new TextView(activity);
        nativeViewBase.addView(titleView);
        descriptionView = new TextView(activity);
        nativeViewBase.addView(descriptionView);
        imageView = new ImageView(activity);
        nativeViewBase.addView(imageView);
        prView = new TextView(activity);
        nativeViewBase.addView(prView);
    }

    protected void setLayout() {
        RelativeLayout.LayoutParams bgViewParams = null;
        RelativeLayout.LayoutParams imageViewParams = null;
        RelativeLayout.LayoutParams prViewParam = null;
        RelativeLayout.LayoutParams descViewParam = null;

        // The margin is 2 dp in pixels; at density 2 that is 4 px, and the half margin is 2 px.
        int marginValue = (int)(2 * displayMetrics.density);
        int halfMarginValue = (int)(marginValue / 2.0f);
        float imgMargin = 0f;
        Vector2 vec = GetLayoutSize();
        float minSideVal = (vec.x <= vec.y)? vec.x : vec.y;
        float maxSideVal = (vec.x > vec.y)? vec.x : vec.y;

        // An area taller than it is wide stacks the image, label and description from top to
        // bottom. A square or wider area takes the else branch and places them from left to right.
        if(vec.x < vec.y) {
            bgViewParams = new RelativeLayout.LayoutParams((int)minSideVal, (int)maxSideVal);
            imageViewParams = new RelativeLayout.LayoutParams((int)minSideVal, (int)minSideVal);
            imageViewParams.setMargins(0, (int)imgMargin, 0, 0);
            // imgMargin is the running offset of the next child. For a 100 by 300 area at density
            // 2: image 100x100 at top 0, label 96x50 at top 100, description 96x148 at top 150,
            // and both text views sit 2 px from the left.
            imgMargin += (int)minSideVal;
            prViewParam = new RelativeLayout.LayoutParams((int)minSideVal - marginValue, (int)(minSideVal / 2.0f));
            prViewParam.setMargins(halfMarginValue, (int)imgMargin, 0, 0);
            imgMargin += (minSideVal / 2.0f);
            descViewParam = new RelativeLayout.LayoutParams((int)minSideVal -marginValue, (int)(maxSideVal - imgMargin) - (int)(marginValue / 2.0f));
            descViewParam.setMargins(halfMarginValue, (int)imgMargin, 0, 0);
        } else {
            // For a 300 by 100 area at density 2: image 100x100 at left 0, label 50x96 at left
            // 100, description 148x96 at left 150, and both text views sit 2 px from the top.
            bgViewParams = new RelativeLayout.LayoutParams((int)maxSideVal, (int)minSideVal);
            imageViewParams = new RelativeLayout.LayoutParams((int)minSideVal, (int)minSideVal);
            imageViewParams.setMargins((int)imgMargin, 0, 0, 0);
            imgMargin += (int)minSideVal;
            prViewParam = new RelativeLayout.LayoutParams((int)(minSideVal / 2.0f), (int)minSideVal - marginValue);
            prViewParam.setMargins((int)imgMargin, halfMarginValue, 0, 0);
            imgMargin += (minSideVal / 2.0f);
            descViewParam = new RelativeLayout.LayoutParams((int)(maxSideVal - imgMargin) - (int)(marginValue / 2.0f), (int)minSideVal - marginValue);
            descViewParam.setMargins((int)imgMargin, halfMarginValue, 0, 0);
        }

        backgroundView.setLayoutParams(bgViewParams);
        imageView.setLayoutParams(imageViewParams);
        descriptionView.setLayoutParams(descViewParam);
        prView.setLayoutParams(prViewParam);

        // The title stays invisible. The other views get the background color while backgroundView
        // gets the border color, which shows through the margins around the text views.
        titleView.setVisibility(View.INVISIBLE);
        descriptionView.setTextColor(style.textColor);
        prView.setTextColor(style.prColor);
        imageView.setBackgroundColor(style.backgroundColor);
        titleView.setBackgroundColor(style.backgroundColor);
        descriptionView.setBackgroundColor(style.backgroundColor);
        prView.setBackgroundColor(style.backgroundColor);
        backgroundView.setBackgroundColor(style.borderColor);
        prView.setText("[PR]");
        prView.setGravity(Gravity.CENTER);
        descriptionView.setGravity(Gravity.CENTER);
    }

    /**
     * Returns the inherited size; subclasses can override this to lay out against a different
     * size.
     */
    protected Vector2 GetLayoutSize() {
        return size;
    }

    private void parseStyle() {
        int resFileId = AdUtility.getResourceIdentifier(activity, "raw", STYLE_DEF_FILE);
        try {
            // If the resource cannot be opened, the outer catch logs the error and style keeps its
            // defaults.
            InputStream is = activity.getResources().openRawResource(resFileId);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            try {
                String jsonStr = "";
                String line = br.readLine();
                while(line != null) {
                    // Lines are joined without separators before parsing.
                    jsonStr += line;
                    line = br.readLine();
                }
                style.parseFromJson(jsonStr);
            } catch (Exception e) {
                Log.e("Ads","[NativeAd Style Parse]"+ e.getMessage());
            }
            br.close();
        }catch (Exception e) {
                Log.e("Ads", "[NativeAd Style Parse]" + e.getMessage());
        }
    }
}
