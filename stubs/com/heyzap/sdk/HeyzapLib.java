package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Heyzap social SDK: check-ins are logged, not posted.
 */
public class HeyzapLib {
	private static final String TAG = "Heyzap";

	/**
	 * Only logs here; Heyzap initialises itself.
	 */
	public static void load(Context context) {
		Log.i(TAG, "loaded");
	}

	public static void checkin(Context context, String message) {
		Log.i(TAG, "checkin: " + message);
	}
}
