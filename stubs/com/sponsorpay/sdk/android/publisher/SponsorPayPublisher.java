package com.sponsorpay.sdk.android.publisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for SponsorPay's publisher SDK, a service with one ad to give: its offer wall and its
 * interstitial are started as Intents.
 */
public class SponsorPayPublisher {
	public static final String ACTION_OFFER_WALL = "com.sponsorpay.sdk.android.OFFER_WALL";
	public static final String ACTION_INTERSTITIAL = "com.sponsorpay.sdk.android.INTERSTITIAL";
	public static final String EXTRA_USER_ID = "userId";

	public static Intent getIntentForOfferWallActivity(Context context, String userId) {
		return new Intent(ACTION_OFFER_WALL).putExtra(EXTRA_USER_ID, userId);
	}

	public static void loadShowInterstitial(Activity activity, String userId,
			InterstitialLoader.InterstitialLoadingStatusListener listener) {
		// Always reports a coming interstitial here, unlike SponsorPay, which may report none or
		// an error.
		listener.onWillShowInterstitial();
		activity.startActivity(new Intent(ACTION_INTERSTITIAL).putExtra(EXTRA_USER_ID, userId));
	}
}
