/*
 * A singleton that registers this device's push token with an Amazon SQS queue and shows rich push
 * content in a dialog. An initAwsDev or initAwsPrd call must come first: it picks the dev or prd
 * queue, stores the application ID and the optional result callback, and builds the SQS client.
 * setToken and changeNotificationState then build a JSON record from the token, the previous
 * token, the locale, the SDK level, the application ID and the notification state, and send it on
 * a background task. Stored values go through save and load, which wrap CryptUtil and Base64
 * around IOUtil preferences. handleRichPush records a URL that show later opens.
 */
package jp.weldelor.Library;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Base64;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sqs.AmazonSQSClient;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class XadPush {

	/**
	 * Created on the first sharedInstance call and reused afterwards.
	 */
	private static XadPush instance = null;

	public static final String PLATFORM_CODE = "2";
	public static final String COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";
	public static final String DEV_QUEUE_URL = "https://sqs.us-east-1.amazonaws.com/000000000000/pns_dev";
	public static final String PRD_QUEUE_URL = "https://sqs.us-east-1.amazonaws.com/000000000000/pns_prd";

	/**
	 * These are preference keys under which save stores encoded values.
	 */
	public static final String KEY_DEVICE_TOKEN = "salkd12ma4s";
	public static final String KEY_LAUNGAGE_CODE = "4dgw25bs2sw";
	public static final String KEY_NOTIFICATION_STATE = "notificationState";

	// json parameter.
	public static final String PARAM_DEVICE_TOKEN = "deviceToken";
	public static final String PARAM_LAST_DEVICE_TOKEN = "lastDeviceToken";
	public static final String PARAM_PLATFORM_CODE = "platformCode";
	public static final String PARAM_LANGUAGE_CODE = "languageCode";
	public static final String PARAM_COUNTRY_CODE = "countryCode";
	public static final String PARAM_OS_VERSION = "os";
	public static final String PARAM_APPLICATION_ID = "appliId";
	public static final String PARAM_NOTIFICATION_STATE = "state";

	/**
	 * Each init method sets this flag, and postDeviceToken uses it to choose between PRD_QUEUE_URL
	 * and DEV_QUEUE_URL.
	 */
	private Boolean isPrd = false; // default value dev region.
	public String richPushUrl = null;
	public int stackCounter = 0;

	private CustomDialog webDialog = null;
	private DebugCustomDialog debugDialog = null;

	private AmazonSQSClient sqs = null;

	private String senderID = null;
	private String debugJson = null; // JSON.debug用.
	private String debugTokenText = null; // TOKKEN.debug用.
	private String applicationID = null; // アプリケーションID.
	/**
	 * Callers save this value before calling postDeviceToken, which reloads it from storage. This
	 * keeps the field and the sent value in step.
	 */
	private String state = "1"; // 通知設定の状態.1:有効、0:無効

	private XadPushResultsInterface resultsInterface = null; // Receives the result of each step.

	private XadPush() {
	}

	public static XadPush sharedInstance() {
		if (instance == null) {
			instance = new XadPush();
		}
		return instance;
	}

	// SQSキーの初期設定.
	public void initAwsDev(Context context, String application_id) {
		applicationID = application_id;

		isPrd = false;
		// Cognito and SQS both use US_EAST_1 in dev and in prd; only the queue URL differs.
		initAws(context, COGNITO_POOL_ID, Regions.US_EAST_1, Regions.US_EAST_1);
	}

	// SQSキーの初期設定.
	public void initAwsDev(Context context, String application_id, XadPushResultsInterface results) {
		// The callback is stored before initAws runs, so it receives the init result.
		resultsInterface = results;
		applicationID = application_id;

		isPrd = false;
		initAws(context, COGNITO_POOL_ID, Regions.US_EAST_1, Regions.US_EAST_1);
	}

	// SQSキーの初期設定.
	public void initAwsPrd(Context context, String application_id) {
		applicationID = application_id;

		isPrd = true;
		initAws(context, COGNITO_POOL_ID, Regions.US_EAST_1, Regions.US_EAST_1);
	}

	// SQSキーの初期設定.
	public void initAwsPrd(Context context, String application_id, XadPushResultsInterface results) {
		resultsInterface = results;
		applicationID = application_id;

		isPrd = true;
		initAws(context, COGNITO_POOL_ID, Regions.US_EAST_1, Regions.US_EAST_1);
	}

	/**
	 * AWS連携の初期設定
	 * 
	 * @param context
	 *            コンテキスト
	 * @param idPoolId
	 *            Cognitoから発行されるID Pool Id
	 * @param cognitoRegion
	 *            Cognitoと連携するリージョン
	 * @param sqsRegion
	 *            SQSと連携するリージョン
	 */
	private void initAws(Context context, String idPoolId, Regions cognitoRegion, Regions sqsRegion) {
		// Any exception while building the provider or the client is reported as false and
		// swallowed. sqs keeps its previous value in that case, which is null on the first call.
		try {
			CognitoCachingCredentialsProvider credentialsProvider = AwsUtil
					.initializeCognito(context, idPoolId, cognitoRegion);
			sqs = AwsUtil.initializeSqs(credentialsProvider, sqsRegion);

			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultInitAws(true);
			}
		} catch (Exception e) {

			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultInitAws(false);
			}
		}
	}

	/**
	 * SQSへメッセージを送信します
	 * 
	 * @param context
	 *            コンテキスト
	 * @param url
	 *            接続先URL
	 * @param msg
	 *            メッセージ
	 * @param token
	 *            デバイストークン
	 */
	private void sendQueue(final Context context, final String url, final String msg, final String token) {

		// The SQS call runs in doInBackground, off the main thread. onPostExecute runs on the main
		// thread, where it saves the token and reports the outcome.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... voids) {
				boolean sendFlag = false;

				// Nullチェック
				if (sqs != null) {
					try {
						sendFlag = AwsUtil.sendMessage(XadPush.this.sqs, url, msg);
					} catch (Exception exception) {
						sendFlag = false;
					}
				}
				return sendFlag;
			}

			@Override
			protected void onPostExecute(Boolean sendFlag) {
				boolean results = false;

				if (sendFlag) {
					try {
						// The token is saved only after a successful send. After a failure the old
						// token stays stored, so the next setToken sees a difference and sends
						// again.
						XadPush.this.save(context, token, KEY_DEVICE_TOKEN);
						results = true;
					} catch (Exception e) {
						results = false;
					}
				}

				if (resultsInterface != null) {
					resultsInterface.xadDidReceiveResultSendQueue(results);
				}
			}
		}.execute();
	}

	// SQSへ送信する為の詳細情報　または　プロトコルを生成.
	private String createJson(String deviceToken, String lastDeviceToken, String platformCode, String languageCode,
			String countryCode, String appliId, String state) throws JSONException {
		// A null argument, such as applicationID before any init call, leaves that key out of the
		// JSON because org.json's put removes the mapping for a null value.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put(PARAM_DEVICE_TOKEN, deviceToken);
			jsonObj.put(PARAM_LAST_DEVICE_TOKEN, lastDeviceToken);
			jsonObj.put(PARAM_PLATFORM_CODE, platformCode);
			jsonObj.put(PARAM_LANGUAGE_CODE, languageCode);
			jsonObj.put(PARAM_OS_VERSION, countryCode);
			jsonObj.put(PARAM_APPLICATION_ID, appliId);
			jsonObj.put(PARAM_NOTIFICATION_STATE, state);
		} catch (JSONException e) {
			e.printStackTrace();
			throw e;
		}

		String strJson = jsonObj.toString();

		return strJson;
	}

	/**
	 * 通知設定の有効・無効を設定
	 * 
	 * @param context
	 *            コンテキスト
	 * @param state
	 *            trueは有効、falseは無効
	 */
	public void changeNotificationState(Context context, boolean state) {
		// This routes through the singleton, which is the same object whenever the caller got it
		// from sharedInstance.
		sharedInstance().changeState(context, state);
	}

	private void changeState(Context context, boolean state) {

		try {
			String stateString = "1";
			if (state) {
				stateString = "1";
			} else {
				stateString = "0";
			}

			this.state = stateString;

			// The state is saved before postDeviceToken because postDeviceToken reloads it from
			// storage.
			save(context, this.state, KEY_NOTIFICATION_STATE);

			// 保存済みのトークンを現在・前回の両方として送信する
			postDeviceToken(context, load(context, KEY_DEVICE_TOKEN), load(context, KEY_DEVICE_TOKEN));

			// Here true only means the send was started; the SQS outcome arrives later through
			// xadDidReceiveResultSendQueue.
			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultChangeState(true);
			}
		} catch (Exception e) {
			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultChangeState(false);
			}
		}
	}

	// トークンの設定.
	public void setToken(final Context context, String token) throws Exception {

		try {
			// On the first run both loads return empty strings, so any non-empty token and any
			// locale count as changes.
			String saveToken = load(context, KEY_DEVICE_TOKEN);
			String saveLang = load(context, KEY_LAUNGAGE_CODE);
			boolean chkFlag = true;

			// The token is recorded before the change check, so debugShowDialog shows the latest
			// token even when nothing is sent.
			debugTokenText = token;

			// トークンチェック: 現在のトークンと保存されているトークンが同じならチェックをスルーします。
			if (saveToken.equals(token)) {
				chkFlag = chkFlag && true;
			} else {
				chkFlag = chkFlag && false;
			}

			// 言語コードチェック: 現在の言語と保存されている言語コードが同じならチェックをスルーします。
			if (saveLang.equals(getLanguageCode())) {
				chkFlag = chkFlag && true;
			} else {
				chkFlag = chkFlag && false;
			}

			// For example, a stored token "a", a new token "a", a stored locale ja_JP and a
			// current locale en_US give false, so a record is sent with both tokens set to "a".
			if (chkFlag) {
				// 変更がない場合は、SQSに送信を行わず、以下の処理で終了する。
				return;
			}

			// The token itself is not saved here; sendQueue saves it after a successful send.
			save(context, this.state, KEY_NOTIFICATION_STATE);
			save(context, getLanguageCode(), KEY_LAUNGAGE_CODE);

			// SQSに送信を行う
			postDeviceToken(context, token, saveToken);

			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultSetToken(true);
			}
		} catch (Exception e) {
			if (resultsInterface != null) {
				resultsInterface.xadDidReceiveResultSetToken(false);
			}
			// A failure is both reported to the callback and rethrown to the caller.
			throw e;
		}
	}

	// トークンからSQSに与える情報を生成する.
	private void postDeviceToken(final Context context, String token, String save_token) throws Exception {

		String strJson = null;
		String queueUrl = null;

		if (isPrd) {
			queueUrl = System.getProperty("xadpush.prd_queue_url", PRD_QUEUE_URL);
		} else {
			queueUrl = System.getProperty("xadpush.dev_queue_url", DEV_QUEUE_URL);
		}

		state = load(context, KEY_NOTIFICATION_STATE);

		strJson = createJson(token, save_token, PLATFORM_CODE, getLanguageCode(), getOS(), applicationID, state);
		// The last built record is kept for the debug dialog.
		debugJson = strJson;
		// SQSへの以降.
		sendQueue(context, queueUrl, strJson, token);
	}

	/**
	 * リッチプッシュの受信処理通し
	 * 
	 * @param context
	 *            コンテキスト
	 * @param intent
	 *            通知のインテント
	 */
	public void handleRichPush(final Context context, Intent intent) {

		// The URL is cleared first, so an intent without the extra also drops any URL left from an
		// earlier push.
		this.richPushUrl = null; // 初期化

		/*
		 * 注意：リッチプッシュ時のみ設定されます。
		 * キーがない場合はリッチプッシュ無し
		 */
		final CharSequence url_key = intent.getCharSequenceExtra("richurl");
		if (url_key == null) {
			return;
		}

		this.richPushUrl = url_key.toString();
	}

	// 言語コード.
	private String getLanguageCode() {
		// Locale.toString gives forms such as ja_JP, so a change of country alone also counts as a
		// language change in setToken.
		return Locale.getDefault().toString();
	}

	// OS(SDK)バージョン.
	private String getOS() {
		// This is the SDK level as decimal text, such as "30".
		return Build.VERSION.SDK_INT + "";
	}

	// セーブ.
	private void save(Context context, String str, String key) throws Exception {
		try {
			// save and load are inverses. save turns UTF-8 bytes into CryptUtil.encrypt output and
			// then Base64 text, and load runs Base64 decode, CryptUtil.decrypt, then UTF-8.
			byte[] crypt = CryptUtil.encrypt(str.getBytes("UTF-8"));
			String strCrypt = Base64.encodeToString(crypt, Base64.DEFAULT);

			IOUtil.save(context, strCrypt, key);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// ロード.
	private String load(Context context, String key) throws Exception {
		String outStr = "";
		try {
			outStr = IOUtil.load(context, key);

			// An empty stored string, which is also what a missing key gives, is returned as is
			// without decoding.
			if (!outStr.equalsIgnoreCase("")) {
				byte[] outDec = Base64.decode(outStr.getBytes("UTF-8"), Base64.DEFAULT);
				byte[] decrypt = CryptUtil.decrypt(outDec);

				outStr = new String(decrypt, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return outStr;
	}

	// WebView表示.
	public void show() {
		sharedInstance().showDialog();
	}

	// WebView用のダイアログ表示.
	public void showDialog() {
		// Nothing is shown without a non-empty rich push URL. A non-null webDialog blocks another
		// dialog until setNull runs.
		if (richPushUrl == null) {
			return;
		}

		if (richPushUrl.length() == 0) {
			return;
		}

		if (webDialog != null) {
			return;
		}

		// The dialog is built and shown on the Unity activity's UI thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				webDialog = new CustomDialog(UnityPlayer.currentActivity, richPushUrl);
				webDialog.show();
			}
		});
	}

	// デバッグ用のダイアログ表示.
	public void debugShowDialog() {

		if (debugDialog != null) {
			return;
		}

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				// Missing debug data is replaced by the placeholder message from dialogTemplate.
				debugDialog = new DebugCustomDialog(UnityPlayer.currentActivity, dialogTemplate(debugJson, "JSON"),
						dialogTemplate(debugTokenText, "トークン"));
				debugDialog.show();
			}
		});
	}

	// デバッグ用のダイアログテンプレート.
	private String dialogTemplate(String textData, String dataName) {

		String template = "";

		template = dataName + "データが生成されていません";

		if (textData == null) {
			return template;
		}

		return textData;
	}

	// SenderIDの設定を外部公開用メソッドです.
	public void setSenderID(String ID) {
		senderID = ID;
	}

	// SenderIDを取得する為のメソッドです.
	public String getSenderID() {
		return senderID;
	}

	// ダイアログをnull化する為のメソッド.
	public void setNull() {
		// Both dialogs call this from their close button, and it clears both references, not only
		// the one for the dialog that closed.
		webDialog = null;
		debugDialog = null;
	}
}
