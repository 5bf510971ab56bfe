/*
 * Holds four colors for native ad views. They start as white, black, blue and gray and can be
 * replaced from a JSON object keyed by the PROP_ constants.
 */
package jp.co.evvatec.ad.android;

import android.graphics.Color;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdStyle {
    public int backgroundColor = Color.WHITE;
    public int textColor = Color.BLACK;
    public int prColor = Color.BLUE;
    public int borderColor = Color.GRAY;

    public static final String PROP_BACKGROUND_COLOR = "background-color";
    public static final String PROP_TEXT_COLOR = "color";
    public static final String PROP_PR_COLOR = "pr-text-color";
    public static final String PROP_BORDER_COLOR = "border-color";

    /**
     * Keys are read in order, and a missing key throws JSONException, which is logged. Colors
     * assigned before that key keep their parsed values and the rest keep their defaults. An
     * invalid color string makes Color.parseColor throw IllegalArgumentException, which this catch
     * does not handle.
     */
    public void parseFromJson(String json) {
        try {
            JSONObject jObj = new JSONObject(json);
            String bgColorStr = jObj.getString(PROP_BACKGROUND_COLOR);
            backgroundColor = Color.parseColor(bgColorStr);
            String textColorStr = jObj.getString(PROP_TEXT_COLOR);
            textColor = Color.parseColor(textColorStr);
            String prColorStr = jObj.getString(PROP_PR_COLOR);
            prColor = Color.parseColor(prColorStr);
            String borderColorStr = jObj.getString(PROP_BORDER_COLOR);
            borderColor = Color.parseColor(borderColorStr);
        } catch(JSONException e) {
            Log.e("Ads","[NativeAd Style Parse]"+ e.getMessage());
        }
    }
}
