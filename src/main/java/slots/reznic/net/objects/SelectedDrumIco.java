/*
 * A frame sprite loaded from a fixed file to mark a chosen icon, drawn at the position given by
 * setNewPosition with a fixed size factor.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.SpriteDrawer;

public class SelectedDrumIco implements DrawableInterface {

    private SlotsSprite sprite = null;

    private int x = 0;

    private int y = 0;

    private int dimension = 1000;

    /**
     * Only stored and read back; draw does not consult it.
     */
    private boolean visible = false;

    public SelectedDrumIco() {
        sprite = SlotsSpriteManager.getSprite( "selected_drum_ico_frame.png" );
    }

    public void setNewPosition(final int iX, final int iY) {
        x = iX;
        y = iY;
    }

    public void setVisibleState(final boolean flag) {
        visible = flag;
    }

    public boolean getVisibleState() {
        return visible;
    }

    public void draw() {
        SpriteDrawer.drawSprite( x, y, sprite, dimension );
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
