/*
 * Robolectric tests that set the game's static state (MainController and Param fields) by hand,
 * call its controllers, managers and utilities, and assert what comes back. Each test arranges its
 * own inputs step by step, so a later assertion often depends on values left by earlier lines in
 * the same method. Assets such as the font description and the atlases are read through the
 * Robolectric application, which setUp stores in Param.context before each test.
 */
package slots.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.threed.jpct.FrameBuffer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.controllers.TrajectoryAniamtionController;
import slots.reznic.net.mangers.Settings;
import slots.reznic.net.mangers.SlotsAtlasManager;
import slots.reznic.net.mangers.SlotsCombinationManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.objects.Combination;
import slots.reznic.net.objects.Drum;
import slots.reznic.net.objects.DrumIco;
import slots.reznic.net.objects.SlotsSprite;
import slots.reznic.net.objects.Trajectory;
import slots.reznic.net.objects.TrajectoryAnimationDataPack;
import slots.reznic.net.utils.AbstractUtilsAPI;
import slots.reznic.net.utils.ControllsUtils;
import slots.reznic.net.utils.Param;
import slots.reznic.net.utils.Param.SYMB_ID;
import slots.reznic.net.utils.Text;

import utils.reznic.net.android.SettingsManager;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Param.context is a static global, so it is assigned again before every test and code
		// that reads it gets the current test application.
		Param.context = context;
	}

	/**
	 * With the default bets, which the finally block restores as min 1 and max 10: at score 120 a
	 * max bet keeps all 5 lines, but at score 30 the expected result is a single line. calcNextBet
	 * keeps 5 on 2 lines at score 100 and falls to minBet on 1 line at score 6. restoreBet brings
	 * back lastLineBet 5 but cuts 3 lines to 1 at score 10.
	 */
	@Test
	public void betMaxAndNextBetKeepTheStakeWithinMaxBetAndScore() {
		MainController.currentPlayingLines = 5;
		MainController.playerScore = 120;
		ControllsUtils.setMaxBet();
		assertEquals(MainController.maxBet, MainController.nextBet);
		assertEquals(5, MainController.currentPlayingLines);
		MainController.playerScore = 30;
		ControllsUtils.setMaxBet();
		assertEquals(1, MainController.currentPlayingLines);
		assertEquals(MainController.maxBet, MainController.nextBet);
		MainController.currentPlayingLines = 2;
		MainController.nextBet = 5;
		MainController.playerScore = 100;
		ControllsUtils.calcNextBet();
		assertEquals(5, MainController.nextBet);
		assertEquals(2, MainController.currentPlayingLines);
		MainController.playerScore = 6;
		ControllsUtils.calcNextBet();
		assertEquals(MainController.minBet, MainController.nextBet);
		assertEquals(1, MainController.currentPlayingLines);
		MainController.nextBet = 3;
		MainController.playerScore = 100;
		ControllsUtils.useBet();
		assertEquals(3, MainController.nextBet);
		MainController.currentPlayingLines = 3;
		ControllsUtils.lastLineBet = 5;
		MainController.playerScore = 10;
		ControllsUtils.restoreBet();
		assertEquals(5, MainController.nextBet);
		assertEquals(1, MainController.currentPlayingLines);
		// minBet and maxBet are static and other tests compare against them (the settings test
		// expects getBetPerLine to equal minBet), so the finally block puts them back even if an
		// assertion fails.
		MainController.minBet = 10;
		MainController.maxBet = 50;
		try {
			MainController.currentPlayingLines = 5;
			MainController.playerScore = 120;
			ControllsUtils.setMaxBet();
			// With maxBet 50 and score 120, the expected result is the full bet of 50 on only one
			// line.
			assertEquals(50, MainController.nextBet);
			assertEquals(1, MainController.currentPlayingLines);
		} finally {
			MainController.minBet = 1;
			MainController.maxBet = 10;
		}
	}

	/**
	 * The last constructor argument is the price, and "x" in that place gives price 0. isEquals
	 * returns where an unbroken run of the combination's symbols starts (0 at the front, 1 after a
	 * leading lemon) and -1 when the run is interrupted or the row is shorter than the
	 * combination.
	 */
	@Test
	public void combinationsMatchAnUnbrokenRunAndLinesPayTheirBestPrice() {
		Combination cherries = new Combination(0, "cherry", "cherry", "cherry", "5");
		assertEquals(5, cherries.price);
		assertEquals(0, cherries.isEquals(new SYMB_ID[] {SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.CHERRY}));
		assertEquals(1, cherries.isEquals(new SYMB_ID[] {SYMB_ID.LEMON, SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.GRAPE}));
		assertEquals(-1, cherries.isEquals(new SYMB_ID[] {SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.LEMON, SYMB_ID.CHERRY, SYMB_ID.CHERRY}));
		assertEquals(-1, cherries.isEquals(new SYMB_ID[] {SYMB_ID.CHERRY, SYMB_ID.CHERRY}));
		assertEquals(0, new Combination(1, "seven", "x").price);

		// result holds three rows: cherries, sevens, lemons. With 2 lines played, both the seven
		// row (200) and the cherry row (5) win. The first entry of lines carries the seven
		// combination. When index 4 is changed to a grape and only 1 line is played, nothing is
		// won, so that single line runs over indices 3 to 5.
		SlotsCombinationManager.prepareCombination(Param.GAME_TYPE.GAME_TYPE_3x3);
		SYMB_ID[] result = {SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.CHERRY, SYMB_ID.SEVEN, SYMB_ID.SEVEN, SYMB_ID.SEVEN,
				SYMB_ID.LEMON, SYMB_ID.LEMON, SYMB_ID.LEMON};
		MainController.currentPlayingLines = 2;
		SlotsCombinationManager.fillWonData(result);
		assertEquals(2, SlotsCombinationManager.getWonLines().size());
		assertEquals(200 + 5, SlotsCombinationManager.getWonScore());
		assertEquals(SYMB_ID.SEVEN, SlotsCombinationManager.lines.get(0).combination.symbCombination[0]);
		MainController.currentPlayingLines = 1;
		result[4] = SYMB_ID.GRAPE;
		SlotsCombinationManager.fillWonData(result);
		assertEquals(0, SlotsCombinationManager.getWonLines().size());
	}

	/**
	 * getRandomSymb is private, so it is called through reflection. Each weight table has a single
	 * non-zero slot, so all 30 draws must give that slot's symbol: index 0 gives cherry, 2 gives
	 * lemon and 8 gives seven, whatever the weight value (1 or 3).
	 */
	@Test
	public void theSymbolDrawKeepsToTheWeightedRanges() {
		int[][] weights = {{1, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 3, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 1}};
		SYMB_ID[] drawn = {SYMB_ID.CHERRY, SYMB_ID.LEMON, SYMB_ID.SEVEN};
		for (int w = 0; w < weights.length; w++) {
			for (int i = 0; i < 30; i++) {
				assertEquals(drawn[w], ReflectionHelpers.callStaticMethod(SlotsCombinationManager.class, "getRandomSymb",
						ClassParameter.from(int[].class, weights[w])));
			}
		}
	}

	/**
	 * The expected widths come from parsing the font description directly: each "char id=N ...
	 * xadvance=A" line maps a character code to its advance.
	 */
	@Test
	public void textMeasuresWithTheAdvancesOfItsFontFile() throws Exception {
		Map<Integer, Integer> advance = new HashMap<Integer, Integer>();
		BufferedReader desc = new BufferedReader(new InputStreamReader(context.getAssets().open("graphics/font_numbers.txt")));
		Pattern glyph = Pattern.compile("char id=(\\d+) .* xadvance=(\\d+)");
		for (String line = desc.readLine(); line != null; line = desc.readLine()) {
			Matcher m = glyph.matcher(line);
			if (m.find()) advance.put(Integer.valueOf(m.group(1)), Integer.valueOf(m.group(2)));
		}
		Text text = new Text(context, "graphics/font_numbers2.png", "graphics/font_numbers.txt");
		assertEquals(advance.get((int) '+') + advance.get((int) '1') + advance.get((int) '0'), text.getTextWidth("+10", 100));
		// At scale 50 each glyph's advance is halved with integer division before adding, so an
		// advance of 23 counts as 11 and the rounding happens per character.
		assertEquals(advance.get((int) '-') * 50 / 100 + advance.get((int) '9') * 50 / 100, text.getTextWidth("-9", 50));
		// A newline or a character without a glyph takes no room and draws nothing.
		assertEquals(text.getTextWidth("+10", 100), text.getTextWidth("+1\n0 x", 100));
		// A FrameBuffer with a null GL context is enough for the draw calls, which only have to
		// run without throwing on the newline and the glyph-less characters.
		FrameBuffer fb = new FrameBuffer(null, 200, 100);
		text.writeOneCenteredString("+1\n0 x", 100, 10, 100, fb);
		text.write("+1\n0 x", 0, 10, 100, fb);
	}

	/**
	 * Screen heights 320, 480 and 768 select LOW, MEDIUM and HIGH quality, and the atlas textures
	 * shrink by 4, 2 and 1. For example, at height 480 the cherry is 90 wide on its texture,
	 * 480*180/768 = 112 wide on screen, and the frame's atlas is 512 wide. The flag is cleared
	 * before each load, and the texture count stays 5 on every pass.
	 */
	@Test
	public void spritesLoadFromTheAtlasOfTheScreensQuality() {
		int[] heights = {320, 480, 768};
		Param.GRAPHICS_QUALITY[] qualities = {Param.GRAPHICS_QUALITY.LOW, Param.GRAPHICS_QUALITY.MEDIUM, Param.GRAPHICS_QUALITY.HIGH};
		int[] divisors = {4, 2, 1};
		for (int i = 0; i < heights.length; i++) {
			Param.screenHeight = heights[i];
			SlotsSpriteManager.setGraphicsQualityFlag = false;
			SlotsSpriteManager.loadGraphicResources(Param.SLOTS_GAME_STATE.LOADING);
			assertEquals(qualities[i], Param.graphicsQuality);
			assertEquals(5, SlotsAtlasManager.textures.size());
			SlotsSprite cherry = SlotsSpriteManager.getSprite("drum_ico_cherry.png");
			assertEquals(180 / divisors[i], cherry.getWidthOnTex());
			assertEquals(heights[i] * 180 / 768, cherry.getWidthOnScreen());
			SlotsSprite frame = SlotsSpriteManager.getSprite("selected_drum_ico_frame.png");
			assertTrue(frame.getTopLeftCornerX() > 0);
			assertEquals(SlotsAtlasManager.textures.get(frame.getFileId()).getWidth(),
					1024 / divisors[i]);
		}
	}

	/**
	 * At height 768 (HIGH quality), after setY(300) the first icon is at 300 - 85 = 215 and each
	 * further icon is 170 lower, so the fifth is at 215 + 680 = 895.
	 */
	@Test
	public void aReelMovedDownLaysItsIconsFromItsNewTop() {
		Param.screenHeight = 768;
		SlotsSpriteManager.setGraphicsQualityFlag = false;
		SlotsSpriteManager.loadGraphicResources(Param.SLOTS_GAME_STATE.LOADING);
		DrumIco[] icons = {new DrumIco(), new DrumIco(), new DrumIco(), new DrumIco(), new DrumIco()};
		Drum drum = new Drum(0, 100, icons, 0);
		drum.setY(300);
		assertEquals(300 - 170 / 2, drum.drumIco[0].getY());
		assertEquals(300 - 170 / 2 + 170 * 4, drum.drumIco[4].getY());
	}

	/**
	 * The six floats are two points, (0,10,20) and (100,110,120). At 0.5 each axis is expected at
	 * its own midpoint, within 0.01.
	 */
	@Test
	public void aStraightThreeDimensionalSectionKeepsEachAxis() {
		Trajectory line = new Trajectory(new float[] {0, 10, 20, 100, 110, 120}, new int[] {2}, new float[] {1});
		TrajectoryAnimationDataPack half = TrajectoryAniamtionController.animationPosition3D(line, 0.5f, new TrajectoryAnimationDataPack());
		assertEquals(50, half.x, 0.01);
		assertEquals(60, half.y, 0.01);
		assertEquals(70, half.z, 0.01);
	}

	/**
	 * With false the pattern is compared with the end of the data ("ts" ends "slots", "ls" does
	 * not), and with true it is compared with the start.
	 */
	@Test
	public void dataEqualsComparesTheStartOrTheTail() {
		byte[] data = "slots".getBytes();
		assertTrue(AbstractUtilsAPI.dataEquals(data, "ts".getBytes(), false));
		assertFalse(AbstractUtilsAPI.dataEquals(data, "ls".getBytes(), false));
		assertTrue(AbstractUtilsAPI.dataEquals(data, "slo".getBytes(), true));
	}

	/**
	 * A fresh "slots" store gives the defaults: the initial score, the minimum bet, 1 line, 3x3,
	 * the menu and sound on. After saveData only the 3x4 layout holds 4 lines, while 3x5 keeps 1.
	 * haveFreeCoins is false for game 2 until disableFreeCoins(2) is called, and it stays false
	 * for game 1.
	 */
	@Test
	public void settingsKeepLinesPerLayoutAndFreeCoinsPerGame() {
		Settings settings = new Settings(context, "slots", Context.MODE_PRIVATE);
		assertEquals(MainController.playerScoreInit, settings.getScore());
		assertEquals(MainController.minBet, settings.getBetPerLine());
		assertEquals(1, settings.getPlayingLines(Param.GAME_TYPE.GAME_TYPE_3x4));
		assertEquals(Param.GAME_TYPE.GAME_TYPE_3x3, settings.getGameType());
		assertEquals(SettingsManager.RestoreState.MENU, settings.getRestoredState());
		assertTrue(settings.getSoundState());
		Param.gameType = Param.GAME_TYPE.GAME_TYPE_3x4;
		settings.saveData(Param.gameType, 500, 3, 4, false);
		assertEquals(4, settings.getPlayingLines(Param.GAME_TYPE.GAME_TYPE_3x4));
		assertEquals(1, settings.getPlayingLines(Param.GAME_TYPE.GAME_TYPE_3x5));
		assertEquals(Param.GAME_TYPE.GAME_TYPE_3x4, settings.getGameType());
		assertEquals(500, settings.getScore());
		assertFalse(settings.getSoundState());
		assertFalse(settings.haveFreeCoins(2));
		settings.disableFreeCoins(2);
		assertTrue(settings.haveFreeCoins(2));
		assertFalse(settings.haveFreeCoins(1));
	}
}
