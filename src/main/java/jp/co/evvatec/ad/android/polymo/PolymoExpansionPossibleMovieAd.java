/*
 * Sets up a Polymo expansion-capable movie ad from spot JSON: init reads the unit id, looks up the
 * ad_container1000 view id, hands both to the shared manager, then reports a load failure through
 * the inherited callback, while load reports success.
 */
package jp.co.evvatec.ad.android.polymo;

import android.app.Activity;

import jp.co.evvatec.ad.android.ExpansionPossibleMovieAd;
import jp.co.evvatec.ad.android.util.AdUtility;

public class PolymoExpansionPossibleMovieAd extends ExpansionPossibleMovieAd {
	protected PolymoAdInformation polymoInfo;
	protected String m_unitId;
	protected int containerId;
	protected boolean m_isReady;

	public PolymoExpansionPossibleMovieAd(Activity activity) {
		super(activity);
	}

	public void init(String spotInfoJson) {
		polymoInfo = new PolymoAdInformation();
		polymoInfo.deserialize(spotInfoJson);

		// Empty when the JSON lacks unitId or cannot be parsed, and that empty id is still passed
		// on to the manager.
		m_unitId = polymoInfo.unitId;
		containerId = AdUtility.getResourceIdentifier(activity, "id",
				"ad_container1000");
		m_isReady = false;

		PolymoExpansionPossibleMovieAdManager manager = PolymoExpansionPossibleMovieAdManager.getInstance();
		manager.init(activity, containerId, m_unitId);
		onAdLoadFailed("Polymo ExpansionPossible No Supported");
	}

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
