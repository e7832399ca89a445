/*
 * Draws a line by stamping a sprite at linearly interpolated points between two ends, and measures
 * the straight-line distance between two points.
 */
package slots.reznic.net.objects;

import slots.reznic.net.utils.SpriteDrawer;

public class DrawableLine {

	/**
	 * Stamps the sprite at steps of 1/density and always at both ends: density 4 draws at t 0, .25,
	 * .5, .75 and 1.
	 */
	public static void drawLine(int x1, int y1, int x2, int y2, float density, int dimension, SlotsSprite sprite) {
		float t = 0, dt = 1f / density;
		int xt = (int) (((1 - t) * x1) + (t * x2));
		int yt = (int) (((1 - t) * y1) + (t * y2));
		SpriteDrawer.drawSprite(xt, yt, sprite, dimension);
		// A density that does not divide evenly ends the loop early: 2.5 gives dt 0.4 and stamps
		// at 0, 0.4 and 0.8, then the end stamp at 1.
		while (t < 1 - dt) {

			t = t + dt;
			xt = (int) (((1 - t) * x1) + (t * x2));
			yt = (int) (((1 - t) * y1) + (t * y2));
			SpriteDrawer.drawSprite(xt, yt, sprite, dimension);

		}
		t=1;
		xt = (int) (((1 - t) * x1) + (t * x2));
		yt = (int) (((1 - t) * y1) + (t * y2));
		SpriteDrawer.drawSprite(xt, yt, sprite, dimension);
	}
	
	public static float getDistance(int x1, int y1, int x2, int y2){
		return (float) Math.sqrt((Math.pow(x2-x1, 2) + (Math.pow(y2-y1, 2))));
		
	}

}
