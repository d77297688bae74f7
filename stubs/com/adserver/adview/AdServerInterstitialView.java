/*
 * Behaves just like AdServerView here.
 */
package com.adserver.adview;

import android.content.Context;

/**
 * Stand-in for the AdServer SDK's interstitial view.
 */
public class AdServerInterstitialView extends AdServerViewCore {
	public AdServerInterstitialView(Context context, Integer siteId, Integer zoneId) {
		super(context, siteId, zoneId);
	}
}
