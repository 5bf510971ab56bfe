package jp.co.evvatec.ad.android.util;

import android.app.Activity;
import android.content.Context;

public class AdUtility {
	/**
	 * The display density: how many pixels one dp takes, such as 3.0 on a 480 dpi screen.
	 */
	public static float getScreenScale(Activity activity) {
		return activity.getResources().getDisplayMetrics().density;
	}

	/**
	 * The id of the app's resource of that type and name, such as ("layout", "nend_native_ad_layout"),
	 * or 0 when the app has none.
	 */
	public static int getResourceIdentifier(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
