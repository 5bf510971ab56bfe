package jp.co.sysalia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.sysalia.android.DateUtil;
import jp.co.sysalia.android.Resource;
import jp.co.sysalia.android.StringUtil;
import jp.co.sysalia.android.Util;
import jp.co.sysalia.android.pref.PreferenceUtil;
import jp.co.sysalia.mscore.bridge.pva.CocosPVABridge;
import jp.co.sysalia.mscore.bridge.pva.UnityPVABridge;
import jp.co.sysalia.mscore.event.pva.MSPVASendEvent;
import jp.co.sysalia.mscore.listener.pva.MSPVAListener;
import jp.co.sysalia.mscore.listener.pva.MSPVAListenerManager;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;
import jp.co.sysalia.mscore.ui.pva.MSPVANotifyListener;
import jp.co.sysalia.mscore.ui.pva.MSPVAParamater;
import jp.co.sysalia.mscore.ui.pva.MSPVASupport;
import jp.co.sysalia.mscore.ui.pva.MSPVAVast;

/**
    SDKの初期化メソッドやGVAメソッド呼び出し機能
*/
public class MediaSDKPVA extends SysaLiaAdformat {

    private static UnityPVABridge unityPVABridge;

    private static CocosPVABridge cocosPVABridge;

    /**
     * true only between startPVAActivity opening the view and the next onResume. While true,
     * onPause and onResume send no session events.
     */
    private static boolean gvaCall = false;

    /**
        [internal]
    */
    public static void setGvaCall(boolean argGvaCall) {
        gvaCall = argGvaCall;
    }

    /**
     [SDK]GVA呼び出し機能を利用して広告を表示します。<br />
     <br />
     [Caution]使い方<br />
     <code>
     //クラスメソッドを使い呼び出す。<br />
      SysaLia.openPVAView(this);<br />
     </code>
     @param activity Activityを引数に入れる。<br />
     @return 常にtrueを返す。<br />
    */
    public static boolean openPVAView(final Activity activity) {
        // Clears any earlier "incentive" value before each open, as commitIncentive does.
        MSParameterSupport.setParam("incentive", "");
        // A "timestamp" exists only after requestAd received a response with "Ad". If it is older
        // than 60 seconds, a fresh VAST request is made; otherwise the cached response is used.
        // Example: stored 1000, now 1061 gives 61 > 60, so it refetches. At exactly 60 the cache
        // is reused.
        if (MSPVAVast.getVastResponse().containsKey("timestamp")) {
            long before_timestamp = MSPVAVast.getVastResponse().getLong("timestamp");
            long current_timestamp = DateUtil.unixtime();
            if ((current_timestamp - before_timestamp) > 60) {
                MSPVAVast.callVastApi(new MSPVANotifyListener() {
                    public void onNotifyMessage(String message) {
                        MediaSDKPVA.startPVAActivity(activity);
                    }
                }); // 60s経過
            } else {
                startPVAActivity(activity);
            }
            // The timestamp is removed on both branches. A cached response is therefore reused at
            // most once, and the next call always refetches.
            MSPVAVast.getVastResponse().remove("timestamp");
        } else {
            MSPVAVast.callVastApi(new MSPVANotifyListener() {
                public void onNotifyMessage(String message) {
                    MediaSDKPVA.startPVAActivity(activity);
                }
            });
        }
        // Always true: startPVAActivity's result is either dropped or delivered later inside the
        // callback.
        return true;
    }

    /**
     * Activityの開始。<br/>
     * @param activity 実行元のActivity
     * @return Activityが開かれたかどうかの結果
     */
    public static boolean startPVAActivity(Activity activity) {
        // Both "Ad" and a non-empty "MediaFile" are required. Otherwise the method returns false
        // before gvaCall is set.
        if (!MSPVAVast.getVastResponse().has("Ad")) {
            return false;
        } else {
            if (
                    !MSPVAVast.getVastResponse().has("MediaFile") ||
                            MSPVAVast.getVastResponse().get("MediaFile").isEmpty()
            ) {
                return false;
            }
            // Set before the PVA view opens, so the resulting onPause/onResume pair sends no
            // session end/start events.
            setGvaCall(true);
            if (Resource.getResources() == null) {
                Resource.initialize(
                        activity.getApplicationContext(),
                        MSParameterSupport.getParam("packagename")
                );
            }
            if (!PreferenceUtil.isReady()) {
                PreferenceUtil.initialize(activity.getApplicationContext());
            }
            return MSPVASupport.openPVAView(activity);
        }
    }

    /**
     [internal]Gva用イベントリスナー
    */
    public static void setPVAListener(MSPVAListener pvaListener) {
        MSPVAListenerManager.setListener(pvaListener);
    }

    /**
        [SDK]Unity向けのGVA用イベントリスナーをセットします。<br/>
        引数にUnity側のGame Object名をセットしてください。<br/>
        <br/>
        [Caution]使い方<br/>
        <code>
        SysaLia.setPVAUnityListener("[GameObject名]");<br/>
        //その他初期化処理など<br/>
        </code>
        @param name Unity側でのGameObject名<br/>
    */
    public static void setPVAUnityListener(String name) {
        MSParameterSupport.setParam("game_object_name", name);
        MSPVAListenerManager.setListener(unityPVABridge = new UnityPVABridge());
    }

    /**
     [SDK]Cocos向けの広告イベントリスナーをセットします。<br />
     <br />
     [Caution]使い方<br />
     <code>
     SysaLia.setPVACocosListener();<br />
     //その他初期化処理など<br />
     </code>
     */
    public static void setPVACocosListener() {
        MSPVAListenerManager.setListener(cocosPVABridge = new CocosPVABridge());
    }

    /**
        [SDK] パラメータ無しでイベントを送信します。 <br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move");                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。
    */
    public static boolean sendEvent(String eventName) {
        return MSPVASendEvent.sendEvent(eventName);
    }

    /**
        [SDK] 真偽値1つでイベントを送信します。 <br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move", true);                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param value1 真偽値のパラメータ。<br/>
    */
    public static boolean sendEvent(String eventName, boolean value1) {
        return MSPVASendEvent.sendEvent(eventName, value1);
    }

    /**
        [SDK] 数値1つでイベントを送信します。 <br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move", 1); <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param value1 数値のパラメータ。<br/>
    */
    public static boolean sendEvent(String eventName, int value1) {
        return MSPVASendEvent.sendEvent(eventName, value1);
    }

    /**
        [SDK] テキスト1つでイベントを送信します。 <br/>
        例) sendEvent("move","A")<br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move","A");                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param value1 テキストのパラメータ。<br/>
    */
    public static boolean sendEvent(String eventName, String value1) {
        return MSPVASendEvent.sendEvent(eventName, value1);
    }

    /**
        [SDK] テキストの配列でイベントを送信します。 <br/>
        例) sendEvent("move", new String[] {"A","B"})<br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move", new String[] {"A","B"});                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param values テキストのパラメータの配列。<br/>
    */
    public static boolean sendEvent(String eventName, String[] values) {
        return MSPVASendEvent.sendEvent(eventName, values);
    }

    /**
        [SDK] Listでイベントを送信します。 <br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move", Arrays.asList("A","B"));                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param values パラメータのList。<br/>
    */
    public static boolean sendEvent(String eventName, List<?> values) {
        return MSPVASendEvent.sendEvent(eventName, values);
    }

    /**
        [SDK] Mapでイベントを送信します。 <br/>
        <br/>
        [Caution]使い方<br/>
        <code>                           <br/>
        SysaLia.sendEvent("move",clicks);                <br/>
        </code>
        @param eventName カスタマイズしたイベントの名前。<br/>
        @param clicks マップのパラメータ。<br/>
    */
    public static boolean sendEvent(String eventName, Map<String, ?> clicks) {
        return MSPVASendEvent.sendEvent(eventName, clicks);
    }

    /**
     * Json形式での送信
     * @param eventName イベントの名前
     * @param value JSON文字列
     * @return 送信可否
     */
    public static boolean sendEventJSON(String eventName, String value) {
        return MSPVASendEvent.sendEventJSON(eventName, value);
    }

    /**
        [SDK]onResumeの処理です。<br />
        GVA呼び出し中でなければセッション開始イベントを送信します。<br />
    */
    public static void onResume() {
        // Sends session start unless a PVA view was just opened. gvaCall is then always cleared,
        // so only one resume is skipped.
        if (!gvaCall) {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("type", "start");
            MediaSDKPVA.sendEvent("session", eventMap);
        }
        gvaCall = false;
    }

    /**
        [SDK]onPauseの処理です。<br />
        GVA呼び出し中でなければセッション終了イベントを送信します。<br />
    */
    public static void onPause() {
        // gvaCall is not cleared here. onResume resets it, so a pause/resume pair is suppressed
        // together.
        if (!gvaCall) {
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("type", "end");
            MediaSDKPVA.sendEvent("session", eventMap);
        }
    }

    /**
     VLのタイミングをコントロールする関数用のメソッドです。
     */
    public static void requestAd() {
        // The advertising ID is set before the VAST request.
        MSPVAParamater.setAdvertisingId();
        MSPVAVast.callVastApi(new MSPVANotifyListener() {
            public void onNotifyMessage(String message) {
                if (MSPVAVast.getVastResponse().has("Ad")) {
                    // The timestamp is stored only for responses with "Ad". It is what lets
                    // openPVAView reuse this response within 60 seconds.
                    MSPVAVast.getVastResponse().set("timestamp", DateUtil.unixtime());
                }
                // The listener gets the message whether or not an ad was returned.
                MSPVAListenerManager.onPVAMessage(message);
            }
        });
    }

    public static void requestViewLimit() {
        MSPVAVast.callViewLimitRequestApi(new MSPVANotifyListener() {
            public void onNotifyMessage(String message) {
                MSPVAListenerManager.onPVAMessage(message);
            }
        });
    }

    /**
     * Each call generates a new UUID and overwrites the stored "media_user_id".
     */
    public static String createMediaUserId() {
        String media_user_id = Util.getUUID();
        MSParameterSupport.setParam("media_user_id", media_user_id);
        return media_user_id;
    }

    public static String getIncentive() {
        return MSParameterSupport.getParam("incentive");
    }

    public static void commitIncentive() {
        MSParameterSupport.setParam("incentive", "");
    }

    /**
     * クエリ文字列を連想配列化します。<br/>
     * 例) id=0&name=Push<br/>
     * この場合、{"id":"0","name":"Push"}のように値が変換されます。
     *
     * @param query クエリ文字列
     * @return 名前と値の連想配列
     */
    public static Map<String, String> getQueryMap(String query) {
        // Empty or null query input gives an empty map, never null.
        Map<String, String> _query = new HashMap<String, String>();
        if (StringUtil.empty(query)) {
            return _query;
        }
        String[] params = StringUtil.preg_split("&", query);
        if (StringUtil.empty(params)) {
            return _query;
        }
        for (String param : params) {
            ArrayList<String> p = new ArrayList<String>();
            //もし=がない場合
            if (!StringUtil.preg_match("^(.*?)=(.*)$", param, p)) {
                _query.put(param, "");
            } else {
                _query.put(p.get(1), p.get(2));
            }
        }
        return _query;
    }

    /**
     * Thin wrapper so StringUtil.equals is reachable through SysaLia.
     */
    public static boolean stringEquals(String val1, String val2) {
        return StringUtil.equals(val1, val2);
    }

    /**
     * Thin wrapper so StringUtil.empty is reachable through SysaLia.
     */
    public static boolean stringEmpty(String val1) {
        return StringUtil.empty(val1);
    }

}
