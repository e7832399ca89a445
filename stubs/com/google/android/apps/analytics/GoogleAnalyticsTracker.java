// Stand-in for the Google Analytics tracker (an analytics service is not rebuilt): it logs what
// it is given.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.i(TAG, "session " + accountId);
	}

	public void trackEvent(String category, String action, String label, int value) {
		Log.i(TAG, "event " + category + " " + action + " " + label + " " + value);
	}

	public void addTransaction(Transaction transaction) {
		Log.i(TAG, "transaction " + transaction);
	}

	public void trackTransactions() {
		Log.i(TAG, "transactions sent");
	}
}
