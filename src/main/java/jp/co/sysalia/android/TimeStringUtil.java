/*
 * Converts "hh:mm:ss", "mm:ss" or "ss" strings into a total second count and drops any fractional
 * seconds; null or empty input gives 0.
 */
package jp.co.sysalia.android;

public class TimeStringUtil {
	public static int getSecondFromString(String timeString) {
		if (timeString == null || StringUtil.empty(timeString)) {
			return 0;
		}
		
		String[] timeArray = timeString.split(":");
		
		int hour   = 0;
		int minute = 0;
		int second = 0;
		
		// "01:02:03.5" gives 3600 + 120 + 3 = 3723; with more than three fields every part stays
		// 0, so the result is 0.
		if (timeArray.length == 3) {
			//
			// "hh:mm:ss"形式のパターン
			//
			hour   = Integer.valueOf(timeArray[0]);
			minute = Integer.valueOf(timeArray[1]);
			second = Integer.valueOf(getIntegerString(timeArray[2]));
		} else if (timeArray.length == 2) {
			//
			// "mm:ss"形式のパターン
			//
			minute = Integer.valueOf(timeArray[0]);
			second = Integer.valueOf(getIntegerString(timeArray[1]));
		} else if (timeArray.length == 1) {
			//
			// 特殊形式、"ss"のパターンにも対応
			//
			return Integer.valueOf(getIntegerString(timeArray[0]));
		}

		return (hour * 3600) + (minute * 60) + second;
	}
	
	/**
	 * Cuts at the last dot, so "03.5" becomes "03"; Integer.valueOf in the caller still throws on
	 * non-numeric fields.
	 */
	public static String getIntegerString(String string) {
		int index = string.lastIndexOf(".");
		if (index != -1) {
			String integerString = string.substring(0, index);
			return integerString;
		}
		return string;
	}
}
