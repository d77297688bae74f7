package com.flurry.android;

/**
 * Stand-in for Flurry's AppCircle callback.
 */
public interface AppCircleCallback {
	void onAdsUpdated(CallbackEvent event);

	void onMarketAppLaunchError(CallbackEvent event);
}
