// Stand-in for the Heyzap SDK (a social service is not rebuilt): a check-in is only logged.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib {

	public static void checkin(Context context, String message) {
		Log.i("HeyzapLib", "checkin " + message);
	}
}
