// Stand-in for the billing library's ProductDetailsResponseListener (obfuscated name N.g_2).
package N;

import com.android.billingclient.api.e_2;

import java.util.List;

public interface g_2 {
	void a(com.android.billingclient.api.d_2 result, List<e_2> productDetails);
}
