/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): would hand ad format events to a Cocos game; there is none here, so it logs them.
 */
package jp.co.sysalia.mscore.bridge.adformat;

import android.util.Log;

import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;

public class CocosAdBridge implements MSAdFormatListener {
    @Override
    public void onMessage(String message) {
        Log.d("SysaLia", "Cocos ad message: " + message);
    }
}
