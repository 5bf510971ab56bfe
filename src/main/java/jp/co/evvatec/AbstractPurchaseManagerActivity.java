/*
 * Keeps static purchase state and the entry points that launch a concrete purchase activity.
 * purchaseRequest and restoreRequest record the request kind (and the SKU, for purchases) and the
 * receiver object name, then start the subclass through startPurchase. On creation, the subclass's
 * onCreate reloads the ja/en message table, picks the language and makes the window fullscreen
 * landscape. init must fill skuList first, because isConsumable reports false for any SKU it has
 * not registered. All of this state is static, so every instance shares it.
 */
package jp.co.evvatec;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public abstract class AbstractPurchaseManagerActivity extends Activity {
	
	private static final String TAG = "AbstractPurchaseManagerActivity";


	
	// stringData内の文字列インデックス
	protected static final int STRING_RESTORE_SUCCESS = 0;
	/**
	 * Index into each stringData array, e.g. stringData.get(language)[STRING_NO_ITEM].
	 */
	protected static final int STRING_NO_ITEM = 1;
	
	// 言語コード
	protected static String language = "ja";

	// 転送先のUnity側オブジェクト名
	protected static String observerObjectName = "";

	// 言語コンテントを保存するためのハッシュマップ
	protected static final HashMap<String,String[]> stringData = new HashMap<String,String[]>();


	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// 多言語対応
		stringData.clear();
		stringData.put("ja", new String[]{
				"リストア完了",
				"購入したアイテムがありません "
		});
		stringData.put("en", new String[]{
				"Restore complete",
				"You have not bought any items"
		});
		// Only the exact ja_JP locale selects "ja", so a plain "ja" locale with no country still
		// gets "en".
		AbstractPurchaseManagerActivity.language = AbstractPurchaseManagerActivity.getLanguage();
		
		// アクティビティを最大化に
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		Log.d(TAG, "onCreate called");

	}

	/**
	 * トーストでメッセージを表示する関数
	 */
	protected void showToastMessage(final String message,final int length){
		// Posting to the UI thread lets this be called from any thread; length is passed straight
		// to Toast.makeText.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(AbstractPurchaseManagerActivity.this, message, length).show();
			}
		});
	}

	/**
	 * 言語を得るための関数
	 */
	protected static String getLanguage(){
		String language = "en";
		Locale current = Locale.getDefault();
		if(Locale.JAPAN.equals(current)) {
			language = "ja";
		}
		return language;
	}
	

	///// For Consumable ////
	protected static boolean isConsumable(String skuName){
		// An unregistered SKU is logged and treated as non-consumable.
		if (skuList.containsKey(skuName)){
			return skuList.get(skuName);
		} else {
			Log.e(TAG,"Unkown SKU : "+ skuName);
			return false;
		}
	}
	
	protected static final HashMap<String, Boolean> skuList = new HashMap<String, Boolean>();
	
	/**
	 * The two lists are parallel: "a,b" with "Consumable,Other" maps a to true and b to false. A
	 * count mismatch returns false and leaves the previous map intact. Entries are not trimmed, so
	 * "a, b" stores the key " b".
	 */
	public static boolean init(final String sStr, final String cStr) {
		String s[] = sStr.split(",");
		String c[] = cStr.split(",");
		if( s.length!=c.length ){
			Log.e(TAG,"s.length != c.length");
			return false;
		}
		skuList.clear();
		for (int i = 0; i < s.length;i++) {
			if(skuList.containsKey(s[i])){
				Log.e(TAG, "Already sku added: " + s[i] +", type: "+ c[i]);
			}
			// A duplicate SKU is only logged; the later type overwrites the earlier one.
			skuList.put(s[i], "Consumable".equals(c[i]) );
		}
		return true;
	}

	
	protected final String SEND_MESSAGE_PURCHASE_SUCCESS = "OnPurchaseFinished";
	protected final String SEND_MESSAGE_PURCHASE_FAILED = "OnPurchaseFailed";
	protected final String SEND_MESSAGE_RESTORE_SUCCESS = "OnPurchaseRestored";
	protected final String SEND_MESSAGE_RESTORE_FAILED = "OnPurchaseRestoreFailed";
	
	
	///// ここまで ////
	
	protected enum RequestFlagEnum {
		REQUEST_PURCHASE,		// 購入リクエスト
		REQUEST_RESTORE,		// restore
		NONE
	}

	/**
	 * Read after launch to tell which request started the activity; nothing here resets it to
	 * NONE.
	 */
	protected static RequestFlagEnum requestFlag = RequestFlagEnum.NONE;

	protected static String requestSkuName = "";
	
	// Purchaseアクティビティを表示するメソッド
	public static void startPurchase(Activity activity, Class<? extends AbstractPurchaseManagerActivity> purchaseActivityClass, String gameObjName){
		AbstractPurchaseManagerActivity.observerObjectName = gameObjName;		
		Intent intent = new Intent(activity.getApplicationContext(), purchaseActivityClass);
		activity.startActivity(intent);
	}
	
	// ユーザがSKUを指定し購入リクエストをするときに使う
	public static void purchaseRequest(Activity activity, Class<? extends AbstractPurchaseManagerActivity> purchaseActivityClass, String skuName, String gameObjName){
		requestFlag = RequestFlagEnum.REQUEST_PURCHASE;
		requestSkuName = skuName;
		startPurchase(activity, purchaseActivityClass, gameObjName);
	}

	public static void restoreRequest(Activity activity, Class<? extends AbstractPurchaseManagerActivity> purchaseActivityClass, String gameObjName){
		// requestSkuName is left unchanged, so it still holds the last purchase's SKU.
		requestFlag = RequestFlagEnum.REQUEST_RESTORE;
		startPurchase(activity, purchaseActivityClass, gameObjName);
	}

}
