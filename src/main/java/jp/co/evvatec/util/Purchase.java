package jp.co.evvatec.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: the product ID (SKU) and the purchase token read from its
 * JSON data.
 */
public class Purchase {
	private final String sku;
	private final String token;

	public Purchase(String purchaseData) throws JSONException {
		JSONObject json = new JSONObject(purchaseData);
		sku = json.optString("productId");
		token = json.optString("purchaseToken");
	}

	public String getSku() {
		return sku;
	}

	String getToken() {
		return token;
	}
}
