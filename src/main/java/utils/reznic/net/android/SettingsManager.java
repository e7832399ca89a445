package utils.reznic.net.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings in the SharedPreferences it opens, and which screen to restore after a
 * pause.
 */
public class SettingsManager {

	private static final String RESTORE_STATE = "RESTORE_STATE";

	public enum RestoreState {
		MENU, GAME_VIEW
	}

	protected SharedPreferences prefs;

	public SettingsManager(Context context, String prefName, int mode) {
		prefs = context.getSharedPreferences(prefName, mode);
	}

	public void setRestoredState(RestoreState state) {
		prefs.edit().putString(RESTORE_STATE, state.name()).commit();
	}

	/**
	 * MENU when nothing is stored.
	 */
	public RestoreState getRestoredState() {
		return RestoreState.valueOf(prefs.getString(RESTORE_STATE, RestoreState.MENU.name()));
	}
}
