/*
 * Switches an activity's system bars between hidden and shown by setting or clearing system UI
 * visibility flags on the window's decor view.
 */
package jp.co.sysalia.android;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class WindowUtil {
	/**
	 * ステータスバーとナビゲーションバー（画面下）の両方を隠す
	 */
	public static void hideStatusAndNavigationBar(Activity activity) {
		activity.getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
		);
		// Also adds the window-level fullscreen flag, which the show method below clears again.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * ステータスバーとナビゲーションバーを隠したまま、スティッキーな没入モードを解除する
	 */
	public static void clearInnersiveStick(Activity activity) {
		// Replaces the whole visibility value, so IMMERSIVE_STICKY and any other flags set earlier
		// are dropped.
		activity.getWindow().getDecorView().setSystemUiVisibility(
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN);
	}
	
	/**
	 * ステータスバーとナビゲーションバー（画面下）の両方を表示する
	 */
	public static void showStatusAndNavigationBar(Activity activity) {
		final View decorView = activity.getWindow().getDecorView();
		// Reads the current flags and clears only the three hiding bits, so other visibility flags
		// set elsewhere are kept.
		decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
			& ~View.SYSTEM_UI_FLAG_FULLSCREEN
			& ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			& ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
