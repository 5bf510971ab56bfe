/*
 * Static helpers for an Android app: tap and touch tracking, time throttling, memory and screen
 * metrics, density conversion, video sizing and device checks. Several methods keep state in
 * static fields shared by every caller: the last tap time, the touch-down point and per-tag
 * timestamps. getUUID stores a generated identifier through the preference layer so that later
 * calls return the same value.
 */
package jp.co.sysalia.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.UUID;

import jp.co.sysalia.android.pref.PreferenceUtil;

public class Util {
	protected static HashMapEX elapsed      = new HashMapEX();
	protected static long      lastTap      = -1;
	protected static PointF    onDown;
	protected static PowerManager.WakeLock wakeLock;
	
	/**
	 * Two calls within 500 ms count as a double tap. Resetting lastTap to 0 makes a third quick
	 * call start a new pair: calls at t, t+300 and t+400 return false, true, false.
	 */
	public static boolean isDoubleTap() {
		if(DateUtil.unixtimeMillis() - Util.lastTap < 500) {
			Util.lastTap = 0;
			return true;
		}
		else {
			Util.lastTap = DateUtil.unixtimeMillis();
			return false;
		}
	}
	
	/**
	 * Returns allocated heap over the maximum heap, not the share actually used; free only goes to
	 * the log. For example, 64 MB total of 256 MB max gives 0.25.
	 */
	public static float getMemoryUsage() {
		long total = Runtime.getRuntime().totalMemory();
		long max   = Runtime.getRuntime().maxMemory();
		long free  = Runtime.getRuntime().freeMemory();
		float  res = (float)total/(float)max;
		Logger.trace(Util.class, "getMemoryUsage", "total is '%d', max is '%d', free is '%d', used us '%d', usage is '%f'.", total, max, free, total - free, res);
		return res;
	}
	
	public static void sleep(int millis) {
		Util.sleep((long)millis);
	}
	
	public static void sleep(long millis) {
		// An interrupt ends the sleep early; it is printed and the thread's interrupt status is
		// set again, so the caller can tell.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}
	
	public static void hideKeyboard(Activity activity, View view) {
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static boolean mediaMounted(File file) {
		if(file == null) {
			return false;
		}
		else {
			return Util.mediaMounted(file.getAbsolutePath());
		}
	}
	
	/**
	 * Asks the media scanner to index the path with any MIME type. It returns true once the
	 * request is handed off with no callback, and false with no context or if the call throws.
	 */
	public static boolean mediaMounted(String path) {
		if(Resource.hasContext() == false) {
			Logger.error(Util.class, "mediaMounted", "context is null.");
			return false;
		}
		String[] paths = new String[1];
		paths[0] = path;
		String[] mimeTypes = new String[1];
		mimeTypes[0] = "*/*";
		try {
			MediaScannerConnection.scanFile(Resource.getContext(), paths, mimeTypes, null);
			return true;
		}
		catch(Exception e) {
			Logger.error(Util.class, "mediaMounted", "failed to media mount.");
			return false;
		}
	}
	
	/**
	 * An ACTION_DOWN must come first, since later events are measured from the point stored then.
	 */
	public static PointF getDelta(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			Util.onDown = new PointF(event.getX(), event.getY());
		}
		return new PointF(event.getX() - Util.onDown.x, event.getY() - Util.onDown.y);
	}
	
	public static void dumpStackTrace() {
		StackTraceElement[] element = new Exception().getStackTrace();
		for(int i = 0, l = element.length; i < l; i++) {
			Logger.trace(Util.class, "dumpStackTrace", "stack trace '%s'.", element[i].getClassName());
		}
	}
	
	/**
	 * The first call for a tag returns true. Later calls return true only once at least sec
	 * seconds have passed since the last true result, and they restart the timer.
	 */
	public static boolean isElapsed(String tag, float sec) {
		if(Util.elapsed.has(tag) == false) {
			Util.elapsed.set(tag, DateUtil.unixtime());
			Logger.trace(Util.class, "isElapsed", "this is first time.");
			return true;
		}
		else {
			float diff = (float)((DateUtil.unixtimeMillis() / 1000.0) - Util.elapsed.getLong(tag));
			Logger.trace(Util.class, "isElapsed", "diff is '%.2f'.", diff);
			if(diff >= sec) {
				Util.elapsed.set(tag, DateUtil.unixtime());
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Generated once and saved, so later calls return the stored value.
	 */
	public static String getUUID() {
		String uuid = PreferenceUtil.getUUID();
		if(TextUtils.isEmpty(uuid) == true) {
			uuid = UUID.randomUUID().toString();
			PreferenceUtil.setUUID(uuid);
		}
		return uuid;
	}
	
	/**
	 * Only checks whether a su binary exists at three fixed paths.
	 */
	public static boolean isRooted() {
		String[] path = { "/system/bin/su", "/system/xbin/su", "/sbin/su" };

		for (String element : path) {
			if (new File(element).exists()){
				return true;
			}
		}
		return false;
	}
	
	public static int pixel2Dp(Context context, int px) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest dp: 50 px at density 3.0 gives 16.67 + 0.5, which
		// becomes 17.
		int   dp    = (int)(px / scale + 0.5f);				
		return dp;
	}
	
	public static int dp2Pixel(Context context, int dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Truncates instead of rounding: 10 dp at density 1.5 gives 15 px.
		int px = (int)(dp * scale);
		return px;
	}
	
	@SuppressWarnings("deprecation")
	public static Point getRealSize(Context context) {
		WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point size = new Point(0, 0);
		// getSize reports the area available to the app, which may leave out system decorations.
		display.getSize(size);
		return size;
	}
	
	public static int getVideoHeight(int width) {
		// 16:9 ratio, truncated: 1280 gives 720, and 1000 gives 562.
		int height = (int)((float)width * 9.f / 16.f);
		return height;
	}
	
	public static int getVideoWidth(int height) {
		int width = (int)((float)height * 16.f / 9.f);
		return width;
	}
}
