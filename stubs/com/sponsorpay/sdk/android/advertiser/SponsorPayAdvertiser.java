package com.sponsorpay.sdk.android.advertiser;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for SponsorPay's advertiser SDK: the install callback is logged, not sent.
 */
public class SponsorPayAdvertiser {
	public static void register(Context context) {
		Log.i("SponsorPay", "advertiser registered: " + context.getPackageName());
	}
}
