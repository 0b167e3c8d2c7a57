// Stand-in for the billing library's PurchasesResponseListener (answers queryPurchasesAsync).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
	void onQueryPurchasesResponse(d_2 result, List<Purchase> purchases);
}
