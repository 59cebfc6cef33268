/*
 * Writes verbose enter and exit lines that name the calling method, found from the current
 * thread's stack trace. It also writes debug trace lines prefixed with the caller's simple class
 * name. All lines use one log tag.
 */
package shared.MobileVoip;

import android.util.Log;

/**
 * Function entry, exit and trace logging for this layer.
 */
public class Debug {

	private static final String TAG = "mobilevoip";

	public static void EnterFunction() {
		Log.v(TAG, "enter " + callerName());
	}

	public static void ExitFunction() {
		Log.v(TAG, "exit " + callerName());
	}

	public static void Trace(Object caller, String format, Object... args) {
		// A null caller throws, and a pattern that needs more arguments than were given throws
		// from String.format.
		Log.d(TAG, caller.getClass().getSimpleName() + ": " + String.format(format, args));
	}

	// [0] getStackTrace, [1] callerName, [2] Enter/ExitFunction, [3] the traced method
	private static String callerName() {
		StackTraceElement e = Thread.currentThread().getStackTrace()[3];
		return e.getClassName() + "." + e.getMethodName();
	}
}
