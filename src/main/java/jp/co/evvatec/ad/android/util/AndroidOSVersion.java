/*
 * Returns the running device's Android API level from Build.VERSION.SDK_INT.
 */
package jp.co.evvatec.ad.android.util;

import android.os.Build;

public class AndroidOSVersion {
	public static int getVersion() {
		return Build.VERSION.SDK_INT;
	}
}
