package jp.co.evvatec.ad.android.adstir;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class AdstirAdInformation extends AdInformation {
    public String mediaId = "";
    public int spotId = 1;
    public int []availableSpotIds;

    public AdNetwork getAdNetwork() {
        return AdNetwork.Adstir;
    }

    /**
     * On bad JSON or a missing key, fields read before the failure keep their new values. The
     * others keep their defaults: spotId 1 and availableSpotIds null.
     */
    public void deserialize(String json_string) {
        try {
            JSONObject jsonobj = new JSONObject(json_string);
            this.mediaId = jsonobj.getString("mediaId");
            this.spotId = jsonobj.getInt("spotId");
            // "availableSpotIds" is a semicolon-separated list. For example, "1;2;5" becomes {1,
            // 2, 5}. An empty or non-numeric entry leaves availableSpotIds unset.
            String []idStrings = jsonobj.getString("availableSpotIds").split(";");
            int []ids = new int[idStrings.length];
            for (int i = 0; i < idStrings.length; i++) {
                ids[i] = Integer.parseInt(idStrings[i]);
            }
            this.availableSpotIds = ids;
        } catch (JSONException | NumberFormatException e) {
            Log.e("Ads", "JSON Parse Error " + json_string + " - " + e.getMessage());
        }
    }
}
