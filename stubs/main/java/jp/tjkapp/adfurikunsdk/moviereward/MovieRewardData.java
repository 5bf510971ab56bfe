/*
 * Stand-in for the Adfurikun ad SDK (an ad service): the network that served a movie reward.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class MovieRewardData {
    private final String adnetworkKey;
    private final String adnetworkName;

    MovieRewardData(String adnetworkKey, String adnetworkName) {
        this.adnetworkKey = adnetworkKey;
        this.adnetworkName = adnetworkName;
    }

    public String getAdnetworkKey() {
        return adnetworkKey;
    }

    public String getAdnetworkName() {
        return adnetworkName;
    }
}
