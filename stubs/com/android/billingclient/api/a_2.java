// Stand-in for the billing library's BillingClient (obfuscated name a_2). It answers unpaid: startConnection
// fails with 3 (billing unavailable) and every purchase flow is cancelled (1), unless a test sets the hooks below.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class a_2 {
	/** Test hook: when true, startConnection answers 0 (OK) instead of 3 (billing unavailable). */
	public static volatile boolean available = false;
	/** Test hook: the products the store offers; product detail queries answer from this list. */
	public static final List<e_2> offered = new ArrayList<>();
	/** Test hook: when true, the next purchase flow on a connected client completes (then it turns false). */
	public static volatile boolean nextPurchaseSucceeds = false;
	/** Purchases made through the stand-in and still owned (consume removes them). */
	public static final List<Purchase> owned = new ArrayList<>();
	private static int orderCount = 0;

	private final PurchasesUpdatedListener purchasesListener;
	private volatile boolean ready = false;

	private a_2(PurchasesUpdatedListener purchasesListener) {
		this.purchasesListener = purchasesListener;
	}

	/**
	 * The context is ignored, and all clients share the static hooks and the owned list.
	 */
	public static Builder d(Context context) {
		return new Builder();
	}

	/** startConnection. */
	public final void g(N.d_2 listener) {
		// Answers on the calling thread before returning, unlike the library, which binds to the
		// Play service and reports setup later.
		ready = available;
		listener.a(new d_2(ready ? 0 : 3));
	}

	/** acknowledgePurchase. */
	public final void a(N.a_2 params, AcknowledgePurchaseResponseListener listener) {
		if (!ready) {
			listener.onAcknowledgePurchaseResponse(new d_2(-1));
			return;
		}
		Purchase purchase = findOwned(params.a());
		if (purchase != null) {
			purchase.acknowledge();
		}
		listener.onAcknowledgePurchaseResponse(new d_2(purchase != null ? 0 : 8));
	}

	/** consumeAsync. */
	public final void b(N.e_2 params, N.f_2 listener) {
		if (!ready) {
			listener.a(new d_2(-1), params.a());
			return;
		}
		Purchase purchase = findOwned(params.a());
		if (purchase != null) {
			synchronized (owned) {
				owned.remove(purchase);
			}
		}
		listener.a(new d_2(purchase != null ? 0 : 8), params.a());
	}

	/** launchBillingFlow: the purchase is answered through the listener set on the builder. */
	public final d_2 c(Activity activity, c_2 params) {
		// No purchase screen is shown: the builder's listener gets the result before this returns.
		if (!ready || !nextPurchaseSucceeds) {
			d_2 result = new d_2(1);
			purchasesListener.onPurchasesUpdated(result, null);
			return result;
		}
		nextPurchaseSucceeds = false;
		List<String> productIds = new ArrayList<>();
		for (c_2.b_2 product : params.b()) {
			productIds.add(product.c().d());
		}
		Purchase purchase;
		synchronized (owned) {
			orderCount++;
			purchase = new Purchase("GPA." + orderCount, UUID.randomUUID().toString(), productIds,
					params.b().get(0).c().e(), System.currentTimeMillis(), 1);
			owned.add(purchase);
		}
		List<Purchase> purchases = new ArrayList<>();
		purchases.add(purchase);
		d_2 result = new d_2(0);
		purchasesListener.onPurchasesUpdated(result, purchases);
		return result;
	}

	/** queryProductDetailsAsync: the offered products matching the requested ids and types. */
	public final void e(f_2 params, N.g_2 listener) {
		List<e_2> found = new ArrayList<>();
		if (!ready) {
			listener.a(new d_2(-1), found);
			return;
		}
		synchronized (offered) {
			for (f_2.b_2 product : params.b()) {
				for (e_2 details : offered) {
					if (details.d().equals(product.b()) && details.e().equals(product.c())) {
						found.add(details);
					}
				}
			}
		}
		listener.a(new d_2(0), found);
	}

	/** queryPurchasesAsync: the owned purchases of the requested type. */
	public final void f(N.k_2 params, PurchasesResponseListener listener) {
		List<Purchase> found = new ArrayList<>();
		if (!ready) {
			listener.onQueryPurchasesResponse(new d_2(-1), found);
			return;
		}
		synchronized (owned) {
			for (Purchase purchase : owned) {
				if (purchase.productType().equals(params.b())) {
					found.add(purchase);
				}
			}
		}
		listener.onQueryPurchasesResponse(new d_2(0), found);
	}

	private static Purchase findOwned(String purchaseToken) {
		synchronized (owned) {
			for (Purchase purchase : owned) {
				if (purchase.g().equals(purchaseToken)) {
					return purchase;
				}
			}
			return null;
		}
	}

	public static final class Builder {
		private PurchasesUpdatedListener purchasesListener;

		/** enablePendingPurchases: the stand-in makes no pending purchases. */
		public final Builder b() {
			return this;
		}

		public final Builder c(PurchasesUpdatedListener purchasesListener) {
			this.purchasesListener = purchasesListener;
			return this;
		}

		/**
		 * Builds even with no listener set, where the library's build throws.
		 */
		public final a_2 a() {
			return new a_2(purchasesListener);
		}
	}
}
