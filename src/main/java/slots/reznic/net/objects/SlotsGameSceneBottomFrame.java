/*
 * A strip along the bottom of the screen whose sprite is scaled to span the screen width, drawn
 * only after on() or setVisibleState(true). With a null sprite it logs a warning and keeps its
 * default position and scale.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class SlotsGameSceneBottomFrame implements DrawableInterface{
	private SlotsSprite sprite = null;
	private int x = 0;
	private int y = 0;
	private boolean visible = false;
	private int dimension = 1000;
	
	public SlotsGameSceneBottomFrame(SlotsSprite spr, Param.SLOTS_GAME_STATE forState )
	{
		if( spr == null ){
			AbstractUtilsAPI.logW(this.getClass(), "DrumBG(): sprite is null " );
		}else{
			sprite = spr;
			
			calcDimension();
			// Half the scaled width: for a 640 px sprite on a 1280 px screen, calcDimension gives
			// 1282000 / 640 = 2003, and x is 640 * 2003 / 2000 = 640.
			x  = spr.getWidthOnScreen() * dimension / 2000;
			// With a 100 px high sprite, scale 2003 and a 720 px screen, y is 720 - 200300 / 2000
			// = 620, which is half the scaled height above the bottom.
			y = Param.screenHeight - spr.getHeightOnScreen() * dimension / 2000;
		}
	}
	
	// scale so the frame spans the full screen width
	private void calcDimension() {
		
		dimension = (Param.screenWidth + 2) * 1000 / sprite.getWidthOnScreen();
	}

	@Override
	public void setVisibleState(boolean flag) {
		visible = flag;
	}
	
	public int getY()
	{
		return y;
	}
	
	public void on()
	{
		visible = true;
	}
	
	public SlotsSprite getSprite()
	{
		return sprite;
	}
	
	public int getDimension()
	{
		return dimension;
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
