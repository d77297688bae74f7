/*
 * AdSystem splits GetServices on ';' and matches whole names, so a service name must agree exactly
 * in spelling and case.
 */
package com.obvovel.adSystem;

/**
 * One ad network. GetServices lists what it offers, separated by ';': Ads, OfferWall, FeatureOffer.
 */
public interface AdProvider {
	String GetName();

	String GetServices();

	void Init();

	void onDestroy();

	void ShowOfferWall();

	void ShowFeatureOffer();

	void GetPoints();

	void ShowBanner();

	void HideBanner();
}
