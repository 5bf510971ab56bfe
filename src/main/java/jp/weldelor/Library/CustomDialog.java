/*
 * Shows a title-less dialog that loads a rich push URL in a WebView above a close button, sized to
 * 80% of the default display in each dimension. The WebView takes 88% of the dialog height at full
 * width, and the button takes 12% at half width. Closing the dialog dismisses it and calls
 * XadPush.setNull, so XadPush can build a fresh dialog the next time.
 */
package jp.weldelor.Library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

public class CustomDialog extends Dialog {
	private String richPushUrl;

	public CustomDialog(Context context, String url) {
		super(context);
		richPushUrl = url;
	}

	/**
	 * With this constructor, richPushUrl stays null.
	 */
	public CustomDialog(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトル消す
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout _layout = new LinearLayout(getContext());
		_layout.setOrientation(LinearLayout.VERTICAL);

		// 画面サイズ取得
		Display _display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point _point = new Point();
		_point.x = _display.getWidth();
		_point.y = _display.getHeight();
		// For example, a 1080x1920 display gives an 864x1536 dialog, so the WebView gets 864x1351
		// and the button gets 432x184.
		int _dialog_size_x = (int) (_point.x * 0.8);
		int _dialog_size_y = (int) (_point.y * 0.8);

		// ダイアログサイズ指定
		setContentView(_layout, new LinearLayout.LayoutParams(_dialog_size_x, _dialog_size_y));

		WebView _webview = new WebView(getContext());
		_webview.loadUrl(richPushUrl);
		_layout.addView(_webview, new LinearLayout.LayoutParams(_dialog_size_x, (int) (_dialog_size_y * 0.88)));

		// close button
		Button _button = new Button(getContext());
		_button.setText("閉じる");
		_layout.addView(_button, new LinearLayout.LayoutParams(_dialog_size_x / 2, (int) (_dialog_size_y * 0.12)));
		_layout.setGravity(Gravity.CENTER);

		_button.setOnClickListener(CloseButton_Listener);
	}

	// The back key or a touch outside closes the dialog too, so XadPush's references are cleared
	// however it closes.
	@Override
	protected void onStop() {
		super.onStop();
		XadPush.sharedInstance().setNull();
	}

	// 閉じるボタンのリスナー
	private final View.OnClickListener CloseButton_Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
			// Clearing XadPush's dialog references lets showDialog open a dialog again; while a
			// reference is set, its null check returns early.
			XadPush.sharedInstance().setNull();
		}
	};
}
