package jp.co.evvatec.ad.android.util;

/**
 * A pair of floats: a position, a size or a scale of an ad view.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
