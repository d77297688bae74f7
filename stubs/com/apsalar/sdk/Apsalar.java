/*
 * Args are logged as key=value pairs, and an unpaired last arg is dropped.
 */
package com.apsalar.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Apsalar analytics SDK: sessions and events are logged, not sent.
 */
public class Apsalar {
	private static final String TAG = "Apsalar";

	public static void startSession(Context context, String apiKey, String secret) {
		Log.i(TAG, "session started: " + apiKey);
	}

	/** Logs the event with its key and value pairs. */
	public static void event(String name, Object... args) {
		StringBuilder text = new StringBuilder("event: " + name);
		for (int i = 0; i + 1 < args.length; i += 2)
			text.append(' ').append(args[i]).append('=').append(args[i + 1]);
		Log.i(TAG, text.toString());
	}
}
