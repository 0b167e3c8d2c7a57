// Stand-in for the billing library's ProductDetails (obfuscated name e_2), with its subscription offer (e_2.d_2),
// pricing phase (e_2.b_2), pricing phases and one-time offer. Prices in micros are Strings here, as the callers store them.
package com.android.billingclient.api;

import java.util.List;

public final class e_2 {
	private final String productId;
	private final String productType;
	private final String title;
	private final String description;
	private final OneTimePurchaseOfferDetails oneTimeOffer;
	private final List<d_2> subscriptionOffers;

	/** A one-time ("inapp") product. */
	public e_2(String productId, String title, String description, String price, String priceMicros) {
		this.productId = productId;
		this.productType = "inapp";
		this.title = title;
		this.description = description;
		this.oneTimeOffer = new OneTimePurchaseOfferDetails(price, priceMicros);
		this.subscriptionOffers = null;
	}

	/** A subscription ("subs") product with its offers. */
	public e_2(String productId, String title, String description, List<d_2> subscriptionOffers) {
		this.productId = productId;
		this.productType = "subs";
		this.title = title;
		this.description = description;
		this.oneTimeOffer = null;
		this.subscriptionOffers = subscriptionOffers;
	}

	public final String a() {
		return description;
	}

	public final String b() {
		return title;
	}

	/** Null for a subscription. */
	public final OneTimePurchaseOfferDetails c() {
		return oneTimeOffer;
	}

	public final String d() {
		return productId;
	}

	/** "inapp" or "subs". */
	public final String e() {
		return productType;
	}

	/** Null for a one-time product. */
	public final List<d_2> f() {
		return subscriptionOffers;
	}

	public static final class OneTimePurchaseOfferDetails {
		private final String formattedPrice;
		private final String priceMicros;

		OneTimePurchaseOfferDetails(String formattedPrice, String priceMicros) {
			this.formattedPrice = formattedPrice;
			this.priceMicros = priceMicros;
		}

		public final String a() {
			return formattedPrice;
		}

		public final String b() {
			return priceMicros;
		}
	}

	public static final class d_2 {
		private final String offerToken;
		private final PricingPhases pricingPhases;

		public d_2(String offerToken, List<b_2> pricingPhases) {
			this.offerToken = offerToken;
			this.pricingPhases = new PricingPhases(pricingPhases);
		}

		public final String a() {
			return offerToken;
		}

		public final PricingPhases b() {
			return pricingPhases;
		}
	}

	public static final class PricingPhases {
		private final List<b_2> phases;

		PricingPhases(List<b_2> phases) {
			this.phases = phases;
		}

		public final List<b_2> a() {
			return phases;
		}
	}

	public static final class b_2 {
		private final String formattedPrice;
		private final String priceMicros;

		public b_2(String formattedPrice, String priceMicros) {
			this.formattedPrice = formattedPrice;
			this.priceMicros = priceMicros;
		}

		public final String a() {
			return formattedPrice;
		}

		public final String b() {
			return priceMicros;
		}
	}
}
