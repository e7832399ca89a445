/*
 * A strip along the top of the screen: the constructor scales the sprite so its width spans the
 * screen and places it from its scaled size. It is drawn only after on() or setVisibleState(true).
 * With a null sprite it logs a warning and keeps its default position and scale of 1000.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class SlotsGameSceneUpperFrame implements DrawableInterface{
	private SlotsSprite sprite = null;
	private int x = 0;
	private int y = 0;
	private boolean visible = false;
	private int dimension = 1000;
	
	public SlotsGameSceneUpperFrame(SlotsSprite spr)
	{
		if( spr == null ){
			AbstractUtilsAPI.logW(this.getClass(), "DrumBG(): sprite is null " );
		}else{
			sprite = spr;
			
			calcDimension();
			x  = spr.getWidthOnScreen() * dimension / 2000;
			// Half the scaled height minus one: with a 100 px high sprite and scale 2003, y is
			// 200300 / 2000 - 1 = 99.
			y = spr.getHeightOnScreen() * dimension / 2000 - 1;
		}
	}
	

	// scale so the frame spans the full screen width
	private void calcDimension() {
		
		dimension = (Param.screenWidth + 2) * 1000 / sprite.getWidthOnScreen();
	}


	public int getDimension()
	{
		return dimension;
	}

	@Override
	public void setVisibleState(boolean flag) {
		visible = flag;
	}
	
	public SlotsSprite getSprite()
	{
		return sprite;
	}

	public void on()
	{
		visible = true;
	}
	
	@Override
	public boolean getVisibleState() {
		return visible;
	}

	
	
	@Override
	public void draw() {
		if( visible )
		{
			SpriteDrawer.drawSprite(x, y, sprite, dimension);
		}
	}
}
