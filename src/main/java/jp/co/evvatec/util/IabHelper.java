/*
 * Wraps one connection to the billing service. startSetup connects in the background and keeps the
 * service only when it reports billing support. Every later call checks that field first and
 * reports IABHELPER_SETUP_NOT_DONE while it is null. A purchase leaves through launchPurchaseFlow,
 * which stores the request code and listener, and comes back through handleActivityResult, which
 * the activity must forward its result to. Consumption and inventory queries call the service in
 * an AsyncTask and hand their IabResult to onPostExecute.
 */
package jp.co.evvatec.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's in-app billing service (API version 3) for one activity: setup, the
 * purchase flow, consumption and the inventory of owned items. A purchase counts only when its
 * signature verifies against the app's public key. Every listener is called on the main thread.
 */
public class IabHelper {
	private static final String TAG = "IabHelper";
	/**
	 * The negative codes below are the helper's own; they travel in the same IabResult field as
	 * the store's codes, so callers tell them apart only by value.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_SETUP_NOT_DONE = -1008;
	/**
	 * Every service call here asks about one-time in-app products; subscriptions are never
	 * queried.
	 */
	private static final String ITEM_TYPE_INAPP = "inapp";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase info, IabResult result);
	}

	private final Context context;
	private final String publicKey;
	/**
	 * Null until startSetup's background check succeeds. It is written on the background thread
	 * and read by the other methods on whatever thread calls them.
	 */
	private InAppBillingService service;
	/**
	 * Both fields are held between launchPurchaseFlow and handleActivityResult so the result can
	 * be matched to its request. Only one purchase is pending at a time: a second launch replaces
	 * the first listener.
	 */
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public IabHelper(Context context, String base64PublicKey) {
		// Keeps the application context rather than the given one, so holding it does not hold an
		// activity.
		this.context = context.getApplicationContext();
		this.publicKey = base64PublicKey;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		new AsyncTask<Void, Void, IabResult>() {
			@Override
			protected IabResult doInBackground(Void... params) {
				InAppBillingService billing = InAppBillingService.connect(context);
				// 3 is the billing API version asked about. A non-zero response leaves service
				// null, so every later call reports setup not done.
				int response = billing.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
				if (response == BILLING_RESPONSE_RESULT_OK) {
					service = billing;
					return new IabResult(response, "Setup successful.");
				}
				return new IabResult(response, "Billing v3 is not supported.");
			}

			@Override
			protected void onPostExecute(IabResult result) {
				// Called for success and failure alike; the caller must check isFailure.
				listener.onIabSetupFinished(result);
			}
		}.execute();
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		// Without setup, the listener is told at once on the calling thread and no screen opens.
		if (service == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_SETUP_NOT_DONE, "Setup is not done."), null);
			return;
		}
		// The empty last argument is the developer payload, so purchases made here carry none.
		Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, "");
		int response = buyIntentBundle.getInt("RESPONSE_CODE");
		if (response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item " + sku + "."), null);
			return;
		}
		// Stored only after the buy intent is obtained, so a failed request leaves any earlier
		// pending purchase untouched.
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		// The store's screen answers through the activity's onActivityResult, which must pass the
		// result to handleActivityResult.
		act.startActivityForResult((Intent) buyIntentBundle.getParcelable("BUY_INTENT"), requestCode);
	}

	/**
	 * Takes the purchase screen's result; returns false when the request code is not the purchase
	 * flow's.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// The listener check rejects a second delivery of the same result. Before any launch
		// requestCode is 0, so a result with code 0 is still rejected while no listener is set.
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		// Cleared before the callback runs, so a listener that starts a new purchase is not wiped
		// afterwards.
		purchaseListener = null;
		if (data == null) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result."), null);
			return true;
		}
		// A missing response code counts as OK. For example, RESULT_CANCELED with no code reports
		// IABHELPER_UNKNOWN_PURCHASE_RESPONSE, while a store code such as 1 is passed on as it is.
		int response = data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response != BILLING_RESPONSE_RESULT_OK ? response
					: IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Purchase not paid."), null);
			return true;
		}
		try {
			// verifyPurchase returns false when the data or the signature is missing, so an OK
			// result without them ends as a verification failure.
			if (!verifyPurchase(publicKey, purchaseData, signature)) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
				return true;
			}
			// Purchase throws JSONException on malformed data, which the catch below turns into
			// IABHELPER_BAD_RESPONSE.
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
		} catch (Exception e) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		new AsyncTask<Void, Void, IabResult>() {
			@Override
			protected IabResult doInBackground(Void... params) {
				if (service == null) return new IabResult(IABHELPER_SETUP_NOT_DONE, "Setup is not done.");
				// optString yields an empty string for a missing purchaseToken, which is why the
				// empty check is needed.
				if (purchase.getToken() == null || purchase.getToken().isEmpty()) {
					return new IabResult(IABHELPER_MISSING_TOKEN, "No token for " + purchase.getSku());
				}
				int response = service.consumePurchase(3, context.getPackageName(), purchase.getToken());
				return new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku " + purchase.getSku()
						: "Error consuming sku " + purchase.getSku());
			}

			@Override
			protected void onPostExecute(IabResult result) {
				listener.onConsumeFinished(purchase, result);
			}
		}.execute();
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		new AsyncTask<Void, Void, IabResult>() {
			// Filled in doInBackground and handed over in onPostExecute; on a failure result it is
			// still passed, empty.
			private final Inventory inventory = new Inventory();

			@Override
			protected IabResult doInBackground(Void... params) {
				if (service == null) return new IabResult(IABHELPER_SETUP_NOT_DONE, "Setup is not done.");
				// The null continuation token means only the first page of owned items is read.
				Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null);
				int response = owned.getInt("RESPONSE_CODE");
				if (response != BILLING_RESPONSE_RESULT_OK) return new IabResult(response, "Error refreshing inventory.");
				ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// A null data list counts as no purchases. A signature list that is null or
				// shorter makes get throw, and that purchase is logged and skipped like bad data.
				for (int i = 0; dataList != null && i < dataList.size(); i++) {
					try {
						if (verifyPurchase(publicKey, dataList.get(i), signatures.get(i))) {
							inventory.addPurchase(new Purchase(dataList.get(i)));
						} else {
							Log.w(TAG, "Purchase signature verification failed; the purchase is ignored.");
						}
					} catch (Exception e) {
						Log.w(TAG, "Bad purchase data; the purchase is ignored.", e);
					}
				}
				// Reports success even when some or all purchases were dropped.
				return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
			}

			@Override
			protected void onPostExecute(IabResult result) {
				listener.onQueryInventoryFinished(result, inventory);
			}
		}.execute();
	}

	/**
	 * True when the signature of the purchase data verifies (SHA1withRSA) against the app's
	 * Base64-encoded public key; a key that does not decode verifies nothing.
	 */
	private static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		if (signedData == null || signature == null) return false;
		try {
			// The key is decoded on every call, and any exception here or in verification ends in
			// false rather than propagating.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The signature covers the UTF-8 bytes of the JSON string exactly as received, so the
			// check must run on the unmodified string.
			verifier.update(signedData.getBytes("UTF-8"));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Purchase verification failed: " + e);
			return false;
		}
	}
}
