/*
 * A text label that flies in a straight line from a start point to a destination over a set time,
 * drawn in green or red. startFlyingText shows it and resets progress. Each draw call advances one
 * frame and hides the label on arrival, so the flight time in seconds holds only when draw runs
 * Param.FPS times per second.
 */
package slots.reznic.net.objects;

import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.utils.Param;

public class FlyingText implements DrawableInterface {

    private int startX = 0;

    private int startY = 0;

    private int destinationX = 0;

    private int destinationY = 0;

    private int x = 0;

    private int y = 0;

    private int dimension = 100;

    private boolean visible = false;

    private float t = 0.0f;

    private float tIncrement = 0.0f;

    private float flyDuration = 0.0f;

    private String message = null;

    private boolean colorFlag = false;


    public FlyingText(final int iStartX, final int iStartY, final int iDestinationX, final int iDestinationY, final float flyTime) {

        startX = iStartX;
        startY = iStartY;

        flyDuration = flyTime;
        // Progress step per frame, e.g. FPS 30 and 2 seconds give 1/60.
        tIncrement = 1 / (Param.FPS * flyDuration);

        destinationX = iDestinationX;
        destinationY = iDestinationY;

        // Text size scaled from 100 by the current to initial screen height ratio.
        dimension = (100 * Param.screenHeight) / Param.SCREEN_HEIGHT_INITIAL;

    }

    public void setVisibleState(final boolean flag) {
        visible = flag;
    }

    public void setDestinationPosition(final int iDestinationX, final int iDestinationY) {
        destinationX = iDestinationX;
        destinationY = iDestinationY;
    }

    public void setStartPosition(final int iX, final int iY, final int id) {
        startX = iX;
        startY = iY;
    }

    public void startFlyingText(final String message, final boolean colorFlag) {
        // A call during a flight is ignored, so a running flight is never restarted or recoloured.
        if( !visible ) {
            this.colorFlag = colorFlag;
            visible = true;
            t = 0.0f;
            x = startX;
            y = startY;

            this.message = message;
        }
    }

    private void animate() {
        t += tIncrement;
        // Ending half a step early absorbs float error so the last frame lands exactly on the
        // destination; the label is hidden in that frame but still drawn there once.
        if( t >= 1.0f - tIncrement / 2 ) {
            t = 1.0f;
            visible = false;
        }

        // Linear interpolation, e.g. t = 0.25 between 0 and 400 gives 100.
        x = (int)((1.0f - t) * startX + t * destinationX);
        y = (int)((1.0f - t) * startY + t * destinationY);
    }

    public boolean getVisibleState() {
        return visible;
    }

    public void draw() {
        if( visible ) {

            animate();

            if( colorFlag ) {
                SlotsObjectManager.greenText.writeOneCenteredString( message, x, y, dimension, Param.fb );
            } else {
                SlotsObjectManager.redText.writeOneCenteredString( message, x, y, dimension, Param.fb );
            }
        }
    }
}
