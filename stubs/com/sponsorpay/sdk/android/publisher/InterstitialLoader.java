package com.sponsorpay.sdk.android.publisher;

/**
 * Stand-in for SponsorPay's interstitial loader: only its listener type.
 */
public class InterstitialLoader {
	public interface InterstitialLoadingStatusListener {
		void onWillShowInterstitial();

		void onNoInterstitialAvailable();

		void onInterstitialRequestError();

		void onInterstitialLoadingTimeOut();
	}
}
