/*
 * Stand-in for the Five ad SDK (an ad service): what every ad slot offers.
 */
package com.elvovia.ad;

public interface FiveAdInterface {
    String getSlotId();

    String getCreativeType();

    FiveAdState getState();

    void setLoadListener(FiveAdLoadListener listener);

    void loadAdAsync();
}
