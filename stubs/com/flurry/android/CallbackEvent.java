package com.flurry.android;

/**
 * Stand-in for Flurry's callback event: a message.
 */
public class CallbackEvent {
	private final String mMessage;

	public CallbackEvent(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}
}
