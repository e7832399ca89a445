/*
 * Describes one sprite cut from a texture file: its source rectangle on the texture and the size
 * it takes on screen. The constructors store the rectangle as given for full quality. Unless the
 * sprite is a whole image, they then shrink the texture rectangle to match the current
 * Param.graphicsQuality and scale the screen size to the current screen height. x and y are plain
 * position fields that callers set.
 */
package slots.reznic.net.objects;

import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

public class SlotsSprite {
	
	private int spriteId = 0;
	private int fileId = 0;
	private int x = 0;
	private int y = 0;
	private int topLeftCornerX = 0;
	private int topLeftCornerY = 0;
	private int widthInit = 0;
	private int heightInit = 0;
	private int widthOnTex = 0;
	private int heightOnTex = 0;
	private int widthOnScreen = 0;
	private int heightOnScreen = 0;
	private String spriteFileName = "";
	
	public SlotsSprite( int _spriteId, int _fileId, int topleftX, int topleftY, int initWidth, int initHeight, String _spriteFileName, boolean hasNoParts )
	{
		spriteId = _spriteId;
		fileId = _fileId;	
		topLeftCornerX = topleftX;
		topLeftCornerY = topleftY;
		widthInit = initWidth;
		heightInit = initHeight;	
		spriteFileName = _spriteFileName;
				
		// A whole-image sprite skips quality scaling, so its texture size and on-screen size both
		// equal the given size, and its corner is not divided.
		if( hasNoParts ){
			widthOnTex = widthInit;
			heightOnTex = heightInit;
			
			// the sprite is the whole image, so it is drawn at its texture size
			widthOnScreen = widthOnTex;
			heightOnScreen = heightOnTex;
		}
		else
		{
			recalcCoordsOnTex();
			caclSpriteDimension();
		}	
	}
	
	/**
	 * Behaves like the first constructor with hasNoParts false.
	 */
	public SlotsSprite( int _spriteId, int _fileId, int topleftX, int topleftY, int initWidth, int initHeight, String _spriteFileName )
	{
		spriteId = _spriteId;
		fileId = _fileId;	
		topLeftCornerX = topleftX;
		topLeftCornerY = topleftY;
		widthInit = initWidth;
		heightInit = initHeight;	
		spriteFileName = _spriteFileName;
				
		recalcCoordsOnTex();
		caclSpriteDimension();		
	}
	
	// textures for lower quality levels are stored downscaled
	private void recalcCoordsOnTex()
	{
		// At LOW, a 200 by 120 region at (400, 80) becomes 50 by 30 at (100, 20). HIGH keeps both
		// the size and the corner as given.
		switch( Param.graphicsQuality )
		{
		case LOW:
			widthOnTex = widthInit / 4;
			heightOnTex = heightInit / 4;
			
			topLeftCornerX = topLeftCornerX / 4;
			topLeftCornerY = topLeftCornerY / 4;
			break;
		case MEDIUM:
			widthOnTex = widthInit / 2;
			heightOnTex = heightInit / 2;
			
			topLeftCornerX = topLeftCornerX / 2;
			topLeftCornerY = topLeftCornerY / 2;
			break;
		case HIGH:
			widthOnTex = widthInit;
			heightOnTex = heightInit;
			break;
		// An unknown quality leaves the texture size at 0 and the corner undivided.
		default:
			AbstractUtilsAPI.logW(this.getClass(), "AppRenderer(): unknown graphics quality coefficient ! ");
			break;
		}
	}

	// sizes are given for a 768 px high screen
	private void caclSpriteDimension()
	{
		// Uses the full-quality size, not the texture size, so graphics quality does not change
		// how big a sprite appears. A screen twice the reference height doubles both sides.
		widthOnScreen = ( Param.screenHeight * widthInit ) / Param.SCREEN_HEIGHT_INITIAL;
		heightOnScreen = ( Param.screenHeight * heightInit ) / Param.SCREEN_HEIGHT_INITIAL;
	}
	
	public void setX(int _x)
	{
		x = _x;
	}
	
	public void setY(int _y)
	{
		y = _y;
	}
	
	public int getFileId()
	{
		return fileId;
	}
	
	public int getId()
	{
		return spriteId;
	}
	
	public String getFileName()
	{
		return spriteFileName;
	}
	
	public int getTopLeftCornerX()
	{
		return topLeftCornerX;
	}
	
	public int getTopLeftCornerY()
	{
		return topLeftCornerY;
	}
	
	public int getWidthInit()
	{
		return widthInit;
	}
	
	public int getHeightInit()
	{
		return heightInit;
	}
	
	public int getWidthOnScreen()
	{
		return widthOnScreen;
	}
	
	public int getHeightOnScreen()
	{
		return heightOnScreen;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
	
	public int getWidthOnTex()
	{
		return widthOnTex;
	}
	
	public int getHeightOnTex()
	{
		return heightOnTex;
	}

}
