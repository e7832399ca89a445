/*
 * Builds and holds, in static fields, every drawable object of the slot game scene: fonts, frames,
 * buttons, the bet bar, score and flying-text indicators, a coin pool and the drums with their
 * icons. prepareObjects always creates the four fonts, and only in the LOADING state goes on to
 * prepareGameObjects, which sizes every element from Param.screenWidth, Param.screenHeight and
 * sprite sizes from SlotsSpriteManager. Buttons are placed one after another, each reading the
 * position or size of one placed before it, so the order of the steps matters. deleteAll drops the
 * references again, so prepareObjects must run before the fields are read.
 */
package slots.reznic.net.mangers;

import static slots.reznic.net.mangers.SlotsSpriteManager.getSprite;

import java.util.ArrayList;

import slots.reznic.net.objects.BetBar;
import slots.reznic.net.objects.Button;
import slots.reznic.net.objects.Coin;
import slots.reznic.net.objects.Drum;
import slots.reznic.net.objects.DrumBG;
import slots.reznic.net.objects.DrumFrameVertical;
import slots.reznic.net.objects.DrumIco;
import slots.reznic.net.objects.FlyingText;
import slots.reznic.net.objects.ScoreIndicator;
import slots.reznic.net.objects.SelectedDrumIco;
import slots.reznic.net.objects.SlotsBanner;
import slots.reznic.net.objects.SlotsGameSceneBottomFrame;
import slots.reznic.net.objects.SlotsGameSceneLeftFrame;
import slots.reznic.net.objects.SlotsGameSceneUpperFrame;
import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.objects.Word;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.Param.EVENT;
import slots.reznic.net.utils.Param.GAME_TYPE;
import slots.reznic.net.utils.Param.SLOTS_GAME_STATE;
import slots.reznic.net.utils.Text;

import utils.reznic.net.Utils;

public class SlotsObjectManager {

    /**
     * The only field that deleteAll empties instead of nulling, so the list object survives across
     * scenes; nothing in this class adds to it.
     */
    public static ArrayList<SlotsBanner> slotsBanner = new ArrayList<SlotsBanner>();
    /**
     * Seven dot sprites indexed 0 to 6 in the fixed order green, blue, purple, orange, red,
     * yellow, turquoise, as filled in prepareGameObjects.
     */
    public static SlotsSprite lineSprites[] = null;
    public static Text textYellow = null;
    public static Text textBlack = null;
    public static Text redText = null;// red color
    public static Text greenText = null;// green color
    public static DrumBG drumBG = null;
    public static SlotsGameSceneUpperFrame slotsGameSceneUpperFrame = null;
    public static SlotsGameSceneBottomFrame slotsGameSceneBottomFrame = null;
    public static SlotsGameSceneLeftFrame slotsGameSceneLeftFrame[] = null;
    public static Button buttons[] = null;
    public static DrumFrameVertical drumFrameVertical[] = null;
    public static BetBar betBar = null;
    /**
     * The lengths of drum, drumIco and selectedDrumIco depend on Param.gameType: 3, 4 or 5 drums,
     * with five icons per drum and one selected icon per drum.
     */
    public static Drum drum[] = null;
    public static DrumIco drumIco[] = null;
    public static SelectedDrumIco selectedDrumIco[] = null;
    public static Word word = null;
    /**
     * A pool of 300 coins created up front, all at once, while the scene loads.
     */
    public static Coin coins[] = null;
    public static ScoreIndicator scoreIndicator = null;
    public static FlyingText flyingText = null;

    /**
     * Needs Param.context set beforehand. The fonts are rebuilt on every call, whatever the state;
     * the other objects are built only for LOADING, so for any other state they keep whatever an
     * earlier call or deleteAll left in them.
     */
    public static void prepareObjects(SLOTS_GAME_STATE state) {

        // textYellow, redText and greenText read the same glyph description file with different
        // images, while textBlack uses its own pair.
        textYellow = new Text(Param.context, "graphics/font_numbers.png",
                "graphics/flying_font.txt");

        textBlack = new Text(Param.context, "graphics/font_numbers2.png",
                "graphics/font_numbers.txt");
        redText = new Text(Param.context, "graphics/flying_font_0.png",
                "graphics/flying_font.txt");// red color
        greenText = new Text(Param.context, "graphics/flying_font_1.png",
                "graphics/flying_font.txt");// green color

        switch (state) {
            case LOADING:
                prepareGameObjects(Param.gameType, state);
                break;
            default:
                break;
        }
    }

    /**
     * The bottom frame must exist before the score indicator and the bottom-row buttons, because
     * their y values are read from its position and sprite height.
     */
    private static void prepareGameObjects(GAME_TYPE gameType, SLOTS_GAME_STATE state) {
        int buttonDimension = 900;// is set in thousends example 160 is 16/100
        // Exactly seven entries; any code that indexes lineSprites has to stay below 7.
        lineSprites = new SlotsSprite[7];
        lineSprites[0] = getSprite("dot_green.png");
        lineSprites[1] = getSprite("dot_blue.png");
        lineSprites[2] = getSprite("dot_purple.png");
        lineSprites[3] = getSprite("dot_orange.png");
        lineSprites[4] = getSprite("dot_red.png");
        lineSprites[5] = getSprite("dot_yellow.png");
        lineSprites[6] = getSprite("dot_turquoise.png");

        SlotsSprite slotsSprite = getSprite("game_bg_top.png");
        slotsGameSceneUpperFrame = new SlotsGameSceneUpperFrame(slotsSprite);

        slotsSprite = getSprite("game_bg_botom.png");
        slotsGameSceneBottomFrame = new SlotsGameSceneBottomFrame(slotsSprite, state);

        // Both frames use the same sprite. Only the second is moved, to the right side, and the
        // first keeps the x its constructor gives it.
        slotsGameSceneLeftFrame = new SlotsGameSceneLeftFrame[2];
        int i = 0;
        for (i = 0; i < slotsGameSceneLeftFrame.length; i++) {

            slotsGameSceneLeftFrame[i] = new SlotsGameSceneLeftFrame(getSprite("game_bg_left.png"));
        }

        // The cast truncates: with a screen 1280 wide and a frame 100 wide on screen, x = 1280 -
        // 147 = 1133.
        slotsGameSceneLeftFrame[1].setX((int) (Param.screenWidth - slotsGameSceneLeftFrame[0].getSprite().getWidthOnScreen() * 1.47f));

        coins = new Coin[300];
        // The x is half the width plus 13.5% of it; for a screen 1000 wide that is 500 + 135 =
        // 635.
        int scoreIndicatorInitialX = Param.screenWidth / 2 + Param.screenWidth * 135 / 1000;
        // The indicator sits above the bottom frame's y by 18% of that frame sprite's on-screen
        // height.
        int scoreIndicatorInitialY = slotsGameSceneBottomFrame.getY() - slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * 18 / 100;

        scoreIndicator = new ScoreIndicator(scoreIndicatorInitialX, scoreIndicatorInitialY);
        int flyingTextStartX = scoreIndicator.getX();
        // The text keeps the indicator's x and moves upward from 4% to 16% of the screen height
        // above it; with a screen 1000 high it starts 40 px and ends 160 px above.
        int flyingTextStartY = scoreIndicator.getY() - (Param.screenHeight * 4 / 100);
        int flyingTextEndX = scoreIndicator.getX();
        int flyingTextEndY = scoreIndicator.getY() - (Param.screenHeight * 16 / 100);
        flyingText = new FlyingText(flyingTextStartX, flyingTextStartY, flyingTextEndX, flyingTextEndY, 1f);

        for (i = 0; i < coins.length; i++) {
            coins[i] = new Coin();
        }

        // Fourteen slots: the game controls at 0 to 7, then two columns of menu buttons at 8 to 10
        // and 11 to 13.
        buttons = new Button[14];

        SlotsSprite[] bettMaxSprites = new SlotsSprite[4];
        bettMaxSprites[0] = getSprite("button_betmax_passive.png");
        bettMaxSprites[1] = getSprite("button_betmax_pressed.png");
        bettMaxSprites[2] = getSprite("button_betmax_pressed.png");
        bettMaxSprites[3] = getSprite("button_betmax_dragged.png");
        // Each button gets its own copy of the sprite array through clone. The positions passed
        // are 0, 0 and setPosition replaces them once the size is known.
        buttons[0] = new Button(bettMaxSprites.clone(), 0, 0, EVENT.BET_MAX, true);
        buttons[0].setDimension(buttonDimension);
        // Right-aligned: the centre sits half the unscaled sprite width plus a height-scaled inset
        // from the right edge.
        int x = Param.screenWidth - bettMaxSprites[0].getWidthOnScreen() / 2 - adoptAcordingToHeight(29);
        // The dimension is in thousandths, so height * dimension / 2000 is half the scaled height;
        // a 100 px sprite at 900 gives 45, half of 90, which puts the top edge at the scaled 20 px
        // gap.
        int y = adoptAcordingToHeight(20) + bettMaxSprites[0].getHeightOnScreen() * buttons[0].getDimension() / 2000;
        buttons[0].setPosition(x, y);

        SlotsSprite[] betSprites = new SlotsSprite[4];
        betSprites[0] = getSprite("button_bet_passive.png");
        betSprites[1] = getSprite("button_bet_pressed.png");
        betSprites[2] = getSprite("button_bet_pressed.png");
        betSprites[3] = getSprite("button_bet_dragged.png");
        buttons[1] = new Button(betSprites.clone(), 0, 0, EVENT.BET, true);
        buttons[1].setDimension(buttonDimension);
        // Here the gap is the whole scaled height of the bet-max button, not its bottom edge. Bet
        // max ends at a(20) + h0, so bet at a(40) + h1/2 + h0 leaves a scaled gap of 20 between
        // them, where a is adoptAcordingToHeight.
        int distanceFromAbove = (buttons[0].getSprite(0).getHeightOnScreen() * buttons[0].getDimension()) / 1000;
        x = Param.screenWidth - betSprites[0].getWidthOnScreen() / 2 - adoptAcordingToHeight(29);
        y = adoptAcordingToHeight(40) + betSprites[0].getHeightOnScreen() * buttons[1].getDimension() / 2000
                + distanceFromAbove;
        buttons[1].setPosition(x, y);

        SlotsSprite[] buttonRaiseSprites = new SlotsSprite[4];
        buttonRaiseSprites[0] = getSprite("button_raise_passive.png");
        buttonRaiseSprites[1] = getSprite("button_raise_pressed.png");
        buttonRaiseSprites[2] = getSprite("button_raise_pressed.png");
        buttonRaiseSprites[3] = getSprite("button_raise_dragged.png");
        buttons[2] = new Button(buttonRaiseSprites.clone(), 0, 0, EVENT.RAIS_BET, true);
        buttons[2].setDimension(875);
        // From here on each element is stacked under the bottom edge of the one above: that
        // element's centre y plus half its scaled height.
        distanceFromAbove = buttons[1].getY() + buttons[1].getSprite(0).getHeightOnScreen() * buttons[1].getDimension() / 2000;
        x = Param.screenWidth - buttonRaiseSprites[0].getWidthOnScreen() / 2 - adoptAcordingToHeight(50);
        y = adoptAcordingToHeight(5) + buttonRaiseSprites[0].getHeightOnScreen() * buttons[2].getDimension() / 2000
                + distanceFromAbove;
        buttons[2].setPosition(x, y);

        betBar = new BetBar(0, 0, getSprite("bet_indicator.png"));
        betBar.setDimension(buttonDimension);
        distanceFromAbove = buttons[2].getY() + buttons[2].getSprite(0).getHeightOnScreen() * buttons[2].getDimension() / 2000;
        x = Param.screenWidth - buttonRaiseSprites[0].getWidthOnScreen() / 2 - adoptAcordingToHeight(50);

        // A negative gap pulls the bet bar up so that it overlaps the raise button by the scaled
        // 16 px; the lower button below it does the same.
        y = adoptAcordingToHeight(-16) + (betBar.getSprite()).getHeightOnScreen() * (betBar.getDimension()) / 2000 + distanceFromAbove;
        betBar.setPosition(x, y);

        SlotsSprite[] buttonLowSprites = new SlotsSprite[4];
        buttonLowSprites[0] = getSprite("button_low_passive.png");
        buttonLowSprites[1] = getSprite("button_low_pressed.png");
        buttonLowSprites[2] = getSprite("button_low_pressed.png");
        buttonLowSprites[3] = getSprite("button_low_dragged.png");
        buttons[3] = new Button(buttonLowSprites.clone(), 0, 0, EVENT.LOW_BET, true);
        buttons[3].setDimension(875);
        distanceFromAbove = betBar.getY() + (betBar.getSprite()).getHeightOnScreen() * (betBar.getDimension()) / 2000;
        x = Param.screenWidth - buttonLowSprites[0].getWidthOnScreen() / 2 - adoptAcordingToHeight(50);
        y = adoptAcordingToHeight(-16) + buttonLowSprites[0].getHeightOnScreen() * buttons[3].getDimension() / 2000
                + distanceFromAbove;
        buttons[3].setPosition(x, y);

        SlotsSprite[] buttonLineSprites = new SlotsSprite[4];
        buttonLineSprites[0] = getSprite("button_line_passive.png");
        buttonLineSprites[1] = getSprite("button_line_pressed.png");
        buttonLineSprites[2] = getSprite("button_line_pressed.png");
        buttonLineSprites[3] = getSprite("button_line_dragged.png");
        buttons[4] = new Button(buttonLineSprites.clone(), 0, 0, EVENT.LINE, true);
        buttons[4].setDimension(785);
        x = buttons[1].getX();
        // height * dimension * 4 / 100000 is 4% of the frame's scaled height: a 200 px frame at
        // dimension 1000 gives 8, so the bottom row is centred 8 px below the frame's y.
        y = slotsGameSceneBottomFrame.getY() + slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * slotsGameSceneBottomFrame.getDimension() *
                4 / 100000;
        buttons[4].setPosition(x, y);

        SlotsSprite[] buttonSoundSprites = new SlotsSprite[2];
        buttonSoundSprites[0] = getSprite("button_sound_passive.png");
        buttonSoundSprites[1] = getSprite("button_sound_active.png");
        buttons[5] = new Button(buttonSoundSprites.clone(), 0, 0, EVENT.SOUND_ON_OFF, true);
        buttons[5].setDimension(1000);
        // Left-aligned: a scaled 20 px inset plus half the button's width, which at dimension 1000
        // is the full sprite width.
        x = adoptAcordingToHeight(20) + buttons[5].getSprite(0).getWidthOnScreen() * buttons[5].getDimension() / 2000;
        y = slotsGameSceneBottomFrame.getY() + slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * slotsGameSceneBottomFrame.getDimension() *
                4 / 100000;
        buttons[5].setPosition(x, y);

        // The sound button already holds its own clone, so overwriting the entries of this array
        // for the help button leaves the sound button's sprites unchanged.
        buttonSoundSprites[0] = getSprite("button_help_passive.png");
        buttonSoundSprites[1] = getSprite("button_help_active.png");
        buttons[6] = new Button(buttonSoundSprites.clone(), 0, 0, EVENT.HELP_ON_OFF, true);
        buttons[6].setDimension(1000);
        // The right edge of the sound button; the help button is then placed a scaled 20 px to its
        // right.
        distanceFromAbove = buttons[5].getX() + buttons[5].getSprite(0).getWidthOnScreen() * buttons[6].getDimension() / 2000;
        x = adoptAcordingToHeight(20) + buttons[6].getSprite(0).getWidthOnScreen() / 2 + distanceFromAbove;
        y = slotsGameSceneBottomFrame.getY() + slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * slotsGameSceneBottomFrame.getDimension() *
                4 / 100000;
        buttons[6].setPosition(x, y);

        SlotsSprite[] buttonMenuSprites = new SlotsSprite[4];
        buttonMenuSprites[0] = getSprite("button_menu_passive.png");
        buttonMenuSprites[1] = getSprite("button_menu_pressed.png");
        buttonMenuSprites[2] = getSprite("button_menu_pressed.png");
        // All three non-passive states of the menu button use the pressed image.
        buttonMenuSprites[3] = getSprite("button_menu_pressed.png");
        buttons[7] = new Button(buttonMenuSprites.clone(), 0, 0, EVENT.MENU_ON_OFF, true);
        buttons[7].setDimension(875);
        distanceFromAbove = buttons[6].getX() + buttons[6].getSprite(0).getWidthOnScreen() * buttons[6].getDimension() / 2000;
        x = adoptAcordingToHeight(20) + buttonMenuSprites[0].getWidthOnScreen() / 2 + distanceFromAbove;
        y = slotsGameSceneBottomFrame.getY() + slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * slotsGameSceneBottomFrame.getDimension() *
                4 / 100000;
        buttons[7].setPosition(x, y);

        SlotsSprite[] buttonContinueSprites = new SlotsSprite[4];
        buttonContinueSprites[0] = getSprite("button_continue_passive.png");
        buttonContinueSprites[1] = getSprite("button_continue_pressed.png");
        buttonContinueSprites[2] = getSprite("button_continue_pressed.png");
        buttonContinueSprites[3] = getSprite("button_continue_passive.png");
        buttons[8] = new Button(buttonContinueSprites.clone(), 0, 0, EVENT.CONTINUE, true);
        buttons[8].setDimension(buttonDimension);
        // This x is shared by buttons 8, 9 and 10; the next two buttons do not reassign x and rely
        // on this value.
        x = Param.screenWidth - SlotsSpriteManager.getSprite("game_bg_left.png").getWidthOnScreen();
        y = adoptAcordingToHeight(75) + buttonContinueSprites[0].getHeightOnScreen() * buttons[0].getDimension() / 2000;
        buttons[8].setPosition(x, y);

        SlotsSprite[] buttonGetCoinsSprites = new SlotsSprite[4];
        buttonGetCoinsSprites[0] = getSprite("button_getcoins_passive.png");
        buttonGetCoinsSprites[1] = getSprite("button_getcoins_pressed.png");
        buttonGetCoinsSprites[2] = getSprite("button_getcoins_pressed.png");
        buttonGetCoinsSprites[3] = getSprite("button_getcoins_passive.png");
        buttons[9] = new Button(buttonGetCoinsSprites.clone(), 0, 0, EVENT.GET_COINS_ON, true);
        buttons[9].setDimension(buttonDimension);
        // Unlike the game controls, this column measures from the previous button's centre y, not
        // its bottom edge.
        distanceFromAbove = buttons[8].getY();
        y = adoptAcordingToHeight(120) + buttonGetCoinsSprites[0].getHeightOnScreen() * buttons[9].getDimension() / 2000
                + distanceFromAbove;
        buttons[9].setPosition(x, y);

        SlotsSprite[] buttonExitSprites = new SlotsSprite[4];
        buttonExitSprites[0] = getSprite("button_exit_passive.png");
        buttonExitSprites[1] = getSprite("button_exit_pressed.png");
        buttonExitSprites[2] = getSprite("button_exit_pressed.png");
        buttonExitSprites[3] = getSprite("button_exit_passive.png");
        buttons[10] = new Button(buttonExitSprites.clone(), 0, 0, EVENT.EXIT, true);
        buttons[10].setDimension(buttonDimension);

        distanceFromAbove = buttons[9].getY();
        y = adoptAcordingToHeight(120) + buttonExitSprites[0].getHeightOnScreen() * buttons[10].getDimension() / 2000
                + distanceFromAbove;
        buttons[10].setPosition(x, y);

        SlotsSprite[] buttonGet20KCoinsSprites = new SlotsSprite[4];
        buttonGet20KCoinsSprites[0] = getSprite("button_get20k_passive.png");
        buttonGet20KCoinsSprites[1] = getSprite("button_get20k_pressed.png");
        buttonGet20KCoinsSprites[2] = getSprite("button_get20k_passive.png");
        buttonGet20KCoinsSprites[3] = getSprite("button_get20k_passive.png");
        buttons[11] = new Button(buttonGet20KCoinsSprites.clone(), 0, 0, EVENT.GET20K, true);
        buttons[11].setDimension(buttonDimension);
        // Buttons 11 to 13 are computed exactly like 8 to 10, with the same x, the same top y and
        // the same 120 gaps, so each pair ends up at the same position on screen.
        x = Param.screenWidth - SlotsSpriteManager.getSprite("game_bg_left.png").getWidthOnScreen();
        y = adoptAcordingToHeight(75) + buttonGet20KCoinsSprites[0].getHeightOnScreen() * buttons[0].getDimension() / 2000;
        buttons[11].setPosition(x, y);

        SlotsSprite[] buttonGet60KCoinsSprites = new SlotsSprite[4];
        buttonGet60KCoinsSprites[0] = getSprite("button_get60k_passive.png");
        buttonGet60KCoinsSprites[1] = getSprite("button_get60k_pressed.png");
        buttonGet60KCoinsSprites[2] = getSprite("button_get60k_passive.png");
        buttonGet60KCoinsSprites[3] = getSprite("button_get60k_passive.png");
        buttons[12] = new Button(buttonGet60KCoinsSprites.clone(), 0, 0, EVENT.GET60K, true);
        buttons[12].setDimension(buttonDimension);
        distanceFromAbove = buttons[11].getY();
        y = adoptAcordingToHeight(120) + buttonGet60KCoinsSprites[0].getHeightOnScreen() * buttons[11].getDimension() / 2000
                + distanceFromAbove;
        buttons[12].setPosition(x, y);

        SlotsSprite[] buttonGet120KCoinsSprites = new SlotsSprite[4];
        buttonGet120KCoinsSprites[0] = getSprite("button_get120k_passive.png");
        buttonGet120KCoinsSprites[1] = getSprite("button_get120k_pressed.png");
        buttonGet120KCoinsSprites[2] = getSprite("button_get120k_passive.png");
        buttonGet120KCoinsSprites[3] = getSprite("button_get120k_passive.png");
        buttons[13] = new Button(buttonGet120KCoinsSprites.clone(), 0, 0, EVENT.GET120K, true);
        buttons[13].setDimension(buttonDimension);
        distanceFromAbove = buttons[12].getY();
        y = adoptAcordingToHeight(120) + buttonGet120KCoinsSprites[0].getHeightOnScreen() * buttons[12].getDimension() / 2000
                + distanceFromAbove;
        buttons[13].setPosition(x, y);

        word = new Word();

        // The drum background is built for every game type; the switch below creates only the
        // drum-related arrays.
        slotsSprite = getSprite("drum_bg-2.png");
        drumBG = new DrumBG(slotsSprite);
        switch (gameType) {
            case GAME_TYPE_3x3:
                drumFrameVertical = new DrumFrameVertical[4];
                for (i = 0; i < drumFrameVertical.length; i++) {
                    // The inner switch covers the values 0, 1 and 2; any other value leaves that
                    // frame slot null.
                    int rand = Utils.getRandomInt(3);
                    switch (rand) {
                        case 0:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_1.png"));
                            break;
                        case 1:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_2.png"));
                            break;
                        case 2:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_3.png"));
                            break;
                        default:
                            break;
                    }

                }

                // There is one more vertical frame than drums (4 for 3 here, 5 for 4 and 6 for 5
                // in the other cases).
                drum = new Drum[3];
                drumIco = new DrumIco[drum.length * 5];
                // A scratch array of five, refilled for each drum with that drum's slice of
                // drumIco.
                DrumIco buffDrumIco[] = new DrumIco[5];

                for (i = 0; i < drumIco.length; i++) {
                    drumIco[i] = new DrumIco();
                }
                selectedDrumIco = new SelectedDrumIco[3];
                for (i = 0; i < selectedDrumIco.length; i++) {
                    selectedDrumIco[i] = new SelectedDrumIco();
                }

                for (i = 0; i < drum.length; i++) {
                    for (int j = 0; j < buffDrumIco.length; j++) {
                        // Drum i takes drumIco[5i] to drumIco[5i + 4]; for example, drum 2 gets
                        // entries 10 to 14.
                        buffDrumIco[j] = drumIco[buffDrumIco.length * i + j];
                    }
                    // The clone gives each drum its own array; without it every drum would share
                    // the scratch array and end up holding the last drum's icons. The icon objects
                    // themselves stay shared with drumIco. Every drum starts at x 0, with y set
                    // below the top frame plus 2% of the screen height.
                    drum[i] = new Drum(0, SlotsSpriteManager.getSprite("game_bg_top.png").getHeightOnScreen() +
                            Param.screenHeight * 2 / 100, buffDrumIco.clone(), i);
                }
                break;
            case GAME_TYPE_3x4:
                // The same construction as the 3x3 case, with four drums, twenty icons and five
                // frames.
                drumFrameVertical = new DrumFrameVertical[5];
                for (i = 0; i < drumFrameVertical.length; i++) {
                    int rand = Utils.getRandomInt(3);
                    switch (rand) {
                        case 0:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_1.png"));
                            break;
                        case 1:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_2.png"));
                            break;
                        case 2:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_3.png"));
                            break;
                        default:
                            break;
                    }

                }

                drum = new Drum[4];
                drumIco = new DrumIco[drum.length * 5];
                buffDrumIco = new DrumIco[5];

                for (i = 0; i < drumIco.length; i++) {
                    drumIco[i] = new DrumIco();
                }
                selectedDrumIco = new SelectedDrumIco[4];
                for (i = 0; i < selectedDrumIco.length; i++) {
                    selectedDrumIco[i] = new SelectedDrumIco();
                }

                for (i = 0; i < drum.length; i++) {
                    for (int j = 0; j < buffDrumIco.length; j++) {
                        buffDrumIco[j] = drumIco[buffDrumIco.length * i + j];
                    }
                    int gameSceneUpperFrameHeight = (SlotsSpriteManager.getSprite("game_bg_top.png").getHeightOnScreen());
                    drum[i] = new Drum(0, gameSceneUpperFrameHeight +
                            Param.screenHeight * 2 / 100, buffDrumIco.clone(), i);
                }
                break;
            case GAME_TYPE_3x5:
                // The same construction again, with five drums, twenty-five icons and six frames.
                drumFrameVertical = new DrumFrameVertical[6];
                for (i = 0; i < drumFrameVertical.length; i++) {
                    int rand = Utils.getRandomInt(3);
                    switch (rand) {
                        case 0:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_1.png"));
                            break;
                        case 1:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_2.png"));
                            break;
                        case 2:
                            drumFrameVertical[i] = new DrumFrameVertical(SlotsSpriteManager.getSprite("drum_frame_3.png"));
                            break;
                        default:
                            break;
                    }

                }

                drum = new Drum[5];
                drumIco = new DrumIco[drum.length * 5];
                buffDrumIco = new DrumIco[5];

                for (i = 0; i < drumIco.length; i++) {
                    drumIco[i] = new DrumIco();
                }
                selectedDrumIco = new SelectedDrumIco[5];
                for (i = 0; i < selectedDrumIco.length; i++) {
                    selectedDrumIco[i] = new SelectedDrumIco();
                }

                for (i = 0; i < drum.length; i++) {
                    for (int j = 0; j < buffDrumIco.length; j++) {
                        buffDrumIco[j] = drumIco[buffDrumIco.length * i + j];
                    }
                    int gameSceneUpperFrameHeight = (SlotsSpriteManager.getSprite("game_bg_top.png").getHeightOnScreen());
                    drum[i] = new Drum(0, gameSceneUpperFrameHeight +
                            Param.screenHeight * 2 / 100, buffDrumIco.clone(), i);
                }
                break;
            default:
                break;
        }

    }

    /**
     * After this every field except slotsBanner is null, so any draw or touch code that reads
     * these fields before the next prepareObjects call would hit a NullPointerException.
     */
    public static void deleteAll() {
        if (slotsBanner != null) {
            slotsBanner.clear();
        }
        lineSprites = null;
        textYellow = null;
        textBlack = null;
        redText = null;
        greenText = null;
        drumBG = null;
        slotsGameSceneUpperFrame = null;
        slotsGameSceneBottomFrame = null;
        slotsGameSceneLeftFrame = null;
        buttons = null;
        drumFrameVertical = null;
        betBar = null;
        drum = null;
        drumIco = null;
        selectedDrumIco = null;
        word = null;
        coins = null;

        scoreIndicator = null;
        flyingText = null;
    }

    // scales a value given for a 768 px high screen to the current screen height
    private static int adoptAcordingToHeight(int amount) {
        // The multiplication comes before the integer division, so small amounts keep their
        // precision. On a screen twice SCREEN_HEIGHT_INITIAL high, 20 becomes 40, and a negative
        // amount such as -16 scales to a negative offset.
        return Param.screenHeight * amount / Param.SCREEN_HEIGHT_INITIAL;
    }

}
