/*
 * Holds the AdMob ad unit id read from a JSON config string. deserialize reads "unitId". On bad
 * JSON or a missing key it logs the error, and unitId keeps its previous value, which starts
 * empty.
 */
package jp.co.evvatec.ad.android.admob;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AdMobAdInformation extends AdInformation {
    public String unitId = "";


    public AdNetwork getAdNetwork() {
        return AdNetwork.AdMob;
    }

    public void deserialize(String json_string) {
        try {
            JSONObject jsonobj = new JSONObject(json_string);
            this.unitId = jsonobj.getString("unitId");

        } catch (JSONException e) {
            Log.e("Ads", "JSON Parse Error " + json_string + " - " + e.getMessage());
        }
    }
}
