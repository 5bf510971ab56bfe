/*
 * Receives the outcome of each XadPush step: AWS init, token registration, a queue send and a
 * notification state change.
 */
package jp.weldelor.Library;

public interface XadPushResultsInterface {
	void xadDidReceiveResultSetToken(boolean b);

	void xadDidReceiveResultSendQueue(boolean b);

	void xadDidReceiveResultInitAws(boolean b);

	void xadDidReceiveResultChangeState(boolean b);
}
