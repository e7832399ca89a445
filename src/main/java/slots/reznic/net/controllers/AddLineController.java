package slots.reznic.net.controllers;

import slots.reznic.net.utils.Param;

/**
 * Shows the played lines over the reels for a moment after the LINE button is pressed.
 */
public class AddLineController {

	public static boolean showLineAnimation = false;

	private static float showLineT = 0, showLineTIncriment = 0, showLineDuration = 1.5f;

	public static void addLine() {
		showLineT = 0;
		// Steps assume 30 frames per second, like the win animation.
		showLineTIncriment = 1 / (showLineDuration * Param.FPS);
		showLineAnimation = true;
	}

	public static void executive() {
		if (showLineAnimation) {
			for (int i = 0; i < MainController.currentPlayingLines; i++) {
				WonController.drawSingleLine(i);
			}
			showLineT += showLineTIncriment;
			if (showLineT >= 1) {
				showLineAnimation = false;
			}
		}
	}
}
