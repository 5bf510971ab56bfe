/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): hands ad format events to the Unity game object set for them.
 */
package jp.co.sysalia.mscore.bridge.adformat;

import com.unity3d.player.UnityPlayer;

import jp.co.sysalia.mscore.ui.adformat.MSAdFormatListener;
import jp.co.sysalia.mscore.ui.adformat.MSAdParameterSupport;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class UnityAdBridge implements MSAdFormatListener {
    @Override
    public void onMessage(String message) {
        UnityPlayer.UnitySendMessage(MSParameterSupport.getParam(MSAdParameterSupport.AD_GAME_OBJECT_NAME), "onMessage", message);
    }
}
