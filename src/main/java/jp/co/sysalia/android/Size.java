/*
 * Holds an integer width and height, built from views, rectangles, strings, float sizes or a
 * HashMapEX by subtraction or truncating casts. serialize writes the pair under the keys "width"
 * and "height", the same keys the HashMapEX constructor reads, so a round trip restores the
 * values.
 */
package jp.co.sysalia.android;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

public class Size {
	public int width = 0;
	public int height = 0;
	
	public Size() {
	}
	
	public Size(Size src) {
		this.width  = src.width;
		this.height = src.height;
	}
	
	public Size(SizeF src) {
		this.width  = (int)(src.width);
		this.height = (int)(src.height);
	}
	
	/**
	 * A null view leaves the size at 0x0 instead of throwing.
	 */
	public Size(View view) {
		if (view == null) {
			return;
		}
		this.width 	= view.getWidth();
		this.height = view.getHeight();
	}
	
	/**
	 * Width is right minus left, so left 10 and right 40 give 30; an inverted rectangle yields a
	 * negative value.
	 */
	public Size(Rect rect) {
		this.width  = rect.right - rect.left;
		this.height = rect.bottom - rect.top;
	}
	
	public Size(RectF rectF) {
		this.width  = (int)(rectF.right - rectF.left);
		this.height = (int)(rectF.bottom - rectF.top);
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException on non-numeric text.
	 */
	public Size(String width, String height) {
		this.width 		= Integer.valueOf(width);
		this.height 	= Integer.valueOf(height);
	}
	
	public Size(int width, int height) {
		this.width 		= width;
		this.height 	= height;
	}
	
	public Size(float width, float height) {
		this.width 		= (int)width;
		this.height 	= (int)height;
	}
	
	public Size(HashMapEX hash) {
		if (HashMapEX.empty(hash)) {
			return;
		}
		
		this.width 		= hash.getInteger("width");
		this.height 	= hash.getInteger("height");
	}
	
	/**
	 * Only null counts as empty; a 0x0 size does not.
	 */
	public static boolean empty(Size size) {
		return (size == null);
	}
	
	public static boolean empty(List<Size> sizeList) {
		if (sizeList == null) {
			return true;
		}
		
		return (sizeList.size() == 0);
	}

	public int getSize() {
		return (this.width * this.height);
	}

	public boolean equals(Size src) {
		if (src == null) {
			return false;
		}
		return (this.width == src.width && this.height == src.height);
	}
	
	public HashMapEX serialize() {
		HashMapEX hash = new HashMapEX();
		hash.set("width", this.width);
		hash.set("height", this.height);
		return hash;
	}
}
