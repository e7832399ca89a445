/*
 * Registers a new billing observer whose checked and purchase-state callbacks do nothing, and
 * which adds the item id of each purchase-request response to the list it returns. The list fills
 * only as those responses arrive, so callers run the main looper before reading it.
 */
package slots.reznic.net;

import java.util.ArrayList;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

/**
 * A test's own billing observer: it lists the items the billing stand-in was asked for.
 */
public class BillingAnswers {

	public static List<String> listen() {
		final List<String> asked = new ArrayList<String>();
		// Every call registers one more observer; the list belongs to that observer alone.
		BillingController.registerObserver(new AbstractBillingObserver(GameHost.activity) {
			public void onBillingChecked(boolean supported) {
			}

			public void onPurchaseStateChanged(String itemId, Transaction.PurchaseState state) {
			}

			public void onRequestPurchaseResponse(String itemId, BillingRequest.ResponseCode response) {
				asked.add(itemId);
			}
		});
		return asked;
	}
}
