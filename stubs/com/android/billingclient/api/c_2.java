// Stand-in for the billing library's BillingFlowParams (obfuscated name c_2) and its ProductDetailsParams (c_2.b_2).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
	private final List<b_2> products;

	private c_2(List<b_2> products) {
		this.products = products;
	}

	public static Builder a() {
		return new Builder();
	}

	public final List<b_2> b() {
		return products;
	}

	public static final class Builder {
		private List<b_2> products = new ArrayList<>();

		public final Builder b(List<b_2> products) {
			this.products = new ArrayList<>(products);
			return this;
		}

		public final c_2 a() {
			return new c_2(products);
		}
	}

	public static final class b_2 {
		private final e_2 productDetails;
		private final String offerToken;

		private b_2(e_2 productDetails, String offerToken) {
			this.productDetails = productDetails;
			this.offerToken = offerToken;
		}

		public static Builder a() {
			return new Builder();
		}

		public final e_2 c() {
			return productDetails;
		}

		public static final class Builder {
			private e_2 productDetails;
			private String offerToken;

			public final Builder c(e_2 productDetails) {
				this.productDetails = productDetails;
				return this;
			}

			public final Builder b(String offerToken) {
				this.offerToken = offerToken;
				return this;
			}

			public final b_2 a() {
				// Builds even when no product details were set; the billing library's
				// ProductDetailsParams builder throws instead.
				return new b_2(productDetails, offerToken);
			}
		}
	}
}
