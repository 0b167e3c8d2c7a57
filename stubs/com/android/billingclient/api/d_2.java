// Stand-in for the billing library's BillingResult (obfuscated name d_2).
package com.android.billingclient.api;

public final class d_2 {
	private final int responseCode;

	/** -1 service disconnected, 0 OK, 1 user cancelled, 3 billing unavailable, 8 item not owned. */
	public d_2(int responseCode) {
		this.responseCode = responseCode;
	}

	public final int b() {
		return responseCode;
	}
}
