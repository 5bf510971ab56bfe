/*
 * Stand-in for the Five ad SDK (an ad service): an ad shown inside the app's layout at the width it is made with: a placeholder with a Close button; closing it means the movie was watched to the end.
 */
package com.elvovia.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import standin.Placeholder;

/**
 * Draws a placeholder and a Close button when attached after a successful load, in place of the
 * movie the Five SDK plays; pressing Close counts as a full view, firing onFiveAdViewThrough
 * before onFiveAdClose.
 */
public class FiveAdCustomLayout extends LinearLayout implements FiveAdInterface {
    private final FiveAdSlot slot;
    private FiveAdViewEventListener listener;

    public FiveAdCustomLayout(Context context, String slotId, int width) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        slot = new FiveAdSlot(slotId) { };
    }

    public void setViewEventListener(FiveAdViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public String getSlotId() {
        return slot.getSlotId();
    }

    @Override
    public String getCreativeType() {
        return slot.getCreativeType();
    }

    @Override
    public FiveAdState getState() {
        return slot.getState();
    }

    @Override
    public void setLoadListener(FiveAdLoadListener loadListener) {
        slot.setLoadListener(loadListener);
    }

    @Override
    public void loadAdAsync() {
        slot.loadAdAsync();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0 || slot.state != FiveAdState.LOADED) return;
        addView(Placeholder.view(getContext(), "Five ad", Color.rgb(40, 40, 160), 0, 0), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slot.state = FiveAdState.CLOSED;
                if (listener == null) return;
                listener.onFiveAdViewThrough(FiveAdCustomLayout.this);
                listener.onFiveAdClose(FiveAdCustomLayout.this);
            }
        });
        addView(close);
        if (listener != null) {
            listener.onFiveAdImpression(this);
            listener.onFiveAdStart(this);
        }
    }
}
