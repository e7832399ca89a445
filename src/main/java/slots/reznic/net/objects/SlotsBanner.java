/*
 * A tappable banner that draws its sprite at (x, y) while visible and opens its url with an
 * ACTION_VIEW intent through Param.context when a press lands inside it. dimension is a per-mille
 * scale passed to SpriteDrawer, where 1000 keeps the sprite's on-screen size. The touch rectangle
 * is centred on (x, y) and uses the sprite's unscaled on-screen size. Every position setter
 * rebuilds that rectangle, so it keeps following x and y.
 */
package slots.reznic.net.objects;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.MotionEvent;

import slots.reznic.net.interfaces.ButtonInterface;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class SlotsBanner implements DrawableInterface, ButtonInterface {

	private boolean visible = false;
	private int x = 0;
	private int y = 0;
	private int dimension = 1000;
	private SlotsSprite sprite = null;
	private String url = null;
	/**
	 * Hit area in screen pixels, centred on (x, y) and sized from the sprite's on-screen width and
	 * height. It does not include the dimension scale.
	 */
	private Rect touchebleArea;

	public SlotsBanner(SlotsSprite sprite, Param.SLOTS_GAME_STATE forState, String url) {
		this.url = url;
		this.sprite = sprite;

		touchebleArea = new Rect();
		// Built around the starting point (0, 0): a 200 by 100 sprite gives the rectangle (-100,
		// -50, 100, 50).
		touchebleArea.set(x - sprite.getWidthOnScreen() / 2, y
				- sprite.getHeightOnScreen() / 2, x + sprite.getWidthOnScreen()
				/ 2, y + sprite.getHeightOnScreen() / 2);
	}

	public int getDimension() {
		return dimension;
	}

	public void setDimension(int bannerSymbolsDimension) {
		this.dimension = bannerSymbolsDimension;
	}
	
	public void setX(int x)
	{
		this.x = x;
		
		touchebleArea.set(x - sprite.getWidthOnScreen() / 2, y
				- sprite.getHeightOnScreen() / 2, x + sprite.getWidthOnScreen()
				/ 2, y + sprite.getHeightOnScreen() / 2);
	}
	
	public void setY(int y)
	{
		this.y = y;
		
		touchebleArea.set(x - sprite.getWidthOnScreen() / 2, y
				- sprite.getHeightOnScreen() / 2, x + sprite.getWidthOnScreen()
				/ 2, y + sprite.getHeightOnScreen() / 2);
	}
	

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		touchebleArea.set(x - sprite.getWidthOnScreen() / 2, y
				- sprite.getHeightOnScreen() / 2, x + sprite.getWidthOnScreen()
				/ 2, y + sprite.getHeightOnScreen() / 2);
	}

	public SlotsSprite getSprite() {
		return sprite;
	}

	@Override
	public void setEventId(Param.EVENT eventId) {
	}

	@Override
	public Param.EVENT getEventId() {
		return null;
	}

	@Override
	public boolean getWaitState() {
		return false;
	}

	@Override
	public void setMotionEvent(MotionEvent event) {
		// a press inside the visible banner opens its link
		if (visible) {
			// Only the initial press counts, so moves and releases never open the link.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (checkForTouch((int) event.getX(), (int) event.getY())) {
					intentForView(url);
				}
			}
		}
	}

	@Override
	public void setVisibleState(boolean flag) {
		visible = flag;
	}

	public void intentForView(String url) {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		Param.context.startActivity(intent);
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

	/**
	 * Rect.contains counts the left and top edges as inside and the right and bottom edges as
	 * outside.
	 */
	public boolean checkForTouch(int x, int y) {

		return touchebleArea.contains(x, y);
	}

}
