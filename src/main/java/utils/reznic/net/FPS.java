package utils.reznic.net;

/**
 * Holds each frame to its share of a second: compensate() sleeps what the frame left of
 * 1000 / fps milliseconds since startIteration().
 */
public class FPS {

	private final long frameTime;
	private long frameStart = 0;

	public FPS(int fps) {
		frameTime = 1000 / fps;
	}

	public void startIteration() {
		frameStart = System.currentTimeMillis();
	}

	public void compensate() {
		long rest = frameTime - (System.currentTimeMillis() - frameStart);
		if (rest > 0) {
			try {
				Thread.sleep(rest);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
