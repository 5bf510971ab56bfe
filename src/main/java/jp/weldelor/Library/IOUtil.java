/*
 * Stores and reads strings in one private SharedPreferences file, one value per key. save writes
 * asynchronously with apply, and load returns an empty string when the key is missing.
 */
package jp.weldelor.Library;

import android.content.Context;
import android.content.SharedPreferences;

public class IOUtil {

	private static final String PREF_KEY = "preference";

	public static void save(Context context, String text, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, text);
		editor.apply();

	}

	public static String load(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
		String outStr = prefs.getString(key, "");
		return outStr;
	}

}
