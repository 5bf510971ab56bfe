package jp.co.sysalia;

import android.app.Activity;

import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.hybrid.MSWebSupport;

/**
    ビデオウォール機能
*/
public class SysaLiaHybrid {

    /**
        [SDK]ビデオウォール機能を呼び出します。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。<br />
        SysaLia.openWebView(this);<br />
        </code>
        @param activity Activityを引数に入れる。<br />
        @return 広告パラメーターが正しくセットされている場合はtrueを返す。<br />
    */
    public static boolean openWebView(Activity activity) {
        // Same lazy set-up as openAdView: Resource is built from the stored "packagename" and
        // PreferenceUtil from the application context, each only if not ready yet.
        if (Resource.getResources() == null) {
            Resource.initialize(
                    activity.getApplicationContext(),
                    MSParameterSupport.getParam("packagename")
            );
        }
        if (!PreferenceUtil.isReady()) {
            PreferenceUtil.initialize(activity.getApplicationContext());
        }
        // The result is whatever MSWebSupport.openWebView returns. Per the Javadoc it is true when
        // the ad parameters are set correctly.
        return MSWebSupport.openWebView(activity);
    }

    /**
        [SDK]タイトル帯の背景色をセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        //"#a9a9aa";<br/>
        SysaLia.setTitleBackgroundColorCode("(タイトル帯の背景色)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param colorCode カラーコード。
    */
    public static void setTitleBackgroundColorCode(String colorCode) {
        // Passed through unchanged; no format check happens here. The expected form is a code such
        // as "#a9a9aa".
        MSWebSupport.setTitleBackgroundColorCode(colorCode);
    }

    /**
        [SDK]タイトル帯テキストの色をセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        //"#a9a9aa";<br/>
        SysaLia.setTitleTextColorCode("(タイトル帯テキストの色)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param colorCode カラーコード。
    */
    public static void setTitleTextColorCode(String colorCode) {
        // Passed through unchanged like the background colour, for example "#a9a9aa".
        MSWebSupport.setTitleTextColorCode(colorCode);
    }

    /**
        [SDK]メインタイトルのテキストをセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        SysaLia.setTitleText("(メインタイトルのテキスト)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param title メインタイトルのテキスト。
    */
    public static void setTitleText(String title) {
        // The title text is forwarded as given; null and empty strings are not filtered here.
        MSWebSupport.setTitleText(title);
    }

    /**
        [SDK]非ログイン時のログインタグテキストをセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        SysaLia.setLeftButtonText("(非ログイン時のログインタグテキスト)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param text 非ログインログインタグテキスト。
    */
    public static void setLeftButtonText(String text) {
        // Text shown on the login tag when no user is logged in. It is forwarded without checks.
        MSWebSupport.setLeftButtonText(text);
    }

    /**
        [SDK]非ログイン時のログインタグテキスト(文字)色をセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        //"#ffffff";<br/>
        SysaLia.setLeftButtonTextColorCode("(非ログイン時のログインタグテキスト(文字)色)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param colorCode カラーコード。
    */
    public static void setLeftButtonTextColorCode(String colorCode) {
        // Passed through unchanged, for example "#ffffff".
        MSWebSupport.setLeftButtonTextColorCode(colorCode);
    }

    /**
        [SDK]動画読み込みタグテキストをセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        SysaLia.setLoadingText("(動画読み込みタグテキスト)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param text 動画読み込みタグテキスト。
    */
    public static void setLoadingText(String text) {
        MSWebSupport.setLoadingText(text);
    }

    /**
        [SDK]メディアオーナーIDをセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        SysaLia.setMediaOwnerId("(メディアオーナーID)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param id ビデオウォールのメディアオーナーIDをセットします。
    */
    public static void setMediaOwnerId(String id) {
        // Owner ID for the video wall, forwarded to MSWebSupport as is.
        MSWebSupport.setMediaOwnerId(id);
    }

    /**
        [SDK]表示するwebのidをセットします。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        //クラスメソッドを使い呼び出す。<br/>
        SysaLia.setMediaId("(idの文字列)");<br/>
        <br/>
        //その他処理を書く。
        </code>
        @param id ビデオウォールのメディアID
    */
    public static void setMediaId(String id) {
        // Media ID for the video wall, forwarded to MSWebSupport as is.
        MSWebSupport.setMediaId(id);
    }

    /**
        [SDK]ビデオウォールのAPIキーをセットします。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。<br />
        SysaLia.setApiKey("(APIキーの文字列)");<br />
        <br />
        //その他処理を書く。
        </code>
        @param key ビデオウォールのAPIキー
    */
    public static void setApiKey(String key) {
        // API key for the video wall, forwarded to MSWebSupport as is.
        MSWebSupport.setApiKey(key);
    }

    /**
        [SDK]非ログイン時のユーザーの識別子をセットします。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。<br />
        SysaLia.setUserId("(IDとして利用したい文字列)");<br />
        <br />
        //その他処理を書く。<br />
        </code>
        @param userId 非ログイン時のユーザーID
    */
    public static void setUserId(String userId) {
        // Identifier used for users who are not logged in, forwarded without validation.
        MSWebSupport.setUserId(userId);
    }

    /**
        [SDK]自動再生機能をON/OFFします。<br />
        引数に渡す値は「true/false」です。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。<br />
        //自動再生をONにする。<br />
        SysaLia.setAutoPlay(true);<br />
        <br />
        //その他処理を書く。
        </code>
        @param auto 自動再生をON/OFFする。
    */
    public static void setAutoPlay(boolean auto) {
        // true turns auto play on and false turns it off. The flag is handed straight to
        // MSWebSupport.
        MSWebSupport.setAutoPlay(auto);
    }

    /**
        特定の広告のみ再生させたい場合に利用します。<br />
        <br/>
        [Caution]使い方<br/>
        <code>
        //9222,84,9273が広告IDの場合<br/>
        SysaLia.setPattern("9222,84,9273");<br/>
        </code>
        @param   pattern 広告IDをコンマ区切りの文字列で設定します。
    */
    public static void setPattern(String pattern) {
        // Comma-separated ad IDs such as "9222,84,9273". The string is not split or checked here.
        MSWebSupport.setPattern(pattern);
    }
}
