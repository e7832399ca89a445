/*
 * Runs the slot game's frame loop and setup from static state that other controllers also read and
 * write. executive dispatches on Param.gameState and then on Param.gameProcessState. It draws the
 * reel screen, the help table, the menu or the coin-buy screen, then checks the daily score bonus.
 * prepareScene has to run before the loop: it lays out the field, frames, drums and coin limits
 * from the screen size, loads saved settings, computes the help scroll bounds and starts banner
 * loading. After a spin, gameProcessController waits until every drum has stopped, fires STOP_ROLL
 * and pays any won lines through WonController.
 */
package slots.reznic.net.controllers;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import slots.reznic.net.R;
import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.mangers.SlotsBannerManager;
import slots.reznic.net.mangers.SlotsCombinationManager;
import slots.reznic.net.mangers.SlotsEventManager;
import slots.reznic.net.mangers.SlotsInterfaceManager;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.objects.DrumIco;
import slots.reznic.net.objects.Line;
import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.SpriteDrawer;

import utils.reznic.net.Utils;
import utils.reznic.net.android.objects.banner.BannerManager;
import utils.reznic.net.android.objects.banner.BannerObject;
import utils.reznic.net.android.objects.banner.BannerResponder;

public class MainController {
    /**
     * Sized by prepareScene to 9, 12 or 15 cells, three rows times the drum count for the game
     * type, and read row by row as row * drum count + drum.
     */
    public static DrumIco[] spinResult;
    /**
     * Once cleared, checkTouchPermission sets it back to true only on ACTION_UP, so the rest of
     * that gesture is ignored until the finger lifts.
     */
    public static boolean touchPermission = true;
    /**
     * Score that checkTime adds to playerScore each time timeLimit has passed since the saved
     * time.
     */
    public static int dayIncriment = 1000;
    public static int bgSoundStreamId = 0;
    /**
     * In milliseconds; prepareScene sets it to one day before checkTime first runs in the GAME
     * state.
     */
    public static long timeLimit = 0;

    public static BannerManager bannerManager = null;
    public static boolean handlerFlag = false;

    public static int helpBGX = 0;
    public static int helpBGY = 0;
    public static int helpBGDim = 1000;
    public static int helpXInit = 0;
    public static int helpYInit = 0;
    public static int helpX = 0;
    public static int helpY = 0;
    public static int helpTouchX = 0;
    public static int helpTouchY = 0;
    /**
     * Bounds for helpY that prepareScene computes from the number of combinations and the screen
     * height.
     */
    public static int helpUpperLimit = 0;
    public static int helpLowerLimit = 0;
    public static int helpXOfset = 0;
    /**
     * Scale in thousandths, like the getDimension() / 1000 sizing in prepareScene: 675 draws help
     * icons at 67.5 percent of their sprite size.
     */
    public static int helpIcoDim = 500;
    private static SlotsSprite helpSprite = null;

    public static int currentPlayingLines = 1;
    public static int minBet = 1;
    public static int maxBet = 10;
    public static int playerScoreInit = 2000;
    /**
     * Starts at playerScoreInit, but prepareScene replaces it with the saved score during LOADING.
     */
    public static int playerScore = MainController.playerScoreInit;
    /**
     * Bet that scales the payout in gameProcessController; nextBet is first reset to minBet and
     * then overwritten by the saved bet per line.
     */
    public static int currentBet = 1;
    public static int nextBet = 1;
    public static int bet = 0;
    public static int fieldWidth = 0;
    public static int fieldHeight = 0;
    /**
     * While true, gameProcessController polls the drums every frame until all of them report that
     * they have stopped.
     */
    public static boolean spined = false;
    public static boolean previousSpinState = false;
    public static boolean curentSpinState = false;
    public static boolean winListener = false;
    public static ArrayList<Line> wonLines = null;
    public static int uppperGameSceneFrameHeight = 0;

    /**
     * Side margin of the reel field, 4 percent of the screen height.
     */
    public static int fieldHalfOfset = 0;

    /**
     * Called once per frame; any state other than GAME draws nothing and skips the bonus check.
     */
    public static void executive() {
        switch (Param.gameState) {
            case GAME:
                realizePlayState();
                checkTime();
                break;

            default: // nothing
                break;
        }
    }

    /**
     * In GAME, the spin result is settled before the frame is drawn, and AddLineController and
     * WonController run after the drawing.
     */
    private static void realizePlayState() {
        switch (Param.gameProcessState) {
            case GAME:
                gameProcessController();
                drawableObjectsOuput();
                AddLineController.executive();
                WonController.executive();
                break;

            case HELP:
                helpOutput();
                break;

            case MENU:
                gameMenu();
                break;

            case COINBUY:
                coinBuy();
                break;

            default: // nothing
                break;
        }
    }

    /**
     * Counts the drums that are no longer spinning. For example, with 5 drums and 4 stopped, count
     * is 4 and the check waits for a later frame. spined is cleared before STOP_ROLL fires, so the
     * event and the payout happen once per spin.
     */
    private static void gameProcessController() {
        if (spined) {
            int count = 0;
            for (int i = 0; i < SlotsObjectManager.drum.length; i++) {
                if (!SlotsObjectManager.drum[i].getSpinState())
                    count++;
            }
            if (count == SlotsObjectManager.drum.length) {
                spined = false;
                SlotsEventManager.startEvent(Param.EVENT.STOP_ROLL);
                // winListener makes the win data, filled when the result was generated for the
                // lines played, get paid once per spin. The payout is the combination score times
                // currentBet.
                if (winListener) {
                    winListener = false;

                    // An empty list means no payout for this spin.
                    wonLines = SlotsCombinationManager.getWonLines();
                    if (wonLines.size() != 0)
                        WonController.won(wonLines, spinResult, SlotsCombinationManager.getWonScore() * currentBet);
                }
            }
        }
    }

    public static void prepareScene() {

        // 1000 * 60 * 60 * 24 = 86,400,000 ms. This fits in int arithmetic before it is widened to
        // long.
        timeLimit = 1000 * 60 * 60 * 24;

        // Layout and settings load happen only while LOADING; drum results, the help layout and
        // banner loading below run on every call.
        if (Param.gameState == Param.SLOTS_GAME_STATE.LOADING) {

            SlotsObjectManager.buttons[0].setVisibleState(true);
            SlotsObjectManager.buttons[1].setVisibleState(true);
            SlotsObjectManager.buttons[2].setVisibleState(true);
            SlotsObjectManager.buttons[3].setVisibleState(true);
            SlotsObjectManager.buttons[4].setVisibleState(true);
            SlotsObjectManager.buttons[5].setVisibleState(true);
            SlotsObjectManager.buttons[6].setVisibleState(true);
            SlotsObjectManager.buttons[7].setVisibleState(true);
            SlotsObjectManager.slotsGameSceneUpperFrame.setVisibleState(true);
            SlotsObjectManager.slotsGameSceneBottomFrame.setVisibleState(true);
            SlotsObjectManager.slotsGameSceneLeftFrame[0].setVisibleState(true);
            SlotsObjectManager.scoreIndicator.setVisibleState(true);
            SlotsObjectManager.drumBG.setVisibleState(true);

            int filedY = 0;

            // For example, a 720 px high screen gives a margin of 28.
            fieldHalfOfset = Param.screenHeight * 4 / 100;

            // Frame heights on screen are the sprite height times a dimension in thousandths. A
            // 100 px sprite at dimension 1000 stays 100.
            uppperGameSceneFrameHeight = SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() * SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() / 1000;
            // For example, 1280 - 200 (left frame) - 2 * 28 = 1024.
            fieldWidth = Param.screenWidth - SlotsObjectManager.slotsGameSceneLeftFrame[0].getSprite().getWidthOnScreen() - 2 * fieldHalfOfset;
            fieldHeight = Param.screenHeight - (SlotsObjectManager.slotsGameSceneBottomFrame.getSprite().getHeightOnScreen() * SlotsObjectManager.slotsGameSceneBottomFrame.getDimension() / 1000 + SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() * SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() / 1000);

            // Centres the drum background in the field, below the scaled upper frame.
            SlotsObjectManager.drumBG.setPosition(fieldWidth / 2 + fieldHalfOfset, fieldHeight / 2 + SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() * SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() / 1000);
            SlotsObjectManager.drumBG.adoptDimension(fieldWidth + fieldHalfOfset, fieldHeight);

		    for (int i = 0; i < SlotsObjectManager.drumFrameVertical.length; i++) {
                SlotsObjectManager.drumFrameVertical[i].setVisibleState(true);
                // Frames sit at equal steps of fieldWidth / ((n - 1) * 2) * 2i. The division is
                // done first, so the spacing is truncated. With n = 4, fieldWidth 1024 and margin
                // 28, the step is 170 and the x values are 35, 375, 715 and 1055.
                SlotsObjectManager.drumFrameVertical[i].setX
                        (fieldHalfOfset * 5 / 4 + (fieldWidth / ((SlotsObjectManager.drumFrameVertical.length - 1) * 2) * (i * 2)));
                SlotsObjectManager.drumFrameVertical[i].setY(SlotsObjectManager.drumBG.getY());
            }
            switch (Param.gameType) {
                case GAME_TYPE_3x3:

                    SlotsCombinationManager.prepareCombination(Param.gameType);
                    spinResult = new DrumIco[9];
                    nextBet = minBet;

                    SlotsObjectManager.betBar.setVisibleState(true);
                    for (int i = 0; i < SlotsObjectManager.drum.length; i++) {

                        // Each drum is centred between frames i and i + 1, so drumFrameVertical
                        // needs at least one more entry than drum.
                        SlotsObjectManager.drum[i].setX((SlotsObjectManager.drumFrameVertical[i].getX() + SlotsObjectManager.drumFrameVertical[i + 1].getX()) / 2);
                        SlotsObjectManager.drum[i].setY(filedY);
                        // Each icon is a third of the field height, giving three visible rows.
                        SlotsObjectManager.drum[i].setDrumIcoHeight(fieldHeight / 3, uppperGameSceneFrameHeight);
                    }
                    // Coins may move 5 percent of the screen height past either side of the field:
                    // -36 to fieldWidth + 36 on a 720 px screen.
                    int leftLim = -(Param.screenHeight * 5) / 100;
                    int rightLim = fieldWidth + Param.screenHeight * 5 / 100;

                    for (int i = 0; i < SlotsObjectManager.coins.length; i++) {
                        SlotsObjectManager.coins[i].setHorizontalLimits(leftLim, rightLim);
                    }
                    break;
                case GAME_TYPE_3x4:

                    SlotsCombinationManager.prepareCombination(Param.gameType);

                    SlotsObjectManager.slotsGameSceneUpperFrame.setVisibleState(true);
                    SlotsObjectManager.slotsGameSceneBottomFrame.setVisibleState(true);
                    SlotsObjectManager.slotsGameSceneLeftFrame[0].setVisibleState(true);

                    spinResult = new DrumIco[12];
                    nextBet = minBet;

                    SlotsObjectManager.betBar.setVisibleState(true);

                    int ofset = SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen() * SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() / 1000;

                    for (int i = 0; i < SlotsObjectManager.drum.length; i++) {

                        SlotsObjectManager.drum[i].setX((SlotsObjectManager.drumFrameVertical[i].getX() + SlotsObjectManager.drumFrameVertical[i + 1].getX()) / 2);
                        SlotsObjectManager.drum[i].setY(filedY);
                        SlotsObjectManager.drum[i].setDrumIcoHeight(fieldHeight / 3, ofset);
                    }

                    leftLim = -(Param.screenHeight * 5) / 100;
                    rightLim = fieldWidth + Param.screenHeight * 5 / 100;

                    for (int i = 0; i < SlotsObjectManager.coins.length; i++) {
                        SlotsObjectManager.coins[i].setHorizontalLimits(leftLim, rightLim);
                    }
                    break;
                case GAME_TYPE_3x5:

                    SlotsCombinationManager.prepareCombination(Param.gameType);

                    SlotsObjectManager.slotsGameSceneUpperFrame.setVisibleState(true);
                    SlotsObjectManager.slotsGameSceneBottomFrame.setVisibleState(true);
                    SlotsObjectManager.slotsGameSceneLeftFrame[0].setVisibleState(true);

                    spinResult = new DrumIco[15];
                    nextBet = minBet;

                    SlotsObjectManager.betBar.setVisibleState(true);

                    ofset = SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen()
                            * SlotsObjectManager.slotsGameSceneUpperFrame.getDimension() / 1000;

                    for (int i = 0; i < SlotsObjectManager.drum.length; i++) {
                        SlotsObjectManager.drum[i].setX((SlotsObjectManager.drumFrameVertical[i].getX()
                                + SlotsObjectManager.drumFrameVertical[i + 1].getX()) / 2);
                        SlotsObjectManager.drum[i].setY(filedY);
                        SlotsObjectManager.drum[i].setDrumIcoHeight(fieldHeight / 3, ofset);
                    }

                    leftLim = -(Param.screenHeight * 5) / 100;
                    rightLim = fieldWidth + Param.screenHeight * 5 / 100;

                    for (int i = 0; i < SlotsObjectManager.coins.length; i++) {
                        SlotsObjectManager.coins[i].setHorizontalLimits(leftLim, rightLim);
                    }
                    break;

                default: // nothing
                    break;
            }

            SlotsObjectManager.word.renewPosition();

            // Saved settings override the defaults set above, such as nextBet = minBet. Sound is
            // prepared only when it is enabled.
            SlotsSoundManager.soundEnable = SlotsActivity.settings.getSoundState();
            playerScore = SlotsActivity.settings.getScore();
            nextBet = SlotsActivity.settings.getBetPerLine();
            currentPlayingLines = SlotsActivity.settings.getPlayingLines(Param.gameType);
            if (SlotsSoundManager.soundEnable) {
                SlotsSoundManager.prepareSound();
            }
        }

        for (int i = 0; i < SlotsObjectManager.drum.length; i++) {
            SlotsObjectManager.drum[i].setSpinResult();
        }

        // The help table starts 10 percent of the screen height from the origin. helpXOfset is the
        // cherry icon width scaled by helpIcoDim plus a 2 percent gap, and it is used as both the
        // column step and the row step.
        helpXInit = Param.screenHeight * 100 / 1000;
        helpYInit = Param.screenHeight * 100 / 1000;
        helpX = helpXInit;
        helpY = helpYInit;
        helpIcoDim = 675;
        helpXOfset = SlotsSpriteManager.getSprite("drum_ico_cherry.png").getWidthOnScreen() * helpIcoDim / 1000 + Param.screenHeight * 20 / 1000;
        // For example, helpYInit 72, 10 combinations, helpXOfset 80 and height 720 give 72 - 800 +
        // 720 - 160 = -168 for the upper limit and 72 + 40 = 112 for the lower one. helpY then
        // starts at 112.
        helpUpperLimit = helpYInit - SlotsCombinationManager.combinations.size() * helpXOfset + Param.screenHeight - helpXOfset * 2;
        helpLowerLimit = helpYInit + helpXOfset / 2;
        helpYInit = helpLowerLimit;
        helpY = helpYInit;

        // Each call creates a new BannerManager and starts a fresh load.
        prepareBanner();
    }


    /**
     * Draws only visible objects, in list order, then runs each drum's executive. Any exception is
     * logged and ends this frame's drawing at that point.
     */
    private static void drawableObjectsOuput() {
        if (SlotsInterfaceManager.drawableObjects == null)
            Utils.LOG.w(MainController.class, "SlotsInterfaceManager.drawableObjects is null");
        else {
            try {
                for (int i = 0; i < SlotsInterfaceManager.drawableObjects.size(); i++) {
                    if (SlotsInterfaceManager.drawableObjects.get(i).getVisibleState()) {
                        SlotsInterfaceManager.drawableObjects.get(i).draw();
                    }
                }
                for (int i = 0; i < SlotsObjectManager.drum.length; i++) {
                    SlotsObjectManager.drum[i].executive();
                }
            } catch (Exception e) {
                Utils.LOG.e(MainController.class, e);
            }
        }
    }

    /**
     * Draws the background first, then one row per combination. Each row repeats the first
     * symbol's sprite once per symbol in the combination. The regular drawable objects are drawn
     * over the table last.
     */
    private static void helpOutput() {
        helpSprite = SlotsSpriteManager.getSprite("drum_bg-2.png");
        SpriteDrawer.drawSprite(helpBGX, helpBGY, helpSprite, helpBGDim);

        for (int i = 0; i < SlotsCombinationManager.combinations.size(); i++) {
            helpSprite = SlotsSpriteManager.getSprite(SlotsCombinationManager.combinations.get(i).symbCombination[0].getFileName());
            for (int j = 0; j < SlotsCombinationManager.combinations.get(i).symbCombination.length; j++) {
                SpriteDrawer.drawSprite(helpX + helpXOfset * j, helpY + helpXOfset * i, helpSprite, helpIcoDim);
            }
            // The price goes in column five, raised by a quarter step. Its size scales with the
            // screen height relative to SCREEN_HEIGHT_INITIAL.
            SlotsObjectManager.textBlack.write(String.valueOf(SlotsCombinationManager.combinations.get(i).price), helpX + helpXOfset * 5,
                    helpY + helpXOfset * i - helpXOfset / 4, Param.screenHeight * 100 / Param.SCREEN_HEIGHT_INITIAL, Param.fb);
        }

        drawableObjectsOuput();
    }

    /**
     * Banners are drawn after the scene so they appear on top; gameMenu draws in the same way.
     */
    public static void coinBuy() {
        drawableObjectsOuput();

        for (int i = 0; i < SlotsObjectManager.slotsBanner.size(); i++) {
            SlotsObjectManager.slotsBanner.get(i).draw();
        }
    }

    private static void gameMenu() {
        drawableObjectsOuput();

        for (int i = 0; i < SlotsObjectManager.slotsBanner.size(); i++) {
            SlotsObjectManager.slotsBanner.get(i).draw();
        }
    }

    /**
     * Copies the three result rows into slots 1 to 3 of each drum, leaving slot 0 as it is. With 5
     * drums, drum 2 gets indices 2, 7 and 12. spinResult must hold at least three cells per drum.
     */
    public static void fillInitialDrumIcoData() {
        for (int i = 0; i < SlotsObjectManager.drum.length; i++) {
            for (int j = 0; j < 3; j++) {
                SlotsObjectManager.drum[i].drumIco[j + 1] = spinResult[j * SlotsObjectManager.drum.length + i];
            }
        }
    }

    /**
     * On a grant, the new time is saved first so later frames do not pay again. Only one bonus is
     * added per call, however many days have passed.
     */
    public static void checkTime() {

        if (timeLimit <= System.currentTimeMillis() - SlotsActivity.settings.getTime()) {
            Log.v("app", " add score ");
            SlotsActivity.settings.saveTime();
            playerScore = playerScore + dayIncriment;
        }
    }

    public static void prepareBanner() {

        // Param.context must be an Activity, or this cast throws ClassCastException.
        bannerManager = new BannerManager((Activity) Param.context, Param.context.getResources().getStringArray(R.array.banner_urls));
        bannerManager.setResponder(new BannerResponder() {
            @Override
            public void onFinishBannerLoad(ArrayList<BannerObject> banners, boolean error) {
				/*
				 * Если загрузка прошла неудачно, то запускаем загрузку
				 * заново.
				 */
                if (error) bannerManager.load();

                // The banners are still iterated after an error retry. A null list throws
                // NullPointerException, which is caught here and logged.
                try {
						/*
						 * Добавляем полученные баннеры для последующего вывода.
						 */
                    for (BannerObject bannerObject : banners) {
                        SlotsBannerManager.addBannerInitMaterial(bannerObject.bitmap, bannerObject.url);
                    }
                } catch (Exception e) {
                    AbstractUtilsAPI.logE(getClass(), e);
                }
            }
        });
    }

    /**
     * Only restores permission; it never clears it.
     */
    public static void checkTouchPermission(MotionEvent event) {
        if (!touchPermission) {
            if (event.getAction() == MotionEvent.ACTION_UP)
                touchPermission = true;
        }
    }
}
