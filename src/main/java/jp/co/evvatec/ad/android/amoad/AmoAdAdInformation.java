/*
 * Holds the AMoAd sid read from a JSON config string. deserialize reads "sid". On bad JSON or a
 * missing key it logs the error, and sid keeps its previous value, which starts empty.
 */
package jp.co.evvatec.ad.android.amoad;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AmoAdAdInformation extends AdInformation {
    public String sid = "";


    public AdNetwork getAdNetwork() {
        return AdNetwork.AmoAd;
    }

    public void deserialize(String json_string) {
        try {
            JSONObject jsonobj = new JSONObject(json_string);
            this.sid = jsonobj.getString("sid");

        } catch (JSONException e) {
            Log.e("Ads", "JSON Parse Error " + json_string + " - " + e.getMessage());
        }
    }
}
