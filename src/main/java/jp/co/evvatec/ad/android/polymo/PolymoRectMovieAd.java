/*
 * Sets up a Polymo rectangle movie ad from spot JSON: init reads the unit id, looks up the
 * ad_container1000 view id, gives both to the shared rect manager, then createDelegate reports a
 * load failure, while load reports success through the inherited callback.
 */
package jp.co.evvatec.ad.android.polymo;

import android.app.Activity;

import jp.co.evvatec.ad.android.RectMovieAd;
import jp.co.evvatec.ad.android.util.AdUtility;

public class PolymoRectMovieAd extends RectMovieAd {
	protected PolymoAdInformation polymoInfo;
	protected String m_unitId;
	protected int containerId;
	
	public PolymoRectMovieAd(Activity activity) {
		super(activity);
	}

	@Override
	public void init(String spotInfoJson) {
		polymoInfo = new PolymoAdInformation();
		polymoInfo.deserialize(spotInfoJson);
		
		m_unitId = polymoInfo.unitId;
		containerId = AdUtility.getResourceIdentifier(activity, "id", "ad_container1000");
		
		PolymoRectMovieAdManager manager = PolymoRectMovieAdManager.getInstance();
		manager.init(activity, containerId, m_unitId);

		// Runs after the manager call, so the failure is reported only once the manager has been
		// given the unit id.
		createDelegate();
	}
	
	private void createDelegate() {
		onAdLoadFailed("Polymo RectMovieAd No Supported.");
	}

	@Override
	public void load() {
		onAdLoaded();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
			
	}

	@Override
	public void pauseAd() {
		
	}

	@Override
	public void resumeAd() {
		
	}

	@Override
	public void destroyAd() {
		
	}
}
