/*
 * Float counterpart of Size, holding width and height converted from Size, Rect, RectF, strings or
 * raw floats, with area and comparison against an integer Size.
 */
package jp.co.sysalia.android;

import android.graphics.Rect;
import android.graphics.RectF;

public class SizeF {
	public float width = 0;
	public float height = 0;
	
	public SizeF() {
	}
	
	public SizeF(SizeF sizeF) {
		this.width  = sizeF.width;
		this.height = sizeF.height;
	}
	
	public SizeF(Size src) {
		this.width  = src.width;
		this.height = src.height;
	}
	
	public SizeF(Rect src) {
		this.width  = src.right - src.left;
		this.height = src.bottom - src.top;
	}
	
	/**
	 * The differences are cast to int before storing, so a RectF width of 12.7 becomes 12.0.
	 */
	public SizeF(RectF src) {
		this.width  = (int)(src.right - src.left);
		this.height = (int)(src.bottom - src.top);
	}
	
	public SizeF(String width, String height) {
		this.width  = Float.valueOf(width);
		this.height = Float.valueOf(height);
	}
	
	public SizeF(float width, float height) {
		this.width  = width;
		this.height = height;
	}
	
	public float getSize() {
		return (this.width * this.height);
	}

	/**
	 * Compares the float fields with the int fields of a Size, so 3.0x4.0 equals Size 3x4 but
	 * 3.5x4.0 does not.
	 */
	public boolean equals(Size src) {
		if (src == null)
			return false;
		
		return (this.width == src.width && this.height == src.height);
	}
}
