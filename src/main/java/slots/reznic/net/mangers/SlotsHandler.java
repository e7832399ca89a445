/*
 * Runs the startup sequence when a message arrives while Param.gameState is LOADING. It loads
 * graphics, prepares animations, builds the game objects, fills the draw lists from them, then
 * sets up the scene and banner. The steps share static state in the manager classes and
 * MainController, so their order matters. Once everything succeeds, the loading screen is
 * discarded and the state moves on; an exception is only logged, and the state and flags stay as
 * they were.
 */
package slots.reznic.net.mangers;

import android.os.Handler;
import android.os.Message;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

// Loads the game resources and builds the scene while the game is in the LOADING state
public class SlotsHandler extends Handler {
    public SlotsHandler(){
        AbstractUtilsAPI.logI(getClass(), "AppHandler()");
    }

    /**
     * The message contents are never read; only Param.gameState decides the work, and in any state
     * other than LOADING the call does nothing.
     */
    @Override
    public void handleMessage(Message msg) {

        Utils.LOG.d(this.getClass(), new String[]{"handleMessage():"});

        try {
            switch (Param.gameState) {
                case LOADING:
                    // Free memory is logged in kilobytes between steps, e.g. 8388608 free bytes /
                    // 1024 prints 8192.
                    AbstractUtilsAPI.logD(getClass(), "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);

                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): starting loading splash screen elements ");
                    SlotsSpriteManager.loadGraphicResources(Param.SLOTS_GAME_STATE.LOADING);
                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): splash screen elements loading succeed ");

                    AbstractUtilsAPI.logD(getClass(), "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);

                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): starting preparing animation ");
                    SlotsAnimationManager.prepareAnimation(Param.gameState);
                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): animation preparing succeed ");

                    AbstractUtilsAPI.logD(getClass(), "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);

                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): starting loading game elements ");

                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): game elements loading succeed ");
                    SlotsObjectManager.prepareObjects(Param.SLOTS_GAME_STATE.LOADING);

                    AbstractUtilsAPI.logD(getClass(), "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);


                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): starting preparing game interface ");
                    // Must follow prepareObjects, because the game interface list is filled from
                    // the fields SlotsObjectManager has just set.
                    SlotsInterfaceManager.prepareInterfaces(Param.SLOTS_GAME_STATE.LOADING);
                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): preparing game interface succeed ");

                    AbstractUtilsAPI.logI(getClass(), "dispatchMessage(): preparing game scene ");
                    AbstractUtilsAPI.logD(getClass(), "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);
                    AbstractUtilsAPI.logD(MainController.class, "dispatchMessage(): current free memory:" + Runtime.getRuntime().freeMemory() / 1024);
                    AbstractUtilsAPI.logI(MainController.class, "dispatchMessage(): preparing game scene ");
                    MainController.prepareScene();
                    AbstractUtilsAPI.logI(MainController.class, "dispatchMessage(): game scene preparing succeed ");
                    MainController.bannerManager.load();
                    // The loading screen is dropped only after the scene and banner are ready, and
                    // the static reference is nulled so it is not reused.
                    SlotsActivity.loadingScreen.delete();
                    SlotsActivity.loadingScreen = null;

                    // Param.gameState is read again here, so if a preceding step moved it off
                    // LOADING, the main menu opens instead of the game.
                    if (Param.gameState == Param.SLOTS_GAME_STATE.LOADING) {
                        Param.gameState = Param.SLOTS_GAME_STATE.GAME;
                    } else {
                        Param.gameState = Param.SLOTS_GAME_STATE.MAIN_MENU;
                        Param.instance.mainMenu();
                    }

                    // Reached only when every step above succeeded; after an exception the flag
                    // keeps its old value.
                    MainController.handlerFlag = false;

                    break;
            }

        } catch (Exception e) {
            AbstractUtilsAPI.logE(getClass(), e);
        }
    }
}
