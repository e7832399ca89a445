/*
 * Blits one sprite's region of its atlas texture onto the shared Param.fb, centered on (xCentr,
 * yCentr), with scale in thousandths so 1000 draws at the sprite's screen size. Null sprites are
 * skipped, and NullPointerException or IndexOutOfBoundsException from the draw is logged as a
 * warning instead of being thrown.
 */
package slots.reznic.net.utils;

import slots.reznic.net.mangers.SlotsAtlasManager;
import slots.reznic.net.objects.SlotsSprite;

public class SpriteDrawer {
	
	public static void drawSprite(int xCentr, int yCentr, SlotsSprite slotsSprite, int scale) {
		if (slotsSprite != null) {
			try {
				// Dividing by 2000 gives half the scaled size, hence the top-left corner; e.g.
				// width 200 at scale 1500 draws 300 wide starting 150 left of center.
				Param.fb.blit(SlotsAtlasManager.textures.get(slotsSprite.getFileId()), slotsSprite.getTopLeftCornerX(), slotsSprite.getTopLeftCornerY(), 
						xCentr - slotsSprite.getWidthOnScreen() * scale / 2000, yCentr - slotsSprite.getHeightOnScreen() * scale / 2000, 
							slotsSprite.getWidthOnTex(), slotsSprite.getHeightOnTex(), slotsSprite.getWidthOnScreen() * scale / 1000, 
								slotsSprite.getHeightOnScreen() * scale / 1000, 100, false, null);
			} catch (NullPointerException e) {
				AbstractUtilsAPI.logW(SpriteDrawer.class, "drawMainSprite() " + e);
			} catch (IndexOutOfBoundsException e) {
				AbstractUtilsAPI.logW(SpriteDrawer.class, "drawMainSprite() " + e);
			}
		}
	}
}
