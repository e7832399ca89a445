/*
 * Builds the game's animations during loading and finds them by name. Loading makes one animation
 * per name in its list and passes every sprite in SlotsSpriteManager.slotsSprite to each one, so
 * the sprites must be loaded first. The list is null before loading and after deleteAll, and
 * getAnimation needs it to be set.
 */
package slots.reznic.net.mangers;

import java.util.ArrayList;

import slots.reznic.net.objects.SlotsAnimation;
import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

public class SlotsAnimationManager {

	public static ArrayList<SlotsAnimation> animations = null;
	
	public static void prepareAnimation(Param.SLOTS_GAME_STATE state) {

		// Only the LOADING state builds anything; GAME leaves the current list as it is.
		switch (state) {
		case LOADING: 
			loadGameAnimation();
			break;
		case GAME: 
			break;
		}
	}

	private static void loadGameAnimation() {
		
		animations = new ArrayList<SlotsAnimation>();
		
		String[] animationNameList = {
				"anim_coin_"
		};
				
		animationInitialization(animationNameList);
		animationLoadingProcess();
	}

	private static void animationInitialization(String[] animName) {
		
		for(int i = 0; i < animName.length; i++){
			
			animations.add(new SlotsAnimation(animName[i]));
		}
	}
	
	private static void animationLoadingProcess() {
		
		for(int i = 0; i < SlotsSpriteManager.slotsSprite.size(); i++){

			SlotsSprite buff = SlotsSpriteManager.slotsSprite.get(i);
			
			for(int j = 0; j < animations.size(); j++){

				animations.get(j).addSprite(buff);
			}
		}
	}

	/**
	 * Matches ignoring case and returns the first hit; a null or unknown name logs a warning and
	 * yields null.
	 */
	public static SlotsAnimation getAnimation(String animationName) {
		
		if(animationName != null){

			for(int i = 0; i < animations.size(); i++){

				if(animations.get(i).getName().equalsIgnoreCase(animationName)){

					return animations.get(i);
				}
			}
			
			AbstractUtilsAPI.logW(SlotsAnimationManager.class, "getAnimation(): there is no animation with name:"+animationName);

		}else {
			
			AbstractUtilsAPI.logW(SlotsAnimationManager.class, "getAnimation(): animationName is null ");
		}
		
		return null;
	}
	
	public static void deleteAll(){
		
		animations = null;
	}
}
