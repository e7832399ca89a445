/*
 * Drives SlotsActivity under Robolectric through GameHost and checks what a player meets outside
 * the reels: the main menu, the free-coins dialog and its bonus, the buy buttons and their
 * purchase callbacks, the outside links, the back key, and saving and restoring a game across a
 * pause. Each test begins with GameHost.launch(), and the @After hook tears the activity down. A
 * test that relaunches calls close() itself first, so every launch begins from a destroyed
 * activity.
 */
package slots.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.controllers.WonController;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.utils.Param;

import utils.reznic.net.android.SettingsManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ActivityTest {

	/**
	 * Eleven menu buttons that the launch test expects to be shown with a non-empty label.
	 */
	private static final int[] MENU_BUTTONS = {R.id.menu_play3x3_btn, R.id.menu_play3x4_btn, R.id.menu_play3x5_btn,
			R.id.buttonget10k, R.id.buttonget30k, R.id.buttonget60k, R.id.buttonMoreGames, R.id.menu_heyzap_btn,
			R.id.menu_facebook_btn, R.id.menu_twitter_btn, R.id.menu_share_btn};

	@After
	public void close() {
		// Runs the lifecycle down in order; a test that calls this before launching again must not
		// let the hook call it twice on the same activity.
		GameHost.controller.pause().stop().destroy();
	}

	private ListView freeCoinsList() {
		// Assumes the free-coins dialog is the most recent dialog shown.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list_view);
	}

	private AbstractBillingObserver billingObserver() {
		// Reads the activity's private billing observer by reflection, so a test can feed it
		// billing callbacks directly.
		return ReflectionHelpers.getField(GameHost.activity, "mBillingObserver");
	}

	private String nextStartedAddress() {
		// Each call takes the next queued intent off Robolectric's list, so consecutive calls read
		// consecutive starts.
		return shadowOf(GameHost.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchShowsTheMenuAndTheMissingCompanionGames() {
		GameHost.launch();
		for (int id : MENU_BUTTONS) {
			Button button = (Button) GameHost.activity.findViewById(id);
			assertTrue(button.isShown() && button.getText().length() > 0);
		}
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// With no companion package installed, the dialog lists three games.
		assertEquals(3, freeCoinsList().getAdapter().getCount());
	}

	@Test
	public void eachLayoutLoadsToTheGameWithItsReels() {
		int[] buttons = {R.id.menu_play3x3_btn, R.id.menu_play3x4_btn, R.id.menu_play3x5_btn};
		GameHost.launch();
		// Maps reels 3, 4 and 5 to button index reels - 3; for 4 reels that is the 3x4 button,
		// with 4 drums, 12 result cells and vertical frame 4 shown.
		for (int reels = 3; reels <= 5; reels++) {
			GameHost.play(buttons[reels - 3]);
			assertEquals(Param.SLOTS_GAME_STATE.GAME, Param.gameState);
			assertNull(SlotsActivity.loadingScreen);
			assertEquals(reels, SlotsObjectManager.drum.length);
			assertEquals(reels * 3, MainController.spinResult.length);
			assertTrue(SlotsObjectManager.drumFrameVertical[reels].getVisibleState());
			// Opens the in-game menu and exits to the main menu, so the next layout button exists
			// on the following pass.
			GameHost.press(SlotsObjectManager.buttons[7]);
			GameHost.press(SlotsObjectManager.buttons[10]);
		}
	}

	@Test
	public void anInstalledCompanionGamePaysOnceAndLeavesTheList() {
		PackageInfo domino = new PackageInfo();
		domino.packageName = "domino.reznic.net";
		// Installs one companion package before launch, so the launch finds it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(domino);
		GameHost.launch();
		// 3000 is the 2000 a fresh launch holds, as the buy test shows, plus the 1000-coin bonus
		// for the installed game.
		assertEquals(3000, SlotsActivity.settings.getScore());
		assertTrue(ShadowToast.showedToast("Congratulation!!!\n You have received 1000 Coins for installing the Dominoes Online"));
		ListView list = freeCoinsList();
		assertEquals(2, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(1, null, list);
		row.findViewById(R.id.banner_install_btn).performClick();
		// Row 1 of the two remaining games opens the store page of its package.
		assertTrue(nextStartedAddress().startsWith("market://details?id=yahtzee.reznic.net"));
		close();
		GameHost.launch();
		// A second launch with the same package still installed leaves the score at 3000, so the
		// bonus is paid only once.
		assertEquals(3000, SlotsActivity.settings.getScore());
		assertEquals(2, freeCoinsList().getAdapter().getCount());
	}

	@Test
	public void buyButtonsAskForTheirItemsAndOnlyAPurchaseCredits() {
		GameHost.launch();
		// Registers the recording observer before the clicks, so every purchase response lands in
		// the list.
		List<String> asked = BillingAnswers.listen();
		for (int id : new int[] {R.id.buttonget10k, R.id.buttonget30k, R.id.buttonget60k}) {
			GameHost.activity.findViewById(id).performClick();
		}
		// Runs the posted billing work; the asked list fills only after this.
		GameHost.idle();
		assertEquals(Arrays.asList("coins.10001", "coins.30000", "coins.60002"), asked);
		// Asking to buy credits nothing: the score stays at the launch value until a purchase is
		// reported.
		assertEquals(2000, SlotsActivity.settings.getScore());
		billingObserver().onPurchaseStateChanged("coins.30000", Transaction.PurchaseState.PURCHASED);
		// Reporting item coins.30000 as purchased adds 60000 to 2000, in both the saved settings
		// and the live score.
		assertEquals(62000, SlotsActivity.settings.getScore());
		assertEquals(62000, MainController.playerScore);
		boolean tracked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsTracker")) {
			tracked |= item.msg.startsWith("transaction coins.30000");
		}
		assertTrue(tracked);
		billingObserver().onPurchaseStateChanged("coins.99999", Transaction.PurchaseState.PURCHASED);
		// An item id no button offers leaves the score unchanged.
		assertEquals(62000, SlotsActivity.settings.getScore());
	}

	@Test
	public void supportedBillingRestoresOnceAndUnsupportedShowsTheDialog() {
		GameHost.launch();
		String restoring = GameHost.activity.getString(R.string.restoring_transactions);
		// The first launch shows the toast for restoring transactions.
		assertTrue(ShadowToast.showedToast(restoring));
		close();
		ShadowToast.reset();
		GameHost.launch();
		// A relaunch shows no such toast, so transactions are restored only once.
		assertFalse(ShadowToast.showedToast(restoring));
		billingObserver().onBillingChecked(false);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(GameHost.activity.getString(R.string.billing_not_supported_title), dialog.getTitle());
		assertEquals(GameHost.activity.getString(R.string.billing_not_supported_message), dialog.getMessage());
	}

	@Test
	public void linksOpenTheirAddresses() {
		GameHost.launch();
		GameHost.activity.findViewById(R.id.buttonMoreGames).performClick();
		assertEquals("market://search?q=pub:Example+Studio", nextStartedAddress());
		GameHost.activity.findViewById(R.id.menu_facebook_btn).performClick();
		assertTrue(nextStartedAddress().startsWith("http://www.facebook.com/"));
		GameHost.activity.findViewById(R.id.menu_twitter_btn).performClick();
		assertEquals("http://twitter.com/#!/ExampleStudio", nextStartedAddress());
		GameHost.activity.onClickRateUs(true);
		assertEquals("market://details?id=slots.reznic.net", nextStartedAddress());
		GameHost.activity.findViewById(R.id.menu_share_btn).performClick();
		Intent chooser = shadowOf(GameHost.activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=slots.reznic.net"));
		GameHost.activity.findViewById(R.id.menu_heyzap_btn).performClick();
		assertEquals("checkin " + GameHost.activity.getString(R.string.heyzap_start_play_game),
				ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
		// From here on Robolectric resolves intents against installed activities, so the share
		// intent finds no target and the activity answers with a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		GameHost.activity.findViewById(R.id.menu_share_btn).performClick();
		assertEquals("No way to share", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backKeyOnTheMenuFinishes() {
		GameHost.launch();
		// On the main menu the back key finishes the activity rather than being taken by a game
		// screen.
		GameHost.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(GameHost.activity.isFinishing());
	}

	@Test
	public void pauseSavesTheGameAndCreditsAWinThatIsStillAnimating() {
		GameHost.launch();
		GameHost.play(R.id.menu_play3x5_btn);
		// Six presses of the lines button take the count from 1 to 7; then one bet raise and sound
		// off.
		for (int i = 0; i < 6; i++) GameHost.press(SlotsObjectManager.buttons[4]);
		GameHost.press(SlotsObjectManager.buttons[2]);
		GameHost.press(SlotsObjectManager.buttons[5]);
		// Spins up to 20 times until one win starts its animation, giving each spin at most 400
		// frames to stop.
		for (int spin = 0; spin < 20 && !WonController.wonAnimationFlag; spin++) {
			GameHost.press(SlotsObjectManager.buttons[1]);
			for (int i = 0; i < 400 && MainController.spined; i++) GameHost.frames(1);
		}
		assertTrue(WonController.wonAnimationFlag);
		// The win still on screen is not yet added to the score, so the expected total is the
		// score before the win plus the win.
		int credited = WonController.initScore + WonController.thisScore;
		GameHost.controller.pause();
		// The pause credits that whole win at once and saves the screen, layout, bet, lines and
		// sound to restore.
		assertEquals(credited, SlotsActivity.settings.getScore());
		assertEquals(SettingsManager.RestoreState.GAME_VIEW, SlotsActivity.settings.getRestoredState());
		assertEquals(Param.GAME_TYPE.GAME_TYPE_3x5, SlotsActivity.settings.getGameType());
		int bet = SlotsActivity.settings.getBetPerLine();
		GameHost.controller.resume();
		// After resume the test must hand the new game view its surface callbacks and frames, as
		// at first play.
		GameHost.showGame();
		assertEquals(Param.GAME_TYPE.GAME_TYPE_3x5, Param.gameType);
		assertEquals(5, SlotsObjectManager.drum.length);
		assertEquals(credited, MainController.playerScore);
		assertEquals(bet, MainController.nextBet);
		assertEquals(7, MainController.currentPlayingLines);
		assertFalse(SlotsSoundManager.soundEnable);
		GameHost.press(SlotsObjectManager.buttons[7]);
		// Exits to the main menu, so the next pause saves the menu as the screen to restore.
		GameHost.press(SlotsObjectManager.buttons[10]);
		GameHost.controller.pause().resume();
		// A pause and resume after exiting restores the main menu, with no game view.
		assertNull(GameHost.activity.slotsGLSV);
		assertNotNull(GameHost.activity.findViewById(R.id.menu_play3x3_btn));
	}
}
