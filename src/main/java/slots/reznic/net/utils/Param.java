/*
 * Global static app state: screen and timing constants, the Android context, activity and jPCT
 * FrameBuffer handles used by drawing code such as SpriteDrawer, current-state selectors, and the
 * enums naming game states, button states, reel symbols and UI events. All fields are plain
 * mutable statics read and written without synchronization. SYMB_ID ties each reel symbol to an
 * order, a lowercase name and an image file name, with a lookup by each.
 */
package slots.reznic.net.utils;

import android.content.Context;

import com.threed.jpct.FrameBuffer;

import slots.reznic.net.activity.SlotsActivity;

public class Param {
	public final static int FPS = 30;
    public static final int SCREEN_WIDTH_INITIAL = 1366;
    public static final int SCREEN_HEIGHT_INITIAL = 768;
    /**
     * Zero until set elsewhere, so code reading them earlier gets 0.
     */
    public static int screenWidth = 0;  
    public static int screenHeight = 0;
    /**
     * 33 ms matches one frame at FPS 30 (1000 / 30 ≈ 33).
     */
    public static final int THREAD_SLEEP_VALUE = 33;
    public static final int PROCENT_WIN = 90;
    
    public static Context context = null;
    public static SlotsActivity instance = null;	
    public static FrameBuffer fb = null;   
    public static SECONDS_STATE secondsState = SECONDS_STATE.OFF;
    public static GRAPHICS_QUALITY graphicsQuality = GRAPHICS_QUALITY.HIGH;
    public static SLOTS_GAME_STATE gameState = SLOTS_GAME_STATE.INIT;
    public static GAME_TYPE gameType = GAME_TYPE.GAME_TYPE_3x5;
    public static GAME_PROCESS_STATE gameProcessState = GAME_PROCESS_STATE.GAME;
    
	public enum GRAPHICS_QUALITY{
        LOW, 
        MEDIUM,
        HIGH
	}
	public enum GAME_PROCESS_STATE{
        GAME, 
        HELP,
        MENU,
        COINBUY
	}
	
	public enum GAME_TYPE{
        GAME_TYPE_3x3, 
        GAME_TYPE_3x4,
        GAME_TYPE_3x5
	}
	
	public enum SECONDS_STATE{
        ON, 
        OFF
	}
	
	public enum MILLISECONDS_STATE{
        ON, 
        OFF
	}
	
	/**
	 * ids do not follow declaration order (ACTIVE is 2, DRAGGED is 3), so convert through getID
	 * and getButtonState rather than ordinal().
	 */
	public enum BUTTON_STATE{
		NORMAL(0), 
        PRESSED(1),
        DRAGGED(3),
        ACTIVE(2),
        UNFREEZ(4);
	private int id;
	
	
	private BUTTON_STATE(int id) {
        this.id = id;
    }

    /**
     * Ignores its receiver and returns buttStat's id; null matches no constant and gives -1.
     */
    public int getID(BUTTON_STATE buttStat) {
    	for(int i = 0; i < BUTTON_STATE.values().length; i++){
    		if(BUTTON_STATE.values()[i] == buttStat){
    			return BUTTON_STATE.values()[i].id;
    		}
    	}
        return -1;
    }
    
    /**
     * Linear search by id; e.g. 3 gives DRAGGED, and an unknown id gives null.
     */
    public BUTTON_STATE getButtonState(int id) {
    	for(int i = 0; i < BUTTON_STATE.values().length; i++){
    		if(BUTTON_STATE.values()[i].id == id){
    			return BUTTON_STATE.values()[i];
    		}
    	}
        return null;
    }
    
	}
    
    public enum SYMB_ID{
    	
    		CHERRY (0, "cherry", "drum_ico_cherry.png"),
    		GRAPE (1, "grape", "drum_ico_grape.png"),
    		LEMON (2,"lemon", "drum_ico_lemon.png"),
    		ORANGE (3, "orange", "drum_ico_orange.png"),
    		STRAWBERRY (4, "strawberry", "drum_ico_strawberry.png"),
    		MELON (5, "melon", "drum_ico_melon.png"),
    		COINS (6, "coins", "drum_ico_coins.png"),
    		MONEYBAG(7, "moneybag", "drum_ico_moneybag.png"),
    		SEVEN (8, "seven", "drum_ico_seven.png");
    	private String name;
    	private int order;
    	private String fileName;
    	
    	/**
    	 * order equals the declaration position, 0 for CHERRY through 8 for SEVEN.
    	 */
    	SYMB_ID(final int order, final String name, final String fileName){
    		this.order = order;
    		this.name = name;
    		this.fileName = fileName;
    	}
    	
    	/**
    	 * Matches name case-insensitively; null when nothing matches.
    	 */
    	public static SYMB_ID getEnumByName(String name){
    		for(SYMB_ID symb: SYMB_ID.values()) {
    			if (symb.getName().equalsIgnoreCase(name)) {
					return symb;
				}
    		}
			return null;
    	}
    	
    	/**
    	 * Exact match on order; null for values outside 0 to 8.
    	 */
    	public static SYMB_ID getEnumByORder(int id){
    		for(SYMB_ID symb: SYMB_ID.values()) {
    			if (symb.getOrder() == id) {
					return symb;
				}
    		}
			return null;
    	}
    	
    	/**
    	 * File name match ignores case, so "DRUM_ICO_SEVEN.PNG" finds SEVEN.
    	 */
    	public static SYMB_ID getEnumByFileName(String name){
    		for(SYMB_ID symb: SYMB_ID.values()) {
    			if (symb.getFileName().equalsIgnoreCase(name)) {
					return symb;
				}
    		}
			return null;
    	}
    	
    	public int getOrder(){
    		return order;
    	}
    	
    	public String getName(){
    		return name;
    	}
    	
    	public String getFileName(){
    		return fileName;
    	}
     }
    public enum SLOTS_GAME_STATE{
    	
    		INIT,
    		MAIN_MENU,
    		LOADING,
    		GAME
    }
    public enum TOUCH_STATE{
    	
    		MAIN_MENU (),
    		GAME_PROCESS (),
    		BONUS_GAME ();
    }
    
    public enum EVENT{
    	
    		BET_MAX (),
    		BET (),
    		RAIS_BET (),
    		LOW_BET (),
    		LINE (),
    		HELP_ON (),
    		HELP_OFF (),
    		HELP_ON_OFF (),
    		SOUND_ON_OFF(),
    		SOUND_ON (),
    		SOUND_OFF (),
    		CONTINUE (),
    		GET_COINS_ON (),
    		GET_COINS_OFF (),
    		MENU_OFF (),
    		MENU_ON_OFF (),
    		MENU_ON (),
    		EXIT(),
    		GET20K(),
    		GET60K(),
    		GET120K(),
    		STOP_ROLL();
    		
    }
}
