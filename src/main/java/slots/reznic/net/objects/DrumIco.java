/*
 * One icon cell of a reel, holding its sprite, matching symbol id, screen position, visibility and
 * a checked flag, and drawing the sprite at its position while visible. Sprite and symbol are kept
 * in step: setNewSprite finds the symbol from the sprite's file name, and setSymb loads the sprite
 * by the symbol's file name.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class DrumIco implements DrawableInterface {

    private SlotsSprite sprite = null;

    private int x = 0;

    private int y = 0;

    /**
     * Size factor passed to SpriteDrawer; nothing here changes it.
     */
    private int dimension = 755;

    private boolean visible = false;

    private boolean checked = false;

    private Param.SYMB_ID symb = null;

    /**
     * Starts at screen centre with no sprite and no symbol.
     */
    public DrumIco() {
        x = Param.screenWidth / 2;
        y = Param.screenHeight / 2;
    }

    /**
     * With a null sprite this only logs, leaving the position at 0,0 and no symbol set.
     */
    public DrumIco(final SlotsSprite ico) {
        if( ico == null ) {
            AbstractUtilsAPI.logW( getClass(), "DrumBG(): sprite is null " );
        } else {
            sprite = ico;
            symb = Param.SYMB_ID.getEnumByFileName( sprite.getFileName() );
            x = Param.screenWidth / 2;
            y = Param.screenHeight / 2;
        }
    }

    public void setNewSprite(SlotsSprite iSprite) {
        symb = Param.SYMB_ID.getEnumByFileName( iSprite.getFileName() );
        sprite = iSprite;
    }

    public void setX(final int iX) {
        x = iX;
    }

    public void setY(final int iY) {
        y = iY;
    }

    public void setSymb(final Param.SYMB_ID iSymb) {
        symb = iSymb;
        sprite = SlotsSpriteManager.getSprite( symb.getFileName() );
    }

    public void setVisibleState(final boolean flag) {
        visible = flag;
    }

    public void setCheckedState(final boolean flag) {
        checked = flag;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public SlotsSprite getSprite() {
        return sprite;
    }

    public boolean getVisibleState() {
        return visible;
    }

    public void draw() {
        if( visible ) {
            SpriteDrawer.drawSprite( x, y, sprite, dimension );
        }
    }

    public Param.SYMB_ID getSymb() {
        return symb;
    }

    public boolean getCheckedState() {
        return checked;
    }
}
