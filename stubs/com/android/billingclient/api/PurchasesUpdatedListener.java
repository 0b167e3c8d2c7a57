// Stand-in for the billing library's PurchasesUpdatedListener (set on the client builder).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
	/** purchases is null unless the result is OK. */
	void onPurchasesUpdated(d_2 result, List<Purchase> purchases);
}
