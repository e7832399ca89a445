/*
 * Loads the slot game's graphics from assets and keeps them in static lists that the rest of the
 * game reads. loadGraphicResources picks a quality level from the screen height on first use, then
 * for the LOADING state loads one PNG texture atlas per asset prefix into
 * SlotsAtlasManager.textures and one JSON frame map per atlas into slotsSprite. If loading throws
 * an Error, quality drops to LOW and the whole batch is tried again. getSprite then looks sprites
 * up by frame name, so it needs loadGraphicResources to have run since the last deleteAll.
 */
package slots.reznic.net.mangers;

import static slots.reznic.net.utils.AbstractUtilsAPI.logD;
import static slots.reznic.net.utils.AbstractUtilsAPI.logE;
import static slots.reznic.net.utils.AbstractUtilsAPI.logI;
import static slots.reznic.net.utils.AbstractUtilsAPI.logW;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.threed.jpct.Texture;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.Param.SLOTS_GAME_STATE;

public class SlotsSpriteManager {
	/**
	 * Shared sprite table; each entry's id is its position here, and it is null until
	 * loadGraphicResources runs and again after deleteAll.
	 */
	public static ArrayList<SlotsSprite> slotsSprite= null;
	//das flag zeigt, achtres Bitmap Optimization Methode sollte ausgeführt werden oder nicht
	public static boolean setGraphicsQualityFlag = false;


	public static void loadGraphicResources(SLOTS_GAME_STATE screenState){
		
		// The quality is chosen from the screen only once; the LOW fallback below changes
		// Param.graphicsQuality without touching this flag.
		if (!setGraphicsQualityFlag)
			setGraphicsQualityByScreenDim();
		
		// Each call starts fresh lists, so sprites and textures from an earlier load are dropped
		// rather than merged.
		slotsSprite= new ArrayList<SlotsSprite>();
		SlotsAtlasManager.textures = new ArrayList<Texture>();

		// Only LOADING loads anything; any other state leaves both lists empty.
		switch(screenState){
		case LOADING: {
			loadGameGraphics(screenState);
			break;
		}
		}

		checkSpriteArrayList(slotsSprite);
	}

	private static void loadGameGraphics(SLOTS_GAME_STATE screenState) {

		// Prefixes are completed in getBitmap with the quality name and ".png", e.g.
		// "graphics/coin_" at MEDIUM becomes "graphics/coin_medium.png"; entry i here pairs with
		// jsonFileUrl[i].
		String[] pngFileUrl = {
				"graphics/drum_ico_",	   //pngFileUrl[0]
				"graphics/exclamations_",  //pngFileUrl[1]
				"graphics/coin_", 		   //pngFileUrl[2]
				"graphics/game_scene_",    //pngFileUrl[3]
				"graphics/drum_bg_", 	   //pngFileUrl[4]	
		};

		String [] jsonFileUrl = {
				"graphics/drum_ico.json",		//jsonFileUrl[0]  
				"graphics/exclamations.json",	//jsonFileUrl[1]
				"graphics/coin.json",			//jsonFileUrl[2]
				"graphics/game_scene.json",     //jsonFileUrl[3]
				"graphics/drum_bg.json",     //jsonFileUrl[4]
		};

		try{
			//versuchen loading von Initial Graphic Ressource mit normaler Quality 
			bitmapLoadingProcess(pngFileUrl, jsonFileUrl, SlotsAtlasManager.textures, slotsSprite, screenState);
		}
		catch (Error e) {
			try{
				//loading von Initial Graphic Ressource setzen mit LOW Quality 
				Param.graphicsQuality = Param.GRAPHICS_QUALITY.LOW;
				logW(SlotsSpriteManager.class, "loadInitialBitmapResources() \n graphic quality set LOW ");
				logW(SlotsSpriteManager.class, " all graphics resources will be reloaded ");

				reloadAllGraphics();

				//versuchen loading von Initial Materials mit LOW Quality 
				bitmapLoadingProcess(pngFileUrl, jsonFileUrl, SlotsAtlasManager.textures, slotsSprite, screenState);
			}
			catch (Error h) {
				logE(SlotsSpriteManager.class, "loadInitialBitmapResources() \n couldn't load initial graphics materials:\n" + h);
			}
		}
	}

	public static SlotsSprite getSprite(String spriteFileName){
		// Returns null for a null name, an empty name or no match, logging each case.
		if(spriteFileName == null){
			logE(SlotsSpriteManager.class, "SlotsSprite() entered sprite name is null");
		}else if(spriteFileName.length() == 0){
			logE(SlotsSpriteManager.class, "SlotsSprite() entered sprite name is too to short");
		}else{
			//suchen den entsprechenden Sprite Objekt in Sprite ArrayList
			for(int i = 0; i < slotsSprite.size(); i++){
				// Linear, case-insensitive search that returns the first match.
				if(slotsSprite.get(i).getFileName().equalsIgnoreCase(spriteFileName)){
					return slotsSprite.get(i);
				}
			}
			//ansonsten zurückgeben null and log Fehler 
			logE(SlotsSpriteManager.class, "SlotsSprite() there is no sprite with name:" + spriteFileName);
		}
		return null;
	}

	private static void bitmapLoadingProcess(String[] pngFileUrl, String[] jsonFileUrl, 
			ArrayList<Texture> destinationTexture, ArrayList<SlotsSprite> destinationSprite, SLOTS_GAME_STATE screenState){
		logI(SlotsSpriteManager.class, "bitmapLoadingProcess()");
		// Textures must be loaded first, because loadSprites derives each sprite's texture index
		// from the current size of SlotsAtlasManager.textures.
		loadTexturesAtlas(pngFileUrl, destinationTexture);
		loadSprites(jsonFileUrl, destinationSprite, screenState);
	}

	private static void loadTexturesAtlas(String[] pngFileUrl, ArrayList<Texture> destinationTexture){
		for(int i = 0; i < pngFileUrl.length; i++){
			try{
				destinationTexture.add(new Texture(getBitmap(pngFileUrl[i]), true));
			}catch (Exception e) {
				logW(SlotsSpriteManager.class, "loadTexturesAtlas(): [ " + i + " ] " + e);	
				logE(SlotsSpriteManager.class, e);
			}
		}
	}

	private static void loadSprites(String[] jsonFileUrl, ArrayList<SlotsSprite> destinationSprite, SLOTS_GAME_STATE screenState) {
		logI(SlotsSpriteManager.class, "loadSprites()");
		for(int i = 0; i < jsonFileUrl.length; i++){
			JSONObject Obj;
			try {
				// Any failure in one file, including a null from the helpers, is caught below and
				// that file adds no sprites.
				Obj = getJSONObject(getFileString(jsonFileUrl[i]));
				JSONArray name;
				JSONObject framesObj = getJSONFrameObject(Obj);
				name = framesObj.names();

				for (int j = 0; j < name.length(); j++) {
					// Each key of "frames" is a sprite name whose "frame" object gives its x, y, w
					// and h within the atlas.
					JSONObject spriteParam = framesObj.getJSONObject(name.getString(j)).getJSONObject("frame");

					//hinfügen Elementens in SlotsSprite Array 
					destinationSprite.add(new SlotsSprite(
							destinationSprite.size(), 
							SlotsAtlasManager.textures.size() - (jsonFileUrl.length - i),
							spriteParam.getInt("x"), 
							spriteParam.getInt("y"), 
							spriteParam.getInt("w"), 
							spriteParam.getInt("h"), 
							name.getString(j)));
				}

			} catch (Exception e) {
				logW(SlotsSpriteManager.class, "loadSprites(): " + e);
			}  
		}	   	
	}

	private static String getFileString(String fileURL) throws Exception{

		StringBuilder sBuilder = new StringBuilder();
		
		InputStream in = null;
		InputStreamReader reader = null;
		BufferedReader inputBufReader = null;

		try{
			in = Param.context.getAssets().open(fileURL);
			reader = new InputStreamReader(in);
			inputBufReader = new BufferedReader(reader);
			// Reads while data is ready and appends lines with no separator, which JSON parsing
			// tolerates.
			while (inputBufReader.ready()) {
				try{
					sBuilder.append(inputBufReader.readLine());
				}catch (Exception e) {
					logW(SlotsSpriteManager.class, "getFileString(): " + e);
				}
			}
		}
		finally{
			// All three readers are created only after the asset opens, so checking in is enough
			// to guard the closes.
			if (in != null) {
				in.close();
				reader.close();
				inputBufReader.close();
			}
		}
		return sBuilder.toString();
	}

	private static JSONObject getJSONObject(String file){
		JSONObject Obj = null;
		try{
			// Returns null on malformed JSON; the caller's catch then skips that file.
			Obj = new JSONObject(file);
		}catch (Exception e) {
			logW(SlotsSpriteManager.class, "getJSONObject(): " + e);
		}
		return Obj;
	}

	private static JSONObject getJSONFrameObject(JSONObject checkedObject){
		JSONArray name = checkedObject.names();
		for(int i = 0; i < name.length(); i++){
			String curentName = name.optString(i);
			// Finds the "frames" key in any letter case; returns null if it is absent or not an
			// object.
			if("frames".equalsIgnoreCase(curentName)){
				try {
					return checkedObject.getJSONObject(curentName);
				} catch (Exception e) {
					logW(SlotsSpriteManager.class, "getJSONObject(): " + e);
				}  
				break;
			}
		}
		return null;
	}

	private static Bitmap getBitmap(String URL) throws Exception {

		Bitmap retBitmap = null;

		BufferedInputStream bufIs = null;
		
		Bitmap decodedBitmap;

		try {
			String currentQualityBasedUrlPart = getAppGraphicQualityStringName();
			String finalFileUrl = URL + currentQualityBasedUrlPart + ".png";
			//erzeugen von BufferedInputStreams um InputStream Bitmap
			bufIs = new BufferedInputStream(Param.context.getAssets().open(finalFileUrl));

			// The stream is closed on both paths below; a failed close makes the method return
			// null instead of the bitmap.
			decodedBitmap = BitmapFactory.decodeStream(bufIs);
			
		} catch (Throwable t) {
			try{
				if (bufIs != null) bufIs.close();
			}catch(Exception e){
				bufIs.close();
				logW(SlotsSpriteManager.class, "getBitmap(): " + e);
				return retBitmap;
			}
			// Decoding failures are rethrown after closing the stream, so loadTexturesAtlas or
			// loadGameGraphics handles them.
			throw t;
		}
		try{
			bufIs.close();
			retBitmap = decodedBitmap;
		}catch(Exception e){
			bufIs.close();
			logW(SlotsSpriteManager.class, "getBitmap(): " + e);
		}
		return retBitmap;
	}
	
	private static String getAppGraphicQualityStringName(){
		String ret = null;
    	// Gives the file name suffix for the current quality and must match the asset names, e.g.
    	// MEDIUM maps to "medium".
    	switch (Param.graphicsQuality) {
		case LOW:
			ret = "low";
			break;
		case MEDIUM:
			ret = "medium";
			break;
		case HIGH:
			ret = "high";
			break;
		default:
			logI(SlotsSpriteManager.class, "getAppGraphicQualityStringName(): \n unknown graphic quality coefficient \n");
			break;
		}
		return ret;
	}

	private static void checkSpriteArrayList(ArrayList<SlotsSprite> arrayList){
		if(arrayList == null){
			logW(SlotsSpriteManager.class, "checkSpriteArrayList(): checked array is null");
		}
	}
	
	/**
     * Setzt die Bild-Qualitäts-Wert Parameter durch die Bildschirm Auflösungen des Geräts
     * 
     */
    private static void setGraphicsQualityByScreenDim() {
    	// Heights of 768 and up give HIGH, below 480 give LOW, and 480 to 767 give MEDIUM, e.g.
    	// 720 picks MEDIUM.
    	if(Param.screenHeight >= 768){
    		Param.graphicsQuality = Param.GRAPHICS_QUALITY.HIGH;
    		logD(SlotsSpriteManager.class, "setPreventivGraphicQuality() \n graphic quality set HIGH ");
    		setGraphicsQualityFlag = true;
    	}else if(Param.screenHeight < 480){
    		Param.graphicsQuality = Param.GRAPHICS_QUALITY.LOW;
    		logD(SlotsSpriteManager.class, "setPreventivGraphicQuality() \n graphic quality set LOW ");
    		setGraphicsQualityFlag = true;
    	}else{
    		logD(SlotsSpriteManager.class, "setPreventivGraphicQuality() \n graphic quality set MEDIUM ");
    		Param.graphicsQuality = Param.GRAPHICS_QUALITY.MEDIUM;
    		setGraphicsQualityFlag = true;
    	}
    }  

	private static void reloadAllGraphics() {
	}

	public static void deleteAll(){
		// Only the sprite list is cleared; SlotsAtlasManager.textures keeps its contents, and
		// getSprite must not be called until the next load.
		slotsSprite= null;
	}
}
