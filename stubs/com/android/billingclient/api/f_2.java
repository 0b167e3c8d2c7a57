// Stand-in for the billing library's QueryProductDetailsParams (obfuscated name f_2) and its Product (f_2.b_2).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
	private final List<b_2> products;

	private f_2(List<b_2> products) {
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

		public final f_2 a() {
			return new f_2(products);
		}
	}

	public static final class b_2 {
		private final String productId;
		private final String productType;

		private b_2(String productId, String productType) {
			this.productId = productId;
			this.productType = productType;
		}

		public static Builder a() {
			return new Builder();
		}

		public final String b() {
			return productId;
		}

		/** "inapp" or "subs". */
		public final String c() {
			return productType;
		}

		public static final class Builder {
			private String productId;
			private String productType;

			public final Builder b(String productId) {
				this.productId = productId;
				return this;
			}

			public final Builder c(String productType) {
				this.productType = productType;
				return this;
			}

			public final b_2 a() {
				// Builds even with no product id or type set; the billing library's Product
				// builder throws for either.
				return new b_2(productId, productType);
			}
		}
	}
}
