/*
 * Only keeps the view it is given.
 */
package com.adserver.adview;

/**
 * Stand-in for the AdServer SDK's logger of one ad view.
 */
public class AdLog {
	protected final AdServerViewCore mAdView;

	public AdLog(AdServerViewCore adView) {
		mAdView = adView;
	}
}
