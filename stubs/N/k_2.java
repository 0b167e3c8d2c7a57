// Stand-in for the billing library's QueryPurchasesParams (obfuscated name N.k_2).
package N;

public final class k_2 {
	private final String productType;

	private k_2(String productType) {
		this.productType = productType;
	}

	public static Builder a() {
		return new Builder();
	}

	/** "inapp" or "subs". */
	public final String b() {
		return productType;
	}

	public static final class Builder {
		private String productType;

		public final Builder b(String productType) {
			this.productType = productType;
			return this;
		}

		/**
		 * Builds with a null type too; the library's build throws instead.
		 */
		public final k_2 a() {
			return new k_2(productType);
		}
	}
}
