/*
 * Abstract ad settings that are filled from a JSON string and report their AdNetwork.
 */
package jp.co.evvatec.ad.android;

public abstract class AdInformation {
    public abstract void deserialize(String jsonFormattedData);

    public abstract AdNetwork getAdNetwork();
}
