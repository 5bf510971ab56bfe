/*
 * Stand-in for the Adfurikun ad SDK (an ad service): the network that served an interstitial.
 */
package jp.tjkapp.adfurikunsdk.moviereward;

public class InterData extends MovieRewardData {
    InterData(String adnetworkKey, String adnetworkName) {
        super(adnetworkKey, adnetworkName);
    }
}
