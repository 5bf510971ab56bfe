/*
 * Places an ad view inside its own transparent root layout and applies position, size, scale,
 * rotation and a pivot to that view; each root layout is added to a layout shared per activity.
 * init builds the root layout and polls on a handler until the root gets its first child, then
 * keeps re-laying it out for 60 more passes before applying the transform. updateViewFrame stores
 * the frame and sizes the root layout and the child's margins. applyTransform then pushes pivot,
 * scale and rotation onto the child, and setScale, rotate and onAdLoaded call the two in that
 * order. The ad view is taken to be the root layout's first child.
 */
package jp.co.evvatec.ad.android;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.co.evvatec.ad.android.util.AndroidOSVersion;
import jp.co.evvatec.ad.android.util.Vector2;

public abstract class ViewAd extends Ad {

	public ViewAd(Activity activity) {
		super(activity);
		// Replaces the zero size from the field initializer with the subclass default, so the
		// first frame uses it.
		size = getDefaultSize();
	}
	
	public abstract Vector2 getDefaultSize();

	/**
	 * Position becomes the root layout's pixel margins in the shared layout; size is the unscaled
	 * frame.
	 */
	public Vector2 position = new Vector2(0, 0);
	public Vector2 scale = new Vector2(1, 1);
	public Vector2 size = new Vector2(0, 0);
	public Vector2 pivot = new Vector2(0, 0);
	public float rotation = 0;

	/**
	 * Counts poll passes made once the ad view exists; reposting stops when it reaches 60.
	 */
	private int initializeCounter = 0;
	private Runnable adViewInitializer;
	private Handler adViewInitializeHandler;
	
	public RelativeLayout rootLayout;
	/**
	 * Created once per activity and attached to it; a new activity, such as one recreated after a
	 * rotation, gets a new one.
	 */
	private static RelativeLayout sharedView;

	public static RelativeLayout getSharedView(Activity activity) {
		// A new layout is made when none exists or the cached one belongs to a different activity.
		if (sharedView == null || sharedView.getContext() != activity) {
			DisplayMetrics display = activity.getResources().getDisplayMetrics();

			sharedView = new RelativeLayout(activity);
			// Sized to twice the display on each axis, e.g. 2160x3840 on a 1080x1920 screen.
			activity.addContentView(sharedView, new RelativeLayout.LayoutParams(display.widthPixels * 2, display.heightPixels * 2));
		}
		
		return sharedView;
	}

	public static RelativeLayout.LayoutParams getMatchParentLayoutParam() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}

	/**
	 * A field initializer, so it runs after the superclass constructor and before the constructor
	 * body.
	 */
	protected DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

	// ---------------------------
	// Ad Control
	// ---------------------------

	@Override
	public void init(String adProperties) {
		rootLayout = new RelativeLayout(activity);
		// Fully transparent background, so only the ad view shows.
		rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
		if (AndroidOSVersion.getVersion() >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			// setScaleX, setScaleY, setRotation and the pivot setters used in applyTransform also
			// need Honeycomb, so setScale and rotate refuse older versions.
			rootLayout.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
		}

		// Each ad gets its own root layout, all stacked in the shared view at match-parent size.
		getSharedView(activity).addView(rootLayout, getMatchParentLayoutParam());

		// A no-argument Handler binds to the looper of the thread calling init, so that thread
		// must have one.
		adViewInitializeHandler = new Handler();

		// Reposts itself every frame until the ad view exists, then counts 60 more passes and
		// applies the transform on the 60th; after that it stops reposting.
		adViewInitializer = new Runnable() {
			@Override
			public void run() {
				if (getAdView() != null) {
					if (initializeCounter == 60) {
						updateViewFrame(position.x, position.y, size.x, size.y);
						applyTransform();
					} else {
						// 再び実行する(Run again)
						adViewInitializeHandler.post(adViewInitializer);
					}

					// Incremented on every pass once the view exists, including the stopping one,
					// so it ends at 61.
					initializeCounter++;

					// 仮登録(Temp. Resistration)
					updateViewFrame(position.x, position.y, size.x, size.y);
				} else {
					// 再び実行する(Run again)
					adViewInitializeHandler.postDelayed(adViewInitializer, 16);
				}
			}
		};

		// The first pass is queued rather than run inline.
		adViewInitializeHandler.post(adViewInitializer);
	}

	@Override
	public void show() {
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		rootLayout.setVisibility(View.GONE);
	}

	@Override
	public void destroyAd() {
		getSharedView(activity).removeView(rootLayout);
		// Stops the initializer, which otherwise reposts itself while no ad view exists.
		adViewInitializeHandler.removeCallbacks(adViewInitializer);
	}

	// ---------------------------
	// Transform
	// ---------------------------

	public void setScale(Vector2 value) {
		// Below Honeycomb the requested value is ignored, scale is reset to 1, and the frame is
		// not laid out again.
		if (AndroidOSVersion.getVersion() < android.os.Build.VERSION_CODES.HONEYCOMB) {
			// サポートされていない(Unsupported)
			scale.x = 1;
			scale.y = 1;

			Log.w("Ads", "[ViewAd] SetScale is not supported.");
		} else {
			scale.x = value.x;
			scale.y = value.y;

			updateViewFrame(position.x, position.y, size.x, size.y);

			applyTransform();
		}
	}

	public void rotate(float value) {
		// Same version rule as setScale: rotation is forced to 0 and nothing is re-laid out.
		if (AndroidOSVersion.getVersion() < android.os.Build.VERSION_CODES.HONEYCOMB) {
			// サポートされていない(Unsupported)
			rotation = 0;

			Log.w("Ads", "[ViewAd] Rotate is not supported.");
		} else {
			rotation = value;

			updateViewFrame(position.x, position.y, size.x, size.y);

			applyTransform();
		}
	}

	/**
	 * The root layout is a square whose side is the larger scaled dimension, with scales below 1
	 * counted as 1: 300x250 at scale 2 gives 600x600.
	 */
	public void updateViewFrame(float x, float y, float width, float height) {
		position.x = x;
		position.y = y;
		size.x = width;
		size.y = height;

		float scaledWidth = width * Math.max(1f, scale.x);
		float scaledHeight = height * Math.max(1f, scale.y);

		float maxSideWidth = Math.max(scaledWidth, scaledHeight);

		RelativeLayout.LayoutParams rootLayoutParam = new RelativeLayout.LayoutParams((int)maxSideWidth, (int)maxSideWidth);

		calcPivot();

		// Used only when both axes shrink: with pivot 125 at scale 0.5 the offset is 62.5, so an x
		// of 100 becomes a margin of 37 after the int cast.
		float diffx = (1f - scale.x) * pivot.x;
		float diffy = (1f - scale.y) * pivot.y;

		// 縮小時はピボット基準(Keep the pivot in place when shrunk)
		if (scale.x < 1 && scale.y < 1) {
			x -= diffx;
			y -= diffy;
		}

		View adView = getAdView();
		// Enlarged on both axes: for 300x250 at scale 2 with pivot 125, the basis is 0.83 and 1
		// and the spare room is 150 and 125, so the child margins are 125 and 125.
		if (adView != null && scale.x > 1 && scale.y > 1) {
			ViewGroup.MarginLayoutParams childParam = (ViewGroup.MarginLayoutParams)adView.getLayoutParams();
			float scaledSizex = size.x * scale.x;
			float scaledSizey = size.y * scale.y;
			// The basis is 1 when the pivot sits at the midpoint of that side, e.g. 125 / 250 /
			// 0.5.
			float basisx = (pivot.x / size.x) / 0.5f;
			float basisy = (pivot.y / size.y) / 0.5f;
			float roomMarginWidth = (scaledSizex - size.x) / 2f;
			float roomMarginHeight = (scaledSizey - size.y) / 2f;

			childParam.setMargins((int)(roomMarginWidth * basisx), (int)(roomMarginHeight * basisy), 0, 0);

			adView.setLayoutParams(childParam);
		} else if (adView != null) {
			// Not enlarged on both axes: the margins of an earlier enlargement are dropped.
			((ViewGroup.MarginLayoutParams)adView.getLayoutParams()).setMargins(0, 0, 0, 0);
			adView.requestLayout();
		}

		// Position is truncated to int and becomes the root's margins in the shared layout.
		rootLayoutParam.setMargins((int)x, (int)y, 0, 0);

		rootLayout.setLayoutParams(rootLayoutParam);
	}

	/**
	 * Handles only the view transform; the layout side comes from updateViewFrame, which callers
	 * run first.
	 */
	protected void applyTransform() {
		View adView = getAdView();
		if (adView != null) {
			calcPivot();

			adView.setPivotX(pivot.x);
			adView.setPivotY(pivot.y);
			adView.setScaleX(scale.x);
			adView.setScaleY(scale.y);
			adView.setRotation(rotation);
			adView.refreshDrawableState();
		} else {
			Log.w("Ads", "[ViewAd] Ad view not found.");
		}
	}

	public Vector2 getPosition() {
		return position;
	}

	public Vector2 getSize() {
		return size;
	}

	public Vector2 getScale() {
		return scale;
	}

	/**
	 * Returns null while the root layout has no child, so each caller checks for it.
	 */
	protected View getAdView() {
		if (rootLayout.getChildCount() <= 0) return null;

		return rootLayout.getChildAt(0);
	}

	private void calcPivot() {
		// Without an ad view the previous pivot is kept, and updateViewFrame then uses that older
		// value.
		if (getAdView() == null) return;

		float sizex = size.x;
		float sizey = size.y;

		// Half the shorter side on both axes: 300x250 gives a pivot of (125,125).
		float centerSize = (sizex < sizey ? sizex : sizey) / 2f;

		pivot.x = centerSize;
		pivot.y = centerSize;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();

		// Once the load is reported and the base handling is done, the frame and transform are
		// applied again.
		updateViewFrame(position.x, position.y, size.x, size.y);
		applyTransform();
	}
	
}
