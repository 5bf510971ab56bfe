/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): would hand video ad events to a Cocos game; there is none here, so it logs them.
 */
package jp.co.sysalia.mscore.bridge.pva;

import android.util.Log;

import jp.co.sysalia.mscore.listener.pva.MSPVAListener;

public class CocosPVABridge implements MSPVAListener {
    @Override
    public void onPVAMessage(String message) {
        Log.d("SysaLia", "Cocos video ad message: " + message);
    }
}
