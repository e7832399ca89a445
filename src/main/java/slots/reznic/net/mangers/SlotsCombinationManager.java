/*
 * Decides slot outcomes and scores them. prepareCombination sizes the result grid for the drum
 * count and loads winning combinations and that grid's line layouts from resources.
 * generateNextSpinResult fills the grid with weighted random symbols, scores it through
 * fillWonData, and redraws a losing grid up to a random number of times before keeping it. Results
 * sit in static fields, and deleteAll nulls them.
 */
package slots.reznic.net.mangers;

import java.util.ArrayList;

import slots.reznic.net.R;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.objects.Combination;
import slots.reznic.net.objects.Line;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.StringUtils;

import utils.reznic.net.Utils;

public class SlotsCombinationManager {

	public static Param.SYMB_ID[] nextSpinResultBuff = null;
	public static Param.SYMB_ID[] nextSpinResult = null;

	private static int wonScore = 0;

	public static ArrayList<Line> lines = new ArrayList<Line>();
	public static ArrayList<Combination> combinations = new ArrayList<Combination>();

	public static ArrayList<Line> wonLines = new ArrayList<Line>();

	/**
	 * Relative weights, one per symbol, summing to 11242; index i maps to
	 * Param.SYMB_ID.getEnumByORder(i).
	 */
	public static int[] symballChanceArray = {2700, 2145, 1800, 1350, 1080, 830, 600, 400, 337};

	/**
	 * rollCount counts losing draws in the current call and rollTimes caps them; both are zero
	 * again when a top-level call returns.
	 */
	public static int rollCount = 0;
	public static int rollTimes = 0;
	
	public static void prepareCombination(Param.GAME_TYPE gameType) {

		lines.clear();
		combinations.clear();

		switch (gameType) {
		case GAME_TYPE_3x3:
			nextSpinResult = new Param.SYMB_ID[9];
			lines.clear();
			combinations.clear();
			fillCombinations(gameType);
			fillLines(gameType);
			break;

		case GAME_TYPE_3x4:
			nextSpinResult = new Param.SYMB_ID[12];
			lines.clear();
			combinations.clear();
			fillCombinations(gameType);
			fillLines(gameType);
			break;

		case GAME_TYPE_3x5:
			nextSpinResult = new Param.SYMB_ID[15];
			lines.clear();
			combinations.clear();
			fillCombinations(gameType);
			fillLines(gameType);
			break;
		}		
	}

	private static void fillCombinations(Param.GAME_TYPE gameType) {

		// All three grids read the same R.array.combo; each entry is split at commas into a
		// Combination whose id is its index. A failed read is logged and leaves the list partly
		// filled.
		switch (gameType) {
		case GAME_TYPE_3x3:
			try {
				String[] combArray = Param.context.getResources().getStringArray(R.array.combo);
				for(int i = 0; i < combArray.length; i++){

					combinations.add(new Combination(i, StringUtils.getSepElements(combArray[i], ',')));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;

		case GAME_TYPE_3x4:
			try {
				String[] combArray = Param.context.getResources().getStringArray(R.array.combo);
				for(int i = 0; i < combArray.length; i++){

					combinations.add(new Combination(i, StringUtils.getSepElements(combArray[i], ',')));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;

		case GAME_TYPE_3x5:
			try {
				String[] combArray = Param.context.getResources().getStringArray(R.array.combo);
				for(int i = 0; i < combArray.length; i++){

					combinations.add(new Combination(i, StringUtils.getSepElements(combArray[i], ',')));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;
		}
	}

	private static void fillLines(Param.GAME_TYPE gameType) {

		switch (gameType) {
		case GAME_TYPE_3x3:
			try {
				String[] array = Param.context.getResources().getStringArray(R.array.lines_3x3);
				for(int i = 0; i < array.length; i++){

					// Each entry becomes a Line numbered by its index; its cellId values index
					// into nextSpinResult.
					lines.add(new Line(i, StringUtils.getNumberFromString(array[i])));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;

		case GAME_TYPE_3x4:
			try {
				String[] array = Param.context.getResources().getStringArray(R.array.lines_3x4);
				for(int i = 0; i < array.length; i++){

					lines.add(new Line(i, StringUtils.getNumberFromString(array[i])));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;

		case GAME_TYPE_3x5:
			try {
				String[] array = Param.context.getResources().getStringArray(R.array.lines_3x5);
				for(int i = 0; i < array.length; i++){

					lines.add(new Line(i, StringUtils.getNumberFromString(array[i])));
				}	
			} catch (Exception e) {
				AbstractUtilsAPI.logE(SlotsCombinationManager.class, e);
			}
			break;
		}
	}

	public static void generateNextSpinResult() {

		// A new cap is drawn only at the start of a top-level call, and recursive redraws keep it;
		// the bound shrinks as the drum count grows.
		if(rollTimes == 0){

			if(Param.gameType == Param.GAME_TYPE.GAME_TYPE_3x3){
				rollTimes = Utils.getRandomInt(7) + 1;
			}
			
			if(Param.gameType == Param.GAME_TYPE.GAME_TYPE_3x4){
				rollTimes = Utils.getRandomInt(5) + 1;
			}
			
			if(Param.gameType == Param.GAME_TYPE.GAME_TYPE_3x5){
				rollTimes = Utils.getRandomInt(4) + 1;
			}
		}

		for(int i = 0 ; i < nextSpinResult.length; i++){

			nextSpinResult[i] = getRandomSymb(symballChanceArray);
		}

		fillWonData(getNextSpinResult());
		
		// Trace with cap 3: three losses take rollCount to 3, which resets both counters and keeps
		// the third losing grid; any win stops at once. The grid and wonLines left behind always
		// come from the last draw.
		if(wonLines.size() > 0){
			rollCount = 0;
			rollTimes = 0;
		}else{
			
			rollCount++;
			
			if(rollCount >= rollTimes){
				
				rollCount = 0;
				rollTimes = 0;
				
				
			}else{
				
				generateNextSpinResult();
			}
		}
	}

	public static Param.SYMB_ID[] getNextSpinResult(){

		return nextSpinResult;
	}

	public static void fillWonData(Param.SYMB_ID[] allSlots) {

		clearLineCombinationArray();

		wonLines.clear();
		wonScore = 0;

		int score = 0;
		int maxCombScore = 0;
		int maxCombId = 0;
		int lastFirstWonElementPosition = -1;

		// Only the first currentPlayingLines lines count, so that value must not exceed
		// lines.size().
		for(int i = 0; i < MainController.currentPlayingLines; i++) {

			/*set default value for first combination element*/
			lines.get(i).firstElementWonElementPosition = -1;

			Param.SYMB_ID[] checkedLineSpinResultSprites = new Param.SYMB_ID[lines.get(i).cellId.length];

			for(int j = 0; j < checkedLineSpinResultSprites.length; j++){

				checkedLineSpinResultSprites[j] = allSlots[lines.get(i).cellId[j]];
			}

			// isEquals gives the first winning element's position or -1; the strict comparison
			// keeps the earliest of equally priced combinations, and each line pays only its best
			// one.
			for(int j = 0;  j < combinations.size(); j++) {

				int firstWonElementPosition = combinations.get(j).isEquals(checkedLineSpinResultSprites);

				if(firstWonElementPosition > -1 && maxCombScore <  combinations.get(j).price){

					maxCombScore = combinations.get(j).price;
					maxCombId = j;
					lastFirstWonElementPosition = firstWonElementPosition;
				} 
			}

			if(lastFirstWonElementPosition > -1){

				lines.get(i).combination = combinations.get(maxCombId); 
				lines.get(i).firstElementWonElementPosition = lastFirstWonElementPosition;

				score += combinations.get(maxCombId).price;
				wonLines.add(lines.get(i));

				// Lets the next line's search start from zero; maxCombId needs no reset because it
				// is read only after a match.
				maxCombScore = 0;
				lastFirstWonElementPosition = -1;
			}
		}

		wonScore = score;
	}

	public static int getWonScore(){
		return wonScore;
	}

	public static ArrayList<Line> getWonLines() {
		return wonLines;
	}

	private static void clearLineCombinationArray() {

		// Clears every line, including those not in play, so no combination carries over from an
		// earlier score.
		for(int i = 0; i < lines.size(); i++){

			lines.get(i).combination = null;
		}
	}

	private static Param.SYMB_ID getRandomSymb(int[] symbollChance){

		int range = 0;
		/*calculate range */
		for(int i = 0; i < symbollChance.length; i++){

			range += symbollChance[i];
		}

		// Picks an index by walking cumulative weights; e.g. r = 5000 passes 2700 and 4845 and
		// falls in [4845, 6645), giving index 2. The last index is returned whenever the walk
		// reaches it.
		int randomRezult = Utils.getRandomInt(range);

		int min = 0;
		int max = 0;

		int elementId = 0;

		for(int i = 0; i < symbollChance.length; i++){

			max += symbollChance[i]; 

			if(i == (symbollChance.length - 1)){

				elementId = symbollChance.length - 1;
				break;
			}else if(min <= randomRezult && randomRezult < max){

				elementId = i;
				break;
			}
			min += symbollChance[i];
		}

		return Param.SYMB_ID.getEnumByORder(elementId);
	}

	/**
	 * Leaves lines, combinations and wonLines null, so prepareCombination and fillWonData need
	 * them reassigned first.
	 */
	public static void deleteAll(){

		nextSpinResult = null;
		wonScore = 0;

		lines = null;
		combinations = null;

		wonLines = null;
	}
}
