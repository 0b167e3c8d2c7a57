// Stand-in for the billing library's BillingClientStateListener (obfuscated name N.d_2).
package N;

public interface d_2 {
	/** Answers startConnection; response code 0 means connected. */
	void a(com.android.billingclient.api.d_2 result);

	void onBillingServiceDisconnected();
}
