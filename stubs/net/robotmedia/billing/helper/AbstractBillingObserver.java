// Stand-in for the robotmedia billing observer: the activity's answers, and whether earlier
// purchases were restored, kept in the activity's preferences.
package net.robotmedia.billing.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.model.Transaction;

public abstract class AbstractBillingObserver {

	private static final String TRANSACTIONS_RESTORED = "TRANSACTIONS_RESTORED";

	private final SharedPreferences prefs;

	public AbstractBillingObserver(Activity activity) {
		prefs = activity.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}

	public boolean isTransactionsRestored() {
		return prefs.getBoolean(TRANSACTIONS_RESTORED, false);
	}

	public void onTransactionsRestored() {
		prefs.edit().putBoolean(TRANSACTIONS_RESTORED, true).commit();
	}

	public abstract void onBillingChecked(boolean supported);

	public abstract void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state);

	public abstract void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response);
}
