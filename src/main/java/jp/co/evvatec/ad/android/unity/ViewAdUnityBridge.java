/*
 * Creates view ads for Unity and keeps their frame and scale in step: setters write the new values
 * into the ad's fields on the calling thread, then post the matching ViewAd call to the UI thread,
 * and getters read position, size and scale back through the ad.
 */
package jp.co.evvatec.ad.android.unity;

import android.app.Activity;
import android.util.Log;

import jp.co.evvatec.ad.android.AdNetwork;
import jp.co.evvatec.ad.android.AdType;
import jp.co.evvatec.ad.android.ViewAd;
import jp.co.evvatec.ad.android.factory.ViewAdFactroy;
import jp.co.evvatec.ad.android.util.Vector2;

public class ViewAdUnityBridge extends AdUnityBridge {
	private static ViewAdUnityBridge instance;

	public static ViewAdUnityBridge getInstance() {
		if( instance == null ) {
			instance = new ViewAdUnityBridge();
		}
		return instance;
	}

	public ViewAd createAdInstance(final Activity activity,
			final int networkIndex, final int typeIndex) {
		// values()[networkIndex] is evaluated here first, so a bad index throws before the factory
		// is reached.
		Log.d("Ads", "ViewAdUnityBridge createAdInstance Net:" + AdNetwork.values()[networkIndex]);
		return ViewAdFactroy.createInstance(activity, AdNetwork.values()[networkIndex], AdType.values()[typeIndex]);
	}

	public void setScale( final Activity activity, final ViewAd instance,
			final float x, final float y ) {
		// The fields change on the calling thread at once, while the view itself changes only when
		// the posted Runnable runs.
		instance.scale.x = x;
		instance.scale.y = y;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.setScale(new Vector2(x,y));
			}
		});
	}

	public void updateViewFrame( final Activity activity, final ViewAd instance,
			final float x, final float y, final float w, final float h ) {
		// x and y go into position and w and h into size, so (10, 20, 300, 250) gives position
		// (10, 20) and size (300, 250).
		instance.position.x = x;
		instance.position.y = y;
		instance.size.x = w;
		instance.size.y = h;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				instance.updateViewFrame(x,y,w,h);
			}
		});
	}

	public float getX( final ViewAd ad )			{ return ad.getPosition().x; }
	public float getY( final ViewAd ad )			{ return ad.getPosition().y; }
	public float getWidth( final ViewAd ad )		{ return ad.getSize().x; }
	public float getHeight( final ViewAd ad )		{ return ad.getSize().y; }
	public float getScaleX( final ViewAd ad )		{ return ad.getScale().x; }
	public float getScaleY( final ViewAd ad )		{ return ad.getScale().y; }
}
