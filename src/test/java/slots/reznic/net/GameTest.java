/*
 * Launches the activity and starts a 3x3 game before each test, then plays it through GameHost's
 * touches and frames: spinning and paying lines, betting and its bounds, the line display, the
 * help screen, sound, the in-game menu, the back key and the daily bonus. spin() measures the
 * stake and waits for the reels to stop. linePrices() works out the pay from the generated result
 * and the pay table, so payouts are checked against an independent sum. recordDarkText() swaps in
 * a font that records instead of drawing, so a test can read what one frame writes.
 */
package slots.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.threed.jpct.FrameBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.controllers.AddLineController;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.controllers.WonController;
import slots.reznic.net.mangers.SlotsCombinationManager;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.objects.Combination;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.Text;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameTest {

	@Before
	public void play3x3() {
		GameHost.launch();
		GameHost.play(R.id.menu_play3x3_btn);
	}

	@After
	public void close() {
		GameHost.controller.pause().stop().destroy();
	}

	/** Spins and runs the frames until the reels stop; returns the stake taken. */
	private int spin(int button) {
		int before = MainController.playerScore;
		GameHost.press(SlotsObjectManager.buttons[button]);
		// The stake is read right after the press, before any frame, so it is what the press
		// itself took.
		int stake = before - MainController.playerScore;
		// Gives the reels at most 400 frames; the assert fails the test if they are still turning.
		for (int i = 0; i < 400 && MainController.spined; i++) GameHost.frames(1);
		assertFalse(MainController.spined);
		return stake;
	}

	/** Lists what the dark font writes from now on: the bet bar and the pay table's prices. */
	private static List<String> recordDarkText() {
		final List<String> written = new ArrayList<String>();
		// Replaces the shared font with a subclass whose two write methods only record, so the
		// next frame's bet bar and prices land in the list.
		SlotsObjectManager.textBlack = new Text(Param.context, "graphics/font_numbers2.png", "graphics/font_numbers.txt") {
			public void writeOneCenteredString(String text, int x, int y, int dimension, FrameBuffer fb) {
				written.add(text);
			}

			public void write(String text, int x, int y, int dimension, FrameBuffer fb) {
				written.add(text);
			}
		};
		return written;
	}

	private void runWinAnimation() {
		// Gives a win animation at most 1000 frames to finish.
		for (int i = 0; i < 1000 && WonController.wonAnimationFlag; i++) GameHost.frames(1);
		assertFalse(WonController.wonAnimationFlag);
	}

	@Test
	public void betSpinsToTheGeneratedResultAndPaysTheWonLines() {
		// Four presses take the lines from 1 to 5.
		for (int i = 0; i < 4; i++) GameHost.press(SlotsObjectManager.buttons[4]);
		boolean won = false;
		// Spins up to 20 rounds until one pays. Each round checks the stake, the saved bet, lines
		// and score, and that every cell shows the generated result.
		for (int round = 0; round < 20 && !won; round++) {
			int start = MainController.playerScore;
			int bet = MainController.nextBet, lines = MainController.currentPlayingLines;
			int stake = spin(1);
			assertEquals(bet * lines, stake);
			assertEquals(start - stake, SlotsActivity.settings.getScore());
			assertEquals(MainController.nextBet, SlotsActivity.settings.getBetPerLine());
			assertEquals(lines, SlotsActivity.settings.getPlayingLines(Param.gameType));
			Param.SYMB_ID[] generated = SlotsCombinationManager.getNextSpinResult();
			for (int cell = 0; cell < generated.length; cell++) {
				assertEquals("cell " + cell, generated[cell], MainController.spinResult[cell].getSymb());
			}
			int prices = 0;
			for (int price : linePrices(generated, lines)) prices += price;
			won = prices > 0;
			assertEquals(won, WonController.wonAnimationFlag);
			runWinAnimation();
			// The win is bet times the summed prices: bet 1, stake 5 and one line paying 10 leave
			// start - 5 + 10.
			assertEquals(start - stake + prices * bet, MainController.playerScore);
		}
		assertTrue(won);
	}

	/** The pay table's price of each won line among the first lines played. */
	private static List<Integer> linePrices(Param.SYMB_ID[] result, int lines) {
		List<Integer> prices = new ArrayList<Integer>();
		for (int l = 0; l < lines; l++) {
			// Only the first lines played count; each line names the result cells it runs through.
			int[] cells = SlotsCombinationManager.lines.get(l).cellId;
			for (Combination combination : SlotsCombinationManager.combinations) {
				Param.SYMB_ID symbol = combination.symbCombination[0];
				// A line pays a combination's price when its three cells all hold that
				// combination's first symbol.
				if (result[cells[0]] == symbol && result[cells[1]] == symbol && result[cells[2]] == symbol) {
					prices.add(combination.price);
				}
			}
		}
		return prices;
	}

	@Test
	public void aStakeThatLeavesTooLittleForTheNextStillPaysEveryLinePlayed() {
		boolean checked = false;
		for (int round = 0; round < 30 && !checked; round++) {
			// Score 7 with bet 1 on 5 lines: the stake of 5 leaves 2.
			MainController.playerScore = 7;
			MainController.nextBet = 1;
			MainController.currentPlayingLines = 5;
			spin(1);
			// After that spin the lines drop to 1.
			assertEquals(1, MainController.currentPlayingLines);
			Param.SYMB_ID[] result = SlotsCombinationManager.getNextSpinResult();
			assertEquals(linePrices(result, 5).size(), SlotsCombinationManager.getWonLines().size());
			// Repeats until lines beyond the first win, so the count of won lines proves all five
			// were paid, not just the one left.
			checked = linePrices(result, 5).size() > linePrices(result, 1).size();
			// Clears the animation, so the next round's spin starts from a still screen.
			WonController.wonAnimationFlag = false;
		}
		assertTrue(checked);
	}

	@Test
	public void betMaxTakesTheHighestAffordableBetThenSpins() {
		GameHost.press(SlotsObjectManager.buttons[4]);
		// With 2 lines, Bet Max sets the highest bet and spins, so the stake is that bet times 2.
		int stake = spin(0);
		assertEquals(MainController.maxBet, MainController.currentBet);
		assertEquals(MainController.maxBet * 2, stake);
	}

	@Test
	public void raiseAndLowerStayWithinTheBoundsAndTheScore() {
		for (int i = 0; i < 12; i++) GameHost.press(SlotsObjectManager.buttons[2]);
		assertEquals(MainController.maxBet, MainController.nextBet);
		for (int i = 0; i < 12; i++) GameHost.press(SlotsObjectManager.buttons[3]);
		assertEquals(MainController.minBet, MainController.nextBet);
		// Score 7 with 2 lines: a bet of 3 costs 6 and 4 would cost 8, so raises stop at 3.
		MainController.playerScore = 7;
		GameHost.press(SlotsObjectManager.buttons[4]);
		for (int i = 0; i < 12; i++) GameHost.press(SlotsObjectManager.buttons[2]);
		assertEquals(3, MainController.nextBet);
		List<String> written = recordDarkText();
		GameHost.frames(1);
		// The bet bar writes the total stake, 3 x 2 = 6.
		assertEquals(Arrays.asList("6"), written);
	}

	@Test
	public void linesCycleAndShowForAMoment() {
		// From 1 line, each press goes one further and 5 wraps to 1.
		int[] expected = {2, 3, 4, 5, 1};
		for (int lines : expected) {
			GameHost.press(SlotsObjectManager.buttons[4]);
			assertEquals(lines, MainController.currentPlayingLines);
			assertTrue(AddLineController.showLineAnimation);
		}
		// The display lasts 1.5 s; at 30 frames per second that is 45 frames, so 50 end it.
		GameHost.frames(50);
		assertFalse(AddLineController.showLineAnimation);
		// With a score of 2, two presses bring the lines back to 1.
		MainController.playerScore = 2;
		GameHost.press(SlotsObjectManager.buttons[4]);
		GameHost.press(SlotsObjectManager.buttons[4]);
		assertEquals(1, MainController.currentPlayingLines);
		// Pressing spin ends the line display.
		GameHost.press(SlotsObjectManager.buttons[1]);
		assertFalse(AddLineController.showLineAnimation);
		spin(1);
		runWinAnimation();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Toggling help twice, opening the menu and then pressing its continue button, or the back
		// key, each ends a line display that is still running.
		int[][] stops = {{6, 6}, {7, 7}, {}};
		for (int[] stop : stops) {
			GameHost.press(SlotsObjectManager.buttons[4]);
			assertTrue(AddLineController.showLineAnimation);
			if (stop.length == 0) GameHost.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			for (int button : stop) GameHost.press(SlotsObjectManager.buttons[button]);
			assertFalse(AddLineController.showLineAnimation);
		}
	}

	@Test
	public void helpShowsThePayTableAndScrollsWithinItsLimits() {
		GameHost.press(SlotsObjectManager.buttons[6]);
		assertEquals(Param.GAME_PROCESS_STATE.HELP, Param.gameProcessState);
		assertFalse(SlotsObjectManager.drumIco[0].getVisibleState());
		List<String> written = recordDarkText();
		GameHost.frames(1);
		// The help screen writes the pay table's nine prices, then one more value.
		assertEquals(Arrays.asList("5", "8", "10", "15", "20", "30", "50", "100", "200", "1"), written);
		int x = MainController.fieldWidth / 2, y = Param.screenHeight / 2;
		GameHost.touch(MotionEvent.ACTION_DOWN, x, y);
		GameHost.touch(MotionEvent.ACTION_MOVE, x, y - 20);
		// One 20-pixel upward drag moves helpY 20 below its lower limit.
		assertEquals(MainController.helpLowerLimit - 20, MainController.helpY);
		// Five 200-pixel drags would go past the upper limit, so helpY stops at that limit.
		for (int drag = 0; drag < 5; drag++) {
			GameHost.touch(MotionEvent.ACTION_DOWN, x, y + 100);
			GameHost.touch(MotionEvent.ACTION_MOVE, x, y - 100);
			GameHost.touch(MotionEvent.ACTION_UP, x, y - 100);
		}
		assertEquals(MainController.helpUpperLimit, MainController.helpY);
		GameHost.press(SlotsObjectManager.buttons[6]);
		assertEquals(Param.GAME_PROCESS_STATE.GAME, Param.gameProcessState);
		assertTrue(SlotsObjectManager.drumIco[0].getVisibleState());
	}

	@Test
	public void soundOffIsRememberedAcrossStarts() {
		GameHost.press(SlotsObjectManager.buttons[5]);
		assertFalse(SlotsSoundManager.soundEnable);
		// Closes and relaunches; the saved setting brings sound back off.
		close();
		GameHost.launch();
		GameHost.showGame();
		assertFalse(SlotsSoundManager.soundEnable);
		GameHost.press(SlotsObjectManager.buttons[5]);
		assertTrue(SlotsSoundManager.soundEnable);
		assertTrue(SlotsActivity.settings.getSoundState());
		spin(1);
		// Turned back on, the sound setting is saved and a spin plays the spinning-reels sound.
		assertTrue(shadowOf(SlotsSoundManager.getPlayer()).wasResourcePlayed(R.raw.spinning_reels));
	}

	@Test
	public void menuContinuesBuysCoinsAndExits() {
		GameHost.press(SlotsObjectManager.buttons[7]);
		assertEquals(Param.GAME_PROCESS_STATE.MENU, Param.gameProcessState);
		GameHost.press(SlotsObjectManager.buttons[8]);
		assertEquals(Param.GAME_PROCESS_STATE.GAME, Param.gameProcessState);
		GameHost.press(SlotsObjectManager.buttons[7]);
		GameHost.press(SlotsObjectManager.buttons[9]);
		assertEquals(Param.GAME_PROCESS_STATE.COINBUY, Param.gameProcessState);
		assertTrue(SlotsObjectManager.buttons[12].getVisibleState());
		List<String> asked = BillingAnswers.listen();
		// Buttons 11 to 13 on the coin screen ask for the same three items as the main menu's buy
		// buttons.
		for (int button = 11; button <= 13; button++) GameHost.press(SlotsObjectManager.buttons[button]);
		GameHost.idle();
		assertEquals(Arrays.asList("coins.10001", "coins.30000", "coins.60002"), asked);
		GameHost.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GameHost.press(SlotsObjectManager.buttons[7]);
		MainController.playerScore = 1234;
		// Exiting from the in-game menu saves the score as it stands and opens the main menu.
		GameHost.press(SlotsObjectManager.buttons[10]);
		assertEquals(1234, SlotsActivity.settings.getScore());
		assertTrue(SlotsActivity.menuActive);
		assertTrue(GameHost.activity.findViewById(R.id.menu_play3x3_btn) != null);
	}

	@Test
	public void backKeyClosesHelpMenuAndCoinScreen() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		int[][] opens = {{6}, {7}, {7, 9}};
		for (int[] open : opens) {
			for (int button : open) GameHost.press(SlotsObjectManager.buttons[button]);
			// Each sequence opens a screen other than the game: help, the menu, or the coin screen
			// from the menu.
			assertTrue(Param.gameProcessState != Param.GAME_PROCESS_STATE.GAME);
			GameHost.activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// A frame is run after the back key before the state is read.
			GameHost.frames(1);
			assertEquals(Param.GAME_PROCESS_STATE.GAME, Param.gameProcessState);
			assertTrue(SlotsObjectManager.drumIco[0].getVisibleState());
		}
		// Here the back key only closes game screens; it never finishes the activity.
		assertFalse(GameHost.activity.isFinishing());
	}

	@Test
	public void dailyBonusIsPaidOnceADay() {
		long dayAgo = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
		// Stores the last bonus time a day back in the "slots" preferences.
		GameHost.activity.getSharedPreferences("slots", 0).edit().putLong("TIME", dayAgo).commit();
		int score = MainController.playerScore;
		GameHost.frames(3);
		// Within three frames the bonus of 1000 is paid, and the stored time moves to now.
		assertEquals(score + 1000, MainController.playerScore);
		assertTrue(SlotsActivity.settings.getTime() > dayAgo);
	}
}
