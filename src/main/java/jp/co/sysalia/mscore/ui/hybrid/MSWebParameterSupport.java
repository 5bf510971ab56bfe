/*
 * Keeps the query values the hybrid web view sends, stored through the inherited setParam and
 * getParam, and builds a query string from them. initialize fills fixed entries (OS, SDK flag,
 * versions, root flag), and callers set the user id and API key. getQuery refreshes the
 * advertising id, derives the crypt value from user id plus API key, and then adds nine values in
 * a fixed order.
 */
package jp.co.sysalia.mscore.ui.hybrid;

import android.os.Looper;

import jp.co.sysalia.android.Hash;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.PackageManagerUtil;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.android.ad.AdvertisingIdClientUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class MSWebParameterSupport extends MSParameterSupport {

	//
	// クエリ名定義
	//

    public static String OS_KEY = "os";

    public static String DPID_KEY = "dpid";

    public static String RTS_KEY = "rts";

    public static String USER_ID_KEY = "user_id";

    public static String SDK_KEY = "sdk";

    public static String APP_VER_KEY = "appver";

    public static String SDK_VERSION_KEY = "sdkver";

    public static String MEDIA_OWNER_KEY = "m_owner_id";

    public static String MEDIA_ID_KEY = "m_id";

    public static String CRYPT_KEY = "crypt";

    public static String API_KEY = "api_key";

    public static String AUTO_PLAY_KEY = "autoplay";

    public static String PATTERN_KEY = "pattern";

	/**
	 * Call before getQuery so the os, sdk and version entries have values; the root check is
	 * stored as 1 when rooted and 0 otherwise.
	 */
	public static void initialize(){
		setParam(OS_KEY, "android");
		setParam(SDK_VERSION_KEY,"1.5.1");
		setParam(SDK_KEY,"1");
		setParam(APP_VER_KEY, PackageManagerUtil.getVersionName());
		setParam(RTS_KEY, Util.isRooted() ? "1" : "0");
	}

    public static void setAdvertisingId() {
        final Thread current = Thread.currentThread();
        // The advertising id is read only off the main thread; on the main thread the method
        // returns and dpid keeps its earlier value.
        if (current == Looper.getMainLooper().getThread()) {
            return;
        }

        String adId = AdvertisingIdClientUtil.getId();
        setParam(DPID_KEY, adId);
    }

    public static String getCrypt() {
        String rand = getParam(USER_ID_KEY);
        String api = getParam(API_KEY);

        // The two values are joined with no separator, so user id abc and key xyz hash the text
        // abcxyz; a null from getParam becomes the text null.
        return Hash.toString(Hash.sha1(rand + api));
    }

	public static String getQuery(){
        // The crypt entry is computed at this moment, so setUserId and setApiKey must already have
        // run.
        setAdvertisingId();

		HashMapEX params = new HashMapEX();
		params.put(USER_ID_KEY, getParam(USER_ID_KEY));
        params.put(CRYPT_KEY, getCrypt());
		params.put(SDK_KEY, getParam(SDK_KEY));
        params.put(APP_VER_KEY, getParam(APP_VER_KEY));
        params.put(SDK_VERSION_KEY, getParam(SDK_VERSION_KEY));
        params.put(DPID_KEY, getParam(DPID_KEY));
		params.put(OS_KEY, getParam(OS_KEY));

        params.put(AUTO_PLAY_KEY, getParam(AUTO_PLAY_KEY));
        params.put(PATTERN_KEY, getParam(PATTERN_KEY));
		return params.getQuery();
	}

}
