/*
 * Lazily creates one shared instance under a class lock and logs an info line when VCCB
 * initialization is reported.
 */
package shared.MobileVoip.debug;

import android.util.Log;

/**
 * Traces milestones of the app's life.
 */
public class Trace {

	private static Trace instance = null;

	public static synchronized Trace getInstance() {
		if (instance == null) {
			instance = new Trace();
		}
		return instance;
	}

	public void VccbInitialized() {
		Log.i("mobilevoip", "VCCB initialized");
	}
}
