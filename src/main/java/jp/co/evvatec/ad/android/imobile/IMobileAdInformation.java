/*
 * Parses the publisher, media and spot identifiers of an i-mobile ad spot from a JSON string and
 * tags them as i-mobile configuration.
 */
package jp.co.evvatec.ad.android.imobile;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class IMobileAdInformation extends AdInformation {

	public String publisherId = "";
	public String mediaId = "";
	public String spotId = "";
	
	@Override
	public void deserialize(String jsonStr) {
		try {
			JSONObject obj = new JSONObject(jsonStr);
			
			// getString throws on an absent key, and the error is only logged, so any field after
			// the missing key keeps its earlier value, such as its blank default.
			this.publisherId = obj.getString("publisherId");
			this.mediaId = obj.getString("mediaId");
			this.spotId = obj.getString("spotId");
			
        } catch (JSONException e) {
    		Log.e("Ads", "JSON Parse Error " + jsonStr + " - " + e.getMessage());
        }
	}
	
	@Override
	public AdNetwork getAdNetwork() {
		return AdNetwork.iMobile;
	}

}
