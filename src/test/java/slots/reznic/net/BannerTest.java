/*
 * Serves banner images from stubs/banners over a local HTTP server on port 8080 and launches the
 * activity before each test, so the banner loader fetches them on its own thread. The tests then
 * poll the main looper until the banners reach SlotsObjectManager.slotsBanner, and check where
 * they are placed in the game's menu panel, that they stay visible while the menu and coin screen
 * are open, and that a touch opens the banner's address. missing makes the server answer 404 for
 * one path.
 */
package slots.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import slots.reznic.net.mangers.SlotsObjectManager;
import slots.reznic.net.objects.SlotsBanner;
import slots.reznic.net.utils.Param;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BannerTest {

	private HttpServer server;
	/**
	 * Volatile because the server thread reads it while the test thread sets it.
	 */
	private volatile String missing = "";

	/** Serves stubs/banners on port 8080, where banner_urls point. */
	@Before
	public void serveBanners() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", exchange -> {
			File file = new File("stubs/banners", exchange.getRequestURI().getPath());
			// A path that names no file, or the one in missing, gets a 404 with no body.
			if (file.isFile() && !exchange.getRequestURI().getPath().equals(missing)) {
				exchange.sendResponseHeaders(200, file.length());
				Files.copy(file.toPath(), exchange.getResponseBody());
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		// Launches only after the server is up, so the first load finds it answering.
		GameHost.launch();
	}

	@After
	public void close() {
		server.stop(0);
		// Stops the server before the activity, so nothing is still served during teardown.
		GameHost.controller.pause().stop().destroy();
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, idling the main looper each time so
		// posted load results get delivered.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			GameHost.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static int height(SlotsBanner banner) {
		// Scales the sprite's on-screen height by dimension per thousand, as the banner is drawn;
		// a sprite 200 high at 500 gives 100.
		return banner.getSprite().getHeightOnScreen() * banner.getDimension() / 1000;
	}

	/** The stub banners, wider than the panel left of the menu's frames, span its width. */
	private static void assertSpansThePanel(SlotsBanner banner) {
		// The panel is the screen less two side-frame widths: 800 less 2 x 60 gives 680.
		int panel = Param.screenWidth - 2 * SlotsObjectManager.slotsGameSceneLeftFrame[0].getSprite().getWidthOnScreen();
		int width = banner.getSprite().getWidthOnScreen() * banner.getDimension() / 1000;
		// Allows one pixel for the integer scaling, and the left edge must not pass the screen's
		// left side.
		assertTrue(Math.abs(panel - width) <= 1 && banner.getX() - width / 2 >= 0);
	}

	@Test
	public void loadedBannersShowInTheMenuAndOpenTheirAddress() throws Exception {
		GameHost.play(R.id.menu_play3x3_btn);
		waitFor(() -> SlotsObjectManager.slotsBanner.size() == 2);
		SlotsBanner first = SlotsObjectManager.slotsBanner.get(0), second = SlotsObjectManager.slotsBanner.get(1);
		int top = SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen();
		// Both banners lie between the upper frame and an equal margin at the bottom, the first
		// above the second.
		assertTrue(top < first.getY() && first.getY() < second.getY() && second.getY() < Param.screenHeight - top);
		assertSpansThePanel(first);
		assertSpansThePanel(second);
		// The first banner's bottom edge must not pass the second's top, so they never overlap.
		assertTrue(first.getY() + height(first) / 2 <= second.getY() - height(second) / 2);
		GameHost.press(SlotsObjectManager.buttons[7]);
		assertTrue(first.getVisibleState() && second.getVisibleState());
		// Touching the second banner's centre opens the address it was loaded from.
		GameHost.touch(MotionEvent.ACTION_DOWN, second.getX(), second.getY());
		assertEquals("http://localhost:8080/banner_2.png",
				shadowOf(GameHost.activity).getNextStartedActivity().getDataString());
		GameHost.touch(MotionEvent.ACTION_UP, second.getX(), second.getY());
		GameHost.press(SlotsObjectManager.buttons[9]);
		assertTrue(first.getVisibleState() && second.getVisibleState());
	}

	@Test
	public void oneServedAddressShowsItsBannerOnce() throws Exception {
		// Only banner_1 is served, so one banner loads.
		missing = "/banner_2.png";
		GameHost.play(R.id.menu_play3x3_btn);
		waitFor(() -> SlotsObjectManager.slotsBanner.size() == 1);
		GameHost.press(SlotsObjectManager.buttons[7]);
		GameHost.press(SlotsObjectManager.buttons[9]);
		// Idles about two seconds more after opening the menu and coin screen, so any second load
		// would have time to add the banner again.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			GameHost.idle();
		}
		// The single banner is still listed once.
		assertEquals(1, SlotsObjectManager.slotsBanner.size());
		SlotsBanner banner = SlotsObjectManager.slotsBanner.get(0);
		assertTrue(banner.getVisibleState());
		assertSpansThePanel(banner);
		GameHost.touch(MotionEvent.ACTION_DOWN, banner.getX(), banner.getY());
		assertEquals("http://localhost:8080/banner_1.png",
				shadowOf(GameHost.activity).getNextStartedActivity().getDataString());
	}
}
