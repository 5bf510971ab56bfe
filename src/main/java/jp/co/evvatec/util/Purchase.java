package jp.co.evvatec.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its signed JSON data and the signature.
 */
public class Purchase {
	private final String sku;
	private final String token;

	public Purchase(String purchaseData) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		sku = json.optString("productId");
		token = json.optString("purchaseToken", json.optString("token"));
	}

	public String getSku() {
		return sku;
	}

	String getToken() {
		return token;
	}
}
