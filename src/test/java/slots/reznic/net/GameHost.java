package slots.reznic.net;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import slots.reznic.net.activity.SlotsActivity;
import slots.reznic.net.objects.Button;
import slots.reznic.net.utils.Param;
import slots.reznic.net.view.SlotsRenderer;

/**
 * The GL host's part that Robolectric lacks: the surface callbacks, the loader's message and the
 * frames, and touches on the game view.
 */
public class GameHost {

	public static ActivityController<SlotsActivity> controller;
	public static SlotsActivity activity;
	private static SlotsRenderer renderer;

	public static SlotsActivity launch() {
		controller = Robolectric.buildActivity(SlotsActivity.class).setup();
		activity = controller.get();
		idle();
		return activity;
	}

	/** Taps a layout button of the main menu and runs the game view until the game is shown. */
	public static void play(int layoutButton) {
		activity.findViewById(layoutButton).performClick();
		showGame();
	}

	/** Runs the game view the activity has just set until the game is shown. */
	public static void showGame() {
		renderer = ReflectionHelpers.getField(activity.slotsGLSV, "slotsRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, Param.screenWidth, Param.screenHeight);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		for (int i = 0; i < 100 && Param.gameState != Param.SLOTS_GAME_STATE.GAME; i++) {
			frames(1);
		}
	}

	public static void frames(int count) {
		for (int i = 0; i < count; i++) {
			renderer.onDrawFrame(null);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void touch(int action, int x, int y) {
		if (activity.slotsGLSV == null) return;
		long now = SystemClock.uptimeMillis();
		activity.slotsGLSV.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		frames(1);
	}

	/** Presses and releases a game button. */
	public static void press(Button button) {
		touch(MotionEvent.ACTION_DOWN, button.getX(), button.getY());
		touch(MotionEvent.ACTION_UP, button.getX(), button.getY());
	}

	public static File save(Bitmap bitmap, String name) throws Exception {
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsoluteFile();
	}
}
