/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayerActivity: sets UnityPlayer.currentActivity,
 * shows a plain placeholder where the game view would be and passes the lifecycle on to Activity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        TextView gameView = new TextView(this);
        gameView.setText("Game view");
        gameView.setGravity(Gravity.CENTER);
        gameView.setTextColor(Color.WHITE);
        gameView.setBackgroundColor(Color.rgb(40, 60, 90));
        setContentView(gameView);
    }
}
