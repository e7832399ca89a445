/*
 * Runs the post-spin win sequence as a per-frame state machine held in static fields. won()
 * records the starting score and the winning lines and arms the first phase. executive() is then
 * called each frame and advances whichever phase flag is set: each winning line blinks with its
 * symbols, then a randomly chosen word grows, holds and shrinks, then the won amount is counted
 * into the player's score while coins drop, and finally a "+amount" flying text plays. Each phase
 * clears its own flag and sets the next one, and wonAnimationFlag drops once the flying text is
 * hidden again.
 */
package slots.reznic.net.controllers;

import java.util.ArrayList;

import slots.reznic.net.mangers.SlotsCombinationManager;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.objects.DrawableLine;
import slots.reznic.net.objects.DrumIco;
import slots.reznic.net.objects.Line;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.Param;

import utils.reznic.net.Utils;

public class WonController {
	/**
	 * Player score when the win started; both the coin phase and the error path aim at initScore +
	 * thisScore.
	 */
	public static int initScore;
	private static int showLineSoundStreamId = 0, screamSoundStreamId = 0, coinfallSoundStreamId = 0;
	private static boolean lineSoundtrackStarted = false;

	public static boolean wonAnimationFlag = false;

	private static boolean coinFallAnimation = false;
	/**
	 * coinFallAnimationT runs from 0 to 1 over coinFallAnimationDuration seconds; fallCoinNum
	 * holds the coin count already launched.
	 */
	private static float coinFallAnimationT = 0, coinFallAnimationTIncriment = 0, coinFallAnimationDuration = 3.2f;
	private static int fallCoinNum = 0;

	public static int thisScore = 0;
	private static int thisScoreBuf = 0;
	/**
	 * thisScoreBuf is the amount already credited to the score, and buf is the target amount for
	 * the current frame.
	 */
	private static float buf = 0;

	private static boolean exclamationAnimation = false;
	/**
	 * wordAnimationT runs from 0 to 1 within each word phase; the increment is swapped per phase
	 * so each phase lasts its own duration.
	 */
	private static float wordAnimationT = 0, wordAnimationTIncriment = 0;
	private static float wordAnimationAppearanceDuration = 0.35f, wordAnimationStayDuration = 1.4f,
			wordAnimationDisappearanceDuration = 0.25f;
	private static int wordAniamtionStateId = 0;

	/**
	 * Each line's symbols toggle blinkNum times before the next line; an even count leaves visible
	 * as it was.
	 */
	private static int blinkNum = 4;
	private static float blinkVisibleTime = 0.475f;
	private static float blinkVisibleT = 0;
	private static float blinkVisibleTIncriment = 0;
	private static int blinkCount = 0;
	private static int blinkCurrentLineId = 0;

	private static ArrayList<Line> thisWonLines = null;
	private static DrumIco[] thisSpinResult = null;

	private static boolean showWonLineAnimationActive = false;

	/**
	 * Shared visibility of the blinking symbols, carried from line to line and into the next win,
	 * since won() does not reset it.
	 */
	private static boolean visible = false;

	/**
	 * Set when the flying text starts; the win ends on the first frame this is set and the text is
	 * hidden.
	 */
	private static boolean flyingTextAnimation = false;

	/**
	 * Initialization of won animation
	 */
	public static void won(ArrayList<Line> wonLines, DrumIco[] spinResult, int score) {
		// wonLines must hold at least one line, since the first one is positioned below; an empty
		// list throws before any phase is armed.
		AbstractUtilsAPI.logI(MainController.class, "won(): player won some coins ");
		initScore = MainController.playerScore;

		lineSoundtrackStarted = false;

		buf = 0;
		thisScoreBuf = 0;
		thisScore = score;

		wonAnimationFlag = true;
		showWonLineAnimationActive = true;

		exclamationAnimation = false;
		coinFallAnimation = false;

		coinFallAnimationTIncriment = 1 / (coinFallAnimationDuration * Param.FPS);
		coinFallAnimationT = 0;
		getWordSprite();
		wordAniamtionStateId = 0;

		thisSpinResult = spinResult;
		thisWonLines = wonLines;

		blinkCurrentLineId = 0;
		blinkVisibleT = 0;
		blinkCount = 0;

		// Each step is a reciprocal frame count, so the word's appearance phase lasts 0.35 * FPS
		// frames.
		wordAnimationTIncriment = 1 / (wordAnimationAppearanceDuration * Param.FPS);
		blinkVisibleTIncriment = 1 / (blinkVisibleTime * Param.FPS);

		// Places the selected symbol sprites over the first line's cells, using the current
		// visible flag.
		setPosition(thisSpinResult, thisWonLines.get(blinkCurrentLineId));

		fallCoinNum = 0;
	}

	/**
	 * Executive
	 */
	public static void executive() {
		if (wonAnimationFlag) {
			try {

				// Phases are checked in this order, so a phase switched on by an earlier one runs
				// in the same call.
				if (showWonLineAnimationActive) {
					showWonLineAnimation();
				}

				if (exclamationAnimation) {
					wordAnimationProcess();
				}

				if (coinFallAnimation) {
					coinFallAnimation();
				}
				flyingText();
			}
			catch (NullPointerException e) {
				// A null anywhere in the phases credits the full win at once; the sequence still
				// ends only through the flying-text check.
				AbstractUtilsAPI.logE(WonController.class, e);
				MainController.playerScore = initScore + thisScore;
				flyingText();
			}
		}
	}

	/**
	 * Flying animation
	 */
	private static void flyingText() {
		// A hidden text does not end the sequence until the coin phase has started it.
		if (flyingTextAnimation && !SlotsObjectManager.flyingText.getVisibleState()) {
			wonAnimationFlag = false;
			flyingTextAnimation = false;
		}
	}

	/**
	 * Word animation executive
	 */
	private static void wordAnimationProcess() {
		if (exclamationAnimation) {
			wordAnimationTModifier();

			// coef scales every computed size by 105%.
			int coef = 105, dimension = 0;

			switch (wordAniamtionStateId) {
			// Quadratic Bezier from 90 to 840 with control 1090, so the word overshoots and then
			// settles: at T 0.5 it is 777, shown as 815, and at T 1 it is 840 * 1.05 = 882, the
			// fixed size of the hold phase.
			case 0:
				dimension = (int) ((1 - wordAnimationT) * (1 - wordAnimationT) * 90 + wordAnimationT * 2
						* (1 - wordAnimationT) * 1090 + wordAnimationT * wordAnimationT * 840);
				SlotsObjectManager.word.setDimension(dimension * coef / 100);
				break;
			case 1:
				SlotsObjectManager.word.setDimension(882);
				break;
			case 2:
				// The same curve in reverse, shrinking from 882 back toward 94 (90 * 1.05).
				dimension = (int) ((1 - wordAnimationT) * (1 - wordAnimationT) * 840 + wordAnimationT * 2
						* (1 - wordAnimationT) * 1090 + wordAnimationT * wordAnimationT * 90);
				SlotsObjectManager.word.setDimension(dimension * coef / 100);
				break;
			}

		}
	}

	/**
	 * Win lines blink animation
	 */
	private static void showWonLineAnimation() {
		// The counter steps by 1/(blinkVisibleTime*FPS) and is compared with blinkVisibleTime
		// minus one step, so a toggle comes after about blinkVisibleTime² * FPS - 1 frames,
		// roughly 0.23 s.
		blinkVisibleT += blinkVisibleTIncriment;

		// The line sound plays once per line; the flag is cleared when the next line begins.
		if (!lineSoundtrackStarted) {
			lineSoundtrackStarted = true;
			SlotsSoundManager.play(2, 0, 1f);
		}

		if (blinkVisibleT >= (blinkVisibleTime - blinkVisibleTIncriment)) {
			blinkVisibleT = 0;
			modifyVisibleState(thisWonLines.get(blinkCurrentLineId));
			blinkCount++;
		}

		// The line itself is drawn every frame; only its symbols blink.
		drawSingleLine(thisWonLines.get(blinkCurrentLineId).id);

		if (blinkCount == blinkNum) {
			blinkCurrentLineId++;
			blinkCount = 0;
			lineSoundtrackStarted = false;

			// After the last line, all symbols are hidden and the word phase takes over.
			if (blinkCurrentLineId == thisWonLines.size()) {
				exclamationAnimation = true;
				SlotsObjectManager.word.setVisibleState(true);
				showWonLineAnimationActive = false;
				setUnVisible();
				screamSoundStreamId = SlotsSoundManager.play(3, 0, 1f);
			}
			else {
				setPosition(thisSpinResult, thisWonLines.get(blinkCurrentLineId));
			}

		}
	}

	/**
	 * Increase player score animation
	 */
	private static void coinFallAnimation() {
		coinFallAnimationT += coinFallAnimationTIncriment;

		// The target grows linearly: with thisScore 100 and T 0.25, buf is 25, and if 20 was
		// already credited, 5 more is added this frame.
		buf = (int) ((float) thisScore * coinFallAnimationT);

		// An increment is applied only while the score stays below the final total; once T is
		// within one step of 1, the final total is written directly.
		if (MainController.playerScore + ((int) buf - thisScoreBuf) < initScore + thisScore) {
			MainController.playerScore += ((int) buf - thisScoreBuf);
			thisScoreBuf = (int) buf;
			if (coinFallAnimationT >= (1 - coinFallAnimationTIncriment)) {
				MainController.playerScore = initScore + thisScore;
				coinFallAnimationT = 1;

			}
		}

		// T is held at 1 and the phase ends only when at most one coin is still visible, so this
		// check repeats on later frames until the coins land.
		if (coinFallAnimationT >= (1 - coinFallAnimationTIncriment)) {
			coinFallAnimationT = 1;
			if (checkAllCoinsToBeFall() && wonAnimationFlag) {
				coinFallAnimation = false;

				flyingTextAnimation = true;
				SlotsObjectManager.flyingText.startFlyingText("+" + String.valueOf(thisScore), true);

				SlotsSoundManager.stop(coinfallSoundStreamId);
			}
		}

		// One coin per unit of score credited so far.
		int coinNum = (int) (coinFallAnimationT * (float) thisScore);

		// The first pass sets fallCoinNum to coinNum, which ends the loop, so at most one coin
		// launches per frame however many units were added. The inner loop starts the first hidden
		// coin and exits by pushing j past the end; if every coin is visible, none starts.
		for (int i = 0; i < coinNum - fallCoinNum; i++) {

			fallCoinNum += coinNum - fallCoinNum;

			for (int j = 0; j < SlotsObjectManager.coins.length; j++) {
				if (!SlotsObjectManager.coins[j].getVisibleState()) {
					SlotsObjectManager.coins[j].startCoin(Utils.getRandomInt(2));
					j = SlotsObjectManager.coins.length + 1;
				}
			}
		}
	}

	/**
	 * Set coordinates to won symbols
	 */
	private static void setPosition(DrumIco[] array, Line currentLine) {
		// Index i selects both the symbol sprite and the line cell, so both arrays must reach
		// firstElementWonElementPosition plus the combination length.
		for (int i = currentLine.firstElementWonElementPosition; i < currentLine.combination.symbCombination.length
				+ currentLine.firstElementWonElementPosition; i++) {
			SlotsObjectManager.selectedDrumIco[i].setNewPosition(array[currentLine.cellId[i]].getX(),
					array[currentLine.cellId[i]].getY());
			SlotsObjectManager.selectedDrumIco[i].setVisibleState(visible);
		}
	}

	/**
	 * Will hide the symbols
	 */
	private static void setUnVisible() {
		for (int i = 0; i < SlotsObjectManager.selectedDrumIco.length; i++) {
			SlotsObjectManager.selectedDrumIco[i].setVisibleState(false);
		}
	}

	/**
	 * Will change symbols visibility flag
	 */
	private static void modifyVisibleState(Line thisWonLines) {
		// Turning off hides every selected symbol, not just this line's; turning on shows only
		// this line's slice.
		if (visible) {
			visible = false;
			setUnVisible();
		}
		else {
			visible = true;
		}
		for (int i = thisWonLines.firstElementWonElementPosition; i < thisWonLines.combination.symbCombination.length
				+ thisWonLines.firstElementWonElementPosition; i++) {
			SlotsObjectManager.selectedDrumIco[i].setVisibleState(visible);
		}
	}

	/**
	 * Word animation
	 */
	private static void wordAnimationTModifier() {
		wordAnimationT += wordAnimationTIncriment;

		// At the end of a phase, T resets and the step changes: appearance, then hold, then
		// disappearance. The third completion hides the word and starts the coin phase and its
		// sound.
		if (wordAnimationT >= (1 - wordAnimationTIncriment)) {
			wordAniamtionStateId++;
			switch (wordAniamtionStateId) {
			case 1:
				wordAnimationT = 0;
				wordAnimationTIncriment = 1 / (wordAnimationStayDuration * Param.FPS);
				break;
			case 2:
				wordAnimationT = 0;
				wordAnimationTIncriment = 1 / (wordAnimationDisappearanceDuration * Param.FPS);
				break;
			case 3:
				wordAnimationT = 0;
				wordAniamtionStateId = 0;
				exclamationAnimation = false;
				coinFallAnimation = true;
				coinfallSoundStreamId = SlotsSoundManager.play(1, 0, 0f);
				SlotsObjectManager.word.setVisibleState(false);
				break;
			}
		}
	}

	/**
	 * Will select new word for animation
	 */
	private static void getWordSprite() {
		// Cases 0 to 6 each pick one word sprite; any other value leaves the previous sprite.
		switch (Utils.getRandomInt(7)) {
		case 0:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("awesome.png"));
			break;
		case 1:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("man.png"));
			break;
		case 2:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("money.png"));
			break;
		case 3:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("sweet.png"));
			break;
		case 4:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("yeah.png"));
			break;
		case 5:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("bullseye.png"));
			break;
		case 6:
			SlotsObjectManager.word.setSprite(SlotsSpriteManager.getSprite("lucky.png"));
			break;
		}
	}

	/**
	 * @return true when at most one coin is still visible
	 */
	private static boolean checkAllCoinsToBeFall() {
		int count = 0;
		for (int i = 0; i < SlotsObjectManager.coins.length; i++) {
			if (!SlotsObjectManager.coins[i].getVisibleState()) {
				count++;
			}
		}
		// An empty coin array gives 0 >= -1, so it counts as all fallen.
		return count >= SlotsObjectManager.coins.length - 1;
	}

	/**
	 * @return In won animation state or not
	 */
	public static boolean getWonAnimationState() {
		return wonAnimationFlag;
	}

	/**
	 * Draw single line for blink animation
	 */
	static void drawSingleLine(int lineId) {
		int dimension = 1000;
		// Draws the line segment by segment between the positions of consecutive cells in the
		// current spin result.
		for (int i = 1; i < SlotsCombinationManager.lines.get(lineId).cellId.length; i++) {
			int x1 = MainController.spinResult[SlotsCombinationManager.lines.get(lineId).cellId[i - 1]].getX();
			int y1 = MainController.spinResult[SlotsCombinationManager.lines.get(lineId).cellId[i - 1]].getY();

			int x2 = MainController.spinResult[SlotsCombinationManager.lines.get(lineId).cellId[i]].getX();
			int y2 = MainController.spinResult[SlotsCombinationManager.lines.get(lineId).cellId[i]].getY();

			// Lines after id 3 are shifted in y by (lineId - 3) percent of the screen height, so
			// overlapping lines stay apart.
			if (lineId > 3) {
				y1 += Param.screenHeight * 1 / 100 * (lineId - 3);
				y2 += Param.screenHeight * 1 / 100 * (lineId - 3);
			}

			// Density is the segment length over half the sprite's on-screen width (width * 1000 /
			// 2000): a 200-pixel segment with an 80-pixel sprite gives 5.
			float density = DrawableLine.getDistance(x1, y1, x2, y2)
					/ (((float) SlotsObjectManager.lineSprites[lineId].getWidthOnScreen() * (float) dimension) / 2000);

			DrawableLine.drawLine(x1, y1, x2, y2, density, dimension, SlotsObjectManager.lineSprites[lineId]);
		}
	}

	/**
	 * @return Stream ID
	 */
	public static int getShowLineSoundStreamId() {
		return showLineSoundStreamId;
	}

	/**
	 * @return Stream ID
	 */
	public static int getScreamSoundStreamId() {
		return screamSoundStreamId;
	}

	/**
	 * @return Stream ID
	 */
	public static int getCoinfallSoundStreamId() {
		return coinfallSoundStreamId;
	}

}
