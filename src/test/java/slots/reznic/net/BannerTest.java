package slots.reznic.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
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

import utils.reznic.net.android.objects.banner.BannerManager;
import utils.reznic.net.android.objects.banner.BannerObject;
import utils.reznic.net.android.objects.banner.BannerResponder;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BannerTest {

	private HttpServer server;

	/** Serves stubs/banners on port 8080, where banner_urls point. */
	@Before
	public void serveBanners() throws Exception {
		server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/", exchange -> {
			File file = new File("stubs/banners", exchange.getRequestURI().getPath());
			if (file.isFile()) {
				exchange.sendResponseHeaders(200, file.length());
				Files.copy(file.toPath(), exchange.getResponseBody());
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		GameHost.launch();
	}

	@After
	public void close() {
		server.stop(0);
		GameHost.controller.pause().stop().destroy();
	}

	private void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			GameHost.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void loadedBannersShowInTheMenuAndOpenTheirAddress() throws Exception {
		GameHost.play(R.id.menu_play3x3_btn);
		waitFor(() -> SlotsObjectManager.slotsBanner.size() == 2);
		SlotsBanner first = SlotsObjectManager.slotsBanner.get(0), second = SlotsObjectManager.slotsBanner.get(1);
		int top = SlotsObjectManager.slotsGameSceneUpperFrame.getSprite().getHeightOnScreen();
		assertTrue(top < first.getY() && first.getY() < second.getY() && second.getY() < Param.screenHeight - top);
		GameHost.press(SlotsObjectManager.buttons[7]);
		assertTrue(first.getVisibleState() && second.getVisibleState());
		GameHost.touch(MotionEvent.ACTION_DOWN, second.getX(), second.getY());
		assertEquals("http://localhost:8080/banner_2.png",
				shadowOf(GameHost.activity).getNextStartedActivity().getDataString());
		GameHost.touch(MotionEvent.ACTION_UP, second.getX(), second.getY());
		GameHost.press(SlotsObjectManager.buttons[9]);
		assertTrue(first.getVisibleState() && second.getVisibleState());
	}

	@Test
	public void bannerManagerFlagsAnAddressThatFailed() throws Exception {
		final ArrayList<Object> answer = new ArrayList<Object>();
		BannerManager manager = new BannerManager(GameHost.activity,
				new String[] {"http://localhost:8080/banner_1.png", "http://localhost:8080/missing.png"});
		manager.setResponder(new BannerResponder() {
			public void onFinishBannerLoad(ArrayList<BannerObject> banners, boolean error) {
				answer.add(banners);
				answer.add(error);
			}
		});
		manager.load();
		waitFor(() -> answer.size() == 2);
		ArrayList<?> banners = (ArrayList<?>) answer.get(0);
		assertEquals(1, banners.size());
		assertEquals("http://localhost:8080/banner_1.png", ((BannerObject) banners.get(0)).url);
		assertEquals(true, answer.get(1));
	}
}
