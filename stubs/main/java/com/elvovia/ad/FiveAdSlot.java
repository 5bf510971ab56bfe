/*
 * Stand-in for the Five ad SDK (an ad service): what its ad slots share: a load serves the slot's ad on the main looper: its state turns LOADED (or ERROR) as the load listener hears of it.
 */
package com.elvovia.ad;

import standin.Placeholder;

abstract class FiveAdSlot implements FiveAdInterface {
    private final String slotId;
    FiveAdState state = FiveAdState.NOT_LOADED;
    private FiveAdLoadListener loadListener;

    FiveAdSlot(String slotId) {
        this.slotId = slotId;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getCreativeType() {
        return "MOVIE";
    }

    @Override
    public FiveAdState getState() {
        return state;
    }

    @Override
    public void setLoadListener(FiveAdLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void loadAdAsync() {
        final FiveAdErrorCode error = FiveAd.check(slotId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                state = error == null ? FiveAdState.LOADED : FiveAdState.ERROR;
                if (loadListener == null) return;
                if (error == null) loadListener.onFiveAdLoad(FiveAdSlot.this);
                else loadListener.onFiveAdLoadError(FiveAdSlot.this, error);
            }
        });
    }
}
