// Stand-in for the billing library's Purchase: one purchase made through the stand-in client (a_2).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public final class Purchase {
	private final String orderId;
	private final String purchaseToken;
	private final List<String> products;
	private final String productType;
	private final long purchaseTime;
	private final int purchaseState;
	private volatile boolean acknowledged;

	Purchase(String orderId, String purchaseToken, List<String> products, String productType, long purchaseTime, int purchaseState) {
		this.orderId = orderId;
		this.purchaseToken = purchaseToken;
		this.products = products;
		this.productType = productType;
		this.purchaseTime = purchaseTime;
		this.purchaseState = purchaseState;
	}

	public final String a() {
		return orderId;
	}

	/** The purchase as JSON text. */
	public final String c() {
		StringBuilder productIds = new StringBuilder();
		for (String id : products) {
			productIds.append(productIds.length() == 0 ? "" : ",").append(JSONObject.quote(id));
		}
		return "{\"orderId\":" + JSONObject.quote(orderId)
				+ ",\"productIds\":[" + productIds + "]"
				+ ",\"purchaseTime\":" + purchaseTime
				+ ",\"purchaseState\":" + purchaseState
				+ ",\"purchaseToken\":" + JSONObject.quote(purchaseToken)
				+ ",\"acknowledged\":" + acknowledged + "}";
	}

	public final List<String> d() {
		return products;
	}

	/** 1 = purchased, 2 = pending. */
	public final int e() {
		return purchaseState;
	}

	public final long f() {
		return purchaseTime;
	}

	public final String g() {
		return purchaseToken;
	}

	public final boolean i() {
		return acknowledged;
	}

	final String productType() {
		return productType;
	}

	/**
	 * Flips this shared object, so i() and c() change on a purchase already handed out; a library
	 * Purchase keeps the acknowledged state it was created with.
	 */
	final void acknowledge() {
		acknowledged = true;
	}
}
