// Stand-in for the billing library's AcknowledgePurchaseParams (obfuscated name N.a_2).
package N;

public final class a_2 {
	private final String purchaseToken;

	private a_2(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public static Builder b() {
		return new Builder();
	}

	/** The purchase token to acknowledge. */
	public final String a() {
		return purchaseToken;
	}

	public static final class Builder {
		private String purchaseToken;

		public final Builder b(String purchaseToken) {
			this.purchaseToken = purchaseToken;
			return this;
		}

		/**
		 * Builds with a null token too; the library's build throws instead.
		 */
		public final a_2 a() {
			return new a_2(purchaseToken);
		}
	}
}
