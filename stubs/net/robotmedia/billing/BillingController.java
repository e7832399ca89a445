// Stand-in for the robotmedia in-app billing library (a billing service is not rebuilt). It
// answers unpaid: billing is supported, restoring finds no purchase, and every purchase request
// is cancelled. Each answer reaches the observers later on the main looper, never inside the call.
package net.robotmedia.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class BillingController {

	private static final ArrayList<AbstractBillingObserver> observers = new ArrayList<AbstractBillingObserver>();

	public static void registerObserver(AbstractBillingObserver observer) {
		observers.add(observer);
	}

	public static void unregisterObserver(AbstractBillingObserver observer) {
		observers.remove(observer);
	}

	public static void checkBillingSupported(Context context) {
		answerLater(new Runnable() {
			public void run() {
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
					observer.onBillingChecked(true);
				}
			}
		});
	}

	public static void restoreTransactions(Context context) {
		answerLater(new Runnable() {
			public void run() {
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
					observer.onTransactionsRestored();
				}
			}
		});
	}

	public static void requestPurchase(Context context, final String itemId, boolean confirm) {
		answerLater(new Runnable() {
			public void run() {
				for (AbstractBillingObserver observer : new ArrayList<AbstractBillingObserver>(observers)) {
					observer.onRequestPurchaseResponse(itemId, BillingRequest.ResponseCode.RESULT_USER_CANCELED);
					observer.onPurchaseStateChanged(itemId, Transaction.PurchaseState.CANCELLED);
				}
			}
		});
	}

	private static void answerLater(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
