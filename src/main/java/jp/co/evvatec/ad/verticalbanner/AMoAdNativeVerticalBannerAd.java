/*
 * Shows one AMoAd native ad view inside a RelativeLayout and keeps it refreshed. createView loads
 * the spot under a fresh tag through doLoad and, if the load call does not throw, inserts the view
 * for that spot and tag. The load callback retries with a new tag on failure, and when a later
 * load succeeds while the banner is visible it swaps in the new view. show, hide and the lifecycle
 * methods start or stop rotation for the current spotId and tagId, so createView must have set
 * tagId first.
 */
package jp.co.evvatec.ad.verticalbanner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.amoad.Native;
import com.amoad.Result;
import com.amoad.ResultListener;

import org.json.JSONObject;

public class AMoAdNativeVerticalBannerAd extends VerticalBannerAd {
	private String spotId				= "";
	private String tagId				= "";
	private static final String TAG		= "Unity";
	private RelativeLayout m_layout		= null;
	private View m_view					= null;
	/**
	 * Static, so the counter is shared by every instance and tags stay distinct across banners.
	 */
	private static int mCount			= 0;
	/**
	 * Set only after a failed load; it tells the next successful load to replace the view already
	 * in the layout.
	 */
	private boolean m_bReload			= false;
	private int m_show					= View.INVISIBLE;

	public AMoAdNativeVerticalBannerAd(Activity pActivity, String sid) {
		super(pActivity);
		spotId = sid;
	}

	@Override
	public void onPause() {
		Native.stopRotation(spotId, tagId);
	}

	@Override
	public void onResume() {
		Log.d(TAG, "AMoAdNativeVerticalBannerAd startRotation tagId:" + tagId);
		Native.startRotation(spotId, tagId, 30);
	}

	@Override
	public void onDestroy() {
		onPause();
		if(m_layout != null){
			m_layout.removeAllViews();
			m_layout = null;
		}
		Native.disposeAllView();
		m_view = null;
	}

	@Override
	protected RelativeLayout createView() {
		Log.d(TAG, "AMoAdNativeVerticalBannerAd createView");
		m_layout = new RelativeLayout(mActivity);

		if (!doLoad()) {
			return null;
		} else {
			m_view = Native.getView(spotId, tagId);
			m_layout.addView(m_view);
		}

		return m_layout;
	}

	private boolean doLoad() {
		// Each call takes a new tag: with mCount at 0 this gives "tag0" and leaves mCount at 1, so
		// a retry after a failure loads under "tag1".
		tagId = String.format("tag%d", mCount++);
		boolean bRes = true;
		try {
			Log.d(TAG, "AMoAdNativeVerticalBannerAd load tagId:" + tagId);
			Native.load(mActivity, spotId, tagId, new ResultListener() {

				@Override
				public void onResult(String sid, String tag, Result result, JSONObject info) {
					Log.d(TAG, String.format("onResult() sid=%s, tag=%s, result=%s, info=%s", sid, tag, result, info));

					switch (result) {
					case Success:
						Log.d(TAG, "広告取得成功 tagId:" + tagId);
						// Uses the field tagId, which a retry has already moved to the newest tag,
						// not the tag argument passed to the callback.
						if(m_show == View.VISIBLE && m_bReload){
							m_bReload = false;
							m_layout.removeView(m_view);
							m_view = Native.getView(spotId, tagId);
							m_layout.addView(m_view);
							show();
						}
						break;
					case Failure:
						Log.d(TAG, "広告取得エラー tagId:" + tagId);
						m_bReload = true;
						// Each failure starts another load under a new tag, so retries go on until
						// a load succeeds, comes back empty or throws.
						doLoad();
						break;
					case Empty:
						Log.d(TAG, "空広告 tagId:" + tagId);
						break;
					default:
						break;
					}
				}
			});
		} catch (Exception e) {
			Log.d(TAG, String.valueOf(e.getMessage()));
			bRes = false;
		}

		return bRes;
	}

	private int dpiToPixel(int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 33 dp at density 1.5 is 49.5,
		// plus 0.5 gives 50.
		return (int) (dip * getDensity() + 0.5f);
	}

	@Override
	public void show() {
		Log.d(TAG, "show tagId:" + tagId);
		// Recorded so the load callback knows whether to swap in a freshly loaded view.
		m_show = View.VISIBLE;
		
		Native.startRotation(spotId, tagId, 60);
		super.show();
	}

	@Override
	public void hide() {
		Log.d(TAG, "hide tagId:" + tagId);
		m_show = View.INVISIBLE;

		Native.stopRotation(spotId, tagId);
		super.hide();
	}
}
