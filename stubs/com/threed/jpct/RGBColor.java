// Stand-in for jPCT-AE's RGBColor: an opaque colour that FrameBuffer.clear fills with.
package com.threed.jpct;

import android.graphics.Color;

public class RGBColor {

	final int argb;

	public RGBColor(int red, int green, int blue) {
		argb = Color.rgb(red, green, blue);
	}
}
