// Stand-in for jPCT-AE's Texture (the renderer is not rebuilt): it only keeps the bitmap that
// FrameBuffer blits from.
package com.threed.jpct;

import android.graphics.Bitmap;

public class Texture {

	final Bitmap bitmap;

	public Texture(Bitmap image, boolean useAlpha) {
		bitmap = image;
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
