/*
 * Runs the slot game's single Android activity: it builds the main menu, swaps in an OpenGL game
 * view for the 3x3, 3x4 or 3x5 mode, and tears that view down again. Shared static state in Param,
 * MainController and the Slots*Manager classes links it to the game, so Param.context and
 * Param.instance must point here before any game view is built. Player score, game type, bet,
 * lines, sound flag and the last view go into Settings on pause and are read back on resume to
 * reopen the menu or the game. In-app billing callbacks go through an observer to Param.instance,
 * and purchased coin packs add to the stored score. Google Analytics events are sent for purchases
 * and social buttons.
 */
package slots.reznic.net.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.heyzap.sdk.HeyzapLib;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

import slots.reznic.net.R;
import slots.reznic.net.controllers.AddLineController;
import slots.reznic.net.controllers.MainController;
import slots.reznic.net.controllers.WonController;
import slots.reznic.net.mangers.Settings;
import slots.reznic.net.mangers.SlotsAnimationManager;
import slots.reznic.net.mangers.SlotsAtlasManager;
import slots.reznic.net.mangers.SlotsEventManager;
import slots.reznic.net.mangers.SlotsInterfaceManager;
import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.mangers.SlotsSoundManager;
import slots.reznic.net.mangers.SlotsSpriteManager;
import slots.reznic.net.mangers.banners.FreeCoinsManager;
import slots.reznic.net.objects.LoadingScreen;
import slots.reznic.net.utils.Param;
import slots.reznic.net.view.SlotsGLSV;
import slots.reznic.net.view.SlotsRenderer;

import utils.reznic.net.Utils;
import utils.reznic.net.android.SettingsManager;

/**
 * Lucky Slots primary activity tracks the lifecycle
 * 
 */
public class SlotsActivity extends Activity {

	/**
	 * Holds the game surface while it is shown; set to null whenever the menu is shown or the
	 * activity pauses.
	 */
	public SlotsGLSV slotsGLSV = null;

	// static loading message view
	public static LoadingScreen loadingScreen = null;

	// view to restore after a pause
	public static SettingsManager.RestoreState currentView;

	// shared preferences
	public static Settings settings;

	// tracking and analytics
	static public GoogleAnalyticsTracker tracker;

	// item ids at the billing service
	public final static String buyCoins1 = "coins.10001";// 20000, 1$
	/**
	 * Each item id maps to a fixed coin amount in buyCoins and onPurchaseStateChanged; the
	 * trailing comments give the coins granted and price tracked.
	 */
	public final static String buyCoins3 = "coins.30000";// 60000, 2$
	public final static String buyCoins6 = "coins.60002";// 120000, 3$

	// dialog shown when billing is not supported
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

	// billing observer
	private AbstractBillingObserver mBillingObserver;

	/**
	 * True while the main menu layout is on screen; onKeyDown reads it to choose between finishing
	 * the activity and closing an in-game overlay.
	 */
	public static boolean menuActive = false;

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Utils.LOG.setAndroid(true);

		// Settings must exist before anything below reads the score or the saved state, and
		// onPause and onResume rely on it too.
		settings = new Settings(this, "slots", Activity.MODE_PRIVATE);
		// saveTime is called only when getTime returns 0, so it runs on the first launch and not
		// on later ones.
		if (settings.getTime() == 0) {
			settings.saveTime();
		}

		// Window features have to be requested before any setContentView call, which first happens
		// inside mainMenu further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Param.gameState = Param.SLOTS_GAME_STATE.INIT;

		MainController.playerScore = settings.getScore();

		// Each callback is forwarded to Param.instance rather than handled inline, so whatever
		// object that field holds receives the billing results.
		mBillingObserver = new AbstractBillingObserver(this) {
			@Override
			public void onBillingChecked(boolean supported) {
				Param.instance.onBillingChecked(supported);
			}

			@Override
			public void onPurchaseStateChanged(String itemId,
					Transaction.PurchaseState state) {
				Param.instance.onPurchaseStateChanged(itemId, state);
			}

			@Override
			public void onRequestPurchaseResponse(String itemId,
					BillingRequest.ResponseCode response) {
				Param.instance.onRequestPurchaseResponse(itemId, response);
			}
		};

		// listen to the billing service.
		BillingController.registerObserver(mBillingObserver);
		// The answer arrives through onBillingChecked on the observer, which leads to
		// restoreTransactions or to the not-supported dialog.
		BillingController.checkBillingSupported(this);

		// Fills Param.context, Param.instance and the screen size that the game view and the
		// billing forwarding depend on.
		setInitialParam();
		// analytics
		tracker = GoogleAnalyticsTracker.getInstance();
		// start a new session with manual dispatch
		tracker.startNewSession("UA-00000000-0", 0, this);
		// The menu comes up first; onResume then opens the menu or the game again depending on the
		// saved restore state.
		mainMenu();
		// Starts the free-coins feature with the same Settings, after the menu layout is in place.
		FreeCoinsManager man = new FreeCoinsManager(this, settings);

		man.init();
	}

	/**
	 * When billing works, past purchases are restored; otherwise dialog id 2 is shown, and
	 * onCreateDialog builds it.
	 */
	public void onBillingChecked(boolean supported) {
		if (supported) {
			restoreTransactions();
		} else {
			showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {
		case DIALOG_BILLING_NOT_SUPPORTED_ID:
			// Only the billing dialog id is known; any other id returns null, so showDialog with
			// it shows nothing.
			dialog = createDialog(R.string.billing_not_supported_title,
					R.string.billing_not_supported_message);
			break;
		default:
			dialog = null;
			break;
		}

		return dialog;
	}

	private Dialog createDialog(int titleId, int messageId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null);
		// The dialog cannot be cancelled with the back key; its OK button has no listener and just
		// closes it.
		return builder.create();
	}

	private void restoreTransactions() {
		// The observer remembers whether a restore has already been done, so later billing checks
		// do not ask the service again.
		if (!mBillingObserver.isTransactionsRestored()) {
			BillingController.restoreTransactions(this);
			Toast.makeText(this, R.string.restoring_transactions,
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Only logs the response; coins are granted solely when the purchase state becomes PURCHASED.
	 */
	protected void onRequestPurchaseResponse(String itemId,
			BillingRequest.ResponseCode response) {
		Utils.LOG.d(getClass(), "onRequestPurchaseResponse " + response);
	}

	protected void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {

		Utils.LOG.d(getClass(), "onPurchaseStateChanged " + state);
		// Refunded or cancelled states change nothing here.
		if (state == Transaction.PurchaseState.PURCHASED) {

			if (buyCoins1.equalsIgnoreCase(itemId)) {
				Log.v("app", " was added 20 000 ");
				// Coins go onto the stored score first; for example a stored 5000 plus coins.30000
				// gives 65000, and that total is then copied into playerScore.
				settings.setScore(settings.getScore() + 20000);
				// Records the sale in analytics with the price from the item comment, 1.0 here,
				// and sends it at once.
				tracker.addTransaction(new com.google.android.apps.analytics.Transaction.Builder(buyCoins1, 1.0)
						.setStoreName("market").setTotalTax(1).setShippingCost(
								0).build());
				tracker.trackTransactions();

			} else if (buyCoins3.equalsIgnoreCase(itemId)) {
				Log.v("app", " was added 60 000 ");

				settings.setScore(settings.getScore() + 60000);

				tracker.addTransaction(new com.google.android.apps.analytics.Transaction.Builder(buyCoins3, 2.0)
						.setStoreName("market").setTotalTax(2).setShippingCost(
								0).build());
				tracker.trackTransactions();
			} else if (buyCoins6.equalsIgnoreCase(itemId)) {
				Log.v("app", " was added 120 000 ");
				settings.setScore(settings.getScore() + 120000);
				tracker.addTransaction(new com.google.android.apps.analytics.Transaction.Builder(buyCoins6, 3.0)
						.setStoreName("market").setTotalTax(3).setShippingCost(
								0).build());
				tracker.trackTransactions();
			}
			// Runs for any PURCHASED item, even an unknown id, so playerScore always matches the
			// stored score after a purchase.
			MainController.playerScore = settings.getScore();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		// Going back to INIT marks the game as not running while paused.
		Param.gameState = Param.SLOTS_GAME_STATE.INIT;
		Log.v("app", "onPause");
		// save rest game state, set it to restore in on resum
		settings.setRestoredState(currentView);

		// A win animation in progress is cut short by jumping to its final score, e.g. initScore
		// 5000 and thisScore 300 give 5300, before the score is saved.
		if (WonController.getWonAnimationState()) {
			WonController.wonAnimationFlag = false;
			// Saving the final figure keeps a win from being lost if the activity does not come
			// back.
			MainController.playerScore = WonController.initScore
					+ WonController.thisScore;
		}
		// Saved before teardown because deleteAll and the cleared view remove the objects that
		// hold this state.
		settings.saveData(Param.gameType, MainController.playerScore,
				MainController.nextBet,
				MainController.currentPlayingLines,SlotsSoundManager.soundEnable);
		// Open overlays are closed by their OFF events, so the game resumes without a help, menu
		// or coin-buy panel.
		switch (Param.gameProcessState) {

		case HELP: {
			SlotsEventManager.startEvent(Param.EVENT.HELP_OFF);
			break;
		}
		case MENU: {
			SlotsEventManager.startEvent(Param.EVENT.MENU_OFF);
			break;
		}

		case COINBUY: {
			SlotsEventManager.startEvent(Param.EVENT.GET_COINS_OFF);
			break;
		}
		}
		SlotsSoundManager.stopAllSounds();

		// Pending renderer messages with code 0 are dropped so nothing posted by the old view runs
		// after it is gone.
		if (SlotsRenderer.slotsHandler != null) {
			SlotsRenderer.slotsHandler.removeMessages(0);
		}

		// Frees all sprites, atlases, objects and sounds; the game view is rebuilt from scratch in
		// showGameView.
		deleteAll();
		slotsGLSV = null;
		
		System.gc();
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("app", "omResume");
		// After the process is kept but static fields are cleared, these fields are filled again
		// before a view is built.
		if (Param.context == null) {
			Param.context = this;
		}
		if (Param.instance == null) {
			Param.instance = this;
		}

		MainController.playerScore = settings.getScore();

		// If the game view was active at pause, its sound setting and game type are restored and
		// the game opens directly; any other state leads to the menu.
		if (settings.getRestoredState() == SettingsManager.RestoreState.GAME_VIEW) {
			SlotsSoundManager.soundEnable=settings.getSoundState();
			Param.gameType = settings.getGameType();
			Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
			// A missing saved type falls back to 3x3, since showGameView reads gameType.toString()
			// and would fail on null.
			if (Param.gameType == null) {
				Param.gameType = Param.GAME_TYPE.GAME_TYPE_3x3;
			}
			showGameView();

		} else {
			mainMenu();
		}
	}

	private void setInitialParam() {
		Param.context = this;
		Param.instance = this;
		// The size is read once at creation and kept in Param for the renderer.
		Param.screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		Param.screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getHeight();

	}

	/**
	 * Handle back key button
	 * 
	 * @param keyCode
	 * @param event
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isHandle = true;
		// Back always stops the line animation; on the menu it finishes the activity, and in the
		// game it closes a help, menu or coin-buy overlay and returns to GAME.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AddLineController.showLineAnimation = false;
			if(!menuActive )
				

		
				switch (Param.gameProcessState) {

				case HELP: {
					SlotsEventManager.startEvent(Param.EVENT.HELP_OFF);
					Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
					break;
				}
				case MENU: {
					SlotsEventManager.startEvent(Param.EVENT.MENU_OFF);
					Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
					break;
				}

				case COINBUY: {
					SlotsEventManager.startEvent(Param.EVENT.GET_COINS_OFF);
					Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
					break;
				}
				// In plain play the key is still reported as handled, so back does nothing there.
				default: {

					break;
				}
		
			} else
				finish();
		} else
			isHandle = super.onKeyDown(keyCode, event);

		return isHandle;

	}

	/**
	 * Shows the main menu and wires up its buttons
	 */
	public void mainMenu() {

		// Clears any game resources first, since the menu replaces the GL view and the view
		// reference is dropped next.
		deleteAll();

		menuActive = true;

		slotsGLSV = null;
		// Sets what onPause saves, so a pause on the menu reopens the menu.
		currentView = SettingsManager.RestoreState.MENU;
		Param.gameProcessState = Param.GAME_PROCESS_STATE.GAME;
		setContentView(R.layout.main_menu);
		Button play3x3 = (Button) findViewById(R.id.menu_play3x3_btn);
		play3x3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Param.gameType = Param.GAME_TYPE.GAME_TYPE_3x3;
				// Each play button sets the game type before showGameView, which needs it.
				checkRestoreSoundState();
				showGameView();

			}
		});
		Button play3x4 = (Button) findViewById(R.id.menu_play3x4_btn);
		play3x4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Param.gameType = Param.GAME_TYPE.GAME_TYPE_3x4;
				checkRestoreSoundState();
				showGameView();

			}
		});
		Button play3x5 = (Button) findViewById(R.id.menu_play3x5_btn);
		play3x5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Param.gameType = Param.GAME_TYPE.GAME_TYPE_3x5;
				checkRestoreSoundState();
				showGameView();

			}
		});

		Button buy10k = (Button) findViewById(R.id.buttonget10k);
		buy10k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SlotsActivity.tracker.trackEvent("buy", // Category
						"buy10000", // Action
						"", // Label
						0);
				// Each button passes an amount that buyCoins maps to an item id; this button asks
				// for 20000, which matches coins.10001.
				buyCoins(20000);
			}
		});
		Button buy30k = (Button) findViewById(R.id.buttonget30k);
		buy30k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SlotsActivity.tracker.trackEvent("buy", // Category
						"buy30000", // Action
						"", // Label
						0);
				buyCoins(60000);
			}
		});
		Button buy60k = (Button) findViewById(R.id.buttonget60k);
		buy60k.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SlotsActivity.tracker.trackEvent("buy", // Category
						"buy60000", // Action
						"", // Label
						0);

				buyCoins(120000);
			}
		});
		Button moreGames = (Button) findViewById(R.id.buttonMoreGames);
		moreGames.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				SlotsActivity.tracker.trackEvent("social", // Category
						"more.games", // Action
						"", // Label
						0);

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri
						.parse("market://search?q=pub:Example+Studio"));
				startActivity(intent);

			}
		});

		// heyzap btn
		Button heyzapBtn = (Button) findViewById(R.id.menu_heyzap_btn);
		heyzapBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickHeyzapAction();
			}
		});

		// facebook btn
		Button facebookBtn = (Button) findViewById(R.id.menu_facebook_btn);

		facebookBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickFacebookAction();
			}
		});
		// twitter
		Button twitterBtn = (Button) findViewById(R.id.menu_twitter_btn);
		twitterBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickTwitterAction();
			}
		});
		// share

		Button shareBtn = (Button) findViewById(R.id.menu_share_btn);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onClickShareAction();
			}
		});
	}

	/**
	 * Set slots game view as default and create loading screen
	 */
	public void showGameView() {
		loadingScreen = new LoadingScreen();

		menuActive = false;

		// The game type name becomes the analytics action; gameType must be set before this call.
		tracker.trackEvent("other", Param.gameType.toString(), "", 0);

		// Resetting these MainController flags lets the new view start its handler and accept
		// touches from the start.
		MainController.handlerFlag = false;
		// A touch that left the previous game view (Exit fires on touch down) never lifted there.
		MainController.touchPermission = true;

		if (Param.context == null) {
			Param.context = this;
		}
		// A fresh surface is made on each call, and setting it as content replaces the menu
		// layout.
		slotsGLSV = new SlotsGLSV(this);
		setContentView(slotsGLSV);
		// Sets what onPause saves, so a pause here reopens the game.
		currentView = SettingsManager.RestoreState.GAME_VIEW;
	}

	/*
	 * buy coins; unknown amounts fall back to the first item
	 */
	public void buyCoins(final int value) {

		// Preset so any amount the switch does not list, such as 5, still buys coins.10001.
		String itemID = buyCoins1;

		switch (value) {
		case 20000:
			itemID = buyCoins1;
			break;
		case 60000:
			itemID = buyCoins3;
			break;
		case 120000:
			itemID = buyCoins6;
			break;
		}

		// The result comes back through the billing observer, and coins are added only in
		// onPurchaseStateChanged.
		BillingController.requestPurchase(this, itemID, true /*
															 * confirm
															 * purchase
															 */);

	}

	public void onClickHeyzapAction() {
		tracker.trackEvent(
				// Category
				"category",
				// Action
				"heyzap",
				// Label
				"",
				// Value
				0);

		// Checks in to Heyzap with the app's start-play message.
		HeyzapLib.checkin(this, getString(R.string.heyzap_start_play_game));

	}

	public void onClickFacebookAction() {

		tracker.trackEvent(
				// Category
				"category",
				// Action
				"facebook",
				// Label
				"",
				// Value
				0);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri
				.parse("http://www.facebook.com/pages/Example-Studio/100000000000000?sk=wall"));
		startActivity(intent);

	}

	public void onClickTwitterAction() {

		tracker.trackEvent(
				// Category
				"category",
				// Action
				"twitter",
				// Label
				"",
				// Value
				0);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://twitter.com/#!/ExampleStudio"));
		startActivity(intent);

	}
	public void onClickShareAction() {

		tracker.trackEvent(
				// Category
				"category",
				// Action
				"share",
				// Label
				"",
				// Value
				0);
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_text));
		i.putExtra(Intent.EXTRA_TEXT, "Play Lucky Slots https://market.android.com/details?id=" + getString(R.string.packageName));
		// The chooser throws ActivityNotFoundException when nothing can handle it, so a toast is
		// shown instead of a crash.
		try {
			startActivity(Intent.createChooser(i, getString(R.string.share_title)));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(Param.instance, "No way to share",
					3000).show();
		}

	}	

	/**
	 * Tracks an OpenFeint click with the player's score
	 */
	public void onClickOpenFeintAction() {

		// Sends the current player score as the event value, unlike the other buttons, which send
		// 0.
		tracker.trackEvent(
				// Category
				"category",
				// Action
				"openfeint",
				// Label
				"",
				// Value
				MainController.playerScore);
	}

	public void onClickRateUs(boolean ifRateMode) {

		tracker.trackEvent(
				// Category
				"category",
				// Action
				"rate.us",
				// Label
				"",
				// Value
				0);

		// Opens the app's own store page by the packageName string resource.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://details?id="
				+ getString(R.string.packageName)));
		startActivity(i);

	}

	// FEEDBACK
	public void onClickFeedBackAction() {
	}

	private void checkRestoreSoundState() {
		// Used before each game start, so sound comes back after being stopped by a pause.
		SlotsSoundManager.resumAllSounds();
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate so the billing service holds no callback to a
		// destroyed activity.
		BillingController.unregisterObserver(mBillingObserver);
		super.onDestroy();
	}

	public static void deleteAll() {
		Log.v("app", " ");
		Log.v("app", "delete all ");
		Log.v("app", " ");

		// The quality flag is cleared before teardown so the next game view starts without it set.
		SlotsSpriteManager.setGraphicsQualityFlag = false;
		// Static managers are emptied in this order; called both from onPause and whenever the
		// menu is shown.
		SlotsInterfaceManager.deleteAll();
		SlotsAnimationManager.deleteAll();

		SlotsAtlasManager.deleteAll();

		SlotsSpriteManager.deleteAll();
		SlotsObjectManager.deleteAll();
		SlotsSoundManager.deleteAll();
		// Checked for null because the renderer handler exists only after a game view has been
		// built.
		if (SlotsRenderer.slotsHandler != null) {
			SlotsRenderer.slotsHandler.removeMessages(0);
		}

	}

	/**
	 * Drops pending code-0 messages without freeing any resources, unlike deleteAll.
	 */
	public void stopHandler() {
		if (SlotsRenderer.slotsHandler != null) {
			SlotsRenderer.slotsHandler.removeMessages(0);
		}

	}

}
