/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): shows the answered video ad as a closable placeholder; closing it means it was watched to the end: the listener hears type=incentive&status=ok, then type=close.
 */
package jp.co.sysalia.mscore.ui.pva;

import android.app.Activity;
import android.graphics.Color;

import jp.co.sysalia.mscore.listener.pva.MSPVAListenerManager;

import standin.Placeholder;

public class MSPVASupport {
    public static boolean openPVAView(Activity activity) {
        Placeholder.show(activity, "CaReward video " + MSPVAVast.getVastResponse().getString("MediaFile"), Color.rgb(200, 30, 30), new Runnable() {
            @Override
            public void run() {
                MSPVAListenerManager.onPVAMessage("type=incentive&status=ok");
                MSPVAListenerManager.onPVAMessage("type=close");
            }
        });
        return true;
    }
}
