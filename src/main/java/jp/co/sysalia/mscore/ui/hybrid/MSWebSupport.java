/*
 * Public entry points for the hybrid web view. Setters store title bar, loading text, media, user,
 * autoplay and pattern values through MSWebParameterSupport. openWebView reads those values to
 * build the page URL and start MSWebViewActivity with it. Values must be set before the runnable
 * in openWebView runs, because the URL is built at that moment.
 */
package jp.co.sysalia.mscore.ui.hybrid;

import android.app.Activity;
import android.content.Intent;

import jp.co.sysalia.SysaLia;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.mscore.ui.MSWebViewActivity;

public class MSWebSupport {

	// 専用URL
	private static final String WEB_BASE_URL
            = "https://media-host.example/spg/spnew/%s/%s/video.php";


	// WebViewActivityを立ち上げる
	public static boolean openWebView(final Activity activity){

		// The URL is built and the activity is started inside the runnable given to
		// SysaLia.execute, while true is returned at once whatever happens there.
		SysaLia.execute(new Runnable() {
			@Override
			public void run() {
                // This refresh only takes effect if the runnable runs off the main thread.
                MSWebParameterSupport.setAdvertisingId();

				// Media owner abc and media id 42 fill the two path slots as
				// spnew/abc/42/video.php, and the query from getQuery is appended after a question
				// mark.
				String url = String.format(WEB_BASE_URL, MSWebParameterSupport.getParam(MSWebParameterSupport.MEDIA_OWNER_KEY),
                        MSWebParameterSupport.getParam(MSWebParameterSupport.MEDIA_ID_KEY))
						+ "?" + MSWebParameterSupport.getQuery();
				Intent intent = new Intent(Resource.getContext(), MSWebViewActivity.class);
				intent.putExtra("url", url);
				// With SINGLE_TOP, an instance already at the top of the stack receives the intent
				// instead of a new one being created.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
		});
		return true;
	}

	// タイトルバーの背景色設定
	public static void setTitleBackgroundColorCode(String hexCode){
		MSWebParameterSupport.setParam(MSNavigationBarView.TITLE_BACKGROUND_COLOR_KEY, hexCode);
	}

	// タイトルの色設定
	public static void setTitleTextColorCode(String hexCode){
		MSWebParameterSupport.setParam(MSNavigationBarView.TITLE_TEXT_COLOR_KEY, hexCode);
	}

	// タイトル文字列設定
	public static void setTitleText(String text){
		MSWebParameterSupport.setParam(MSNavigationBarView.TITLE_TEXT_KEY, text);
	}

	// 左ボタン文字設定
	public static void setLeftButtonText(String text){
		MSWebParameterSupport.setParam(MSNavigationBarView.LEFT_BUTTON_TEXT_KEY, text);
	}

	// 左ボタン文字色設定
	public static void setLeftButtonTextColorCode(String hexCode){
		MSWebParameterSupport.setParam(MSNavigationBarView.LEFT_BUTTON_TEXT_COLOR_KEY, hexCode);
	}

    // ロード文字設定
    public static void setLoadingText(String text){
        MSWebParameterSupport.setParam(MSWebParameterSupport.LOADINT_TEXT_KEY, text);
    }

    // メディアオーナー ID 設定
    public static void setMediaOwnerId(String id)
    {
        MSWebParameterSupport.setParam(MSWebParameterSupport.MEDIA_OWNER_KEY, id);
    }

    // メディア ID 設定
    public static void setMediaId(String id)
    {
        MSWebParameterSupport.setParam(MSWebParameterSupport.MEDIA_ID_KEY, id);
    }

    // API Key 設定
    public static void setApiKey(String key)
    {
        MSWebParameterSupport.setParam(MSWebParameterSupport.API_KEY, key);
    }

    // ユーザ ID 設定
    public static void setUserId(String id)
    {
        MSWebParameterSupport.setParam(MSWebParameterSupport.USER_ID_KEY, id);
    }

    // 自動再生設定
    public static void setAutoPlay(boolean bAutoPlay)
    {
        // The flag is stored as 1 for true and 0 for false, the form getQuery sends as autoplay.
        MSWebParameterSupport.setParam(MSWebParameterSupport.AUTO_PLAY_KEY, bAutoPlay ? "1" : "0");
    }

    // pattern 設定
    public static void setPattern(String val)
    {
        MSWebParameterSupport.setParam(MSWebParameterSupport.PATTERN_KEY, val);
    }

}
