package jp.co.sysalia;

import android.app.Activity;

import jp.co.sysalia.android.ArrayUtil;
import jp.co.sysalia.android.HandlerManager;
import jp.co.sysalia.android.HashMapEX;
import jp.co.sysalia.android.NetUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.bridge.adformat.CocosAdBridge;
import jp.co.sysalia.mscore.bridge.adformat.UnityAdBridge;
import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;
import jp.co.sysalia.mscore.ui.adformat.MSAdListenerManager;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;
import jp.co.sysalia.mscore.ui.adformat.MSAdSupport;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

/**
    ビデオウォール、インタースティシャル機能
*/
public class SysaLiaAdformat extends SysaLiaHybrid {

    /**
     * Holds the latest UnityAdBridge created by setUnityListener.
     */
    private static UnityAdBridge unityBridge;

    /**
     * Holds the latest CocosAdBridge created by setCocosListener.
     */
    private static CocosAdBridge cocosBridge;

    /**
     [SDK]広告イベントリスナーをセットします。<br />
     Activity上に書くと広告の表示状況がイベントとして取得できます。<br />
     <br />
     [Caution]使い方<br />
     <code>
     //Activity上に書く。<br />
     SysaLia.setListener(new MSAdFormatListener() {<br />
     public void onMessage(String str) {<br />
     //valueにイベントが入る。<br />
     switch(str) {
     case "start" : <br />
     //インタースティシャル広告再生直前に発行。<br />
     break;
     case "end" : <br />
     //インタースティシャル広告再生終了後に発行。<br />
     break;
     case "started" :<br />
     //ビデオウォール広告を開いた時に発行。<br />
     break;
     case "ended" :<br />
     //ビデオウォール広告を閉じた時に発行。<br />
     break;
     case "close" :<br />
     //ビデオウォール広告の×ボタンを押したときに発行。<br />
     break;
     case "loading" :<br />
     //インタースティシャル広告再生中に発行。<br />
     break;
     case "pauseLoading" :<br />
     //インタースティシャル広告ポーズ状態の時に発行。<br />
     break;
     default : <br />
     break;
     }<br />
     };<br />
     });<br />
     </code>
     @param adFormatListener インターフェース
     */
    public static void setListener(MSAdFormatListener adFormatListener) {
        // setUnityListener and setCocosListener register their bridges through this same
        // MSAdListenerManager.setListener.
        MSAdListenerManager.setListener(adFormatListener);
    }

    /**
     [SDK]Unity向けの広告イベントリスナーをセットします。<br />
     引数にUnity側のGame Object名をセットしてください。<br />
     <br />
     [Caution]使い方<br />
     <code>
     SysaLia.setUnityListener("[GameObject名]");<br />
     //その他初期化処理など<br />
     </code>
     @param name Unity側でのGameObject名<br />
     */
    public static void setUnityListener(String name) {
        // The GameObject name is stored under AD_GAME_OBJECT_NAME before the bridge is created and
        // registered.
        MSAdParameterSupport.setParam(MSAdParameterSupport.AD_GAME_OBJECT_NAME, name);
        MSAdListenerManager.setListener(unityBridge = new UnityAdBridge());
    }

    /**
    [SDK]Cocos向けの広告イベントリスナーをセットします。<br />
    <br />
    [Caution]使い方<br />
    <code>
    SysaLia.setCocosListener();<br />
    //その他初期化処理など<br />
    </code>
    */
    public static void setCocosListener() {
        MSAdListenerManager.setListener(cocosBridge = new CocosAdBridge());
    }

    /**
     [SDK]インタースティシャル機能を呼び出します。<br />
     [Caution]使い方<br />
     <code>
     //クラスメソッドを使い呼び出す。<br />
     SysaLia.openAdView(this);<br />
     </code>
     @param activity Activityを引数に入れる。<br />
     @return 広告パラメーターが正しくセットされている場合はtrueを返す。<br />
     */
    public static boolean openAdView(Activity activity) {
        // Lazy set-up for when initialize was not called or its state was lost. The package name
        // comes from the "packagename" parameter written by SysaLia.initialize, so it is only
        // available after that call.
        if (Resource.getResources() == null) {
            Resource.initialize(
                    activity.getApplicationContext(),
                    MSParameterSupport.getParam("packagename")
            );
        }
        if (!PreferenceUtil.isReady()) {
            PreferenceUtil.initialize(activity.getApplicationContext());
        }
        return MSAdSupport.openAdView(activity);
    }

    /*
        動画再生カウントAPI
    */
    public static void messageForVideoCount() {
        // The whole request is built and sent off the calling thread through SysaLia.execute.
        SysaLia.execute(new Runnable() {
            public void run() {
                MSAdSupport.setAdvertisingId();
                // HandlerManager is initialized on this worker thread before the request is sent.
                HandlerManager.initialize();
                NetUtil net = new NetUtil();
                net.setParam("m_id", MSParameterSupport.getParam(MSAdParameterSupport.AD_MEDIA_ID_KEY));
                net.setParam("user_id", MSAdSupport.getUserId());
                net.setParam("video_crypt", MSAdSupport.getCrypt());
                net.setParam("video_type", "1");
                net.setParam("advid", MSParameterSupport.getParam(MSAdParameterSupport.AD_ADV_ID_KEY));
                net.get("https://api.videoads.example/vast_count", new NetUtil.NetUtilJSONCallback() {
                    public void response(NetUtil net, HashMapEX response) {
                        // A null or empty response and a missing or empty "cids" entry both report
                        // status=ng.
                        if (
                            HashMapEX.empty(response) ||
                            response.empty("cids")
                        ) {
                            MSAdListenerManager.onMessage("type=videocount&status=ng");
                            return;
                        }
                        // The default new HashMapEX keeps this from dereferencing null. Example:
                        // cids values "12" and "34" give "type=videocount&status=ok&videos=12,34".
                        MSAdListenerManager.onMessage("type=videocount&status=ok&videos=" +
                            ArrayUtil.join(",", response.getHashMapEX("cids", new HashMapEX()).getValues())
                        );
                    }
                });
            }
        });
    }
}
