/*
 * Robolectric test that runs the game in an 800x480 landscape configuration with native graphics,
 * so drawing produces real pixels. It screenshots the menu, starts a 3x3 game, checks the game
 * state and saves the game frame.
 */
package slots.reznic.net;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import slots.reznic.net.controllers.MainController;
import slots.reznic.net.utils.Param;

/**
 * Starts the game the way its host does, taps 3x3 and saves what a person sees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotsStart {

	@Test
	public void start() throws Exception {
		GameHost.launch();
		View menu = GameHost.activity.getWindow().getDecorView();
		// The bitmap takes the size of the laid-out decor view, and drawing the view into it
		// captures the menu as shown.
		Bitmap menuShot = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
		menu.draw(new Canvas(menuShot));
		System.out.println("main menu: " + GameHost.save(menuShot, "menu.png"));

		GameHost.play(R.id.menu_play3x3_btn);
		assertEquals(Param.SLOTS_GAME_STATE.GAME, Param.gameState);
		GameHost.frames(2);
		// getBitmap returns the frame most recently ended by display(), so the saved image shows
		// the last completed frame, not one still being drawn.
		System.out.println("game screen: " + GameHost.save(Param.fb.getBitmap(), "game.png"));
		System.out.println("score shown: " + MainController.playerScore);
	}
}
