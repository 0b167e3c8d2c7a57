// Stand-in for the billing library's ConsumeParams (obfuscated name N.e_2).
package N;

public final class e_2 {
	private final String purchaseToken;

	private e_2(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public static Builder b() {
		return new Builder();
	}

	/** The purchase token to consume. */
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
		public final e_2 a() {
			return new e_2(purchaseToken);
		}
	}
}
