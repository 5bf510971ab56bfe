/*
 * Stand-in for the partial SysaLia ad SDK's missing internals (an ad service, not rebuilt): hands video ad events to the Unity game object set for them.
 */
package jp.co.sysalia.mscore.bridge.pva;

import com.unity3d.player.UnityPlayer;

import jp.co.sysalia.mscore.listener.pva.MSPVAListener;
import jp.co.sysalia.mscore.ui.common.MSParameterSupport;

public class UnityPVABridge implements MSPVAListener {
    @Override
    public void onPVAMessage(String message) {
        UnityPlayer.UnitySendMessage(MSParameterSupport.getParam("game_object_name"), "onPVAMessage", message);
    }
}
