/*
 * Draws MainController.playerScore as centred yellow text at a fixed point while visible, reading
 * the score on every draw so changes show without notification.
 */
package slots.reznic.net.objects;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.utils.Param;

public class ScoreIndicator implements DrawableInterface {

    private int x = 0, y = 0;

    private int dimension = 100;

    private boolean visible = false;

    public ScoreIndicator(final int x, final int y) {
        // Text size scaled from 100 by the current to initial screen height ratio.
        dimension = (100 * Param.screenHeight) / Param.SCREEN_HEIGHT_INITIAL;
        this.x = x;
        this.y = y;
    }

    public void setVisibleState(final boolean flag) {
        visible = flag;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean getVisibleState() {
        return visible;
    }

    public void draw() {
        if( visible ) {
            SlotsObjectManager.textYellow.writeOneCenteredString( String.valueOf( MainController.playerScore ), x, y, dimension, Param.fb );
        }
    }
}
