/*
 * Shows a title-less debug dialog, 80% of the display in each dimension, with a text view of the
 * JSON string and three buttons that copy the JSON, copy the token, or close the dialog. onCreate
 * sets layout, size_x and size_y before TextViewInit and ButtonInit run, because both helpers size
 * their children from those fields and add them to layout. One shared listener tells the buttons
 * apart by reference.
 */
package jp.weldelor.Library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugCustomDialog extends Dialog {

	LinearLayout layout;
	Button jsonButton;
	Button tokenButton;
	Button closeButton;

	private String jsonText;
	private String tokenText;
	/**
	 * These are set in onCreate and are zero before then, so the init helpers only size correctly
	 * after that point.
	 */
	private int size_x, size_y;

	/**
	 * XadPush passes strings already run through dialogTemplate, so a missing value arrives as a
	 * placeholder message rather than null.
	 */
	public DebugCustomDialog(Context context, String json, String token) {
		super(context);

		jsonText = json;
		tokenText = token;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトルを取り除く
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// レイアウト生成
		layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);

		// 画面サイズ取得
		Display _display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point _point = new Point();
		_point.x = _display.getWidth();
		_point.y = _display.getHeight();
		size_x = (int) (_point.x * 0.8);
		size_y = (int) (_point.y * 0.8);

		// ダイアログサイズ指定
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_x, size_y);
		setContentView(layout, params);

		// The text view is added before the buttons, so it sits on top in the vertical layout and
		// takes 70% of the dialog height.
		TextViewInit();

		jsonButton = new Button(getContext());
		tokenButton = new Button(getContext());
		closeButton = new Button(getContext());

		ButtonInit(jsonButton, "JSONコピー");
		ButtonInit(tokenButton, "トークンコピー");
		ButtonInit(closeButton, "閉じる");
	}

	@SuppressWarnings("deprecation")
	private void clipButtonEvent(String text) {

		// A null text leaves the clipboard unchanged.
		if (text == null) {
			return;
		}

		// This uses the older android.text ClipboardManager, which is why the method carries the
		// deprecation suppression.
		ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setText(text);
	}

	private void TextViewInit() {
		TextView textView = new TextView(getContext());
		textView.setText(jsonText);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_x, (int) (size_y * 0.7));
		layout.addView(textView, params);
	}

	private void ButtonInit(Button button, String str) {
		button.setText(str);
		button.setOnClickListener(Button_Listener);
		// Each button gets half the dialog width and 10% of its height, so the three buttons plus
		// the 70% text view fill the height exactly.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size_x / 2, (int) (size_y * 0.1));
		layout.addView(button, params);
	}

	// The back key or a touch outside closes the dialog too, so XadPush's references are cleared
	// however it closes.
	@Override
	protected void onStop() {
		super.onStop();
		XadPush.sharedInstance().setNull();
	}

	private final View.OnClickListener Button_Listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Closing also clears XadPush's dialog references, so debugShowDialog can open a new
			// dialog later.
			if (v == closeButton) {
				dismiss();
				XadPush.sharedInstance().setNull();
			}
			if (v == jsonButton) {
				clipButtonEvent(jsonText);
			}
			if (v == tokenButton) {
				clipButtonEvent(tokenText);
			}
		}
	};
}
