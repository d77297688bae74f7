/*
 * Tapjoy provider for banners, the offer wall, featured apps and virtual currency. The constructor
 * connects with the app ID and secret key held by `AdSystem`. `Init` and `ShowBanner` request a
 * 320x50 display ad. Its response is sized to the `R.id.ad` container and placed there by
 * `RenderBanner` through `mHandler`. `GetPoints` asks for the balance; `getUpdatePoints` spends it
 * and credits the game view. `ShowFeatureOffer` fetches a featured app and shows it full screen
 * when the response arrives.
 */
package com.obvovel.adSystem;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvovel.Games101.Hundred;
import com.obvovel.Games101.R;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

public class TapjoyProvider implements AdProvider,
  TapjoyDisplayAdNotifier,
  TapjoyNotifier, 
  TapjoySpendPointsNotifier, 
  TapjoyFeaturedAppNotifier{
    boolean	loaded;
	View	adView;

	/**
	 * Bound to the looper of the thread that builds the provider; ad responses are handed to it so
	 * the container is changed on that thread rather than on the thread that delivers the
	 * callback.
	 */
	final Handler mHandler = new Handler();
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			RenderBanner();
		}
	};

	private AdSystem adSystem;

	@Override
	public void getDisplayAdResponse(View view) {
		// Stores the view for `RenderBanner`, which adds whichever view the latest response
		// delivered.
		adView = view;
		Log.e("ADSystem", "Tapjoy AD Shown");
		Log.e("ADSystem", "Tapjoy AD Size" + view.getWidth()+"x" + view.getHeight());
        LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
        // Uses the container's current laid-out size; if the container has not been laid out yet,
        // both values are 0.
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(adLinearLayout.getWidth(), adLinearLayout.getHeight());
        view.setLayoutParams(layout);    
        mHandler.post(mUpdateResults);

	}

	@Override
	public void getDisplayAdResponseFailed(String error) {
		Log.e("ADSystem", "Tapjoy error"+ error );
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// A positive balance is spent at once on Tapjoy and credited to the game only when that
		// spend succeeds, so a balance answered twice or a failed spend is not credited again.
		// For example, pointTotal 25 spends 25 and gives the game 25.
		if (pointTotal > 0){
			// Requires the hosting activity to be `Hundred`; any other activity causes a
			// `ClassCastException` here.
			final Hundred game = (Hundred)this.adSystem.activity;
			TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new TapjoySpendPointsNotifier() {
				public void getSpendPointsResponse(String currencyName, int points) {
					// Credits the `pointTotal` captured from the outer call rather than the
					// `points` value passed to this callback, then logs through the provider's own
					// handler.
					game.mHundredView.addTapJoyPoints(pointTotal);
					TapjoyProvider.this.getSpendPointsResponse(currencyName, points);
				}

				public void getSpendPointsResponseFailed(String error) {
					TapjoyProvider.this.getSpendPointsResponseFailed(error);
				}
			});
		}
		Log.d("ADSystem", "Tapjoy points:" + pointTotal );
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Log.e("ADSystem", "Tapjoy error:"+ error );
	}
	
	@Override
	public void getSpendPointsResponse(String currencyName, int points) {
		Log.d("ADSystem", "Tapjoy spend points responce:" + points );
	}

	@Override
	public void getSpendPointsResponseFailed(String error) {
		Log.e("ADSystem", "Tapjoy error:" + error );
	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
		// Any successful featured-app response shows the full-screen ad right away; the returned
		// object is not inspected.
		TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();
	}

	@Override
	public void getFeaturedAppResponseFailed(String error) {
	}

	public TapjoyProvider(AdSystem adsystem) {
        this.adSystem = adsystem;
		TapjoyConnect.requestTapjoyConnect(adSystem.context, adSystem.tapjoyAppID, adSystem.tapjoySecretKey);
		this.loaded = true;
	}

	@Override
	public String GetName() {
		return "Tapjoy";
	}

	@Override
	public void Init() {
		GetAd();
	}
	
	private void GetAd() {
		// The banner size is set before every request, so each ad is fetched at 320x50.
		TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50);
		TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
	}

	@Override
	public String GetServices() {
		return "Ads;OfferWall;FeatureOffer";
	}

	@Override
	public void onDestroy() {	
	}

	@Override
	public void ShowOfferWall() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}

	@Override
	public void ShowFeatureOffer() {
		TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(this);
	}

	@Override
	public void GetPoints() {
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}

	@Override
	public void ShowBanner() {
		GetAd();
	}

	@Override
	public void HideBanner() {
	}
	
	/**
	 * Removes all existing children before adding, so the container holds only the latest ad view;
	 * `synchronized` keeps two rendering passes from overlapping.
	 */
	private synchronized void RenderBanner(){
        LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
        adLinearLayout.removeAllViews();
        adLinearLayout.addView(adView);	
	}
}
