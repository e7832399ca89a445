/*
 * Turns each user-interface event into changes to the slot game's shared static state and to the
 * visibility and freeze state of on-screen objects. The single entry point switches on the event
 * id. The spin events check the guards, charge the player, start the drums and save the progress.
 * The toggle events look at Param.gameProcessState and call startEvent again with the matching on
 * or off events, so the screen changes stay in one place. The visibility changes depend on fixed
 * button slots in SlotsObjectManager.buttons: 0 to 4 are the game controls, 5 is sound, 6 is help,
 * 8 to 10 belong to the menu and 11 to 13 to the coin purchase screen.
 */
package slots.reznic.net.mangers;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.controllers.AddLineController;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.controllers.WonController;
import slots.reznic.net.utils.ControllsUtils;
import slots.reznic.net.utils.Param;

/**
 * Stateless dispatcher: every piece of data it reads or writes lives in static fields of the
 * controllers, managers and Param.
 */
public class SlotsEventManager {
	
	
	// event manager ***********************************************************************************************************************************************************

	public static void startEvent (Param.EVENT eventId){
		// Each case runs on the caller's thread and returns after one pass, and the nested
		// startEvent calls run in full before the next statement. A value with no case of its own
		// falls to default and does nothing.
		switch (eventId) {
		case BET:
			// A spin may start only with a positive score, no spin in progress and no win
			// animation playing; otherwise the tap is ignored.
			if (MainController.playerScore>0&&!MainController.spined&&!WonController.wonAnimationFlag) {
				// Button 1 is shown pressed and the other controls are frozen as dragged, so they
				// stay locked until STOP_ROLL unfreezes them.
				SlotsObjectManager.buttons[1].setFreezState (Param.BUTTON_STATE.PRESSED); 				
				SlotsObjectManager.buttons[0].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[2].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[3].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[4].setFreezState (Param.BUTTON_STATE.DRAGGED); 
				// The flying text shows the charge as nextBet times the line count; for example, a
				// bet of 10 on 5 lines shows "-50".
				SlotsObjectManager.flyingText.startFlyingText("-"+String.valueOf(MainController.nextBet*MainController.currentPlayingLines),false);
				// The result must be generated before the loop, because every drum's startSpin
				// receives getNextSpinResult().
				SlotsCombinationManager.generateNextSpinResult();
				for (int i=0;i<SlotsObjectManager.drum.length;i++) {
					// The second argument grows by 4 with each drum index (16.1, 20.1, 24.1 and so
					// on), so each drum receives a different value.
					SlotsObjectManager.drum [i].startSpin(0.11f, 16.1f+(i*4), SlotsCombinationManager.getNextSpinResult());
				}
				// The score is charged with the same product that the flying text displayed.
				MainController.playerScore = MainController.playerScore - (MainController.currentPlayingLines * MainController.nextBet);
				AddLineController.showLineAnimation = false;
				// Setting spined blocks a second bet and the menu and help toggles until something
				// clears it.
				MainController.winListener = true;
				MainController.spined = true;
				// currentBet is copied from nextBet before calcNextBet runs, so it keeps the bet
				// this spin was charged at.
				MainController.currentBet = MainController.nextBet;
				ControllsUtils.calcNextBet();
				// Saving comes after the deduction, so the stored score already includes this
				// spin's cost.
				SlotsActivity.settings.saveData(Param.gameType, MainController.playerScore, MainController.nextBet, MainController.currentPlayingLines, SlotsSoundManager.soundEnable);
			}
			break;
			
		case BET_MAX:
			if (MainController.playerScore>0&&!MainController.spined&&!WonController.wonAnimationFlag) {
				// setMaxBet runs first, so the flying text, the deduction and currentBet below all
				// use the maximum bet and not the previous one.
				ControllsUtils.setMaxBet();
				SlotsObjectManager.buttons[0].setFreezState (Param.BUTTON_STATE.PRESSED); 				
				SlotsObjectManager.buttons[1].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[2].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[3].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[4].setFreezState (Param.BUTTON_STATE.DRAGGED); 
				SlotsObjectManager.flyingText.startFlyingText("-"+String.valueOf(MainController.nextBet*MainController.currentPlayingLines),false); 
				SlotsCombinationManager.generateNextSpinResult();
				for (int i=0;i<SlotsObjectManager.drum.length;i++) {
					SlotsObjectManager.drum [i].startSpin(0.11f, 16.1f+(i*4), SlotsCombinationManager.getNextSpinResult());
				}
				MainController.playerScore = MainController.playerScore - (MainController.currentPlayingLines * MainController.nextBet);
				AddLineController.showLineAnimation = false;
				MainController.winListener = true;
				MainController.spined = true;  
				MainController.currentBet = MainController.nextBet;
				ControllsUtils.calcNextBet();
				SlotsActivity.settings.saveData(Param.gameType, MainController.playerScore, MainController.nextBet, MainController.currentPlayingLines, SlotsSoundManager.soundEnable);
			}
			break;
			
		case RAIS_BET:
			// The bet rises by one minBet step only if the new bet covers every playing line
			// within the score and stays at or below maxBet. Example: nextBet 10, minBet 10, 5
			// lines, score 100 gives 20 times 5 = 100, which is no more than 100, so nextBet
			// becomes 20 if maxBet is at least 20.
			if ((MainController.nextBet+MainController.minBet)*MainController.currentPlayingLines<=MainController.playerScore&&(MainController.nextBet+MainController.minBet)<=MainController.maxBet) {  
				MainController.nextBet = MainController.nextBet + MainController.minBet;
			}
			break;
			
		case LOW_BET:
			// The bet drops by one step but never below minBet; with minBet 10, a bet of 20
			// becomes 10, and a bet of 10 stays at 10.
			if (MainController.nextBet-MainController.minBet>=MainController.minBet) {
				MainController.nextBet = MainController.nextBet - MainController.minBet;
			}
			break;
			
		case LINE:
			// The line count goes up by one while it stays within the number of defined lines and
			// the score can cover the bet on every line. Otherwise it wraps to 1, for example from
			// 9 back to 1 when there are 9 lines.
			if (MainController.currentPlayingLines+1<=SlotsCombinationManager.lines.size()) {
				if ((MainController.currentPlayingLines+1)*MainController.nextBet<=MainController.playerScore) {
					MainController.currentPlayingLines = MainController.currentPlayingLines + 1;
				}else{
					MainController.currentPlayingLines = 1;
				}
			}else{
				MainController.currentPlayingLines = 1;
			}	
			// addLine runs after every LINE event, whether the count went up or wrapped.
			AddLineController.addLine();
			break;
			
		case HELP_ON:
			// The if (true) block only groups the statements; the event always runs.
			if (true) {
				Param.gameProcessState = Param.GAME_PROCESS_STATE.HELP;
				// secondActiveState and the pressed freeze keep the help button drawn as active
				// while help is open.
				SlotsObjectManager.buttons [6].secondActiveState = Param.BUTTON_STATE.PRESSED;
				SlotsObjectManager.buttons [6].setFreezState (Param.BUTTON_STATE.PRESSED);
				SlotsObjectManager.buttons[0].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[1].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[2].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[3].setFreezState (Param.BUTTON_STATE.DRAGGED);
				SlotsObjectManager.buttons[4].setFreezState (Param.BUTTON_STATE.DRAGGED);
				AddLineController.showLineAnimation = false;
				// The help content starts at helpLowerLimit each time help opens.
				MainController.helpY = MainController.helpLowerLimit;
				SlotsObjectManager.slotsGameSceneLeftFrame[1].setVisibleState(false);
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(false);
				}
				SlotsObjectManager.drumBG.setVisibleState(false);
				// The drum background's position and size are copied into MainController after it
				// is hidden, so the help view can reuse its place.
				MainController.helpBGX = SlotsObjectManager.drumBG.getX ();
				MainController.helpBGY = SlotsObjectManager.drumBG.getY ();
				MainController.helpBGDim = SlotsObjectManager.drumBG.getDimension();
				// Every registered drawable is hidden first, and the listed buttons, frames, score
				// indicator and bet bar are shown again afterwards. Reversing these two steps
				// would leave the whole screen hidden.
				for (int i=0;i<SlotsInterfaceManager.drawableObjects.size();i++) {
					SlotsInterfaceManager.drawableObjects.get(i).setVisibleState(false);
				}
				SlotsObjectManager.buttons [0].setVisibleState(true);
				SlotsObjectManager.buttons [1].setVisibleState(true);
				SlotsObjectManager.buttons [2].setVisibleState(true);
				SlotsObjectManager.buttons [3].setVisibleState(true);
				SlotsObjectManager.buttons [4].setVisibleState(true);
				SlotsObjectManager.buttons [5].setVisibleState(true);
				SlotsObjectManager.buttons [6].setVisibleState(true);
				SlotsObjectManager.buttons [7].setVisibleState(true);
				SlotsObjectManager.slotsGameSceneUpperFrame.setVisibleState(true);
				SlotsObjectManager.slotsGameSceneBottomFrame.setVisibleState(true);
				SlotsObjectManager.slotsGameSceneLeftFrame [0].setVisibleState(true);
				SlotsObjectManager.scoreIndicator.setVisibleState (true);
				SlotsObjectManager.betBar.setVisibleState(true); 
			}
			break;
			
		case HELP_OFF:
			if (true) { 
				Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
				// Clearing secondActiveState and unfreezing button 6 undo the active look that
				// HELP_ON set.
				SlotsObjectManager.buttons [6].secondActiveState = null;
				SlotsObjectManager.buttons [6].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons[0].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons[1].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons[2].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons[3].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons[4].setFreezState (Param.BUTTON_STATE.UNFREEZ);  
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(true);
				}
				SlotsObjectManager.buttons [0].setVisibleState(true);
				SlotsObjectManager.buttons [1].setVisibleState(true);
				SlotsObjectManager.buttons [2].setVisibleState(true);
				SlotsObjectManager.buttons [3].setVisibleState(true);
				SlotsObjectManager.buttons [4].setVisibleState(true);
				SlotsObjectManager.buttons [5].setVisibleState(true);
				SlotsObjectManager.buttons [6].setVisibleState(true);
				SlotsObjectManager.buttons [7].setVisibleState(true);
				SlotsObjectManager.slotsGameSceneUpperFrame.setVisibleState(true);
				SlotsObjectManager.slotsGameSceneBottomFrame.setVisibleState(true);
				SlotsObjectManager.slotsGameSceneLeftFrame [0].setVisibleState(true);
				SlotsObjectManager.scoreIndicator.setVisibleState (true);
				SlotsObjectManager.drumBG.setVisibleState(true);
				SlotsObjectManager.betBar.setVisibleState(true); 
			}
			break;
			
		case HELP_ON_OFF:
			// Help opens or closes only when no spin is running and no win animation is playing.
			// From the menu or the coin screen, that screen is closed first and then help opens,
			// so two overlays are never set up together.
			if (!MainController.spined&&!WonController.getWonAnimationState()) {
				switch (Param.gameProcessState) {
				case GAME:
					startEvent (Param.EVENT.HELP_ON);
					break; 
					
				case HELP:
					startEvent (Param.EVENT.HELP_OFF);
					break;

				case MENU:
					startEvent (Param.EVENT.MENU_OFF);
					startEvent (Param.EVENT.HELP_ON);
					break;
					
				case COINBUY:
					startEvent (Param.EVENT.GET_COINS_OFF);
					startEvent (Param.EVENT.HELP_ON);
					break;
					
				default:
					break;
				}
			}
			break; 
			
		case SOUND_ON_OFF:
			// The toggle reads the current sound flag and sends the opposite event.
			if (SlotsSoundManager.soundEnable) {
				startEvent (Param.EVENT.SOUND_OFF);
			}else{
				startEvent (Param.EVENT.SOUND_ON);
			}
			break;
			
		case SOUND_ON:
			if (true) { 
				SlotsObjectManager.buttons [5].secondActiveState = null;
				SlotsObjectManager.buttons [5].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				// The flag is set to true before the sounds are restored and the state is saved.
				SlotsSoundManager.soundEnable = true;
				SlotsSoundManager.restoreAllSounds();
				SlotsActivity.settings.saveSoundState();
			}
			break;
			
		case SOUND_OFF:
			if (true) {  
				// Button 5 is frozen and marked active as pressed to show that sound is muted;
				// SOUND_ON clears both.
				SlotsObjectManager.buttons [5].setFreezState (Param.BUTTON_STATE.PRESSED);
				SlotsObjectManager.buttons [5].secondActiveState = Param.BUTTON_STATE.PRESSED;
				SlotsSoundManager.soundEnable = false;
				SlotsActivity.settings.saveSoundState();
				SlotsSoundManager.stopAllSounds();
			}
			break;
			
		case CONTINUE:
			if (true) { 
				// Continue only closes the menu, which sets the state back to GAME.
				startEvent (Param.EVENT.MENU_OFF);
			}
			break;
			
		case GET_COINS_ON:
			if (true) { 
				// The state is set to COINBUY first, so a later toggle routes through
				// GET_COINS_OFF.
				Param.gameProcessState = Param.GAME_PROCESS_STATE.COINBUY;
				// The banner is prepared before the banner objects are made visible.
				MainController.prepareBanner();
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(false);
				}
				// The coin screen hides the drums, the game controls, the menu buttons 8 to 10 and
				// the bet bar, and shows the purchase buttons 11 to 13.
				SlotsObjectManager.slotsGameSceneLeftFrame[1].setVisibleState(true);
				SlotsObjectManager.buttons[0].setVisibleState (false); 
				SlotsObjectManager.buttons[1].setVisibleState (false); 
				SlotsObjectManager.buttons[2].setVisibleState (false); 
				SlotsObjectManager.buttons[3].setVisibleState (false); 
				SlotsObjectManager.buttons[4].setVisibleState (false); 
				SlotsObjectManager.buttons[8].setVisibleState (false);
				SlotsObjectManager.buttons[9].setVisibleState (false);
				SlotsObjectManager.buttons[10].setVisibleState (false);
				SlotsObjectManager.buttons [11].setVisibleState (true);
				SlotsObjectManager.buttons [12].setVisibleState (true);
				SlotsObjectManager.buttons [13].setVisibleState (true);
				SlotsObjectManager.betBar.setVisibleState (false); 
			}
			break; 
			
		case GET_COINS_OFF:
			if (true) { 
				// This reverses GET_COINS_ON: banners and purchase buttons are hidden, and the
				// drums, the bet bar and the game controls come back.
				Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(true);
				}
				SlotsObjectManager.slotsGameSceneLeftFrame[1].setVisibleState(false);
				SlotsObjectManager.betBar.setVisibleState (true); 
				SlotsObjectManager.buttons[0].setVisibleState (true); 
				SlotsObjectManager.buttons[1].setVisibleState (true); 
				SlotsObjectManager.buttons[2].setVisibleState (true); 
				SlotsObjectManager.buttons[3].setVisibleState (true); 
				SlotsObjectManager.buttons[4].setVisibleState (true); 
				SlotsObjectManager.buttons[11].setVisibleState (false); 
				SlotsObjectManager.buttons[12].setVisibleState (false); 
				SlotsObjectManager.buttons[13].setVisibleState (false); 
			}
			break; 
			
		case MENU_OFF:
			if (true) { 
				// This returns to GAME and shows the drums, the bet bar and buttons 0 to 4 again,
				// and hides the menu buttons 8 to 10.
				Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
				MainController.prepareBanner();
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(false);
				}
				SlotsObjectManager.slotsGameSceneLeftFrame[1].setVisibleState(false);
				SlotsObjectManager.betBar.setVisibleState(true);
				SlotsObjectManager.buttons[0].setVisibleState (true); 
				SlotsObjectManager.buttons[1].setVisibleState (true); 
				SlotsObjectManager.buttons[2].setVisibleState (true); 
				SlotsObjectManager.buttons[3].setVisibleState (true); 
				SlotsObjectManager.buttons[4].setVisibleState (true);
				SlotsObjectManager.buttons[8].setVisibleState (false);
				SlotsObjectManager.buttons[9].setVisibleState (false);
				SlotsObjectManager.buttons[10].setVisibleState (false);
			}
			break; 
			
		case MENU_ON_OFF:
			// The menu toggle has the same spin and win-animation guard as the help toggle, and it
			// stops any running line animation before changing screens.
			if (!MainController.spined&&!WonController.wonAnimationFlag) {
				if (AddLineController.showLineAnimation) {
					AddLineController.showLineAnimation = false;
				}
				switch (Param.gameProcessState) {
				case GAME:
					startEvent (Param.EVENT.MENU_ON);
					break; 
					
				// From help, help is closed first, so its freeze states are cleared before the
				// menu opens.
				case HELP:
					startEvent (Param.EVENT.HELP_OFF);
					startEvent (Param.EVENT.MENU_ON);
					break;
					
				case MENU:
					startEvent (Param.EVENT.MENU_OFF);
					break;
					
				// From the coin screen, the toggle only closes that screen and goes back to the
				// game; it does not open the menu.
				case COINBUY:
					startEvent (Param.EVENT.GET_COINS_OFF);
					break;
					
				default:
					break;
				}
			}
			break;
			
		case MENU_ON:
			if (true) { 
				// The state is set to MENU, so the next toggle closes the menu.
				Param.gameProcessState = Param.GAME_PROCESS_STATE.MENU;
				MainController.prepareBanner();
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(true);
				}
				for (int i=0;i<SlotsObjectManager.drumFrameVertical.length;i++) {
					SlotsObjectManager.drumFrameVertical [i].setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.drumIco.length;i++) {
					SlotsObjectManager.drumIco [i].setVisibleState(false);
				}
				for (int i=0;i<SlotsObjectManager.slotsBanner.size();i++) {
					SlotsObjectManager.slotsBanner.get(i).setVisibleState(true);
				}
				SlotsObjectManager.slotsGameSceneLeftFrame[1].setVisibleState(true);
				// The menu hides the bet bar and the game controls and shows buttons 8 to 10,
				// which MENU_OFF hides again.
				SlotsObjectManager.betBar.setVisibleState(false);
				SlotsObjectManager.buttons[0].setVisibleState (false); 
				SlotsObjectManager.buttons[1].setVisibleState (false);
				SlotsObjectManager.buttons[2].setVisibleState (false); 
				SlotsObjectManager.buttons[3].setVisibleState (false); 
				SlotsObjectManager.buttons[4].setVisibleState (false);
				SlotsObjectManager.buttons[8].setVisibleState (true);
				SlotsObjectManager.buttons[9].setVisibleState (true);
				SlotsObjectManager.buttons[10].setVisibleState (true);
			}
			break;
			
		case EXIT:
			if (true) { 
				// Progress and sound state are saved before the sounds stop and control passes to
				// mainMenu.
				SlotsActivity.settings.saveData(Param.gameType, MainController.playerScore, MainController.nextBet, MainController.currentPlayingLines, SlotsSoundManager.soundEnable);
				SlotsSoundManager.stopAllSounds();
				Param.instance.mainMenu();
			}
			break;
			
		case GET20K:
			if (true) { 
				// The purchase events differ only in the coin amount passed to buyCoins: 20000,
				// 60000 or 120000.
				Param.instance.buyCoins(20000);
			}
			break;
			
		case GET60K:
			if (true) { 
				Param.instance.buyCoins(60000);
			}
			break;
			
		case GET120K:
			if (true) { 
				Param.instance.buyCoins(120000);
			}
			break;
			
		case STOP_ROLL:
			if (true) { 
				// This unfreezes the five game controls that BET and BET_MAX froze; it does not
				// change spined or any other game flag.
				SlotsObjectManager.buttons [0].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons [1].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons [2].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons [3].setFreezState (Param.BUTTON_STATE.UNFREEZ);
				SlotsObjectManager.buttons [4].setFreezState (Param.BUTTON_STATE.UNFREEZ);
			}
			break;

		default:
			break;
		} 
	}
	
}
