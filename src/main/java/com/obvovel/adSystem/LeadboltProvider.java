package com.obvovel.adSystem;

import android.widget.LinearLayout;

import com.Leadbolt.AdController;
import com.obvovel.Games101.R;

/**
 * Leadbolt banner provider. `Init` posts creation of an `AdController` to the `R.id.ad` view's
 * message queue, and the controller then loads its ad. `ShowBanner` runs `Init` again, which
 * creates a new controller. `HideBanner` and `onDestroy` destroy whichever controller was created
 * last.
 */
public class LeadboltProvider implements AdProvider {
    boolean initialized;
    /**
     * Stays null until the posted runnable has run, which is why `onDestroy` checks for null.
     */
    private AdController myController;
    private AdSystem adSystem;

	public LeadboltProvider(AdSystem adsystem){
        this.adSystem = adsystem;
        this.initialized = false;
	}
	
	@Override
	public String GetName() {
		return "Leadbolt";
	}
	
	synchronized void initController(){
		myController = new AdController(adSystem.activity, "YOUR_LEADBOLT_SECTION_ID");
		myController.loadAd();
	}
	
	synchronized void setInitialized(boolean value){
        this.initialized = value;
	}

	@Override
	public void Init() {
		final LinearLayout adLinearLayout = (LinearLayout) adSystem.activity.findViewById(R.id.ad);
		// The controller is created later on the UI thread, not during this call, so
		// `myController` may still be null just after `Init` returns.
		adLinearLayout.post(new Runnable() {
			@Override
			public void run() {
				initController();
			}
		});
	}

	@Override
	public String GetServices() {
		return "Ads";
	}

	@Override
	public void onDestroy() {
		if (myController != null)
			myController.destroyAd();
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
		Init();
	}

	@Override
	public void HideBanner() {
		myController.destroyAd();
	}
}
