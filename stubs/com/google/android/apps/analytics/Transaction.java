// Stand-in for the Google Analytics transaction: the values a purchase is tracked with.
package com.google.android.apps.analytics;

public class Transaction {

	private final Builder values;

	private Transaction(Builder values) {
		this.values = values;
	}

	@Override
	public String toString() {
		return values.orderId + " total " + values.totalCost + " store " + values.storeName
				+ " tax " + values.totalTax + " shipping " + values.shippingCost;
	}

	public static class Builder {
		private final String orderId;
		private final double totalCost;
		private String storeName;
		private double totalTax;
		private double shippingCost;

		public Builder(String orderId, double totalCost) {
			this.orderId = orderId;
			this.totalCost = totalCost;
		}

		public Builder setStoreName(String storeName) {
			this.storeName = storeName;
			return this;
		}

		public Builder setTotalTax(double totalTax) {
			this.totalTax = totalTax;
			return this;
		}

		public Builder setShippingCost(double shippingCost) {
			this.shippingCost = shippingCost;
			return this;
		}

		public Transaction build() {
			return new Transaction(this);
		}
	}
}
