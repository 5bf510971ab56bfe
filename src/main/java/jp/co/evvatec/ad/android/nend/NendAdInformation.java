/*
 * Holds a nend spot ID and API key plus a fallback pair, read from a JSON configuration string by
 * deserialize. The nend adapters in this package create one per init and pass these fields to the
 * nend SDK objects.
 */
package jp.co.evvatec.ad.android.nend;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class NendAdInformation extends AdInformation
{
    /**
     * Zero and empty string are the defaults kept for any key that deserialize does not reach.
     */
    public int spotId;
    public String apiKey;
    public int fallbackSpotId;
    public String fallbackApiKey;

    public NendAdInformation()
    {
        super();

        spotId = 0;
        apiKey = "";
        fallbackSpotId = 0;
        fallbackApiKey = "";
    }

    @Override
    public void deserialize(String _jsonString)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(_jsonString);

            // Keys are read in the order spotId, apiKey, fbSpotId, fbApiKey, and a missing or
            // unconvertible key throws. For JSON with only spotId and apiKey, the primary pair is
            // set and the fallback fields stay 0 and "". The error is logged, not rethrown.
            spotId = jsonObject.getInt("spotId");
            apiKey = jsonObject.getString("apiKey");

            fallbackSpotId = jsonObject.getInt("fbSpotId");
            fallbackApiKey = jsonObject.getString("fbApiKey");
        }
        catch (JSONException e)
        {
            Log.e("Ads", "JSON Parse Error " + _jsonString + " - " + e.getMessage());
        }
    }

    @Override
    public AdNetwork getAdNetwork()
    {
        return AdNetwork.Nend;
    }
}
