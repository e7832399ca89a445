package utils.reznic.net;

import slots.reznic.net.utils.AbstractUtilsAPI;

/**
 * The helper library's entry point: AbstractUtilsAPI's helpers, a logger and the random helper
 * under the names the game calls.
 */
public abstract class Utils extends AbstractUtilsAPI {

	public static final Logger LOG = new Logger();

	/**
	 * Returns 0 to max - 1; max must be positive.
	 */
	public static int getRandomInt(int max) {
		return getRandon(max);
	}

	/**
	 * Writes through Android's log once setAndroid(true) is called, to standard output before.
	 */
	public static class Logger {
		private boolean android = false;

		public void setAndroid(boolean android) {
			this.android = android;
		}

		public void d(Class<?> clazz, String... text) {
			if (android) logD(clazz, text);
			else System.out.println(prepareLog(clazz, text));
		}

		public void w(Class<?> clazz, String... text) {
			if (android) logW(clazz, text);
			else System.out.println(prepareLog(clazz, text));
		}

		public void e(Class<?> clazz, Throwable e, String... text) {
			if (android) logE(clazz, e, text);
			else {
				System.out.println(prepareLog(clazz, text));
				e.printStackTrace(System.out);
			}
		}
	}
}
