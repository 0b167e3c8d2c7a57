// Stand-in for the billing library's ConsumeResponseListener (obfuscated name N.f_2).
package N;

public interface f_2 {
	void a(com.android.billingclient.api.d_2 result, String purchaseToken);
}
