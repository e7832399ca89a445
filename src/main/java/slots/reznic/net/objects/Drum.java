/*
 * Animates one slot reel: a column of icons scrolls downward along an eased curve, icons wrap from
 * the bottom back to the top, and the reel lands on three preset symbols. startSpin loads the
 * target symbols and timing, and then executive must run once per frame. Each frame it advances
 * progress through passedDistanceModifier, shifts the icons, and calls moveForward to rotate the
 * array whenever an icon passes the lower limit. When progress ends, a short alignment tween snaps
 * the top icon to the upper limit. After that, setSpinResult copies the rows into
 * MainController.spinResult and spinning stops.
 */
package slots.reznic.net.objects;

import java.util.Arrays;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class Drum {

    public int playingSoundTrackId = 0;

    private int x = 0;

    private int y = 0;

    /**
     * True from startSpin until the frame that records the result; executive does nothing while it
     * is false.
     */
    private boolean spin = false;

    /**
     * Progress of the current tween from 0 to 1, advanced by spinAnimTIncriment each frame.
     */
    private float spinAnimT = 0.0f;

    private float spinAnimTIncriment = 0.0f;

    public DrumIco[] drumIco = null;
    public DrumIco[] drumIcoBuff = null;

    /**
     * The reel distance from one frame earlier; executive moves the reel by the difference from
     * passedDistance.
     */
    private int passedDistancePrevious = 0;

    private int passedDistance = 0;

    private int initPoint = 0;

    /**
     * The top slot of the first icon. lowerLimitY sits one full column height below it, and an
     * icon past that point wraps.
     */
    private int upperLimitY = -15;

    private int lowerLimitY = 0;

    private int distanceLimitY = 0;

    private int spinRoutDistance = 250;

    private int drumIcoHeight = 170;

    /**
     * Set when the alignment tween starts, so the next end of progress stops the spin instead of
     * aligning a second time.
     */
    private boolean returnAnimFlag = false;

    private int drumNum = 0;

    /**
     * Target sprites for rows top to bottom; startSpin fills them and moveForward feeds them in
     * during the last moves.
     */
    private SlotsSprite[] nextCombination = null;

    private int spinTotalNum = 0;

    /**
     * Counts wraps since startSpin; moveForward uses it to decide when the target sprites enter.
     */
    private int drumIcoMoveForwardCount = 0;


    public Drum(int ix, int iy, DrumIco[] ico, final int iDrumNum) {

        nextCombination = new SlotsSprite[3];

        // Scales the base height by the screen height ratio in integer math, multiplying first so
        // the ratio is not truncated to zero; a screen twice the initial height gives 340.
        drumIcoHeight = drumIcoHeight * Param.screenHeight / Param.SCREEN_HEIGHT_INITIAL;

        drumIco = ico;
        drumIco[0].setNewSprite( getRandomIcoSprite() );
        for( int i = 1; i < drumIco.length; ++i ) {
            drumIco[i].setNewSprite( getRandomIcoSprite() );
        }
        x = ix;
        y = iy;

        drumNum = iDrumNum;

        // Icon i sits at upperLimitY + i * height, so the column spans length * height, e.g. five
        // icons of 170 give 850.
        distanceLimitY = drumIco.length * drumIcoHeight;

        upperLimitY = -(drumIcoHeight / 2) + y;
        lowerLimitY = upperLimitY + distanceLimitY;

        for( int i = 0; i < drumIco.length; ++i ) {
            drumIco[i].setY( upperLimitY + i * drumIcoHeight );
            drumIco[i].setX( ix );
        }

        drumIcoBuff = new DrumIco[drumIco.length];

        spinRoutDistance = drumIcoHeight * drumIco.length * 10;

        for( DrumIco icon : drumIco ) {
            icon.setVisibleState( true );
        }
    }

    public int getSoundTrackStreamId() {
        return playingSoundTrackId;
    }

    /**
     * Lays the column out again for a new icon height, using ofset in place of y for the limits;
     * the y field keeps its old value, so a later setY rebuilds the layout from y.
     */
    public void setDrumIcoHeight(final int iDrumIcoHeight, final int ofset) {
        drumIcoHeight = iDrumIcoHeight;
        distanceLimitY = drumIco.length * drumIcoHeight;
        upperLimitY = -(drumIcoHeight / 2) + ofset;
        lowerLimitY = upperLimitY + distanceLimitY;

        for( int i = 0; i < drumIco.length; ++i ) {
            drumIco[i].setY( upperLimitY + i * drumIcoHeight );
            drumIco[i].setX( x );
        }
    }

    /**
     * Values 0 to 8 each map to one icon file; any other value returns null.
     */
    private SlotsSprite getRandomIcoSprite() {
        final int rand = Utils.getRandomInt( 9 );

        SlotsSprite sprite;
        switch( rand ) {
            case 0:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_cherry.png" );
                break;

            case 1:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_coins.png" );
                break;

            case 2:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_grape.png" );
                break;

            case 3:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_melon.png" );
                break;

            case 4:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_moneybag.png" );
                break;

            case 5:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_orange.png" );
                break;

            case 6:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_seven.png" );
                break;

            case 7:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_strawberry.png" );
                break;

            case 8:
                sprite = SlotsSpriteManager.getSprite( "drum_ico_lemon.png" );
                break;

            default:
                sprite = null;
        }
        return sprite;
    }

    /**
     * The spin lasts FPS * duration * rotations frames, e.g. 30 * 1.0 * 3 = 90 frames with an
     * increment of 1/90. The route is height * rotations * icons, e.g. 170 * 3 * 5 = 2550 pixels,
     * and spinTotalNum is the rotation count truncated to int.
     */
    public void startSpin(final float fullCircleSpinDuration, final float fullCirclerotationNumber, Param.SYMB_ID[] iComb) {
        // Keeps the stream id so executive can stop the sound when alignment starts.
        playingSoundTrackId = SlotsSoundManager.play( 0, 0, 1.0f );

        // Row length of the board; iComb is row-major, so this drum's rows are at drumNum, drumNum
        // + line and drumNum + 2 * line, e.g. 2, 7 and 12 for drum 2 on a 3x5 board.
        int line = 0;
        switch( Param.gameType ) {
            case GAME_TYPE_3x3:
                line = 3;
                break;

            case GAME_TYPE_3x4:
                line = 4;
                break;

            case GAME_TYPE_3x5:
                line = 5;
                break;
        }

        for( int i = 0; i < 3; ++i ) {
            nextCombination[i] = SlotsSpriteManager.getSprite( iComb[drumNum + (i * line)].getFileName() );
        }

        drumIcoMoveForwardCount = 0;
        spinTotalNum = (int)fullCirclerotationNumber;
        returnAnimFlag = false;
        spin = true;
        spinAnimTIncriment = 1.0f / (Param.FPS * fullCircleSpinDuration * fullCirclerotationNumber);
        spinAnimT = 0.0f;

        setVisibleState( true );

        initPoint = 0;

        passedDistancePrevious = 0;
        passedDistance = 0;

        spinRoutDistance = (int)(drumIcoHeight * fullCirclerotationNumber * drumIco.length);
    }

    public void executive() {

        if( spin ) {
            passedDistanceModifier();
            // Testing against 1 - increment treats the frame whose step would reach 1 as already
            // finished.
            if( spinAnimT >= 1.0f - spinAnimTIncriment ) {
                spinAnimT = 1.0f;

                // A reel that stopped between slots gets one alignment tween whose route is the
                // gap to upperLimitY, negative when the icon lies below it. With a step of 1/3.3,
                // progress reaches 0.909 on the tween's third frame and passes the end test.
                // Otherwise the result is recorded and spinning stops, though the icons still move
                // by this frame's delta.
                if( (drumIco[0].getY() != upperLimitY) && (!returnAnimFlag) ) { // stop and align drums
                    SlotsSoundManager.stop( playingSoundTrackId );
                    initPoint = 0;

                    spinAnimT = 0.0f;
                    spinAnimTIncriment = 1.0f / 3.3f;
                    spinRoutDistance = upperLimitY - drumIco[0].getY();
                    returnAnimFlag = true;
                    passedDistancePrevious = 0;
                    passedDistance = 0;
                } else {
                    setSpinResult();
                    spin = false;
                }
            }

            // Only the first icon moves by the frame's distance; the rest are stacked below it so
            // rounding cannot open gaps between icons.
            drumIco[0].setY( drumIco[0].getY() + (passedDistance - passedDistancePrevious) );
            for( int i = 0; i < drumIco.length; ++i ) {
                drumIco[i].setY( (drumIcoHeight * i) + drumIco[0].getY() );
            }

            // An icon past lowerLimitY sends the last icon up by one column height, and
            // moveForward then makes it index 0. For example, with limits -85 and 765, an icon at
            // 770 goes to -80.
            for( int i = 0; i < drumIco.length; ++i ) {
                if( drumIco[i].getY() > lowerLimitY ) {
                    drumIco[drumIco.length - 1].setY( drumIco[drumIco.length - 1].getY() - lowerLimitY + upperLimitY );
                    moveForward();
                }
            }
            passedDistancePrevious = passedDistance;
        }
    }

    /**
     * Stores column indices 1 to 3, skipping index 0, as references into the shared row-major
     * result, whose row length is its size divided by 3.
     */
    public void setSpinResult() {
        final int lineLength = MainController.spinResult.length / 3;

        for( int i = 1; i < 4; ++i ) {
            MainController.spinResult[drumNum + ((i - 1) * lineLength)] = drumIco[i];
        }
    }

    /**
     * Rotates the column one step so the last icon becomes index 0, then gives that icon a new
     * sprite. With N = spinTotalNum * icons, the moves at counts N-4, N-3 and N-2 insert
     * nextCombination[2], [1] and [0]; N = 15 gives counts 11, 12 and 13, and every other move
     * inserts a random sprite. If one more move follows, the targets sit at indices 1 to 3, which
     * setSpinResult reads.
     */
    private void moveForward() {
        drumIcoBuff = Arrays.copyOf( drumIco, drumIco.length );

        for( int i = 0; i < drumIco.length; ++i ) {
            if( i == drumIco.length - 1 ) {
                drumIcoBuff[0] = drumIco[i];
            } else {
                drumIcoBuff[i + 1] = drumIco[i];
            }
        }

        // The rotated order is copied back into a fresh drumIco array, leaving drumIcoBuff as
        // scratch space.
        drumIco = Arrays.copyOf( drumIcoBuff, drumIcoBuff.length );

        final int element = spinTotalNum * drumIco.length - drumIcoMoveForwardCount - 2;

        if(  (drumIcoMoveForwardCount >= spinTotalNum * drumIco.length - 4) && (element >= 0) && (element <= 5) ) {
            drumIcoMoveForwardCount++;
            drumIco[0].setNewSprite( nextCombination[element] );
        } else {
            drumIcoMoveForwardCount++;
            drumIco[0].setNewSprite( getRandomIcoSprite() );
        }

    }

    public void setVisibleState(final boolean flag) {
        for( int i = 0; i < drumIco.length; ++i ) {
            drumIco[i].setVisibleState( flag );
        }
    }

    public SlotsSprite generateIco() {
        return null;
    }

    /**
     * Quadratic Bézier from initPoint to spinRoutDistance with its control point at the end. With
     * initPoint 0 this is route * (2t - t²), fast at first and reaching zero speed at the end; t =
     * 0.5 gives 75 % of the route, and the cast truncates toward zero.
     */
    private void passedDistanceModifier() {
        spinAnimT += spinAnimTIncriment;
        passedDistance = (int)((1.0f - spinAnimT) * (1.0f - spinAnimT) * initPoint + 2.0f * spinAnimT * (1.0f - spinAnimT) * spinRoutDistance + spinAnimT * spinAnimT * spinRoutDistance);
    }

    public boolean getSpinState() {
        return spin;
    }

    public void setX(final int iX) {
        x = iX;
        for( int i = 0; i < drumIco.length; ++i ) {
            drumIco[i].setX( x );
        }
    }

    /**
     * Keeps the height and distanceLimitY, shifts both limits with the new y, and restacks the
     * column from the new top.
     */
    public void setY(final int iY) {
        y = iY;
        upperLimitY = -(drumIcoHeight / 2) + y;
        lowerLimitY = upperLimitY + distanceLimitY;

        for( int i = 0; i < drumIco.length; ++i ) {
            drumIco[i].setY( upperLimitY + drumIcoHeight * i );
        }
    }

    public int getX() {
        return x;
    }

    public void setDrumNum(final int iValue) {
        drumNum = iValue;
    }

    public int getDrumNum() {
        return drumNum;
    }
}
