/*
 * Parses an ad spot's JSON settings to read the Polymo unit id, and reports Polymo as the network
 * for these settings.
 */
package jp.co.evvatec.ad.android.polymo;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class PolymoAdInformation extends AdInformation {
	public String unitId = "";
	
	@Override
	public void deserialize(String spotInfoJson) {
		try {
			JSONObject json = new JSONObject(spotInfoJson);
			// getString throws JSONException when the key is absent, so unitId then keeps its
			// previous value, which starts empty.
			unitId = json.getString("unitId");
		} catch (JSONException e) {
			Log.e("Ads", "JSON Parse Error " + spotInfoJson + " - " + e.getMessage());
		}
	}

	@Override
	public AdNetwork getAdNetwork() {
		return AdNetwork.Polymo;
	}
}
