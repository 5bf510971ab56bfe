/*
 * Parses the Chartboost app id and app signature from a JSON string for ChartboostAdManager.init.
 * On a parse error it logs only a fixed message, and any field not yet read keeps its previous
 * value.
 */
package jp.co.evvatec.ad.android.chartboost;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chartboost広告に関する情報を保持するクラス.
 */
public class ChartboostAdInformation extends AdInformation {

    /**
     * ChartboostのapplicationIdを格納する.
     */
    public String appId = "";

    /**
     * Chartboostのapplication signature を格納する.
     */
    public String appSignature = "";

    /**
     * {@inheritDoc}
     */
    @Override
    public void deserialize(final String json) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            // Chartboost
            appId = jsonObj.getString("appId");
            // appId is assigned before appSignature is read. JSON that has appId but no
            // appSignature therefore pairs the new id with the old signature, which is empty on a
            // fresh object.
            appSignature = jsonObj.getString("appSignature");
        } catch (JSONException e) {
            // JSONにはapplication signatureが含まれるため内容はログに出さない
            Log.e("Ads", "JSON Parse Error");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdNetwork getAdNetwork() {
        return AdNetwork.Chartboost;
    }

}
