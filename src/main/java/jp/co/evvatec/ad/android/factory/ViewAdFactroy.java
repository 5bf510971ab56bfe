/*
 * Creates view ads by delegating to the per-network factory selected by AdNetwork, after one
 * version check that runs before any network is consulted. Unknown networks log a warning and
 * receive a DummyViewAd, so the result is never null.
 */
package jp.co.evvatec.ad.android.factory;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.dummy.DummyViewAd;
import jp.co.evvatec.ad.android.util.AndroidOSVersion;

public class ViewAdFactroy {

    private ViewAdFactroy() {}

    public static ViewAd createInstance(final Activity activity, final AdNetwork adNetwork, final AdType adType) {
        // When AndroidOSVersion.getVersion() reports a value below HONEYCOMB, a VerticalBanner
        // request gets a dummy for every network. Other ad types pass through whatever the version.
        if (AndroidOSVersion.getVersion() < Build.VERSION_CODES.HONEYCOMB && adType == AdType.VerticalBanner) {
            Log.w("Ads", "Vertical banner does not support this os version.");
            return new DummyViewAd(activity);
        }

        switch (adNetwork) {
            case AdMob:
                return AdMobAdFactory.createViewAdInstance(activity, adType);
            case iMobile:
                return IMobileAdFactory.createViewAdInstance(activity, adType);
            case Chartboost:
                return ChartboostAdFactory.createViewAdInstance(activity, adType);
            case Five:
                return FiveAdFactory.createViewAdInstance(activity, adType);
            case AmoAd:
                return AmoAdAdFactory.createViewAdInstance(activity, adType);
            case Nend:
                return NendAdFactory.createViewAdInstance(activity, adType);
            default:
                Log.w("Ads",
                        "[ViewAdFactroy] Illegal ad netwotk were detected and ignore it.");
                return new DummyViewAd(activity);
        }
    }
}
