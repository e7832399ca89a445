/*
 * A frame sprite set against the right edge of the screen at its on-screen size, because nothing
 * here changes dimension from 1000. It is drawn only once on() or setVisibleState(true) is called,
 * and setX lets the owner move it sideways.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class SlotsGameSceneLeftFrame implements DrawableInterface{
	private SlotsSprite sprite = null;
	private int x = 0;
	private int y = 0;
	private boolean visible = false;
	private int dimension = 1000;
	
	public SlotsGameSceneLeftFrame(SlotsSprite spr)
	{
		if( spr == null ){
			AbstractUtilsAPI.logW(this.getClass(), "DrumBG(): sprite is null " );
		}else{
			sprite = spr;
			x  = Param.screenWidth - spr.getWidthOnScreen() / 2;
			// On a 720 px high screen y is 360 - 43 = 317, which is 6% of the screen height above
			// the middle.
			y = Param.screenHeight / 2 - Param.screenHeight * 6 / 100;
		}
	}

	@Override
	public void setVisibleState(boolean flag) {
		visible = flag;
	}
		
	public void on()
	{
		visible = true;
	}
		
	public SlotsSprite getSprite()
	{
		return sprite;
	}

	@Override
	public boolean getVisibleState() {
		return visible;
	}
	
	public void setX(int x){
		this.x = x;
	}

	@Override
	public void draw() {
		if( visible ){
			SpriteDrawer.drawSprite(x, y, sprite, dimension);
		}
	}

	public int getDimension()
	{
		return dimension;
	}
}
