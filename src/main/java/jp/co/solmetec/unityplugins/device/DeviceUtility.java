/*
 * Static helpers that report details about the app and the device: the app's own version name and
 * code read from PackageManager, the OS release string, the device model and the default locale.
 * The two version getters catch any Throwable, log it, and return UNKOWN_APP_VERSION_NAME or
 * UNKOWN_APP_VERSION_CODE (-1) instead.
 */
package jp.co.solmetec.unityplugins.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public final class DeviceUtility {

	public static final String UNKOWN_APP_VERSION_NAME = "Unkown App Version";
	public static final int UNKOWN_APP_VERSION_CODE = -1;
	
	private DeviceUtility() {}

	protected static PackageInfo getPackageInfo(final Context context) throws PackageManager.NameNotFoundException {
		// Looks up this app's own package with flags 0. A NameNotFoundException is caught by both
		// version getters.
		final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		return pInfo;
	}

	private static final String TAG = "DeviceUtility";
	/**
	 * アプリのバージョンを取得する
	 */
	public static String getAppVersionName(final Context context) {
		String version = UNKOWN_APP_VERSION_NAME;
		try {
			PackageInfo pInfo = getPackageInfo(context);
			version = pInfo.versionName;
		} catch (final Throwable e) {
			Log.e(TAG, "", e);
		}
		return version;
	}
	
	/**
	 * アプリのバージョンコードを取得する
	 * @return int バージョンコード
	 */
	public static int getAppVersionCode(final Context context) {
		int version = UNKOWN_APP_VERSION_CODE;
		try {
			PackageInfo pInfo = getPackageInfo(context);
			version = pInfo.versionCode;
		} catch (final Throwable e) {
			Log.e(TAG, "", e);
		}
		return version;
	}
	

	/**
	 * OSのバージョンを取得する
	 */
	public static String getOSVersion() {
		final String osVersion = Build.VERSION.RELEASE;
		return osVersion;
	}
	
	/**
	 * デバイスのモデル
	 */
	public static String getDeviceModel() {
		final String model = android.os.Build.MODEL;
		return model;
	}
	
	/**
	 * locale情報を取得する
	 * 
	 * @return ロケールの string表現
	 */
	public static String getLocale() {
		// Locale.toString joins language, country and variant with underscores, for example
		// "ja_JP", and leaves out empty parts.
		final String locale = Locale.getDefault().toString();
		return locale;
	}
}
