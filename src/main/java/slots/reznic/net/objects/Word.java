/*
 * A word sprite shown over the playing field. renewPosition computes its position from
 * MainController's field size and the upper frame's sprite height, so that frame must exist first.
 * Until renewPosition runs, draw places the word at (0, 0), and setSprite must be called before
 * drawing.
 */
package slots.reznic.net.objects;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class Word implements DrawableInterface {

	private int fieldHalfOfset = 0;
	private boolean visible = false;
	private int x = 0;
	private int y = 0;
	private int dimension = 1000;
	private SlotsSprite sprite = null;

	public Word() {
		// 4% of the screen height: on a 720 px screen, 40 * 720 / 1000 = 28 px.
		fieldHalfOfset = 40 * Param.screenHeight / 1000;
	}
	
	// centers the word on the playing field below the upper frame
	public void renewPosition()
	{
		x = MainController.fieldWidth / 2 + fieldHalfOfset;
		// Adds the upper frame's unscaled on-screen height, not its scaled height.
		y = MainController.fieldHeight / 2
				+ SlotsObjectManager.slotsGameSceneUpperFrame.getSprite()
						.getHeightOnScreen();
	}

	public void setSprite(SlotsSprite _sprite) {
		sprite = _sprite;
	}

	@Override
	public void setVisibleState(boolean flag) {
		visible = flag;
	}

	public void setDimension(int _dimension) {
		dimension = _dimension;
	}

	public SlotsSprite getSprite() {
		return sprite;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public boolean getVisibleState() {
		return visible;
	}

	@Override
	public void draw() {
		if (visible) {
			SpriteDrawer.drawSprite(x, y, sprite, dimension);
		}
	}
}
