/*
 * Draws a reel background sprite centred at a position, with a size factor fitted to the screen.
 * If the sprite is null the constructor only logs a warning, leaving the sprite null and the
 * position at 0,0.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class DrumBG implements DrawableInterface {

    private SlotsSprite sprite = null;

    private int x = 0;

    private int y = 0;

    private boolean visible = false;

    private int dimension = 1000;

    public DrumBG(final SlotsSprite bg) {
        if( bg == null ) {
            AbstractUtilsAPI.logW( getClass(), "DrumBG(): sprite is null " );
        } else {
            sprite = bg;
            // Defaults the centre to half the sprite's on-screen size.
            x = sprite.getWidthOnScreen() / 2;
            y = sprite.getHeightOnScreen() / 2;
        }
    }

    public void setPosition(final int iX, final int iY) {
        x = iX;
        y = iY;
    }

    /**
     * Below a 16:10 aspect ratio the height decides, otherwise the width; the factor is 1075
     * scaled by allowed over current size, e.g. maxHeight 400 on a sprite 800 tall gives 537.
     */
    public void adoptDimension(final int maxWidth, final int maxHeight) {
        final float aspect = Param.screenWidth / (float)Param.screenHeight;
        if( aspect < (16.0f / 10.0f) ) { // adopt height
            dimension = (1075 * maxHeight) / sprite.getHeightOnScreen();
        } else {
            dimension = (1075 * maxWidth) / sprite.getWidthOnScreen();
        }
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public void setVisibleState(final boolean flag) {
        visible = flag;
    }

    public boolean getVisibleState() {
        return visible;
    }

    public void draw() {
        if( visible ) {
            SpriteDrawer.drawSprite( x, y, sprite, dimension );
        }
    }

    /**
     * Draws whatever the visible flag holds.
     */
    public void drawNow() {
        SpriteDrawer.drawSprite( x, y, sprite, dimension );
    }

    public int getDimension() {
        return dimension;
    }
}
