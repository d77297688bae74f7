package com.obvovel.adSystem;

import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldavia.mobile.sdk.ads.PeldaviaView;
import com.obvovel.Games101.R;

/**
 * Peldavia banner provider. `Init` posts a task that creates a transparent `PeldaviaView`. That
 * task then posts `mUpdateResults`, which sizes the view to fill its parent, adds it to `R.id.ad`
 * and sets `initialized`. `ShowBanner` and `HideBanner` do nothing until that has happened; after
 * that they re-add the view or clear the container.
 */
public class PeldaviaProvider implements AdProvider {

    private AdSystem adSystem;
	private PeldaviaView adView;
	private boolean initialized;
	/**
	 * Bound to the looper of the thread that constructs the provider; both posted tasks run there.
	 */
	Handler handler = new Handler();
	
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			adView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT
			));
	        LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
	        adLinearLayout.addView(adView);
	        // Set only after the view is attached, so `ShowBanner` and `HideBanner` calls made
	        // before this point are ignored.
	        initialized = true;
		}
	};
	
	public PeldaviaProvider(AdSystem adsystem){
		this.adSystem = adsystem;	
	}

	@Override
	public String GetName() {
		return "Peldavia";
	}

	@Override
	public String GetServices() {
		return "Ads";
	}

	@Override
	public void Init() {
        handler.post(new Runnable() {
        	public void run() {
        		adView = new PeldaviaView(adSystem.activity, 0, 0);
        		adView.setBackgroundColor(Color.TRANSPARENT);
        		// A second post delays attaching the view to a later message, after the view has
        		// been created.
        		handler.post(mUpdateResults);
        	}
        });	
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void ShowOfferWall() {
	}

	@Override
	public void ShowFeatureOffer() {
	}

	@Override
	public void GetPoints() {
	}

	@Override
	public void ShowBanner() {
		if (this.initialized) {
	        LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
	        // Clears the container first, so the ad is its only child and is not added twice.
	        adLinearLayout.removeAllViews();
	        adLinearLayout.addView(adView);
		}
	}

	@Override
	public void HideBanner() {
		if (this.initialized) {
	        LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
	        adLinearLayout.removeAllViews();
		}
	}

}
