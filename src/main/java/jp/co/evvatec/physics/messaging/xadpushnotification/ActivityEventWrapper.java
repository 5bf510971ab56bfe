package jp.co.evvatec.physics.messaging.xadpushnotification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Android SDKのActivityのイベントの委譲要
 */
public interface ActivityEventWrapper {
    /**
     * Activityのオンクリエイトを委譲
     * @param owner
     * @param savedInstanceState
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onCreate(final Activity owner, final boolean isCalledActivity, final Bundle savedInstanceState);

    /**
     * Activityのオンデストロイを委譲
     * @param owner
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onDestroy(final Activity owner, final boolean isCalledActivity);

    /**
     * Activityのオンレジュームを委譲
     * @param owner
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onResume(final Activity owner, final boolean isCalledActivity);

    /**
     * Activityのポーズを委譲
     * @param owner
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onPause(final Activity owner, final boolean isCalledActivity);

    /**
     * Activityの結果取得を委譲
     * @param owner
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onActivityResult(final Activity owner, final boolean isCalledActivity, final int requestCode, final int resultCode, final Intent data);

    /**
     * Activityの新規インテントを委譲
     * @param owner
     * @return true = パラメータのactivity以外から実行されても実際に処理を行う場合
     */
    public boolean onNewIntent(final Activity owner, final boolean isCalledActivity, final Intent data);

}
