/*
 * Persists slot-game state in the inherited prefs store: coin balance, bet per line, playing lines
 * per grid, sound flag, last saved time and the chosen grid, plus one flag per free-coin award
 * amount. Each write commits at once. The grid is stored as its drum count (3, 4 or 5) from
 * getDrumNum and mapped back by getGameType, so those two switches must stay in step.
 */
package slots.reznic.net.mangers;

import android.content.Context;
import android.content.SharedPreferences;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;
import utils.reznic.net.android.SettingsManager;

public class Settings extends SettingsManager {

	private static final String FREE_COINS_FOR_APP_INSTALL = "FREE_COINS_FOR_APP_INSTALL";

	private static final String SCORE_PREFS = "SCORE";
	
	public Settings(Context context, String prefName, int mode) {
		super(context, prefName, mode);
	}

	/**
	 * Keyed by the award amount, so each amount has its own flag; returns true only after
	 * disableFreeCoins has been called with that same amount.
	 */
	public boolean haveFreeCoins(int freeCoins){
		return prefs.getBoolean(FREE_COINS_FOR_APP_INSTALL+freeCoins, false);
	}

	public void disableFreeCoins(int freeCoins){
		prefs.edit().putBoolean(FREE_COINS_FOR_APP_INSTALL+freeCoins, true).commit();
	}

	
	/**
	 * Playing lines get a separate key per grid, built from the argument's string form, while
	 * score, bet and sound share one key each; the stored grid comes from Param.gameType, not from
	 * the argument.
	 */
	public void saveData(Param.GAME_TYPE gameType, int playerScore, int betPerLine, int playingLines, boolean soundsState){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(SCORE_PREFS, playerScore);
		edit.putInt("NEXT_BET", betPerLine);
		edit.putInt(gameType+"PLAYING_LINES", playingLines);
		edit.putBoolean("SOUNDS_STATE", soundsState);
		edit.putInt("GAME_TYPE", getDrumNum(Param.gameType));
		edit.commit();
	}
	
	public int getBetPerLine(){
		return prefs.getInt("NEXT_BET", MainController.minBet);
	}

	public int getDrumNum(Param.GAME_TYPE gameType) {
		int drumNums = 0;
		
		switch (gameType) {
		case GAME_TYPE_3x3:	drumNums =  3;	
			break;
		case GAME_TYPE_3x4:	drumNums =  4;	
			break;
		case GAME_TYPE_3x5:	drumNums =  5;	
			break;
		default:	drumNums = 0;
			break;
		}
		
		return drumNums;
	}
	
	public void setScore(int score){
		prefs.edit().putInt(SCORE_PREFS, score).commit();
		Utils.LOG.d(this.getClass(), "setScore "+score);
	}
	
	public int getScore(){
		return prefs.getInt(SCORE_PREFS, MainController.playerScoreInit);
	}
	
	public Param.GAME_TYPE getGameType(){
		Param.GAME_TYPE gameType = null;

		// A missing or unknown stored value falls back to the 3x3 grid.
		switch (prefs.getInt("GAME_TYPE", 3)) {
		case 3: gameType = Param.GAME_TYPE.GAME_TYPE_3x3;
			break;
		case 4: gameType = Param.GAME_TYPE.GAME_TYPE_3x4;
			break;
		case 5: gameType = Param.GAME_TYPE.GAME_TYPE_3x5;
			break;
		default:	gameType = Param.GAME_TYPE.GAME_TYPE_3x3;
		break;
		}
		
		return gameType;
	}
	
	/**
	 * Returns 1 when nothing was saved for that grid, and 0 for a grid outside the three cases.
	 */
	public int getPlayingLines(Param.GAME_TYPE gameType){
		int playingLines = 0;
		
		switch (gameType) {
		case GAME_TYPE_3x3:	playingLines = prefs.getInt(gameType+"PLAYING_LINES", 1);
			break;
		case GAME_TYPE_3x4:	playingLines = prefs.getInt(gameType+"PLAYING_LINES", 1);
			break;
		case GAME_TYPE_3x5:	playingLines = prefs.getInt(gameType+"PLAYING_LINES", 1);
			break;
		}
		
		return playingLines;
	}

	public void saveTime(){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong("TIME", System.currentTimeMillis());
		edit.commit();
	}

	/**
	 * 0 means no time has been saved yet.
	 */
	public long getTime(){
		return prefs.getLong("TIME", 0);
	}
	
	/**
	 * Writes the shared SlotsSoundManager.soundEnable flag, so set that flag first; getSoundState
	 * defaults to on.
	 */
	public void saveSoundState(){
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("SOUNDS_STATE", SlotsSoundManager.soundEnable);
		edit.commit();
	}

	public boolean getSoundState(){
		return prefs.getBoolean("SOUNDS_STATE", true);
	}
}
