/*
 * Draws the bet indicator while it is visible: a sprite at a stored position, with the total stake
 * (MainController.nextBet times currentPlayingLines) written over it.
 */
package slots.reznic.net.objects;

import android.util.Log;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

public class BetBar implements DrawableInterface {
    private int x = 0;
    private int y = 0;
    private boolean visible = false;
    private SlotsSprite sprite = null;
    private int dimension = 1000;
    private int fontDimension = 100;

    public BetBar(int xLeft, int yTop, SlotsSprite sprite) {
        this.x = xLeft;
        this.y = yTop;
        this.sprite = sprite;
        // Font size scales with screen height from a base of 100 at the initial height, so a
        // screen twice Param.SCREEN_HEIGHT_INITIAL gives 200. It is computed only once, in the
        // constructor.
        fontDimension = Param.screenHeight * 100 / Param.SCREEN_HEIGHT_INITIAL;

    }

    public SlotsSprite getSprite() {
        return sprite;
    }

    @Override
    public void setVisibleState(boolean booleanValue) {
        visible = booleanValue;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }


    public int getDimension() {
        return dimension;
    }


    public void setPosition(int xLeft, int yTop) {
        x = xLeft;
        y = yTop;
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
            if (SlotsObjectManager.textBlack == null)
                Log.v("app", " font is null ");
            SpriteDrawer.drawSprite(x, y, sprite, dimension);
            // The stake is read from MainController on every draw, so it follows bet changes
            // without a setter. The text sits left of x by 1.5% of screen height and a third of
            // the sprite's height above y.
            SlotsObjectManager.textBlack.writeOneCenteredString("" + (MainController.nextBet * MainController.currentPlayingLines), x - (Param.screenHeight * 15 / 1000), y - sprite.getHeightOnScreen() / 3, fontDimension, Param.fb);


        }
    }


}
