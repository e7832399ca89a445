// Stand-in for the robotmedia billing request: the answer codes the billing stand-in gives.
package net.robotmedia.billing;

public class BillingRequest {

	public enum ResponseCode {
		RESULT_USER_CANCELED
	}
}
