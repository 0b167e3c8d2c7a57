// Stand-in for the Firebase app core (FirebaseApp): one process-wide app, created by the first initialize.
package appcore;

import android.content.Context;

public class AppInstance {
	private static AppInstance instance;

	private AppInstance() {
	}

	public static synchronized AppInstance initialize(Context context) {
		if (instance == null)
			instance = new AppInstance();
		return instance;
	}
}
