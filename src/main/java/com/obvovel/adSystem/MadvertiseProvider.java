package com.obvovel.adSystem;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvovel.Games101.R;

import de.madvertise.android.sdk.MadView;

/**
 * Madvertise banner provider. `Init` inflates a `MadView` from `R.layout.madad`, attaches a
 * listener and makes it the only child of `R.id.ad`. The listener shows the view and sets
 * `initialized` when an ad loads, and hides it when loading fails. `ShowBanner` and `HideBanner`
 * only change visibility, and only after at least one ad has loaded successfully.
 */
public class MadvertiseProvider implements AdProvider {
    boolean initialized;
    MadView madView;
    AdSystem adSystem;

	public MadvertiseProvider(AdSystem adsystem){
        this.adSystem = adsystem;
        this.initialized = false;
	}
	
	@Override
	public String GetName() {
		return "Madvertise";
	}

	@Override
	public void Init() {
		try {
			LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
			madView = (MadView) LayoutInflater.from(adSystem.activity.getBaseContext()).inflate(R.layout.madad, null);
			madView.setMadViewCallbackListener(new MadvertiseListener(this));
			// Clears the container so the new `MadView` replaces any earlier ad rather than
			// stacking below it.
			adLinearLayout.removeAllViews();
			adLinearLayout.addView(madView);
		} catch (Exception exception) {
			Log.e("ADSystem", exception.toString());
			Log.e("ADSystem", exception.getMessage());
		}
	}

	@Override
	public String GetServices() {
		return "Ads";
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

	class MadvertiseListener implements MadView.MadViewCallbackListener {
		MadvertiseProvider provider;
		MadvertiseListener(MadvertiseProvider provider){
			this.provider = provider;
		}
		
		public void onLoaded(boolean succeed, MadView madView) {
            if (succeed) {
                Log.d("ADSystem", "Ad successfully loaded");
                madView.setVisibility(View.VISIBLE);
                // Only a successful load enables `ShowBanner` and `HideBanner`; a later failure
                // hides the view but leaves the flag true.
                provider.initialized = true;
            } else {
                Log.w("ADSystem", "Ad could not be loaded");
                madView.setVisibility(View.INVISIBLE);
            }
		}
	}

	@Override
	public void ShowBanner() {
    	// Before the first successful load this does nothing.
    	if (initialized){
    		madView.setVisibility(View.VISIBLE);
    	} 
	}

	@Override
	public void HideBanner() {
    	if (initialized){
    		madView.setVisibility(View.INVISIBLE);
    	} 
	}	
}
