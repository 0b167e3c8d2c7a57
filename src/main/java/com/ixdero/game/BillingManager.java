/*
 * Wraps a billing client so game code can register product ids by type, load their prices, start
 * purchases and read back the results through array getters. initialize builds the client and then
 * calls connect, which on success resets the load flags and starts queryProducts and
 * querySubscriptions on a shared thread pool; their callbacks fill the product list and clear the
 * busy flags. A purchase started by purchaseConsumable, purchaseNonConsumable or subscribe sets
 * busy, and the client's purchase listener routes results through handlePurchase, which records
 * entries in the recent-purchase list and releases busy. Ids should be registered with
 * registerProduct before the connection succeeds, because the price queries read the id lists only
 * at that moment. Every getter returns an empty array, false or 0 until the static connected flag
 * is set.
 */
package com.ixdero.game;

import N.d_2;
import N.f_2;
import N.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class BillingManager {
	/**
	 * Static, so the context and activity are shared by every instance; the constructor and
	 * initialize both overwrite them.
	 */
	private static Context appContext = null;
	private static Activity activity;
	/**
	 * Stays null until the initialize task builds it; every method that talks to it checks for
	 * null first and silently does nothing otherwise.
	 */
	private com.android.billingclient.api.a_2 client;
	/**
	 * Used only to post the delayed reconnect after a disconnect.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * All client calls and queries run on these ten threads, so the two price queries started by
	 * connect can run at the same time.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(10);
	/**
	 * Holds price entries built from query results (type 1, 2 or 3, with empty order fields), not
	 * purchases; it is cleared on each connect and disconnect so reloading does not duplicate
	 * entries.
	 */
	private ArrayList ownedProducts = new ArrayList();
	/**
	 * Entries appended by handlePurchase after a successful purchase; callers drain it with
	 * removeRecentPurchase by order id.
	 */
	private ArrayList recentPurchases = new ArrayList();
	private ArrayList pendingItems = new ArrayList();
	/**
	 * The three id lists decide both which ids are priced and how handlePurchase classifies a
	 * bought product; registerProduct is the only writer.
	 */
	private ArrayList consumableIds = new ArrayList();
	private ArrayList nonConsumableIds = new ArrayList();
	private ArrayList subscriptionIds = new ArrayList();
	/**
	 * Each loaded flag turns true when its list is empty or when at least one query result matched
	 * one of its ids; isLoaded needs all three.
	 */
	private boolean inappLoaded = false;
	private boolean purchasesLoaded = false;
	private boolean subsLoaded = false;
	private boolean cancelled = false;
	/**
	 * Acts as a single lock for purchases: it is set while prices load and while a purchase is
	 * open, and any purchase call made while it is true returns without doing anything.
	 */
	private boolean busy = false;
	/**
	 * Track which price queries are still running, so whichever finishes last is the one that
	 * clears busy.
	 */
	private boolean inappPriceBusy = false;
	private boolean nonConsumPriceBusy = false;
	private boolean subsPriceBusy = false;
	/**
	 * Static and set only in the connect success callback, so once any connection has succeeded it
	 * stays true for every instance.
	 */
	private static boolean connected = false;

	/**
	 * Needs ActivityHolder to already hold an activity, since getApplicationContext is called on
	 * whatever it returns.
	 */
	public BillingManager() {
		this.activity = ActivityHolder.getInstance().getActivity();
		this.appContext = this.activity.getApplicationContext();
	}

	public static void log(String message) {
		// Intentionally a no-op.
	}

	/**
	 * Does nothing while client is null, so the client must be built first; initialize calls
	 * connect only after assigning it. The start call g runs on the executor, and its listener
	 * either loads prices or schedules a retry.
	 */
	private void connect() {
		if (this.client != null) {
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  client.g(new d_2() {
											  @Override
											  public void a(com.android.billingclient.api.d_2 result) {
												  // Only a zero code counts as success; any other code
												  // leaves all flags as they were and schedules no
												  // retry.
												  if (result.b() == 0) {
													  connected = true;
													  // busy and the three price flags go up before the
													  // queries start, so purchase calls are refused until
													  // every query callback has cleared its flag.
													  busy = true;
													  inappPriceBusy = true;
													  nonConsumPriceBusy = true;
													  subsPriceBusy = true;
													  BillingManager.this.log("Connection Established");
													  inappLoaded = false;
													  purchasesLoaded = false;
													  subsLoaded = false;
													  // Cleared before the queries so a reconnect rebuilds
													  // the product list instead of appending a second
													  // copy.
													  ownedProducts.clear();
													  BillingManager.this.queryProducts();
													  BillingManager.this.querySubscriptions();
													  // Logged as soon as the queries are queued; the
													  // prices themselves arrive later in the query
													  // callbacks.
													  BillingManager.this.log("Price & Info Loaded");
												  }

											  }

											  @Override
											  public void onBillingServiceDisconnected() {
												  // Dropping every flag here also releases a purchase
												  // lock left by a flow that the disconnect
												  // interrupted.
												  busy = false;
												  inappPriceBusy = false;
												  nonConsumPriceBusy = false;
												  subsPriceBusy = false;
												  inappLoaded = false;
												  purchasesLoaded = false;
												  subsLoaded = false;
												  ownedProducts.clear();
												  BillingManager.this.log("Connection NOT Established. Retry");
												  // Retry the connection after one minute
												  BillingManager.this.mainHandler.postDelayed(new Runnable() {
													  @Override
													  public void run() {
														  BillingManager.this.connect();
													  }
												  }, 60000L);
											  }
										  });
									  }
								  }

			);
		}

	}

	/**
	 * Records a completed purchase by matching each of its product ids against the three
	 * registered lists, then releases busy. Purchases where i() is true are skipped entirely, and
	 * entries are only added after the client's a call, built from the token g(), returns code 0.
	 */
	private void handlePurchase(final Purchase purchase) {
		this.executor.execute(new Runnable() {
								  @Override
								  public void run() {
									  if (client != null && !purchase.i()) {
										  client.a(N.a_2.b().b(purchase.g()).a(), result -> {
											  PurchaseInfo info;
											  if (result.b() == 0) {
												  // A purchase can carry several product ids; each is
												  // checked against all three lists, so one purchase
												  // can produce several entries.
												  Iterator productIterator = purchase.d().iterator();
												  while(productIterator.hasNext()) {
													  String productId = (String)productIterator.next();
													  Iterator idIterator = consumableIds.iterator();

													  while(idIterator.hasNext()) {
														  String id = (String)idIterator.next();
														  if (productId.equals(id)) {
															  // Name, description and price stay empty because the
															  // purchase carries no catalogue data; those fields
															  // are filled only in the entries from getProducts.
															  info = new PurchaseInfo();
															  info.name = "";
															  info.productId = id;
															  info.description = "";
															  info.price = "";
															  info.type = 1;
															  info.orderId = purchase.a();
															  info.purchaseToken = purchase.g();
															  info.originalJson = purchase.c();
															  info.purchaseTime = Long.toString(purchase.f());
															  recentPurchases.add(info);
															  BillingManager.log("Purchased Successful: " + id);
															  // For consumables busy is not cleared here;
															  // consume's callback does it. Example: buying a
															  // registered consumable "coins" adds a type 1 entry,
															  // then consume(token) runs and its callback sets
															  // busy to false.
															  BillingManager.this.consume(info.purchaseToken);
														  }
													  }

													  idIterator = nonConsumableIds.iterator();

													  while(idIterator.hasNext()) {
														  String id = (String)idIterator.next();
														  if (productId.equals(id)) {
															  info = new PurchaseInfo();
															  info.name = "";
															  info.productId = id;
															  info.description = "";
															  info.price = "";
															  info.type = 2;
															  info.orderId = purchase.a();
															  info.purchaseToken = purchase.g();
															  info.originalJson = purchase.c();
															  info.purchaseTime = Long.toString(purchase.f());
															  recentPurchases.add(info);
															  BillingManager.log("Purchased Successful: " + id);
															  // Non-consumables and subscriptions have no consume
															  // step, so the lock is released as soon as the entry
															  // is recorded.
															  busy = false;
														  }
													  }

													  idIterator = subscriptionIds.iterator();

													  while(idIterator.hasNext()) {
														  String id = (String)idIterator.next();
														  if (productId.equals(id)) {
															  info = new PurchaseInfo();
															  info.name = "";
															  info.productId = id;
															  info.description = "";
															  info.price = "";
															  info.type = 3;
															  info.orderId = purchase.a();
															  info.purchaseToken = purchase.g();
															  info.originalJson = purchase.c();
															  info.purchaseTime = Long.toString(purchase.f());
															  recentPurchases.add(info);
															  BillingManager.log("Purchase Subscription is successful" + id);
															  busy = false;
														  }
													  }
												  }
											  }

										  });
									  }

								  }
							  }

		);
	}

	/**
	 * purchaseConsumable uses this to refuse ids that were registered under another type or not at
	 * all.
	 */
	private boolean isConsumable(String productId) {
		return this.consumableIds.contains(productId);
	}

	/**
	 * Passes the token to the client's b call; the callback clears busy whatever result code it
	 * receives, so a consume is never retried here.
	 */
	private void consume(String purchaseToken) {
		if (this.client != null) {
			N.e_2 params = N.e_2.b().b(purchaseToken).a();
			this.client.b(params, new f_2() {
				@Override
				public void a(com.android.billingclient.api.d_2 result, String token) {
					BillingManager.log("Consuming Successful");
					busy = false;
				}
			});
		}

	}

	private boolean isNonConsumable(String productId) {
		return this.nonConsumableIds.contains(productId);
	}

	/**
	 * Re-reads the activity on each call so the flow is launched on the one ActivityHolder
	 * currently holds; the flow carries one product built from the given details.
	 */
	private void launchPurchaseFlow(com.android.billingclient.api.e_2 details) {
		if (this.client != null) {
			this.activity = ActivityHolder.getInstance().getActivity();
			ArrayList flowProducts = new ArrayList();
			flowProducts.add(com.android.billingclient.api.c_2.b_2.a().c(details).a());
			com.android.billingclient.api.c_2 flowParams = com.android.billingclient.api.c_2.a().b(flowProducts).a();
			this.client.c(this.activity, flowParams);
		}

	}

	private boolean isSubscription(String productId) {
		return this.subscriptionIds.contains(productId);
	}

	/**
	 * Same as launchPurchaseFlow, but also passes a() of the first element of details.f(), so that
	 * list must hold at least one element or get(0) throws.
	 */
	private void launchSubscriptionFlow(com.android.billingclient.api.e_2 details) {
		if (this.client != null) {
			this.activity = ActivityHolder.getInstance().getActivity();
			ArrayList flowProducts = new ArrayList();
			flowProducts.add(com.android.billingclient.api.c_2.b_2.a().c(details).b(((com.android.billingclient.api.e_2.d_2)details.f().get(0)).a()).a());
			com.android.billingclient.api.c_2 flowParams = com.android.billingclient.api.c_2.a().b(flowProducts).a();
			this.client.c(this.activity, flowParams);
		}

	}

	/**
	 * Builds one "inapp" query covering both consumable and non-consumable ids and turns each
	 * returned details entry into a product entry of type 1 or 2. An empty list is marked loaded
	 * at once with its price flag cleared, and when both lists are empty no query is sent at all.
	 */
	private void queryProducts() {
		this.executor.execute(new Runnable() {
								  @Override
								  public void run() {
									  if (client != null) {
										  ArrayList products = new ArrayList();
										  Iterator idIterator;
										  com.android.billingclient.api.f_2.b_2 product;
										  if (consumableIds.isEmpty()) {
											  inappLoaded = true;
											  inappPriceBusy = false;
										  } else {
											  idIterator = consumableIds.iterator();

											  while(idIterator.hasNext()) {
												  String id = (String)idIterator.next();
												  product = com.android.billingclient.api.f_2.b_2.a().b(id).c("inapp").a();
												  products.add(product);
											  }
										  }

										  if (nonConsumableIds.isEmpty()) {
											  purchasesLoaded = true;
											  nonConsumPriceBusy = false;
										  } else {
											  idIterator = nonConsumableIds.iterator();

											  while(idIterator.hasNext()) {
												  String id = (String)idIterator.next();
												  product = com.android.billingclient.api.f_2.b_2.a().b(id).c("inapp").a();
												  products.add(product);
											  }
										  }

										  // A single request serves both lists; the callback tells
										  // them apart by checking each details entry against each
										  // list in turn.
										  if (!consumableIds.isEmpty() || !nonConsumableIds.isEmpty()) {
											  com.android.billingclient.api.f_2 params = com.android.billingclient.api.f_2.a().b(products).a();
											  client.e(params, new g_2() {
												  @Override
												  public void a(com.android.billingclient.api.d_2 result, List detailsList) {
													  Iterator detailsIterator = detailsList.iterator();

													  while(detailsIterator.hasNext()) {
														  com.android.billingclient.api.e_2 details = (com.android.billingclient.api.e_2)detailsIterator.next();
														  Iterator productIdIterator = consumableIds.iterator();

														  while(productIdIterator.hasNext()) {
															  String id = (String)productIdIterator.next();
															  // A matching details entry adds a product entry and
															  // sets that list's loaded flag; if the query returns
															  // nothing for a list, its flag stays false and
															  // isLoaded keeps reporting false.
															  if (details.d().contains(id)) {
																  PurchaseInfo info = new PurchaseInfo();
																  info.name = details.b();
																  info.productId = details.d();
																  info.description = details.a();
																  info.price = details.c().a();
																  // priceMicros is copied from the same c() object as
																  // the display price.
																  info.priceMicros = details.c().b();
																  info.type = 1;
																  info.orderId = "";
																  info.purchaseToken = "";
																  info.originalJson = "";
																  info.purchaseTime = "";
																  ownedProducts.add(info);
																  inappLoaded = true;
															  }
														  }

														  productIdIterator = nonConsumableIds.iterator();

														  while(productIdIterator.hasNext()) {
															  String id = (String)productIdIterator.next();
															  if (details.d().contains(id)) {
																  PurchaseInfo info = new PurchaseInfo();
																  info.name = details.b();
																  info.productId = details.d();
																  info.description = details.a();
																  info.price = details.c().a();
																  info.priceMicros = details.c().b();
																  info.type = 2;
																  info.orderId = "";
																  info.purchaseToken = "";
																  info.originalJson = "";
																  info.purchaseTime = "";
																  ownedProducts.add(info);
																  purchasesLoaded = true;
															  }
														  }
													  }

													  // Both inapp flags clear together because one
													  // request served both; busy drops only if the
													  // subscription query has finished too, otherwise
													  // that query's callback clears it.
													  inappPriceBusy = false;
													  nonConsumPriceBusy = false;
													  if (!subsPriceBusy) {
														  busy = false;
													  }

												  }
											  });
										  } else {
											  // Example: no inapp ids but two subscription ids;
											  // both flags clear here and busy waits for
											  // querySubscriptions to clear subsPriceBusy.
											  inappPriceBusy = false;
											  nonConsumPriceBusy = false;
											  if (!subsPriceBusy) {
												  busy = false;
											  }
										  }
									  }

								  }
							  }

		);
	}

	/**
	 * Queries all subscription ids with type "subs" and adds a type 3 product entry per match.
	 * With no subscription ids it marks subscriptions loaded and returns early, clearing busy if
	 * the inapp side is already done.
	 */
	private void querySubscriptions() {
		this.executor.execute(new Runnable() {
								  @Override
								  public void run() {
									  if (client != null) {
										  ArrayList products = new ArrayList();
										  if (subscriptionIds.isEmpty()) {
											  subsLoaded = true;
											  subsPriceBusy = false;
											  if (!inappPriceBusy && !nonConsumPriceBusy) {
												  busy = false;
											  }

											  return;
										  }

										  Iterator idIterator = subscriptionIds.iterator();

										  while(idIterator.hasNext()) {
											  String id = (String)idIterator.next();
											  com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(id).c("subs").a();
											  products.add(product);
										  }

										  com.android.billingclient.api.f_2 params = com.android.billingclient.api.f_2.a().b(products).a();
										  client.e(params, new g_2() {
											  @Override
											  public void a(com.android.billingclient.api.d_2 result, List detailsList) {
												  Iterator detailsIterator = detailsList.iterator();

												  while(detailsIterator.hasNext()) {
													  com.android.billingclient.api.e_2 details = (com.android.billingclient.api.e_2)detailsIterator.next();
													  Iterator productIdIterator = subscriptionIds.iterator();

													  while(productIdIterator.hasNext()) {
														  String id = (String)productIdIterator.next();
														  if (details.d().contains(id)) {
															  PurchaseInfo info = new PurchaseInfo();
															  info.name = details.b();
															  info.productId = details.d();
															  info.description = details.a();
															  // The price comes from the first element of f(),
															  // then the first element of that element's b().a()
															  // list; an empty list at either step throws.
															  info.price = ((com.android.billingclient.api.e_2.b_2)((com.android.billingclient.api.e_2.d_2)details.f().get(0)).b().a().get(0)).a();
															  info.priceMicros = ((com.android.billingclient.api.e_2.b_2)((com.android.billingclient.api.e_2.d_2)details.f().get(0)).b().a().get(0)).b();
															  info.type = 3;
															  info.orderId = "";
															  info.purchaseToken = "";
															  info.originalJson = "";
															  info.purchaseTime = "";
															  ownedProducts.add(info);
															  subsLoaded = true;
														  }
													  }
												  }

												  // Mirror of the inapp side: busy drops only if both
												  // inapp flags are already clear.
												  subsPriceBusy = false;
												  if (!inappPriceBusy && !nonConsumPriceBusy) {
													  busy = false;
												  }

											  }
										  });
									  }

								  }
							  }

		);
	}

	/**
	 * Starts a purchase only when connected, the id is registered as consumable and busy is false;
	 * any failed check returns silently. The first details entry from the query goes to
	 * launchPurchaseFlow, and busy stays true until handlePurchase or the purchase listener
	 * releases it.
	 */
	public void purchaseConsumable(final String productId) {
		if (connected) {
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  if (client != null) {
											  if (isConsumable(productId)) {
												  if (busy) {
													  return;
												  }

												  busy = true;
												  ArrayList products = new ArrayList();
												  com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(productId).c("inapp").a();
												  products.add(product);
												  com.android.billingclient.api.f_2 params = com.android.billingclient.api.f_2.a().b(products).a();
												  client.e(params, new g_2() {
													  @Override
													  public void a(com.android.billingclient.api.d_2 result, List detailsList) {
														  // get(0) assumes the query returned at least one
														  // entry for the single requested id.
														  launchPurchaseFlow((com.android.billingclient.api.e_2)detailsList.get(0));
													  }
												  });
											  }

										  }
									  }
								  }

			);
		}

	}

	/**
	 * Same sequence as purchaseConsumable, but the id must be registered as non-consumable; both
	 * use type "inapp" and the same launch path.
	 */
	public void purchaseNonConsumable(final String productId) {
		if (connected) {
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  if (client != null) {
											  if (isNonConsumable(productId)) {
												  if (busy) {
													  return;
												  }

												  busy = true;
												  ArrayList products = new ArrayList();
												  com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(productId).c("inapp").a();
												  products.add(product);
												  com.android.billingclient.api.f_2 params = com.android.billingclient.api.f_2.a().b(products).a();
												  client.e(params, new g_2() {
													  @Override
													  public void a(com.android.billingclient.api.d_2 result, List detailsList) {
														  launchPurchaseFlow((com.android.billingclient.api.e_2)detailsList.get(0));
													  }
												  });
											  }

										  }
									  }
								  }

			);
		}

	}

	/**
	 * Same sequence with type "subs", handing the first details entry to launchSubscriptionFlow,
	 * which also reads the first element of its f() list.
	 */
	public void subscribe(final String productId) {
		if (connected) {
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  if (client != null) {
											  if (isSubscription(productId)) {
												  if (busy) {
													  return;
												  }

												  busy = true;
												  ArrayList products = new ArrayList();
												  com.android.billingclient.api.f_2.b_2 product = com.android.billingclient.api.f_2.b_2.a().b(productId).c("subs").a();
												  products.add(product);
												  com.android.billingclient.api.f_2 params = com.android.billingclient.api.f_2.a().b(products).a();
												  client.e(params, new g_2() {
													  @Override
													  public void a(com.android.billingclient.api.d_2 result, List detailsList) {
														  launchSubscriptionFlow((com.android.billingclient.api.e_2)detailsList.get(0));
													  }
												  });
											  }

										  }
									  }
								  }

			);
		}

	}

	/**
	 * Returns a new array of the price entries loaded so far; it is empty when not connected or
	 * before any query result matched.
	 */
	public PurchaseInfo[] getProducts() {
		return !connected ? new PurchaseInfo[0] : (this.ownedProducts.size() > 0 ? (PurchaseInfo[])this.ownedProducts.toArray(new PurchaseInfo[0]) : new PurchaseInfo[0]);
	}

	/**
	 * Set by the purchase listener when a result has a non-zero code or a null list; it stays true
	 * until clearCancelled.
	 */
	public boolean isCancelled() {
		return !connected ? false : this.cancelled;
	}

	/**
	 * Returns a new array, so callers can iterate it while removeRecentPurchase changes the list.
	 */
	public PurchaseInfo[] getRecentPurchases() {
		return !connected ? new PurchaseInfo[0] : (this.recentPurchases.size() > 0 ? (PurchaseInfo[])this.recentPurchases.toArray(new PurchaseInfo[0]) : new PurchaseInfo[0]);
	}

	public PurchaseInfo[] getPendingItems() {
		return !connected ? new PurchaseInfo[0] : (this.pendingItems.size() > 0 ? (PurchaseInfo[])this.pendingItems.toArray(new PurchaseInfo[0]) : new PurchaseInfo[0]);
	}

	// Type 1 = consumable, 2 = non-consumable, 3 = subscription
	public void registerProduct(String productId, int type) {
		// Any other type value is ignored; ids are not deduplicated, so registering the same
		// consumable id twice makes queryProducts add two entries for it.
		switch(type) {
			case 1:
				this.consumableIds.add(productId);
				break;
			case 2:
				this.nonConsumableIds.add(productId);
				break;
			case 3:
				this.subscriptionIds.add(productId);
		}

	}

	/**
	 * Resets the flag set by the purchase listener; when not connected it does nothing.
	 */
	public void clearCancelled() {
		if (connected) {
			this.cancelled = false;
		}

	}

	public boolean hasRecentPurchases() {
		return !connected ? false : this.recentPurchases.size() > 0;
	}

	/**
	 * Removes every entry whose orderId equals the argument, using the iterator's remove so the
	 * list can change during the loop.
	 */
	public void removeRecentPurchase(String orderId) {
		if (connected) {
			Iterator iterator = this.recentPurchases.iterator();
			while (iterator.hasNext()) {
				PurchaseInfo info = (PurchaseInfo)iterator.next();
				if (info.orderId.equals(orderId)) {
					iterator.remove();
				}
			}
		}

	}

	public boolean hasPendingItems() {
		return !connected ? false : this.pendingItems.size() > 0;
	}

	/**
	 * Does nothing when not connected.
	 */
	public void clearPendingItems() {
		if (connected) {
			this.pendingItems.clear();
		}

	}

	/**
	 * Runs only before any connection has succeeded; the client is built on the executor with a
	 * purchase listener, and connect is called from that same task so it sees the assigned client.
	 */
	public void initialize() {
		if (!connected) {
			this.activity = ActivityHolder.getInstance().getActivity();
			this.appContext = this.activity.getApplicationContext();
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  client = com.android.billingclient.api.a_2.d(activity).b().c((result, purchases) ->
											  {
												  // On code 0 with a non-null list each purchase goes
												  // through handlePurchase, which releases busy; any
												  // other outcome counts as a cancel, releasing busy
												  // and setting cancelled for the game to poll.
												  if (result.b() == 0 && purchases != null) {
													  Iterator purchaseIterator = purchases.iterator();

													  while(purchaseIterator.hasNext()) {
														  Purchase purchase = (Purchase)purchaseIterator.next();
														  handlePurchase(purchase);
													  }
												  } else {
													  busy = false;
													  log("Cancel");
													  cancelled = true;
												  }

											  }
										  ).a();
										  BillingManager.this.connect();
									  }
								  }

			);
		}

	}

	/**
	 * True only when all three loaded flags are set, which for a non-empty list needs at least one
	 * matching query result.
	 */
	public boolean isLoaded() {
		return !connected ? false : this.inappLoaded && this.purchasesLoaded && this.subsLoaded;
	}

	/**
	 * Returns the codes registerProduct takes, or 0 when not connected or unregistered; lists are
	 * searched consumable first, so an id registered under two types reports the lower code.
	 */
	public int getProductType(String productId) {
		if (!connected) {
			return 0;
		} else {
			Iterator iterator = this.consumableIds.iterator();

			while(iterator.hasNext()) {
				String id = (String)iterator.next();
				if (id.equals(productId)) {
					return 1;
				}
			}

			iterator = this.nonConsumableIds.iterator();

			while(iterator.hasNext()) {
				String id = (String)iterator.next();
				if (id.equals(productId)) {
					return 2;
				}
			}

			iterator = this.subscriptionIds.iterator();

			while(iterator.hasNext()) {
				String id = (String)iterator.next();
				if (id.equals(productId)) {
					return 3;
				}
			}

			return 0;
		}
	}

	/**
	 * Queries only "subs" purchases through client.f and passes qualifying ones to handlePurchase,
	 * so restored subscriptions registered as type 3 appear in the recent-purchase list. Inapp
	 * purchases are not queried here.
	 */
	public void restorePurchases() {
		if (connected) {
			this.executor.execute(new Runnable() {
									  @Override
									  public void run() {
										  if (client != null) {
											  N.k_2 params = N.k_2.a().b("subs").a();
											  client.f(params, (result, purchases) -> {
												  if (result.b() == 0) {
													  Iterator purchaseIterator = purchases.iterator();

													  while(purchaseIterator.hasNext()) {
														  Purchase purchase = (Purchase)purchaseIterator.next();
														  // Only purchased, not yet acknowledged subscriptions
														  if (purchase.e() == 1 && !purchase.i()) {
															  handlePurchase(purchase);
														  }
													  }
												  }

											  });
										  }

									  }
								  }

			);
		}

	}
}
