package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry SDK: sessions are logged, and its AppCircle holds the offers that a run
 * adds.
 */
public class FlurryAgent {
	private static final String TAG = "Flurry";
	private static final AppCircle sAppCircle = new AppCircle();

	public static void setCatalogIntentName(String name) {
	}

	/**
	 * Empty here; in Flurry it turns on AppCircle.
	 */
	public static void enableAppCircle() {
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started: " + apiKey);
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session ended");
	}

	public static AppCircle getAppCircle() {
		return sAppCircle;
	}
}
