/*
 * Adjusts bet fields held statically on MainController so that nextBet times currentPlayingLines
 * stays within playerScore, always moving in steps of minBet. useBet saves the previous per-line
 * bet and line count, resets to one line, then restoreBet rebuilds the bet. setMaxBet falls back
 * to setMaxBetForOneLine when the multi-line maximum does not fit, and setCurrentBet copies
 * nextBet into currentBet.
 */
package slots.reznic.net.utils;

import slots.reznic.net.controllers.MainController;

public class ControllsUtils {
	
	public static int lastLineBet = 0;
	public static int lastPlayingLines = 0;
	
	public static void useBet(){
		ControllsUtils.lastLineBet = MainController.nextBet;
		ControllsUtils.lastPlayingLines = MainController.currentPlayingLines;
		MainController.nextBet = 0;
		MainController.currentPlayingLines = 1;
		restoreBet();
	}
	
	/**
	 * Raises nextBet by minBet up to lastLineBet while the stake fits the score, falling back to
	 * one line when it does not.
	 */
	public static void restoreBet(){
		if(MainController.playerScore > 0){
			MainController.nextBet = 0;
			// E.g. lastLineBet 50, minBet 10, 3 lines, score 100: stakes 30, 60 and 90 fit, 120
			// does not, so lines drop to 1 and the recursive call reaches 50.
			for(int i = 0; i < ControllsUtils.lastLineBet / MainController.minBet; i++){
				if((MainController.nextBet + MainController.minBet) * MainController.currentPlayingLines <= MainController.playerScore){
					MainController.nextBet += MainController.minBet;
				}else{
					// Already on one line, so the partial bet reached so far is kept.
					if(MainController.currentPlayingLines <= 1) return;
					else{
						MainController.currentPlayingLines = 1;
						restoreBet();
						return;
					}
				}
			} 
		}else{
			MainController.nextBet = 0;
		}
		
	}
	
	public static void setCurrentBet(){
		MainController.currentBet = MainController.nextBet;
	}
	
	public static void setMaxBet(){
		MainController.nextBet = 0;
		while(MainController.nextBet < MainController.maxBet){
			if((MainController.nextBet+MainController.minBet) *MainController.currentPlayingLines  <= MainController.playerScore){
				MainController.nextBet += MainController.minBet;
			}else{
				setMaxBetForOneLine();
				break;
			}
		} 	
	}
	
	/**
	 * Rebuilds nextBet from zero in minBet steps until it reaches the old nextBet or maxBet. If a
	 * step would exceed the score or pass the old nextBet, the result becomes minBet on one line.
	 * E.g. nextBet 30, minBet 10, 2 lines, score 100 gives 30 again.
	 */
	public static void calcNextBet(){
		int newBet  = 0;
		for(int i = 0; i < MainController.maxBet; i ++){
			if(((newBet + MainController.minBet) * MainController.currentPlayingLines  <= MainController.playerScore) 
				&& (newBet + MainController.minBet) <= MainController.nextBet){
				newBet += MainController.minBet;
				if(newBet == MainController.maxBet || newBet == MainController.nextBet) break;
			}else{
				newBet = MainController.minBet;
				MainController.currentPlayingLines = 1;
				break;
			}
		}
		MainController.nextBet = newBet;
	}	
	
	/**
	 * Fixes one line, then raises nextBet by minBet up to maxBet while the next step still fits the
	 * score.
	 */
	public static void setMaxBetForOneLine(){
		MainController.currentPlayingLines = 1;
		MainController.nextBet = 0;
		for(int i = 0; i < MainController.maxBet / MainController.minBet; i ++){
			if((MainController.nextBet + MainController.minBet)  <= MainController.playerScore){
				MainController.nextBet += MainController.minBet;
			}else{
				break;
			}
		}
	}
}
