// Stand-in for the robotmedia billing transaction: the purchase states an item can reach.
package net.robotmedia.billing.model;

public class Transaction {

	public enum PurchaseState {
		PURCHASED, CANCELLED
	}
}
