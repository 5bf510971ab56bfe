package jp.co.sysalia;

import android.content.Context;

import java.util.Map;

import jp.co.sysalia.android.Logger;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.event.util.EventParameterCoordinator;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.hybrid.MSWebParameterSupport;

/**
 * SysaLia ends the chain SysaLiaHybrid → SysaLiaAdformat → MediaSDKPVA → SysaLia. Every static
 * entry point in those classes can therefore be called as SysaLia.xxx, as the usage examples do.
 */
public class SysaLia extends MediaSDKPVA {

    /**
        [SDK]SDKの初期化を行います。<br />
        SDKを利用するアプリの中で1度だけ呼んでください。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。
        SysaLia.initialize(this);<br />
        //ほかのメソッドを呼び出す前にこのメソッドを実行してください。<br />
        <br />
        //その他処理を書く。
        </code>
        @param context アプリケーションのContext。
    */
    public static void initialize(Context context) {
        // The package name is read from the given context. Use the two-argument overload when it
        // has to be supplied by hand.
        initialize(context, context.getPackageName());
    }

    /**
        [SDK]SDKの初期化を行います。<br />
        SDKを利用するアプリの中で1度だけ呼んでください。<br />
        パッケージ名を自動取得できない場合はこのメソッドを用いてください。<br />
        <br />
        [Caution]使い方<br />
        <code>
        //クラスメソッドを使い呼び出す。
        SysaLia.initialize(this, "(Androidアプリのパッケージ名)");<br />
        //ほかのメソッドを呼び出す前にこのメソッドを実行してください。<br />
        <br />
        //その他処理を書く。
        </code>
        @param context アプリケーションのContext。
        @param packageName Androidアプリのパッケージ名。
    */
    public static void initialize(Context context, String packageName) {
        // Resource and PreferenceUtil come first. The open*View methods and startPVAActivity
        // re-run only these two when they find them unset.
        Resource.initialize(context, packageName);
        PreferenceUtil.initialize(context);
        MSWebParameterSupport.initialize();
        MSAdParameterSupport.initialize();
        // Stored under "packagename" because the open*View methods read this key back to
        // re-initialize Resource lazily.
        MSParameterSupport.setParam(
            "packagename",
            packageName
        );
    }

    /**
        [SDK]広告パラメーターカスタマイズ値をJavaコード上から変更します。<br />
        ドキュメントに記載されている広告パラメーターの値を変更したいときに利用してください。<br />
        <br />
        [Caution]使い方<br />
        <code>
        SysaLia.setObject("ev", "start");<br />
        その他処理
        </code>
        @param name パラメーター名
        @param contents パラメーター値
    */
    public static void setObject(String name, String contents) {
        MSParameterSupport.setParam(name, contents);
    }


    /**
        [SDK]広告パラメーターカスタマイズ値をJavaコード上から変更します。<br />
        例：ビデオイベントに変換したいイベントを設定したいとき<br />
        <br />
        [Caution]使い方<br />
        <code>
        //パラメーター名「vevt」の2次元連想配列を設定する
        Map<String, String> vevt;
        private void setVideoEvent() {<br />
            vevt = new HashMap<String, String>();
            vevt.put("evttype", "install");
            vevt.put("pvaevt", "launch");
            SysaLia.setObject("vevt", vevt);
        }<br />
        </code>
        @param name パラメーター名
        @param contents 2次元連想配列
    */
    public static void setObject(String name, Map<String, ?>contents) {
        // The map is flattened by EventParameterCoordinator.coordinate. The concatenation with ""
        // stores the result as a String, whatever type coordinate returns.
        MSParameterSupport.setParam(name, "" + EventParameterCoordinator.coordinate(contents));
    }

    /**
        渡された処理を別スレッドで実行します。
    */
    public static void execute(final Runnable run) {
        // Each call starts a fresh thread, with no pooling and no ordering between calls, so run
        // must not touch views directly.
        new Thread(new Runnable() {
            public void run() {
                run.run();
            }
        }).start();
    }

    /**
        デバッグ出力を有効にします。
    */
    public static void setDebugOn() {
        Logger.setDebugOn();
        // Besides enabling logging, this sets the shared "Debug" parameter to "1". Nothing in this
        // class sets it back.
        MSParameterSupport.setParam("Debug", "1");
    }
}
