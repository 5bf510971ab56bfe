/*
 * Holds the maio media and zone identifiers for one ad slot. deserialize fills them from a JSON
 * configuration string, and getAdNetwork reports AdNetwork.Maio.
 */
package jp.co.evvatec.ad.android.maio;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class MaioAdInformation extends AdInformation
{
    public String mediaId;
    public String zoneId;

    public MaioAdInformation()
    {
        super();

        // These empty defaults remain if deserialize is never called or fails before a key is
        // read.
        mediaId = "";
        zoneId  = "";
    }

    @Override
    public void deserialize(String _jsonString)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(_jsonString);

            // getString throws on a missing key. With mediaId present and zoneId absent, mediaId
            // is updated and zoneId keeps its previous value; the exception is only logged, never
            // rethrown.
            mediaId = jsonObject.getString("mediaId");
            zoneId  = jsonObject.getString("zoneId");
        }
        catch (JSONException e)
        {
            Log.e("Ads", "JSON Parse Error " + _jsonString + " - " + e.getMessage());
        }
    }

    @Override
    public AdNetwork getAdNetwork()
    {
        return AdNetwork.Maio;
    }
}
