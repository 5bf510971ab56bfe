/*
 * Runs a single in-app billing request for Unity and reports the outcome to the object named
 * observerObjectName through UnityPlayer.UnitySendMessage. onCreate builds mHelper and starts its
 * setup. The setup listener reads the inherited requestFlag and then either launches a purchase
 * flow for requestSkuName or queries the inventory to restore owned items. A purchase result comes
 * back through onActivityResult into purchaseFinishedListener, which moves on to
 * consumeFinishedListener for SKUs that skuList marks as consumable. The listeners share mHelper
 * and the inherited request fields, and most outcomes end with finish().
 */
package jp.co.evvatec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import jp.co.evvatec.util.IabHelper;
import jp.co.evvatec.util.IabResult;
import jp.co.evvatec.util.Inventory;
import jp.co.evvatec.util.Purchase;

public class PurchaseManagerActivity extends AbstractPurchaseManagerActivity
{

    private final static String TAG = "PurchaseManagerActivity";
	
	private IabHelper mHelper;
    /**
     * Request code passed to launchPurchaseFlow, so that mHelper.handleActivityResult can
     * recognise the purchase result.
     */
    private final int REQUEST_CODE = 10000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// IabHelperインスタンスの生成
		initializeIabHelper();

	    Log.d(TAG, "onCreate called");
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When mHelper does not handle the result (it returns false), the result goes to the base
        // Activity instead.
        if (!mHelper.handleActivityResult(requestCode,resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
	}
	
	public static boolean init(String observerObjectName, String appID) {
		return AbstractPurchaseManagerActivity.init(observerObjectName, appID);
	}
	
	private static void startPurchase(Activity activity, String sku) {
		AbstractPurchaseManagerActivity.startPurchase(activity, PurchaseManagerActivity.class, sku);
	}
	
	/**
	 * Hands this subclass's class object, the SKU and the Unity object to notify to the base
	 * implementation; restoreRequest does the same for restores.
	 */
	public static void purchaseRequest(Activity activity, String observerObjectName, String sku) {
		AbstractPurchaseManagerActivity.purchaseRequest(activity, PurchaseManagerActivity.class, sku, observerObjectName);
	}
	
	public static void restoreRequest(Activity activity, String observerObjectName) {
		AbstractPurchaseManagerActivity.restoreRequest(activity, PurchaseManagerActivity.class, observerObjectName);
	}

    private void _purchaseRequest(String sku) {
	    // A SKU that is not in skuList finishes the activity without sending any message to the
	    // observer.
	    if(!skuList.containsKey(sku)) {
			Log.d(TAG, "[##PURCHASE REQUEST ERROR##] SKU not found " + sku);
	    	finish();
	    } else {
	    	mHelper.launchPurchaseFlow(this, sku, REQUEST_CODE, purchaseFinishedListener);
	    }
	}
	
    private void _restoreRequest() {
    	runOnUiThread(itemCheckAction);
	}
	
	/** セットアップ完了 */
	private IabHelper.OnIabSetupFinishedListener iabSetupFinishedListener
		=	new IabHelper.OnIabSetupFinishedListener() {
    			public void onIabSetupFinished(IabResult result) {
	        		// A setup failure or a null mHelper reports OnPurchaseFailed with an empty
	        		// payload. Otherwise requestFlag picks the action, and NONE leaves the
	        		// activity open.
	        		if (result.isFailure() || (mHelper == null)) {
		    			Log.d(TAG, "[##PURCHASE ERROR##]IabHelper setup error...");
		    			UnityPlayer.UnitySendMessage(observerObjectName, "OnPurchaseFailed", "");
		    			finish();
		    		}
		    		else {
		    			switch (requestFlag) {
		    				case REQUEST_PURCHASE:
		    					_purchaseRequest(requestSkuName);
		    					break;
		    				case REQUEST_RESTORE:
		    					_restoreRequest();
		    					break;
		    				case NONE:
		    				default:
		    					break;
		    			}
		    		}
		    	}
    		};

    /** 購入完了 */
    private IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener
    	= new IabHelper.OnIabPurchaseFinishedListener() {
    		public void onIabPurchaseFinished(IabResult result, Purchase info) {
	    		// On failure the numeric response code is sent as a decimal string with
	    		// OnPurchaseFailed. On success the observer receives requestSkuName, not info's
	    		// SKU. A SKU mapped to true in skuList is then consumed and finish waits for
	    		// consumeFinishedListener; any other SKU finishes at once.
	    		if (result.isFailure() || (mHelper == null)) {
	    			Log.d(TAG, "[##PURCHASE ERROR##]purchase error... [" + result.toString() + "] ->" + result.getMessage());
	    			String response = String.valueOf(result.getResponse());
	    			UnityPlayer.UnitySendMessage(observerObjectName, "OnPurchaseFailed", response);
	    			finish();
	    		} else {
	    			UnityPlayer.UnitySendMessage(observerObjectName, "OnPurchaseFinished", requestSkuName);
	    			String sku = info.getSku();
			    	if (skuList.containsKey(sku)) {
				    	boolean consumable = skuList.get(sku).booleanValue();
				    	Log.d(TAG, "consumable ? :" + consumable);
				    	if (consumable) {
				    		mHelper.consumeAsync(info, consumeFinishedListener);
				    	} else {
	    					finish();
				    	}
	    			} else {
	    				finish();
	    			}
	    		}
	    	}
    	};

    /** 購入済みアイテム復元 */
    private IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener
    	= new IabHelper.QueryInventoryFinishedListener() {
    		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	    		if (result.isFailure() || (mHelper == null)) {
	    			Log.d(TAG, "[##PURCHASE ERROR##]query inventory error...");
	    			UnityPlayer.UnitySendMessage(observerObjectName, "OnPurchaseRestoreFailed", "");
	    		} else {
	    			String purchasedProducts = "";
				    // Builds a comma-separated list of owned SKUs in skuList's key order. For
				    // example, keys a, b and c with a and c owned give "a,c".
				    for(String sku: skuList.keySet()) {
				        final Purchase purchase = inventory.getPurchase(sku);
				        if (purchase != null) {
				        	if (!TextUtils.isEmpty(purchasedProducts)) {
			        			purchasedProducts += ",";
			        		}
				        	purchasedProducts += sku;
				        }
				    }
	    			// Entry 0 of the language's string array is shown when something was restored,
	    			// and entry 1 when the list is empty.
	    			int tableIndex = 0;
	    			final boolean noPurchased = TextUtils.isEmpty(purchasedProducts);
	    			if (noPurchased) {
				    	tableIndex = 1;
			        }

	    			showToastMessage(stringData.get(language)[tableIndex], Toast.LENGTH_SHORT);

	    			UnityPlayer.UnitySendMessage(observerObjectName, "OnPurchaseRestored", purchasedProducts);
	    		}
	    		// Runs on both branches, so a failed query also closes the activity.
	    		finish();
	    	}
    	};


    /** 消費完了 */
    private IabHelper.OnConsumeFinishedListener consumeFinishedListener
    		= new IabHelper.OnConsumeFinishedListener() {
    			public void onConsumeFinished(Purchase info, IabResult result) {
	    			// A failed consume is only logged. The observer has already received
	    			// OnPurchaseFinished, so Unity is not told about the failure.
	    			if (result.isFailure()) {
		    			Log.d(TAG, "[##PURCHASE ERROR##]consume error...");
		    		}
		    		else {
		    			Log.d(TAG, "[PURCHASE LOG]consume success");
		    		}
		    		finish();
	    		}
    		};
		
    private Runnable itemCheckAction = new Runnable()
    {
		public void run()
		{
	    	// With no observer name the query is skipped and nothing calls finish().
	    	if (!TextUtils.isEmpty(observerObjectName)) {
				List<String> prodcudId = new ArrayList<String>(PurchaseManagerActivity.skuList.keySet());
				
				mHelper.queryInventoryAsync(true, prodcudId, queryInventoryFinishedListener);
			}
	    	else {
	    		Log.w(TAG, "observerObjectName is null or empty");
	    	}
        }
    };
		
	private void initializeIabHelper() {
		// Setup is asynchronous, so requests are dispatched from iabSetupFinishedListener once it
		// completes.
		mHelper = new IabHelper(this, createPublicKey(publicKeySource));
		mHelper.startSetup(iabSetupFinishedListener);
	}

	/**
	 * 分割された公開鍵文字列を連結します。
	 * @param   _src
	 * @return  key
	 */
	private String createPublicKey(String[] _src) {
		// Joins the fragments in array order: {"AB", "CD"} gives "ABCD", and an empty array gives
		// an empty key.
		String key = "";
		for (int i = 0; _src.length > i; i++) {
			key += _src[i];
		}
		return key;
	}
	
	// 公開鍵の分割文字列はここに格納してください
	private String[] publicKeySource = {
			"YOUR_BASE64_ENCODED_PUBLIC_KEY"
		};

}
