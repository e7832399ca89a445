/*
 * Holds a sprite and a position and draws the sprite through SpriteDrawer only while visible; the
 * frame starts hidden at 0,0 until its setters are called.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.SpriteDrawer;

/**
 * Vertical frame between two reels; x and y are its centre.
 */
public class DrumFrameVertical implements DrawableInterface {

    private SlotsSprite sprite = null;

    private int x = 0;

    private int y = 0;

    private boolean visible = false;

    /**
     * Passed unchanged to SpriteDrawer.drawSprite on every draw; nothing here changes it.
     */
    private int dimension = 1000;

    public DrumFrameVertical(final SlotsSprite frame) {
        sprite = frame;
    }

    public void setX(final int iX) {
        x = iX;
    }

    public void setY(final int iY) {
        y = iY;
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
}
