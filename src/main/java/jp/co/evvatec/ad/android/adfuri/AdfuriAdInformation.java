/*
 * Holds the Adfuri app id parsed from a JSON properties string and reports the Adfuri network.
 */
package jp.co.evvatec.ad.android.adfuri;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AdfuriAdInformation extends AdInformation {

	public String appId = "";

	@Override
	public void deserialize(String jsonString) {
		try {
			final JSONObject obj = new JSONObject(jsonString);
			// On a parse error or a missing appId key, the error is logged and appId keeps its
			// previous value.
			appId = obj.getString("appId");
		} catch (JSONException e) {
			Log.e("Ads", "JSON Parse Error " + jsonString + " - " + e.getMessage());
		}
	}

	@Override
	public AdNetwork getAdNetwork() {
		return AdNetwork.Adfuri;
	}
	
}
