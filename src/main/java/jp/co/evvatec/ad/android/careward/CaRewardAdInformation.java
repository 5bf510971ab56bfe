/*
 * Parses a JSON string of CaReward settings into five public string fields and reports CaReward as
 * the network to code that works through the AdInformation base type. Every field starts as an
 * empty string, so a value never set by a parse reads as empty.
 */
package jp.co.evvatec.ad.android.careward;

import android.util.Log;

import jp.co.evvatec.ad.android.AdInformation;
import jp.co.evvatec.ad.android.AdNetwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CaReward広告に関する情報を保持するクラス.
 */
public class CaRewardAdInformation extends AdInformation {

    /**
     * メディアオーナーID.
     */
    public String mediaOwnerId = "";

    /**
     * メディアID.
     */
    public String mediaId = "";

    /**
     * ユーザID.
     */
    public String userId = "";

    /**
     * APIキー.
     */
    public String apiKey = "";

    /**
     * SDKトークン.
     */
    public String sdkToken = "";

    /**
     * {@inheritDoc}
     */
    @Override
    public void deserialize(final String json) {
        // JSONにはAPIキーやSDKトークンが含まれるため内容はログに出さない
        Log.d("Unity", "Json received");
        // The keys are read in order, and getString throws as soon as one is missing. If apiKey is
        // absent, for example, mediaOwnerId, mediaId and userId take the new values, while apiKey
        // and sdkToken keep their earlier values.
        try {
            JSONObject jsonObj = new JSONObject(json);
            // CaReward
            mediaOwnerId = jsonObj.getString("mediaOwnerId");
            mediaId = jsonObj.getString("mediaId");
            userId = jsonObj.getString("userId");
            apiKey = jsonObj.getString("apiKey");
            sdkToken = jsonObj.getString("sdkToken");

        } catch (JSONException e) {
            Log.e("Ads", "JSON Parse Error");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public AdNetwork getAdNetwork() {
        return AdNetwork.CaReward;
    }

}
