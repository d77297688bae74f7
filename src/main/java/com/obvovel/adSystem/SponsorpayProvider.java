package com.obvovel.adSystem;

import android.content.Intent;
import android.util.Log;

import com.sponsorpay.sdk.android.publisher.InterstitialLoader;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;

/**
 * SponsorPay provider for the offer wall and interstitial featured offers only; its banner, point
 * and lifecycle methods do nothing. Both features identify the user by `adSystem.UUID`.
 * Interstitial loading reports back through the four listener callbacks, which only log the
 * outcome.
 */
public class SponsorpayProvider implements AdProvider, InterstitialLoader.InterstitialLoadingStatusListener {
    AdSystem adSystem;          
    boolean	loaded;
	
	public SponsorpayProvider(AdSystem adSystem){
        this.adSystem = adSystem;
        this.loaded = false;
	}
	
	@Override
	public String GetName() {
		return "Sponsorpay";
	}

	@Override
	public void Init() {
	}

	@Override
	public String GetServices() {
		return "OfferWall;FeatureOffer";
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void ShowOfferWall() {
		Intent offersIntent = SponsorPayPublisher.getIntentForOfferWallActivity(adSystem.activity, adSystem.UUID);
		// The offer wall opens as a separate activity; its result comes back to the hosting
		// activity's `onActivityResult` with request code 255.
		adSystem.activity.startActivityForResult(offersIntent, 255);
	}

	@Override
	public void ShowFeatureOffer() {
		// Loads an interstitial and shows it if one is available; the outcome arrives at this
		// object's listener methods.
		SponsorPayPublisher.loadShowInterstitial(adSystem.activity, adSystem.UUID, this);
		
	}

	@Override
	public void GetPoints() {
		
	}

	@Override
	public void ShowBanner() {
		
	}

	@Override
	public void HideBanner() {
		
	}

	@Override
	public void onWillShowInterstitial() {
		Log.i("ADSystem", "Sponsorpay:will show.");
	}

	@Override
	public void onNoInterstitialAvailable() {
		Log.i("ADSystem", "Sponsorpay:no interstitial avalable");
	}

	@Override
	public void onInterstitialRequestError() {
		Log.i("ADSystem", "Sponsorpay:request error");
	}

	@Override
	public void onInterstitialLoadingTimeOut() {
		Log.i("ADSystem", "Sponsorpay:timeout");
	}

}
