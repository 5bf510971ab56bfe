/*
 * Native ad adapter that inflates the layout resource nend_native_ad_layout, binds nend's native
 * ad fields to views inside it, and scales the layout and its text. The ID_ constants name
 * resource IDs that are resolved at runtime through AdUtility. init parses the configuration,
 * builds a view binder from those IDs and creates the native client. load asks the client for an
 * ad and, on success, fills nativeViewBase through the binder. createView, updateViewFrame,
 * GetLayoutSize and setLayout override base layout steps to place and size the inflated view.
 */
package jp.co.evvatec.ad.android.nend;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.co.evvatec.ad.android.NativeViewAd;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.util.AdUtility;
import jp.co.evvatec.ad.android.util.Vector2;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeViewBinder;

public class NendNativeViewAd extends NativeViewAd
{
    protected NendAdNativeClient nendClient;
    protected NendAdNativeViewBinder nendBinder;
    protected NendAdInformation nendAdInfo;

    private float titleTextSize = 0f;

    private float descriptionTextSize = 0f;

    private float prTextSize = 0f;

    /**
     * These names must match layout and id resources in the app, because they are looked up by
     * string rather than through generated R constants.
     */
    public static final String LAYOUT_NAME = "nend_native_ad_layout";

    public static final String ID_ROOT = "nend_native_ad";

    public static final String ID_LOGO_IMAGE = "nend_native_ad_logo_image";

    public static final String ID_IMAGE = "nend_native_ad_image";

    public static final String ID_TITLE = "nend_native_ad_title";

    public static final String ID_CONTENT = "nend_native_ad_content";

    public static final String ID_PR = "nend_native_ad_pr";

    public static final String ID_PROM_URL = "nend_native_ad_promotion_url";

    public static final String ID_PROM_NAME = "nend_native_ad_promotion_name";

    public static final String ID_ACTION = "nend_native_ad_action";

    public static final String ID_BACKGROUND = "nend_native_ad_bg";

    /**
     * コンストラクタ
     *
     * @param _activity アクティビティ
     */
    public NendNativeViewAd(Activity _activity)
    {
        super(_activity);
    }

    @Override
    public void init(String _jsonString)
    {
        super.init(_jsonString);

        nendAdInfo = new NendAdInformation();
        nendAdInfo.deserialize(_jsonString);

        // The binder maps each nend ad field to the view ID found by name; the PR label is bound
        // with the PR advertising-explicitly text.
        nendBinder = new NendAdNativeViewBinder.Builder()
                .adImageId(GetIdFromLayoutXml(ID_IMAGE))
                .logoImageId(GetIdFromLayoutXml(ID_LOGO_IMAGE))
                .titleId(GetIdFromLayoutXml(ID_TITLE))
                .contentId(GetIdFromLayoutXml(ID_CONTENT))
                .prId(GetIdFromLayoutXml(ID_PR), NendAdNative.AdvertisingExplicitly.PR)
                .promotionUrlId(GetIdFromLayoutXml(ID_PROM_URL))
                .promotionNameId(GetIdFromLayoutXml(ID_PROM_NAME))
                .actionId(GetIdFromLayoutXml(ID_ACTION))
                .build();

        // Only the client is created here; no request is made until load is called.
        nendClient = new NendAdNativeClient(activity, nendAdInfo.spotId, nendAdInfo.apiKey);
    }

    /**
     * ID取得
     *
     * @param _name 名前
     */
    private int GetIdFromLayoutXml(String _name)
    {
        // Resolves an "id" resource by name at runtime in the activity's resources.
        return AdUtility.getResourceIdentifier(activity, "id", _name);
    }

    @Override
    public Vector2 getDefaultSize()
    {
        // 50 by 320 density-independent pixels converted to pixels, for example 100 by 640 at
        // density 2.0.
        return new Vector2(50 * displayMetrics.density, 320 * displayMetrics.density);
    }

    @Override
    public void load()
    {
        nendClient.loadAd(new NendAdNativeClient.Callback()
        {
            @Override
            public void onSuccess(NendAdNative _ad)
            {
                // intoView writes the ad's title, content, images and links into the inflated
                // layout through the binder, relying on nativeViewBase created by createView.
                _ad.intoView(nativeViewBase, nendBinder);
                onAdLoaded();
            }

            @Override
            public void onFailure(NendAdNativeClient.NendError _error)
            {
                onAdLoadFailed(_error.getMessage());
            }
        });
    }

    @Override
    public void pauseAd()
    {
    }

    @Override
    public void resumeAd()
    {
    }

    @Override
    public void destroyAd()
    {
        super.destroyAd();
    }

    @Override
    protected void createView()
    {
        // Inflated with a null parent, then given match-parent parameters and added to rootLayout
        // by hand.
        nativeViewBase = (RelativeLayout)activity.getLayoutInflater().inflate(AdUtility.getResourceIdentifier(activity, "layout", LAYOUT_NAME), null);
        // Clipping is turned off so child views may draw outside the base bounds.
        nativeViewBase.setClipChildren(false);
        nativeViewBase.setClipToPadding(false);
        nativeViewBase.setLayoutParams(getMatchParentLayoutParam());
        rootLayout.addView(nativeViewBase);

        backgroundView = nativeViewBase.findViewById(GetIdFromLayoutXml(ID_BACKGROUND));

        titleView       = (TextView)nativeViewBase.findViewById(GetIdFromLayoutXml(ID_TITLE));
        descriptionView = (TextView)nativeViewBase.findViewById(GetIdFromLayoutXml(ID_CONTENT));
        imageView       = (ImageView)nativeViewBase.findViewById(GetIdFromLayoutXml(ID_IMAGE));
        prView          = (TextView)nativeViewBase.findViewById(GetIdFromLayoutXml(ID_PR));

        // Base text sizes in sp, the unit that single-argument TextView.setTextSize uses;
        // setLayout multiplies them by scale.y.
        titleTextSize       = 12;
        descriptionTextSize = 12;
        prTextSize          = 12;
    }

    @Override
    public void updateViewFrame(float _x, float _y, float _width, float _height)
    {
        super.updateViewFrame(_x, _y, _width, _height);

        // The cast requires rootLayout's parameters to be RelativeLayout.LayoutParams. The
        // position becomes left and top margins cut to whole pixels, so x of 10.7 gives a 10-pixel
        // margin.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)rootLayout.getLayoutParams();
        param.setMargins((int)_x, (int)_y, 0, 0);

        nativeViewBase.setPadding(0, 0, 0, 0);

        rootLayout.setLayoutParams(param);
    }

    @Override
    protected Vector2 GetLayoutSize()
    {
        // Scaled size; for example, size 320 by 100 with scale 2 by 1.5 gives 640 by 150.
        return new Vector2(size.x * scale.x, size.y * scale.y);
    }

    @Override
    protected void setLayout()
    {
        super.setLayout();

        // The same scaled size, cut to ints for the layout params. Text scales by the vertical
        // factor only, so with scale.y 1.5 the 12 sp text becomes 18 sp.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(size.x * scale.x), (int)(size.y * scale.y));
        nativeViewBase.setLayoutParams(params);

        titleView.setTextSize(titleTextSize * scale.y);
        descriptionView.setTextSize(descriptionTextSize * scale.y);
        prView.setTextSize(prTextSize * scale.y);
    }

    /**
     * Empty body with no super call, so the base transform step does not run for this view.
     */
    @Override
    protected void applyTransform()
    {
    }
}
