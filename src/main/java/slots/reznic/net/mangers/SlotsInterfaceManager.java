/*
 * Builds the static lists the game draws and takes button input from, using objects
 * SlotsObjectManager has already created, so prepareObjects has to run first. drawableObjects is
 * refilled on every prepareInterfaces call, buttonObjects only when the LOADING layout is built.
 */
package slots.reznic.net.mangers;

import java.util.ArrayList;

import slots.reznic.net.interfaces.ButtonInterface;
import slots.reznic.net.interfaces.DrawableInterface;
import slots.reznic.net.utils.Param;

public class SlotsInterfaceManager {

    public static ArrayList<DrawableInterface> drawableObjects = null;
    public static ArrayList<ButtonInterface> buttonObjects = null;

    // Collects the objects to draw for the given game state
    public static void prepareInterfaces(Param.SLOTS_GAME_STATE gameState){
        // Clearing keeps the same list instance for anyone holding it; for any state other than
        // LOADING the list ends up empty.
        if(drawableObjects==null) drawableObjects = new ArrayList<DrawableInterface>();
        else drawableObjects.clear();

        switch (gameState){
            case LOADING:
                prepareGameInterface();
                break;
        }
    }

    // Drawing order of the game scene, from background to foreground
    private static void prepareGameInterface(){

        // Every array read here must already be non-null, or the loop throws NullPointerException
        // before the list is complete.
        drawableObjects.add(SlotsObjectManager.drumBG);

        for(int i=0; i < SlotsObjectManager.drumIco.length; i++) drawableObjects.add(SlotsObjectManager.drumIco[i]);
        for(int i=0; i < SlotsObjectManager.drumFrameVertical.length; i++) drawableObjects.add(SlotsObjectManager.drumFrameVertical[i]);
        for(int i=0; i < SlotsObjectManager.coins.length; i++) drawableObjects.add(SlotsObjectManager.coins[i]);
        for(int i=0; i < SlotsObjectManager.slotsGameSceneLeftFrame.length; i++) drawableObjects.add(SlotsObjectManager.slotsGameSceneLeftFrame[i]);
        drawableObjects.add(SlotsObjectManager.slotsGameSceneUpperFrame);
        // Bottom frame
        drawableObjects.add(SlotsObjectManager.slotsGameSceneBottomFrame);

        for(int i=0; i < SlotsObjectManager.selectedDrumIco.length; i++) drawableObjects.add(SlotsObjectManager.selectedDrumIco[i]);
        // Buttons go into both lists: here for drawing above the reels and frames, and below in
        // buttonObjects for input.
        for(int i=0; i < SlotsObjectManager.buttons.length; i++) drawableObjects.add(SlotsObjectManager.buttons[i]);
        drawableObjects.add(SlotsObjectManager.betBar);
        drawableObjects.add(SlotsObjectManager.scoreIndicator);
        drawableObjects.add(SlotsObjectManager.word);
        drawableObjects.add(SlotsObjectManager.flyingText);

        // Buttons are also kept in their own list
        if(buttonObjects==null) buttonObjects = new ArrayList<ButtonInterface>();
        else buttonObjects.clear();

        for(int i=0; i < SlotsObjectManager.buttons.length; i++) buttonObjects.add(SlotsObjectManager.buttons[i]);
    }

    public static void deleteAll(){
        // drawableObjects is dropped while buttonObjects is only emptied; the next
        // prepareInterfaces call creates a new drawable list.
        drawableObjects=null;
        if(buttonObjects!=null) buttonObjects.clear();
    }
}
