/*
 * Shares data by launching an ACTION_SEND intent from the given Activity, choosing the MIME type
 * from one of the three dataType constants. For Picture and Movie, param is a file path attached
 * as a file Uri in EXTRA_STREAM; for PlainText, param is ignored. A non-empty message goes into
 * EXTRA_TEXT. Any Throwable, such as ActivityNotFoundException when no app accepts the intent, is
 * caught and logged together with the inputs.
 */
package jp.co.solmetec.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * データ共有
 * 
 */
public class DataShareManager {

	private static final String TAG = "DataShareManager";

	/**
	 * プレーンテキスト データ
	 */
	public static final int PlainText = 1;

	/**
	 * png, jpeg など
	 */
	public static final int Picture = 2;

	/**
	 * 動画ファイル
	 */
	public static final int Movie = 3;

	private DataShareManager() {

	}

	public static void share(Activity activity,final int dataType,final String message, final String param) {
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);

			final String mimeType;
			switch (dataType) {
			case PlainText:
				mimeType = "text/*";
				break;
			case Picture:
				mimeType = "image/*";
				putExtraStream(intent, param);
				break;
			case Movie:
				mimeType = "video/*";
				putExtraStream(intent, param);
				break;
			default:
				Log.e(TAG, "Unknown dataType:" + dataType + ", param:" + param);
				// An unknown type is logged and nothing is started.
				return;

			}
			
			if(!TextUtils.isEmpty(message)) {
				intent.putExtra(Intent.EXTRA_TEXT, message);
			}
			
			intent.setType(mimeType);
			activity.startActivity(intent);
		} catch (final Throwable e) {
			Log.e(TAG, "Error", e);
			Log.e(TAG, "dataType:" + dataType + ", param:" + param);
		}
	}

	private static void putExtraStream(Intent intent, final String filePath) {
		File file = new File(filePath);
		Uri uri = Uri.fromFile(file);
		intent.putExtra(Intent.EXTRA_STREAM, uri);
	}
}
