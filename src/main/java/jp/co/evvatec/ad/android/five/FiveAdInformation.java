/*
 * Holds the Five application ID and spot ID read from a JSON string, and reports the Five network.
 */
package jp.co.evvatec.ad.android.five;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class FiveAdInformation extends AdInformation {
    public String applicationId = "";
    public String spotId = "";

    @Override
    public void deserialize(String jsonString) {

        // getString throws on a missing key. If only applicationId is present, that field is set
        // while spotId keeps its previous value (empty on a fresh object), and the error is
        // logged, not thrown.
        try {
            JSONObject rootJsonObject = new JSONObject(jsonString);

            applicationId = rootJsonObject.getString("applicationId");
            spotId = rootJsonObject.getString("spotId");
        } catch (JSONException e) {
            Log.e("Ads", "JSON Parse Error " + jsonString + " - " + e.getMessage());
        }

    }

    @Override
    public AdNetwork getAdNetwork() {
        return AdNetwork.Five;
    }
}
