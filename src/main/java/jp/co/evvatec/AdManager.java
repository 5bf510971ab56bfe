/*
 * Places and drives ads from several ad networks for a Unity game on Android, through static
 * methods that Unity calls on a lazily created singleton. Init first maps Unity's integer choices
 * to AdType values for each role, picking the Japanese or the non-Japanese set by the default
 * locale. It then posts setup to the UI thread: a full-screen overlay layout is added, then the
 * banner and the interstitial, then either vertical banners or icon ads. Later visibility, spot,
 * interstitial and lifecycle calls each post to the UI thread and dispatch on the stored AdType,
 * so they assume Init has run. Every network's interstitial close path reports back to Unity with
 * UnitySendMessage.
 */
package jp.co.evvatec;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.amoad.AMoAdView;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Locale;

import jp.co.imobile.sdkads.android.IconLayoutOrientation;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.evvatec.ad.verticalbanner.AMoAdNativeVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.AMoAdSpVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.AMoAdVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.AdmobVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.ImobileVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.NendSpVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.NendVerticalBannerAd;
import jp.co.evvatec.ad.verticalbanner.VerticalBannerAd;
import custom.android.res.R;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.nend.android.NendAdIconLoader;
import net.nend.android.NendAdIconView;
import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdView;

/**
 * UnityのC#では参照渡しができないためこちらでまとめて広告を表示させる
 * 対応広告：Admob（バナー、インステ）
 * 対応広告：iMobile（バナー、アイコン、インステ）
 * 対応広告：Ast（アイコンのみ）
 * 対応広告：Nend（バナー、アイコン、インステ）
 * 対応広告：AMoAd（バナー、インステ）
 * 対応広告：ChartBoost（インステのみ）
 */
public class AdManager {
    /** ログタグ */
    private static final String TAG = "Unity";

    /** iMobile */
	public static final String IMOBILE_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
	public static final String IMOBILE_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";
	/**
	 * Media ID passed to ImobileVerticalBannerAd for both vertical spots, while the icon ads use
	 * IMOBILE_ICON_MEDIA_ID and the banner and interstitial use IMOBILE_MEDIA_ID.
	 */
	public static final String IMOBILE_MEDIA_ID_VERTICAL = "YOUR_IMOBILE_MEDIA_ID";
	public static final String IMOBILE_BANNER_SPOT_ID = "YOUR_IMOBILE_BANNER_SPOT_ID";
	public static final String IMOBILE_INTERSTICIAL_SPOT_ID = "YOUR_IMOBILE_INTERSTITIAL_SPOT_ID";
	public static final String IMOBILE_ICON_MEDIA_ID = "YOUR_IMOBILE_ICON_MEDIA_ID";
	public static final String IMOBILE_ICON_SPOT_ID_MENU_LEFT = "YOUR_IMOBILE_ICON_SPOT_ID_MENU_LEFT";
	public static final String IMOBILE_ICON_SPOT_ID_MENU_RIGHT = "YOUR_IMOBILE_ICON_SPOT_ID_MENU_RIGHT";
	public static final String IMOBILE_ICON_SPOT_ID_GANE_RIGHT = "YOUR_IMOBILE_ICON_SPOT_ID_GAME_RIGHT";
	public static final String IMOBILE_ICON_SPOT_ID_GAME_LEFT = "YOUR_IMOBILE_ICON_SPOT_ID_GAME_LEFT";
	public static final String IMOBILE_BANNER_SPOT_ID_VERTICAL_LEFT = "YOUR_IMOBILE_BANNER_SPOT_ID_VERTICAL_LEFT";
	public static final String IMOBILE_BANNER_SPOT_ID_VERTICAL_RIGHT = "YOUR_IMOBILE_BANNER_SPOT_ID_VERTICAL_RIGHT";

	/** Admob */
	public static final String ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	public static final String ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	/**
	 * Unit ID for every Admob vertical banner. getVerticalBannerAd also falls back to it for any
	 * type that has no case of its own.
	 */
	public static final String ADMOB_BANNER_UNIT_ID_VERTICAL = "YOUR_ADMOB_BANNER_UNIT_ID";

	/** ast */
	public static final String AST_JAPANESE_ICON_SPOT = "YOUR_AST_JAPANESE_ICON_SPOT";
	public static final String AST_ENGLISH_ICON_SPOT = "YOUR_AST_ENGLISH_ICON_SPOT";

	/** Nend */
	public static final String NEND_BANNER_APIKEY = "YOUR_NEND_BANNER_APIKEY";
	public static final int NEND_BANNER_SPOT_ID = 316314;
	public static final String NEND_INTERSTITIAL_APIKEY = "YOUR_NEND_INTERSTITIAL_APIKEY";
	public static final int NEND_INTERSTITIAL_SPOT_ID = 316315;
	public static final String NEND_ICON_APIKEY_MENU_LEFT = "YOUR_NEND_ICON_APIKEY_MENU_LEFT";
	public static final int NEND_ICON_SPOT_ID_MENU_LEFT = 316313;
	public static final String NEND_ICON_APIKEY_MENU_RIGHT = "YOUR_NEND_ICON_APIKEY_MENU_RIGHT";
	public static final int NEND_ICON_SPOT_ID_MENU_RIGHT = 316312;
	public static final String NEND_ICON_APIKEY_GAME_RIGHT = "YOUR_NEND_ICON_APIKEY_GAME_RIGHT";
	public static final int NEND_ICON_SPOT_ID_GAME_RIGHT = 316310;
	public static final String NEND_ICON_APIKEY_GAME_LEFT = "YOUR_NEND_ICON_APIKEY_GAME_LEFT";
	public static final int NEND_ICON_SPOT_ID_GAME_LEFT = 316311;
    public static final String NEND_BANNER_APIKEY_VERTICAL_LEFT = "YOUR_NEND_BANNER_APIKEY_VERTICAL_LEFT";
    public static final int NEND_BANNER_SPOT_ID_VERTICAL_LEFT = 457006;
    public static final String NEND_BANNER_APIKEY_VERTICAL_RIGHT = "YOUR_NEND_BANNER_APIKEY_VERTICAL_RIGHT";
    public static final int NEND_BANNER_SPOT_ID_VERTICAL_RIGHT = 457007;
    /**
     * Pixel offsets added straight into the icon layout margins, with no density scaling.
     * MARGIN_LEFT is also passed as the second coordinate to the vertical banners' setPosition.
     */
    public static final int MARGIN_TOP = 5;
    public static final int MARGIN_LEFT = 10;

    /** AMoAd */
	public static final String AMOAD_BANNER_SPOTID = "YOUR_AMOAD_BANNER_SPOTID";
	public static final String AMOAD_INTERSTITIAL_SPOTID = "YOUR_AMOAD_INTERSTITIAL_SPOTID";
    /**
     * Four IDs for the native vertical banners. getVerticalBannerAd orders them left 01, left 02,
     * right 01, right 02, so typeId 0 to 3 picks one each.
     */
    public static final String AMOAD_BANNER_SID_RIGHT_01 = "YOUR_AMOAD_BANNER_SID_RIGHT_01";
    public static final String AMOAD_BANNER_SID_RIGHT_02 = "YOUR_AMOAD_BANNER_SID_RIGHT_02";
    public static final String AMOAD_BANNER_SID_LEFT_01 = "YOUR_AMOAD_BANNER_SID_LEFT_01";
    public static final String AMOAD_BANNER_SID_LEFT_02 = "YOUR_AMOAD_BANNER_SID_LEFT_02";


    /** ChartBoost */
	private final String CB_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private final String CB_APP_SIGN = "YOUR_CHARTBOOST_APP_SIGNATURE";

    /** 縦バナーを使うか */
    private static boolean isUseVerticalBanner = false;

	/** アイコンの最大表示数 */
	public static final int ICON_AMOUNT = 5;

	/** ast,nendのアイコン広告  */
	private IconLoader<Integer> astIconLoader;
	/**
	 * Every icon view built by the ast or nend path, in creation order. The layout and
	 * spot-switching index math depend on that order: five views per spot for nend, ten in total
	 * for ast.
	 */
	private ArrayList<View> iconAdViews;
	/**
	 * One nend loader per IconAdSpot, created only on the nend icon path. It stays null otherwise,
	 * and the nend pause and resume guards test for that.
	 */
	private ArrayList<NendAdIconLoader> nendAdIconLoaders;
	/**
	 * Static flag set by MixAstIcon. It is read while the nend icons are built, so it must be set
	 * before init's UI-thread task reaches initNendIconAd.
	 */
	private static boolean isMixAstIcon = false;

	/** メニュー画面かゲーム画面か */
	private boolean isInGameSpot;

	/** Admob */
	private AdView admobBannerView;
	private InterstitialAd admobInterstitialAd;
	/**
	 * Set true by the listener once a load finishes and cleared when the ad is shown. Until the
	 * next load completes, showAdmobInterstitialAd does nothing.
	 */
	private boolean isAdmobInterstitailLoaded;

	/** iMobile */
	private RelativeLayout imobileBannerView;

	/** Nend */
	private NendAdView nendBannerView;

	/** AMoAd */
	private AMoAdView amoadView;

	/** 広告画面の親レイアウト */
    private RelativeLayout adViewLayout;

	/** アクティビティ */
	private Activity activity;

    /** 画面解像度情報 */
    private DisplayMetrics display;

	/** 各広告で使用するタイプ */
	private AdType useBannerAd;
	/**
	 * Types for the left and right vertical banners. Unlike useBannerAd, these come from bn_l and
	 * bn_r whatever the locale.
	 */
	private AdType useBannerAdLeft;
	private AdType useBannerAdRight;
	private AdType useIconAd;
	private AdType useInterstitialAd;

    /** 縦バナー用 */
    private ArrayList<VerticalBannerAd> verticalBannerList = new ArrayList<VerticalBannerAd>();

	/** シングルトン用インスタンス */
	private static AdManager instance = null;

	/** 広告の種類 */
	private enum AdType {
		/**
		 * Unity passes plain ints that initUseAdInfo turns into these values by ordinal, so this
		 * order is the contract with the caller. Inserting or reordering entries changes which
		 * network each int selects.
		 */
		IMOBILE,	// 0
		ADMOB,		// 1
		AST,		// 2
		NEND,		// 3
        AMOAD,      // 4
        AMOAD_SP,   // 5
        CHART_BOOST,// 6
        AMOAD_NATIVE,//7
        NEND_NATIVE,//8
	}

	/** アイコン広告スポット */
	private enum IconAdSpot {
		/**
		 * The ordinals double as iMobile icon view IDs and as index math in the switch methods.
		 * Even ordinals are left-hand spots and odd ones right-hand; ordinal 2 and above
		 * (including LENGTH) count as game spots.
		 */
		MENU_LEFT,
		MENU_RIGHT,
		GAME_LEFT,
		GAME_RIGHT,
		LENGTH
	}

	/**
	 * 初期化
	 * @param pActivity
	 */
	public void init(Activity pActivity, boolean pIsUseVerticalBanner) {
		// Every later public instance call posts its work through this activity, so none of them
		// may run before init.
		this.activity = pActivity;
        display = activity.getResources().getDisplayMetrics();
        // Vertical banners are enabled only on HONEYCOMB and up. Otherwise the icon ad path runs
        // instead.
        isUseVerticalBanner = pIsUseVerticalBanner && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
		// All view creation runs on the UI thread. The order inside matters because initAdLayout
		// creates adViewLayout, and every later init step adds its views to it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				initAdLayout();
				initBannerAd();
				initInterstitialAd();
                // Vertical banners and icon ads are exclusive. With vertical banners on, no icon
                // ad is built, and the static icon methods are redirected to the banners.
                if (isUseVerticalBanner) {
                    // If either side is a native type, both sides go through the four-banner
                    // native layout, even when the other side is a plain type.
                    if (useBannerAdLeft == AdType.AMOAD_NATIVE || useBannerAdRight == AdType.AMOAD_NATIVE) {
                        initNativeVerticalBanner();
                    }
                    else if (useBannerAdLeft == AdType.NEND_NATIVE || useBannerAdRight == AdType.NEND_NATIVE) {
                        initNativeVerticalBanner();
                    }
                    else {
                        initVerticalBanner();
                    }
                }
                else
                    initIconAd();
			}
		});
	}

	private void initIconAd() {
		// An icon type other than AST, IMOBILE or NEND creates nothing, and the icon visibility
		// and spot methods then do nothing either.
		if (useIconAd == AdType.AST) initAstIconAd();
		else if (useIconAd == AdType.IMOBILE) initImobileIconAd();
		else if (useIconAd == AdType.NEND) initNendIconAd();
	}

	private void initBannerAd() {
		// Only these four networks have a bottom banner. Any other useBannerAd value leaves it
		// uncreated, and setBannerAdVisibility matches the same four.
		if (useBannerAd == AdType.ADMOB) initAdmobBannerAd();
		else if (useBannerAd == AdType.IMOBILE) initImobileBannerAd();
		else if (useBannerAd == AdType.NEND) initNendBannerAd();
		else if (useBannerAd == AdType.AMOAD) initAMoAdBannerAd();
	}

	private void initInterstitialAd() {
		// The same five types are matched again in showInterstitailAd. Any other value means no
		// interstitial is set up or shown.
		if (useInterstitialAd == AdType.ADMOB) initAdmobInterstitialAd();
		else if (useInterstitialAd == AdType.IMOBILE) initImobileInterstitialAd();
		else if (useInterstitialAd == AdType.NEND) initNendInterstitialAd();
		else if (useInterstitialAd == AdType.AMOAD) initAMoAdInterstitialAd();
		else if (useInterstitialAd == AdType.CHART_BOOST) initChartBoostInterstitialAd();
	}

	/** ----------------------------------------------------------------------------------------------------
	 * 広告をオフにする
	 */
	public void onApplicationPause() {
		// Each pause helper returns early, or does nothing, when its network was not set up for
		// the matching role, so calling all of them in a row is fine.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				pauseAdmobAd();
				pauseAstAd();
				pauseImobileAd();
				pauseNendAd();
                pauseVerticalBanner();
                pauseAMoAd();
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * 広告をオンにする
	 */
	public void onApplicationResume() {
		// Mirrors the pause batch with the same per-network guards.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				resumeAdmobAd();
				resumeAstAd();
				resumeImobileAd();
				resumeNendAd();
                resumeVerticalBanner();
                resumeAMoAd();
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * 終了
	 */
	public void onApplicationDestroy() {
		// For ast, nend icons and AMoAd, destroy only pauses. Vertical banners are destroyed and
		// their list is cleared.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				destroyAdmobAd();
				destroyAstAd();
				destroyImobileAd();
				destroyNendAd();
                destroyVerticalBanner();
                destroyAMoAd();
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * アイコン広告の表示非表示を切り替える
	 */
	public void setIconAdVisiblity(boolean pIsVisible) {
		// Copied into a final local so the anonymous Runnable can capture it.
		final boolean _isVisible = pIsVisible;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (useIconAd == AdType.AST)
					setAstIconAdVisibility(_isVisible);
				else if (useIconAd == AdType.IMOBILE)
					setImobileIconAdVisibility(_isVisible);
				else if (useIconAd == AdType.NEND)
					setNendIconAdVisibility(_isVisible);
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * アイコン広告のスポットを切り替える
	 */
	public void switchIconAdSpot(final IconAdSpot  pSpot) {
		// Only iMobile and nend icons are split into menu and game spots. The ast icons form one
		// set, so a spot switch leaves them unchanged.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (useIconAd == AdType.IMOBILE)
					switchImobileIconAdSpot(pSpot);
				else if (useIconAd == AdType.NEND)
					switchNendIconAdSpot(pSpot);
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * バナー広告の表示切替
	 */
	public void setBannerAdVisibility(boolean pIsVisible) {
		final boolean _isVisible = pIsVisible;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (useBannerAd == AdType.ADMOB)
					setAdmobBannerAdVisibility(_isVisible);
				else if (useBannerAd == AdType.IMOBILE)
					setImobileBannerAdVisibility(_isVisible);
				else if (useBannerAd == AdType.NEND)
					setNendBannerAdVisibility(_isVisible);
				else if (useBannerAd == AdType.AMOAD)
					setAMoAdBannerVisibility(_isVisible);
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * インステーシャルを表示
	 */
	private void showInterstitailAd() {
		// Admob alone checks a loaded flag before showing. The other networks call their SDK's
		// show directly and report closing through their own listeners.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (useInterstitialAd == AdType.ADMOB) showAdmobInterstitialAd();
				else if (useInterstitialAd == AdType.IMOBILE) showImobileInterstitialAd();
				else if (useInterstitialAd == AdType.NEND) showNendInterstitialAd();
				else if (useInterstitialAd == AdType.AMOAD) showAMoAdInterstitialAd();
                else if (useInterstitialAd == AdType.CHART_BOOST) showChartBoostInterstitialAd();
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMoibileアイコン広告を初期化する
	 */
	private void initImobileIconAd() {
		// 加工前のバナーのサイズを取得
		int _iconSize = calcIconAdSize();

        // Each spot container fills the parent, so the icon strip is placed only by its left and
        // top margins.
        int _mp = RelativeLayout.LayoutParams.MATCH_PARENT;

		// Loops over the four real spots by ordinal; LENGTH serves only as the count.
		for (int i = 0; i < IconAdSpot.LENGTH.ordinal(); i++) {
			// iconPositionを考慮して Ordinal順にすることですべての場所を表示させる
			String _spotId = getImobileIconAdSpotId(i);
			// Each spot is registered and started on its own, since each has a separate spot ID.
			ImobileSdkAd.registerSpotInline(activity, IMOBILE_PUBLISHER_ID, IMOBILE_ICON_MEDIA_ID, _spotId);
			ImobileSdkAd.start(_spotId);
			RelativeLayout _iconLayout = createImobileIconAdLayout(_spotId, _iconSize);
			// Even ordinals (MENU_LEFT, GAME_LEFT) get the 10 px left margin. Odd ones sit at
			// width minus icon size minus 10; for example, 1920 px wide with size 153 gives 1757.
			RelativeLayout.LayoutParams _params = new RelativeLayout.LayoutParams(_mp, _mp);

            // マージンの設定
			_params.setMargins(calcIconAdMarginLeft(i % 2, _iconSize), MARGIN_TOP, 0, 0);
			// The view ID is the spot ordinal, 0 to 3. switchImobileIconAdSpot finds the layouts
			// again with activity.findViewById using these same IDs.
			_iconLayout.setId(i);
            adViewLayout.addView(_iconLayout, _params);
		}
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMobileアイコン広告の親レイアウトを作る
	 * @param pSpotId スポットID
	 * @param pSize サイズ
	 * @return アイコン広告の親
	 */
	private RelativeLayout createImobileIconAdLayout(String pSpotId, int pSize) {
        // Converts the pixel size from calcIconAdSize to dp for the iMobile params; for example,
        // 153 px at density 3 gives 51.
        int dpSize = (int) (pSize / display.density);
		/** 低解像度端末対応
		 * 表示するときのアイコンサイズは最低でも47にする */
        if (dpSize <  47) dpSize = 47;
		ImobileIconParams _params = new ImobileIconParams();
		_params.setIconNumber(ICON_AMOUNT);
		_params.setIconLayoutOrientation(IconLayoutOrientation.PORTRAIT);
        // The strip width in dp is 80% of the screen height; for example, 1080 px at density 3
        // gives 288.
        _params.setIconViewLayoutWidth((int) (display.heightPixels / display.density * 0.8));
		/** アイコンサイズ */
		_params.setIconSize(dpSize);
		_params.setIconTitleEnable(false);
		_params.setIconTitleShadowEnable(false);
		RelativeLayout _iconLayout = new RelativeLayout(activity);
		// The SDK fills this empty layout, and the caller must still add it to adViewLayout.
		ImobileSdkAd.showAd(activity, pSpotId, _iconLayout, _params);
		return _iconLayout;
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMoibileアイコン広告のタイプを切り替える
	 * スポットはOrdinal順に格納されてるので別に新たに変数を用意して表示非表示を切り替える
	 * @param pSpot　すべて非表示にするときは IconAdSpot.LENGTH
	 */
	private void switchImobileIconAdSpot(IconAdSpot pSpot) {
		isInGameSpot = isGameSpot(pSpot);
		int _start = 0;
		int _amount = 1;
		if (isInGameSpot) _start = 2;
		// The visible range runs from _start to _start + _amount inclusive. MENU_* gives 0–1 and
		// GAME_* gives 2–3. LENGTH gives 2 to 1, an empty range, so all four are hidden.
		if (pSpot.ordinal() == IconAdSpot.LENGTH.ordinal()) _amount = -1;
		for(int i = 0; i < IconAdSpot.LENGTH.ordinal(); i++) {
			boolean _c = (i >= _start && i <= _start + _amount);
			// Finds each spot container by the ordinal ID assigned in initImobileIconAd.
			RelativeLayout _iconLayout = (RelativeLayout) activity.findViewById(i);
			_iconLayout.setVisibility(_c ? View.VISIBLE : View.GONE);
		}
	}

	/***
	 * 現在のスポット（メニューかゲームか）でアイコン広告を表示する
	 */
	private void switchImobileIconAdSpot() {
		// Only the menu or game choice sets the range, so the LEFT spot stands for both spots on
		// that screen.
		switchImobileIconAdSpot(isInGameSpot ? IconAdSpot.GAME_LEFT : IconAdSpot.MENU_LEFT);
	}

	/**
	 * アイコン広告の表示非表示
	 * @param pIsVisible
	 */
	private void setImobileIconAdVisibility(boolean pIsVisible) {
		if (pIsVisible)
			switchImobileIconAdSpot();
		else
			switchImobileIconAdSpot(IconAdSpot.LENGTH);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMobileアイコン広告のスポットIDを取得
	 * @param pIndex
	 * @return スポットID
	 */
	private String getImobileIconAdSpotId(int pIndex) {
		String _spotId = "";
		if (pIndex == IconAdSpot.MENU_LEFT.ordinal()) _spotId = IMOBILE_ICON_SPOT_ID_MENU_LEFT;
		else if (pIndex == IconAdSpot.MENU_RIGHT.ordinal()) _spotId = IMOBILE_ICON_SPOT_ID_MENU_RIGHT;
		else if (pIndex == IconAdSpot.GAME_LEFT.ordinal()) _spotId = IMOBILE_ICON_SPOT_ID_GAME_LEFT;
		else if (pIndex == IconAdSpot.GAME_RIGHT.ordinal()) _spotId = IMOBILE_ICON_SPOT_ID_GANE_RIGHT;
		return _spotId;
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMoibileバナー広告を初期化する
	 */
	private void initImobileBannerAd() {
		// The banner container is bottom-centred by calcBannerLayoutParam and stays hidden until
		// setBannerAdVisibility(true). The ad is requested right away while it is hidden.
		imobileBannerView = new RelativeLayout(activity);
        RelativeLayout.LayoutParams param = calcBannerLayoutParam();
        adViewLayout.addView(imobileBannerView, param);
		ImobileSdkAd.registerSpotInline(activity, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, IMOBILE_BANNER_SPOT_ID);
		ImobileSdkAd.start(IMOBILE_BANNER_SPOT_ID);
		ImobileSdkAd.showAd(activity, IMOBILE_BANNER_SPOT_ID, imobileBannerView);
        imobileBannerView.setVisibility(View.GONE);
	}

	/**
	 * iMobileバナー広告表示非表示
	 */
	private void setImobileBannerAdVisibility(boolean pIsVisible) {
		imobileBannerView.setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * iMobileインステーシャル広告を初期化
	 */
	private void initImobileInterstitialAd() {
		// Registered as full-screen and started at init; showImobileInterstitialAd only displays
		// it later.
		ImobileSdkAd.registerSpotFullScreen(activity, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, IMOBILE_INTERSTICIAL_SPOT_ID);
		ImobileSdkAd.start(IMOBILE_INTERSTICIAL_SPOT_ID);
	}

	/**
	 * iMobileインステーシャル広告を表示
	 */
	private void showImobileInterstitialAd() {
		ImobileSdkAd.showAd(activity, IMOBILE_INTERSTICIAL_SPOT_ID, new ImobileSdkAdListener() {
			@Override
			public void onAdCloseCompleted() {
				// Closing is reported to the Unity object named AdManager. The close path of every
				// interstitial network sends this same message.
				UnityPlayer.UnitySendMessage("AdManager", "OnInterstitialAdClosed", "");
			}
		});
	}

	/**
	 * iMobile広告ONOFF
	 */
	private void pauseImobileAd() {
		// stopAll and startAll act on every iMobile spot at once, so one check covers the banner,
		// the icons and the interstitial.
		if (!isUseImobile()) return;
		ImobileSdkAd.stopAll();
	}

	private void resumeImobileAd() {
		if (!isUseImobile()) return;
		ImobileSdkAd.startAll();
	}

	private void destroyImobileAd() {
		if (!isUseImobile()) return;
		ImobileSdkAd.stopAll();
		// Stops all spots before the SDK's activity teardown call.
		ImobileSdkAd.activityDestory();
	}

    /**
     * いずれかの広告で使用しているか
     * @return
     */
	private boolean isUseImobile() {
		return  useBannerAd == AdType.IMOBILE || useIconAd == AdType.IMOBILE ||
                useInterstitialAd == AdType.IMOBILE;
	}

	/** ----------------------------------------------------------------------------------------------------
	 * Admobバナーの初期化
	 */
	private void initAdmobBannerAd() {
		admobBannerView = new AdView(activity);
        RelativeLayout.LayoutParams _param = calcBannerLayoutParam();
		admobBannerView.setBackgroundColor(Color.BLUE);
		admobBannerView.setAdUnitId(ADMOB_BANNER_UNIT_ID);
		admobBannerView.setAdSize(AdSize.BANNER);
        // Overrides the shared banner params with an explicit 320×50 dp size and recentres the
        // view, keeping the top margin from calcBannerLayoutParam.
        _param.width = (int) (320 * display.density);
        _param.height = (int) (50 * display.density);
        // AdSize.BANNER is 320 dp wide; for example, 1920 px at density 3 gives (1920 − 960) / 2 =
        // 480 px.
        _param.leftMargin = (int)((display.widthPixels - AdSize.BANNER.getWidth() * display.density) / 2f);
		adViewLayout.addView(admobBannerView, _param);
        // Requested while still hidden. Visibility changes only through setBannerAdVisibility.
        admobBannerView.setVisibility(View.GONE);
		AdRequest _adRequest = new AdRequest.Builder().build();
        admobBannerView.loadAd(_adRequest);
	}

	private void setAdmobBannerAdVisibility(boolean pIsVisible) {
		admobBannerView.setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
        if (!pIsVisible)  {
            // 非表示にしたら次の表示用にもう一度ロード
            AdRequest _adRequest = new AdRequest.Builder().build();
            admobBannerView.loadAd(_adRequest);
        }
	}

    /** ----------------------------------------------------------------------------------------------------
     * Admobインステーシャルの初期化
     */
    private void initAdmobInterstitialAd() {
        admobInterstitialAd = new InterstitialAd(activity);
        admobInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_UNIT_ID);
        // Loaded here and loaded again after each close, so one ad is pending at a time, and the
        // loaded flag gates showing.
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Checks the SDK's own state again before raising the flag that
                // showAdmobInterstitialAd tests.
                if (admobInterstitialAd.isLoaded()) {
                    isAdmobInterstitailLoaded = true;
                }
            }

            @Override
            public void onAdClosed() {
                // Starts the next load before telling Unity, so the flag can turn true again
                // before the following show.
                loadAdmobInterstitialAd();
                UnityPlayer.UnitySendMessage("AdManager", "OnInterstitialAdClosed", "");
            }
        });
        loadAdmobInterstitialAd();
    }

    private void loadAdmobInterstitialAd() {
        // Posted to the UI thread like the rest of the SDK work here. The null check skips the
        // request when no Admob interstitial was created.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (admobInterstitialAd != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobInterstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    private void showAdmobInterstitialAd() {
        if (isAdmobInterstitailLoaded && admobInterstitialAd != null) {
            admobInterstitialAd.show();
            // Cleared at once, so a second show request before the next onAdLoaded does nothing.
            isAdmobInterstitailLoaded = false;
        }
    }

	private void pauseAdmobAd() {
		// Only the banner is paused; the Admob interstitial has no pause step here.
		if (useBannerAd == AdType.ADMOB) admobBannerView.pause();
	}

	private void resumeAdmobAd() {
		if (useBannerAd == AdType.ADMOB) admobBannerView.resume();
	}

	private void destroyAdmobAd() {
		if (useBannerAd == AdType.ADMOB) {
			// Paused before destroy, and only when Admob is the banner type.
			admobBannerView.pause();
			admobBannerView.destroy();
		}
	}

	/** ----------------------------------------------------------------------------------------------------
	 * astアイコンの初期化
	 */
	private void initAstIconAd() {
		// Ten ast icons, which setIconAdLayout lays out as two columns of five: indices 0–4 on the
		// left and 5–9 on the right.
		for (int i = 0; i < 10; i++) {
			View _icon = createAstIconAdView();
			iconAdViews.add(_icon);
		}
		setIconAdLayout(iconAdViews);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * astアイコンを作成する
	 * @return アイコン
	 */
	private View createAstIconAdView() {
		IconCell _icon = new IconCell(activity);
		_icon.setShouldDrawTitle(false);
		// One loader serves every ast icon, including those mixed into the nend layout. It is
		// created and started with the first icon, and its existence is what isUseAst checks.
		if (astIconLoader == null) {
			astIconLoader = new IconLoader<Integer>(AST_JAPANESE_ICON_SPOT, activity);
			astIconLoader.startLoading();
		}
		_icon.addToIconLoader(astIconLoader);
		return _icon;
	}

	private void setAstIconAdVisibility(boolean pIsVisible) {
		// Ast icons are not split into spots, so this toggles every view in iconAdViews.
		for (int i = 0; i < iconAdViews.size(); i++) {
			iconAdViews.get(i).setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
		}
	}

	private void pauseAstAd() {
		if (!isUseAst()) return;
		astIconLoader.stopLoading();
	}

	private void resumeAstAd() {
		if (!isUseAst()) return;
		astIconLoader.startLoading();
	}

	private void destroyAstAd() {
		// Destroy only stops the shared loader; the icon views stay in adViewLayout.
		pauseAstAd();
	}

	private boolean isUseAst() {
		// In mixed mode, ast icons are created inside the nend icon setup, so the ast loader must
		// be paused and resumed then too; it exists only once an ast icon has been made.
		return astIconLoader != null && (useIconAd == AdType.AST || isMixAstIcon);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * nendのアイコン広告を初期化する
	 */
	private void initNendIconAd() {
		// Builds one loader per spot and five views per loader, in spot order. iconAdViews ends
		// with 20 views: 0–4 MENU_LEFT, 5–9 MENU_RIGHT, 10–14 GAME_LEFT, 15–19 GAME_RIGHT.
		nendAdIconLoaders = new ArrayList<NendAdIconLoader>();
		int _len = IconAdSpot.LENGTH.ordinal();
		for (int i = 0;i < _len; i++) {
			NendAdIconLoader _loader = createNendIconLoader(i);
			nendAdIconLoaders.add(_loader);
			for(int j = 0; j < ICON_AMOUNT; j++) {
				View _icon = null;
                // 混在時は右側スポットの先頭2つをastアイコンにする
				if (isMixAstIcon && i % 2 == 1 && j < 2)
					_icon = createAstIconAdView();
				else {
					NendAdIconView _nendIcon = createNendIconAdView();
					// Only nend views are attached to the loader. In mixed mode each right-hand
					// loader drives three views, and the two ast views there follow the shared ast
					// loader.
					_loader.addIconView(_nendIcon);
					_icon = _nendIcon;
				}
				iconAdViews.add(_icon);
			}
            // アイコン広告を読み込む
			_loader.loadAd();
		}
		// The layout relies on this order: i / 5 % 2 picks the column, so MENU_LEFT and GAME_LEFT
		// land on the left edge and the right spots on the right.
		setIconAdLayout(iconAdViews);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * アイコン広告を作成する
	 * @return アイコン広告
	 */
	private NendAdIconView createNendIconAdView() {
		NendAdIconView _icon = new NendAdIconView(activity.getApplicationContext());
		_icon.setTitleVisible(false);
		return _icon;
	}

	/** ----------------------------------------------------------------------------------------------------
	 * アイコン広告一式を作成する
	 * @param pIndex
	 * @return アイコン広告一式
	 */
	private NendAdIconLoader createNendIconLoader(int pIndex) {
		// Maps the ordinal to the matching pair of spot ID and API key.
		int _spotId = 0;
		String _apiKey = "";
		if (pIndex == IconAdSpot.MENU_LEFT.ordinal()) {
			_spotId = NEND_ICON_SPOT_ID_MENU_LEFT;
			_apiKey = NEND_ICON_APIKEY_MENU_LEFT;
		} else if (pIndex == IconAdSpot.MENU_RIGHT.ordinal() ) {
			_spotId = NEND_ICON_SPOT_ID_MENU_RIGHT;
			_apiKey = NEND_ICON_APIKEY_MENU_RIGHT;
		} else if (pIndex == IconAdSpot.GAME_LEFT.ordinal() ) {
			_spotId = NEND_ICON_SPOT_ID_GAME_LEFT;
			_apiKey = NEND_ICON_APIKEY_GAME_LEFT;
		} else if (pIndex == IconAdSpot.GAME_RIGHT.ordinal() ) {
			_spotId = NEND_ICON_SPOT_ID_GAME_RIGHT;
			_apiKey = NEND_ICON_APIKEY_GAME_RIGHT;
		}
		return new NendAdIconLoader(activity.getApplicationContext(),
				_spotId,
                _apiKey);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * アイコン広告のタイプを切り替える
	 * @param pSpot　すべて非表示にするときは IconAdSpot.LENGTH
	 */
	private void switchNendIconAdSpot(IconAdSpot pSpot) {
		isInGameSpot = isGameSpot(pSpot);
		int _start = 0;
		// Menu spots take indices 0–9 and game spots 10–19, and ten views from the start are
		// shown. For LENGTH the start is 10 and _amount is −1, so no index qualifies and all are
		// hidden.
		if (isInGameSpot) _start = 10;
		int _amount = 10;
		if (pSpot.ordinal() == IconAdSpot.LENGTH.ordinal()) _amount = -1;
		for (int i = 0; i < iconAdViews.size(); i++) {
			int _visibility = (i >= _start && i < _start + _amount) ? View.VISIBLE : View.GONE;
			iconAdViews.get(i).setVisibility(_visibility);
		}
	}

	/***
	 * 現在のスポット（メニューかゲームか）でアイコン広告を表示する
	 */
	private void switchNendIconAdSpot() {
		switchNendIconAdSpot(isInGameSpot ? IconAdSpot.GAME_LEFT : IconAdSpot.MENU_LEFT);
	}

	/**
	 * アイコン広告の表示非表示
	 * @param pIsVisible
	 */
	private void setNendIconAdVisibility(boolean pIsVisible) {
		if (pIsVisible)
			switchNendIconAdSpot();
		else
			switchNendIconAdSpot(IconAdSpot.LENGTH);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * nendのバナー広告を初期化する
	 */
	private void initNendBannerAd() {
		nendBannerView = new NendAdView(activity.getApplicationContext(),
				NEND_BANNER_SPOT_ID,
				NEND_BANNER_APIKEY);
        RelativeLayout.LayoutParams _param = calcBannerLayoutParam();
        adViewLayout.addView(nendBannerView, _param);
        // Hidden after being added and loaded at once; only setNendBannerAdVisibility shows it.
        nendBannerView.setVisibility(View.GONE);
        nendBannerView.loadAd();
	}

	/** ----------------------------------------------------------------------------------------------------
	 * nendのバナー広告表示非表示を切り替える
	 * @param pIsVisible
	 */
	private void setNendBannerAdVisibility(boolean pIsVisible) {
        // A hide requests a new ad before hiding, so the next show displays an ad requested while
        // the banner was hidden.
        if (!pIsVisible)
            nendBannerView.loadAd();
		nendBannerView.setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * nendインステーシャル広告を初期化
	 */
	private void initNendInterstitialAd() {
		// Loaded once at init for this spot; showNendInterstitialAd shows the same spot ID.
		NendAdInterstitial.loadAd(activity.getApplicationContext(), NEND_INTERSTITIAL_APIKEY, NEND_INTERSTITIAL_SPOT_ID);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * nendインステーシャル広告を表示
	 */
	private void showNendInterstitialAd() {
		NendAdInterstitial.showAd(activity, NEND_INTERSTITIAL_SPOT_ID, new NendAdInterstitial.OnClickListenerSpot() {
			@Override
			public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType) {
            }

			// The spot-aware overload is the one that acts. Only the CLOSE click type reaches
			// Unity, and the one-argument overload above does nothing.
			@Override
			public void onClick(NendAdInterstitial.NendAdInterstitialClickType clickType, int spotId) {
				switch (clickType) {
				case CLOSE:
					UnityPlayer.UnitySendMessage("AdManager", "OnInterstitialAdClosed", "");
					break;
				default:
					break;
				}
			}
		});
	}

	private void pauseNendAd() {
		// Only the icon loaders are paused, and only when nend is the icon type and the loaders
		// exist. The nend banner and interstitial have no pause step here.
		if (useIconAd != AdType.NEND || nendAdIconLoaders == null) return;
		for (int i = 0; i < nendAdIconLoaders.size(); i++) {
            nendAdIconLoaders.get(i).pause();
        }
	}

	private void resumeNendAd() {
		if (useIconAd != AdType.NEND || nendAdIconLoaders == null) return;
		for (int i = 0; i < nendAdIconLoaders.size(); i++) {
            nendAdIconLoaders.get(i).resume();
		}
	}

	private void destroyNendAd() {
		pauseNendAd();
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAdバナー広告を初期化
	 */
	private void initAMoAdBannerAd() {
        amoadView = new AMoAdView(activity);
        // Only set up and hidden here. Its rotation is later started and stopped by resumeAMoAd
        // and pauseAMoAd.
        amoadView.setSid(AMOAD_BANNER_SPOTID);
        RelativeLayout.LayoutParams _param = calcBannerLayoutParam();
        adViewLayout.addView(amoadView, _param);
        amoadView.setVisibility(View.GONE);
	}

	/***
	 * AMoAdバナー広告 表示非表示
	 * @param pIsVisible
	 */
	private void setAMoAdBannerVisibility(boolean pIsVisible) {
        Log.d("AdManager", pIsVisible ? "View.VISIBLE" : "View.GONE");
		amoadView.setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAdインステーシャル広告を初期化
	 */
	private void initAMoAdInterstitialAd() {
		// Prepares the spot once at init and assigns its button and panel drawables.
		// showAMoAdInterstitialAd calls prepare again after every close.
		com.amoad.InterstitialAd.prepare(activity, AMOAD_INTERSTITIAL_SPOTID);
		com.amoad.InterstitialAd.setCloseButton(AMOAD_INTERSTITIAL_SPOTID,R.drawable.amoad_close_btn, R.drawable.amoad_close_btn_h);
		com.amoad.InterstitialAd.setLinkButton(AMOAD_INTERSTITIAL_SPOTID, R.drawable.amoad_link_btn, R.drawable.amoad_link_btn_h);
		com.amoad.InterstitialAd.setPanel(AMOAD_INTERSTITIAL_SPOTID, R.drawable.amoad_panel);
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAdインステーシャル広告を表示
	 */
	private void showAMoAdInterstitialAd() {
		com.amoad.InterstitialAd.show(AMOAD_INTERSTITIAL_SPOTID, new com.amoad.InterstitialAd.OnCloseListener() {
			@Override
			public void onClose(com.amoad.InterstitialAd.Result pResult) {
				// prepare runs again before the switch for every result, so a new ad is readied
				// after a close, click or failure alike. Only Close notifies Unity.
				com.amoad.InterstitialAd.prepare(activity, AMOAD_INTERSTITIAL_SPOTID);
				switch (pResult) {
				case Close:
					Log.d("AdManager", "AMoAd Interstitial Close");
					UnityPlayer.UnitySendMessage("AdManager", "OnInterstitialAdClosed", "");
					break;
				case Click:
					Log.d("AdManager", "AMoAd Interstitial Click");
					break;
				case Failure:
					Log.d("AdManager", "AMoAd Interstitial Failure");
					break;
				case Duplicated:
					Log.d("AdManager", "AMoAd Interstitial Duplicated");
					break;
				case CloseFromApp:
					Log.d("AdManager", "AMoAd Interstitial CloseFromApp");
					break;
				default :
					break;
				}
			}
		});
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAd 広告OFF
	 */
	private void pauseAMoAd() {
		// Only the banner view rotates. The null check covers every setup where AMoAd is not the
		// banner type.
		if (amoadView != null) {
			amoadView.stopRotation();
		}
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAd 広告ON
	 */
	private void resumeAMoAd() {
		if (amoadView != null) {
			amoadView.startRotation();
		}
	}

	/** ----------------------------------------------------------------------------------------------------
	 * AMoAd 広告破棄
	 */
	private void destroyAMoAd() {
		pauseAMoAd();
	}

	/** ----------------------------------------------------------------------------------------------------
	 * ChartBoostインステーシャル広告を初期化
	 */
	private void initChartBoostInterstitialAd() {
		// Starts with the app credentials, then sets a delegate that reports each close to Unity,
		// then caches one interstitial under the Default location that
		// showChartBoostInterstitialAd uses.
		Chartboost.startWithAppId(activity, CB_APP_ID, CB_APP_SIGN);
		Chartboost.setDelegate(new ChartboostDelegate() {
			@Override
			public void didCloseInterstitial(String location) {
				UnityPlayer.UnitySendMessage("AdManager", "OnInterstitialAdClosed", "");
			}
		});
		Chartboost.cacheInterstitial("Default");
	}

	/** ----------------------------------------------------------------------------------------------------
	 * ChartBoostインステーシャル表示
	 */
	private void showChartBoostInterstitialAd() {
        Log.i(TAG, "!!!!!!! showChartBoostInterstitialAd" );
        // Shows the interstitial cached under the Default location at init.
        Chartboost.showInterstitial("Default");
    }

	/** ----------------------------------------------------------------------------------------------------
     * 縦バナー広告
     */

    private void initVerticalBanner() {
        // Type IDs 1 and 2 select the left and right spots for iMobile and nend, through the
        // typeId < 2 test in getVerticalBannerAd.
        VerticalBannerAd leftBanner = getVerticalBannerAd(useBannerAdLeft, 1);
        VerticalBannerAd rightBanner = getVerticalBannerAd(useBannerAdRight, 2);
        leftBanner.init(320, 50);
        rightBanner.init(320, 50);
        // Each banner view is added with the layout params that adViewLayout itself received from
        // addContentView.
        adViewLayout.addView(leftBanner.getView(), adViewLayout.getLayoutParams());
        adViewLayout.addView(rightBanner.getView(), adViewLayout.getLayoutParams());

        // Side space beside the game area, in dp. For example, 1920×1080 at density 3 gives (1920
        // − 1.3125 × 1080) / 3 = 167.5, and _margin = 167.5 / 4 × 0.7 ≈ 29.3.
        float _space = getScreenSpace() / display.density;//画面の端からどれだけ開いているか
        float _margin = (_space / 4f) * 0.7f;
        float _buttonSize = 100f;
        // ゲーム画面の設計上のサイズ
        float _gameHeight = 320f;
        float _gameWidth = 420f; // letterbox範囲も含む;

        float _baseWidth = 480;
        float _baseHeight = 320;
        // (320 − 100) / 320 = 0.6875. The default _ratio therefore scales leftBanner's
        // getHeightPixcels value to 68.75% of the screen height.
        float _idealRatio = (_gameHeight - _buttonSize) / _gameHeight;// 縦バナー画像のゲームに対して最適なサイズの割合
        float _ratio = display.heightPixels * _idealRatio / leftBanner.getHeightPixcels();
        float _screenSize = display.widthPixels / display.density;
        float _baseAspect = _baseWidth / _baseHeight;
        // At 3:2 or narrower, the scale instead fits half the side space across the banner width,
        // and _margin turns negative. For example, 1024×768 at density 1 gives space 16, ratio 8 /
        // width and margin −4 × 0.8 = −3.2; 1920×1080 (1.78) skips this branch.
        if((float)display.widthPixels / display.heightPixels <= _baseAspect){
            Log.d("AdManager", _space + " -- " + (_baseWidth - _gameWidth) + " -- " + leftBanner.getWidth());
            _ratio = _space / 2f / leftBanner.getWidth();// 画面幅の半分を縦バナーの横幅で割って割合を算出
            _margin = -(leftBanner.getWidth() / 2f * _ratio) * 0.8f;
        }
        leftBanner.setScale(_ratio, _ratio);
        leftBanner.setPosition(_margin, MARGIN_LEFT);
        rightBanner.setScale(_ratio, _ratio);
        // Both sides share the left banner's scale. The right banner is placed from the screen
        // width in dp, less its width and the same margin.
        rightBanner.setPosition(_screenSize - rightBanner.getWidth() - _margin, MARGIN_LEFT);

        // Kept in the list so that pause, resume, destroy and the visibility toggle all reach
        // them.
        verticalBannerList.add(leftBanner);
        verticalBannerList.add(rightBanner);
    }

    private void initNativeVerticalBanner() {
        // Type IDs 0 to 3 index the native ID arrays in getVerticalBannerAd: left 01, left 02,
        // right 01, right 02.
        VerticalBannerAd leftBanner01 = getVerticalBannerAd(useBannerAdLeft, 0);
        leftBanner01.init(170, 50);
        VerticalBannerAd leftBanner02 = getVerticalBannerAd(useBannerAdLeft, 1);
        leftBanner02.init(170, 50);
        VerticalBannerAd rightBanner01 = getVerticalBannerAd(useBannerAdRight, 2);
        rightBanner01.init(170, 50);
        VerticalBannerAd rightBanner02 = getVerticalBannerAd(useBannerAdRight, 3);
        rightBanner02.init(170, 50);
        adViewLayout.addView(leftBanner01.getView(), adViewLayout.getLayoutParams());
        adViewLayout.addView(leftBanner02.getView(), adViewLayout.getLayoutParams());
        adViewLayout.addView(rightBanner01.getView(), adViewLayout.getLayoutParams());
        adViewLayout.addView(rightBanner02.getView(), adViewLayout.getLayoutParams());

        // Fixed 0.8 scale and a margin of 8. The banners stack at 8 and 140 on each side, and the
        // right pair is placed from the screen width in dp minus each banner's width.
        float _ratio = 0.8f;
        float _margin = 8f;
        float _screenSize = display.widthPixels / display.density;
        leftBanner01.setScale(_ratio, _ratio);
        leftBanner01.setPosition(_margin, 8f);
        leftBanner02.setScale(_ratio, _ratio);
        leftBanner02.setPosition(_margin, 140f);
        rightBanner01.setScale(_ratio, _ratio);
        rightBanner01.setPosition(_screenSize - rightBanner01.getWidth() - _margin, 8f);
        rightBanner02.setScale(_ratio, _ratio);
        rightBanner02.setPosition(_screenSize - rightBanner02.getWidth() - _margin, 140f);

        verticalBannerList.add(leftBanner01);
        verticalBannerList.add(leftBanner02);
        verticalBannerList.add(rightBanner01);
        verticalBannerList.add(rightBanner02);
    }

    /**
     * Posts itself to the UI thread. It is reached from SetIconAdVisibility when vertical banners
     * replace the icon ads, and shows or hides every banner in the list.
     */
    private void SetVerticalBannerVisibility(final boolean pIsVisible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pIsVisible){
                    for (int i = 0; i < verticalBannerList.size(); ++i) {
                        verticalBannerList.get(i).show();
                    }
                }
                else {
                    for (int i = 0; i < verticalBannerList.size(); ++i) {
                        verticalBannerList.get(i).hide();
                    }

                }
            }
        });
    }

    /**
     * ScaleTypeによって動的に画像が伸びたときの余りの領域を取得
     * 画面解像度とゲーム設計解像度の比率で判断
     * 右（左）の空き領域を取得したいのでゲームの高さをベースに比率で計算
     * @return 画面のはじから
     */
    private float getScreenSpace() {
        // Screen width minus 1.3125 times the height, in pixels; for example, 1920×1080 gives 1920
        // − 1417.5 = 502.5. The result is negative on narrower screens, such as 1280×1024 (1280 −
        // 1344 = −64).
        float _w = display.widthPixels;
        float _h = display.heightPixels;
        float _gr = 1.3125f;
        float _cw = _gr * _h;
        return _w - _cw;
    }

    private VerticalBannerAd getVerticalBannerAd(AdType pType, int typeId) {
        VerticalBannerAd ad;
        String[] amoadid;
        String[] nendid;
        // typeId matters only for iMobile, nend and the two native types. The native types index a
        // four-entry array, so typeId must be 0 to 3 for them.
        switch (pType) {
            case IMOBILE:
                // typeId 0 and 1 select the left spot, 2 and 3 the right, as for the native types.
                // initVerticalBanner passes 1 for the left banner and 2 for the right.
                String s = typeId < 2 ? IMOBILE_BANNER_SPOT_ID_VERTICAL_LEFT : IMOBILE_BANNER_SPOT_ID_VERTICAL_RIGHT;
                ad = new ImobileVerticalBannerAd(activity, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID_VERTICAL, s);
                break;
            case ADMOB:
                ad = new AdmobVerticalBannerAd(activity, ADMOB_BANNER_UNIT_ID_VERTICAL);
                break;
            case NEND:
                String _apikey;
                _apikey = typeId < 2 ? NEND_BANNER_APIKEY_VERTICAL_LEFT : NEND_BANNER_APIKEY_VERTICAL_RIGHT;
                int nendId = typeId < 2 ? NEND_BANNER_SPOT_ID_VERTICAL_LEFT : NEND_BANNER_SPOT_ID_VERTICAL_RIGHT;
                ad = new NendVerticalBannerAd(activity, nendId, _apikey);
                break;
            case AMOAD:
                ad = new AMoAdVerticalBannerAd(activity, AMOAD_BANNER_SPOTID);
                break;
            case AMOAD_SP:
                ad = new AMoAdSpVerticalBannerAd(activity);
                break;
            case AMOAD_NATIVE:
                amoadid = new String[] { AMOAD_BANNER_SID_LEFT_01, AMOAD_BANNER_SID_LEFT_02, AMOAD_BANNER_SID_RIGHT_01, AMOAD_BANNER_SID_RIGHT_02 };
                ad = new AMoAdNativeVerticalBannerAd(activity, amoadid[typeId]);
                break;
            case NEND_NATIVE:
                nendid = new String[] {"L01",  "L02", "R01", "R02" };
                ad = new NendSpVerticalBannerAd(activity, nendid[typeId]);
                break;
            default:
                // AST and CHART_BOOST have no vertical banner of their own and fall back to an
                // Admob one.
                ad = new AdmobVerticalBannerAd(activity, ADMOB_BANNER_UNIT_ID_VERTICAL);
                break;
        }
        return ad;
    }

    private void pauseVerticalBanner() {
        // isUseVerticalBanner already includes the HONEYCOMB check from init, so these helpers do
        // nothing whenever the icon ads were used instead.
        if(!isUseVerticalBanner)
            return;
        for (int i=0; i<verticalBannerList.size(); i++){
            verticalBannerList.get(i).onPause();
        }
    }

    private void resumeVerticalBanner() {
        if(!isUseVerticalBanner)
            return;
        for (int i=0; i<verticalBannerList.size(); i++){
            verticalBannerList.get(i).onResume();
        }
    }

    private void destroyVerticalBanner() {
        if(!isUseVerticalBanner)
            return;
        for (int i=0; i<verticalBannerList.size(); i++){
            verticalBannerList.get(i).onDestroy();
        }
        // Cleared after onDestroy, so a later show, hide or pause no longer reaches the destroyed
        // banners.
        verticalBannerList.clear();
    }

	/** ----------------------------------------------------------------------------------------------------
	 * 広告を配置するレイヤーを初期化する
	 */
	private void initAdLayout() {
		// One overlay holds every banner, icon and vertical banner view. It is sized twice the
		// screen width by the screen height and added over the existing content.
		adViewLayout = new RelativeLayout(activity);
        activity.addContentView(adViewLayout, new RelativeLayout.LayoutParams(display.widthPixels * 2, display.heightPixels));
	}

	/** ----------------------------------------------------------------------------------------------------
	 * ここでまとめてアイコン広告の位置を設定する
	 * @param pIcons
	 */
	private void setIconAdLayout(ArrayList<View> pIcons) {
        int _size = calcIconAdSize();

		for (int i = 0; i < pIcons.size(); i++) {
			// Views are read from iconAdViews at the same index; both callers pass that same list.
			View _icon = iconAdViews.get(i);
			adViewLayout.addView(_icon);
			// The column is i / 5 % 2 and the row is i % 5, so indices 0–4 and 10–14 go left and
			// 5–9 and 15–19 go right. The top margin is (size + 5) × row + 5; for example, size
			// 153 at row 2 gives 321.
			int _x = i / ICON_AMOUNT % 2;
			int _y = i % ICON_AMOUNT;
            RelativeLayout.LayoutParams _layoutParam = new RelativeLayout.LayoutParams(_size, _size);
            _layoutParam.setMargins(calcIconAdMarginLeft(_x, _size), calcIconAdMarginTop(_size) * _y + 5, 0, 0);
			_icon.setLayoutParams(_layoutParam);
			// Every icon starts visible until Unity calls SetIconAdVisibility or SwitchIconAdSpot.
			_icon.setVisibility(View.VISIBLE);
		}
	}

	private int calcIconAdSize() {
        // The default is 85% of a sixth of the screen height, with the integer division done
        // first: 1080 px gives 180 × 0.85 = 153.
        float _size = (float) ((display.heightPixels / 6) * 0.85);

        // 画面比率が3:2より狭い場合はアイコンサイズを調整
        double _baseAspect = 3 / 2f;
        // On screens narrower than 3:2 the size follows the width instead. For example, 1024×768
        // at density 1 gives game height 682.7, ratio 0.889 and size 60 × 0.889 ≈ 53.
        if((double) display.widthPixels / display.heightPixels < _baseAspect) {
            float _gameHeight = (float)(display.widthPixels / 1.5);
            float _ratio = _gameHeight / display.heightPixels;
            _size = 60f * display.density * _ratio;
        }

		return (int) _size;
	}

	private int calcIconAdMarginLeft(int pPosition, int pSize) {
		// Column 0 sits 10 px from the left edge, and column 1 sits 10 px in from the right edge.
		return pPosition == 0 ? MARGIN_LEFT : display.widthPixels - pSize - MARGIN_LEFT;
	}

	private int calcIconAdMarginTop(int pSize) {
        // Row pitch is the icon size plus a 5 px gap.
        return pSize + MARGIN_TOP;
	}

	private boolean isGameSpot(IconAdSpot pSpot){
		// GAME_LEFT, GAME_RIGHT and LENGTH all count as game spots.
		return pSpot.ordinal() >= IconAdSpot.GAME_LEFT.ordinal();
	}

	/** ----------------------------------------------------------------------------------------------------
	 * バナーの位置を決めるが基本的にはすべて一緒
	 */
	private RelativeLayout.LayoutParams calcBannerLayoutParam() {
        // Every bottom banner uses this: 320×50 dp, centred horizontally and pinned to the bottom.
        // For example, 1920×1080 at density 3 gives a left margin of 480 and a top margin of 930.
        float bannerWidth = (float) (320.0 * display.density);
        float bannerHeight = (float) (50.0 * display.density);
        float marginLeft = (display.widthPixels - bannerWidth) / 2f;
		float marginTop = display.heightPixels - bannerHeight;
        int MP = RelativeLayout.LayoutParams.MATCH_PARENT;
		RelativeLayout.LayoutParams _param = new RelativeLayout.LayoutParams(MP, MP);
		_param.setMargins((int) marginLeft, (int) marginTop, 0, 0);
        _param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        _param.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        return _param;
	}

	/**
	 * 使用広告情報をセットする
	 * @param jp_bn 日本語バナー広告用 種類
	 * @param jp_ic 日本語アイコン広告用 種類
	 * @param jp_it 日本語インステーシャル広告用 種類
	 * @param fn_bn 日本語以外バナー広告用 種類
	 * @param fn_ic 日本語以外アイコン広告用 種類
	 * @param fn_it 日本語以外インステーシャル広告用 種類
	 * @param bn_l 左縦バナー広告用 種類
	 * @param bn_r 右縦バナー広告用 種類
	 */
	private void initUseAdInfo(int jp_bn, int jp_ic, int jp_it, int fn_bn, int fn_ic, int fn_it, int bn_l, int bn_r) {
		// Each int is an AdType ordinal, from 0 (IMOBILE) to 8 (NEND_NATIVE). A value outside that
		// range throws ArrayIndexOutOfBoundsException.
		AdType[] _type = AdType.values();
		// The locale picks one of two triples for banner, icon and interstitial. The two vertical
		// banner types below are taken as given in both cases.
		if (isJapanese()) {
			useBannerAd = _type[jp_bn]; useIconAd = _type[jp_ic]; useInterstitialAd = _type[jp_it];
		} else {
			useBannerAd = _type[fn_bn]; useIconAd = _type[fn_ic]; useInterstitialAd = _type[fn_it];
		}
        useBannerAdLeft = _type[bn_l]; useBannerAdRight = _type[bn_r];
	}

	/**
	 * 日本語設定になってるか
	 * @return 日本語設定ならtrue日本語設定以外ならfalse
	 */
	private boolean isJapanese() {
		Locale _locale = Locale.getDefault();
		// Locale.equals compares the whole locale, so only ja_JP exactly counts. A plain ja locale
		// with no country uses the non-Japanese set.
		return Locale.JAPAN.equals(_locale);
	}

	/**
	 * シングルトンでインスタンスを取得する
	 * @return このクラスのインスタンス
	 */
	public static AdManager getInstance() {
		// Created lazily on first use, and every static Unity entry point goes through here.
		if (instance == null) instance = new AdManager();
		return instance;
	}


	/**
	 * iconAdViews is created here because both icon paths only append to it.
	 */
	public AdManager() { iconAdViews = new ArrayList<View>(); }

	/** --------------------------------------------------------------------------------
	 * Unity用 -----------------------------------------------------------------------------
	 */


	/**
	 * 広告タイプを設定さらに初期化する
	 * @param jp_bn 日本語バナー広告用 種類
	 * @param jp_ic 日本語アイコン広告用 種類
	 * @param jp_it 日本語インステーシャル広告用 種類
	 * @param fn_bn 日本語以外バナー広告用 種類
	 * @param fn_ic 日本語以外アイコン広告用 種類
	 * @param fn_it 日本語以外インステーシャル広告用 種類
	 * @param bn_l 左縦バナー広告用 種類
	 * @param bn_r 右縦バナー広告用 種類
	 */
	public static void Init(Activity pActivity, int jp_bn, int jp_ic, int jp_it, int fn_bn, int fn_ic, int fn_it, int bn_l, int bn_r, boolean pIsUseVerticalBanner) {
		Log.d(TAG, "Init");
		// The types must be stored before init, because init's UI-thread task dispatches on them.
		getInstance().initUseAdInfo(jp_bn, jp_ic, jp_it, fn_bn, fn_ic, fn_it, bn_l, bn_r);
		getInstance().init(pActivity, pIsUseVerticalBanner);
	}

	/** Unity側でpublic staticなもの */

	/**
	 * アイコン広告の表示切替
	 * @param pIsVisible trueで表示falseで非表示
	 */
	public static void SetIconAdVisibility(boolean pIsVisible) {
        // With vertical banners in use, the icon calls control them instead, since no icon ads
        // exist in that mode.
        if (isUseVerticalBanner)
            getInstance().SetVerticalBannerVisibility(pIsVisible);
        else
    		getInstance().setIconAdVisiblity(pIsVisible);
	}

	/**
	 * アイコン広告の表示タイプを切り替える
	 * @param pIsInGame trueでゲーム用スポットfalseでメニュー用スポットを表示
	 */
	public static void SwitchIconAdSpot(boolean pIsInGame) {
        // Vertical banners have no menu or game spots, so the switch is ignored.
        if (isUseVerticalBanner)
            return;
        getInstance().switchIconAdSpot(pIsInGame ? IconAdSpot.GAME_LEFT : IconAdSpot.MENU_LEFT);
	}

	/**
	 * バナー広告の表示切替
	 * @param pIsVisible trueで表示falseで非表示
	 */
	public static void SetBannerAdVisibility(boolean pIsVisible) {
		getInstance().setBannerAdVisibility(pIsVisible);
	}

	/**
	 * インステーシャルを表示
	 */
	public static void ShowInterstitailAd() {
		getInstance().showInterstitailAd();
	}

	/**
	 * astのアイコン広告とnendのアイコン広告を混在させる
	 */
	public static void MixAstIcon() {
		// Takes effect only on the nend icon path, and only if set before that path builds the
		// icons. isUseAst then also covers the shared ast loader.
		isMixAstIcon = true;
		Log.d(TAG, "isMixAstIcon:" + isMixAstIcon);
	}

	/**
	 * Activityに合わせる
	 */
	public static void OnPause() {
		// Each lifecycle entry forwards to a UI-thread batch covering all networks.
		getInstance().onApplicationPause();
	}

	/**
	 * Activityに合わせる
	 */
	public static void OnResume() {
		getInstance().onApplicationResume();
	}

	/**
	 * Activityに合わせる
	 */
	public static void OnDestroy() {
		getInstance().onApplicationDestroy();
	}
}
