/*
 * The constructor builds the fixed provider array, then one Service per name by scanning each
 * provider's GetServices, so the array order is the turn order. Offer walls and featured offers
 * move the turn on every call. Banners move only in HideBanner, so ShowBanner repeats the same
 * provider until it is hidden. A provider's first banner goes through Init, tracked in started,
 * and later banners through its own ShowBanner.
 */
package com.obvovel.adSystem;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.apsalar.sdk.Apsalar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds the six providers and hands each service to one provider at a time: the providers that
 * offer it take turns.
 */
public class AdSystem {
	public Context context;
	public Activity activity;
	public String UUID;
	public String tapjoyAppID;
	public String tapjoySecretKey;

	private TapjoyProvider tapjoy;
	private AdProvider[] providers;
	private Service banner;
	private Service offerWall;
	private Service featureOffer;
	private Set<AdProvider> started = new HashSet<AdProvider>();

	/** The providers that offer one service, and whose turn it is. */
	private class Service {
		final List<AdProvider> providers = new ArrayList<AdProvider>();
		/**
		 * An index into providers, kept within 0..size-1 by Pass.
		 */
		int turn;

		Service(String name) {
			for (AdProvider provider : AdSystem.this.providers)
				if (Arrays.asList(provider.GetServices().split(";")).contains(name))
					providers.add(provider);
		}

		AdProvider Current() {
			// A service that no provider offers has an empty list, so this throws
			// IndexOutOfBoundsException for it, and so does Pass, which calls this first.
			return providers.get(turn);
		}

		AdProvider Pass() {
			AdProvider provider = Current();
			// With three providers the turns go 0, 1, 2, 0, and Pass returns the provider from
			// before the step.
			turn = (turn + 1) % providers.size();
			return provider;
		}
	}

	public AdSystem(Context context, Activity activity, String UUID, String tapjoyAppID, String tapjoySecretKey) {
		this.context = context;
		this.activity = activity;
		this.UUID = UUID;
		this.tapjoyAppID = tapjoyAppID;
		this.tapjoySecretKey = tapjoySecretKey;
		tapjoy = new TapjoyProvider(this);
		// The Service constructors read this array, so it must be filled before the three Services
		// are made.
		providers = new AdProvider[] { tapjoy, new FlurryProvider(this), new MadvertiseProvider(this),
				new LeadboltProvider(this), new PeldaviaProvider(this), new SponsorpayProvider(this) };
		banner = new Service("Ads");
		offerWall = new Service("OfferWall");
		featureOffer = new Service("FeatureOffer");
		// The first banner shows during construction, which starts the first Ads provider with
		// Init.
		ShowBanner();
	}

	/** Shows the banner of the provider whose turn it is: Init the first time, ShowBanner after. */
	public void ShowBanner() {
		AdProvider provider = banner.Current();
		Log.i("ADSystem", "banner: " + provider.GetName());
		// Set.add returns false for a provider that is already started, which selects ShowBanner
		// instead of Init.
		if (started.add(provider))
			provider.Init();
		else
			provider.ShowBanner();
	}

	/** Hides the current banner and passes the turn to the next provider. */
	public void HideBanner() {
		banner.Pass().HideBanner();
	}

	public void ShowOfferWall() {
		offerWall.Pass().ShowOfferWall();
	}

	public void ShowFeatureOffer() {
		featureOffer.Pass().ShowFeatureOffer();
	}

	/** Asks the providers for their points. Returns true while that could not be done yet. */
	public boolean RefreshVirtualCurrency() {
		// true tells the caller to try again later, and no provider is asked until TapjoyProvider
		// reports loaded.
		if (!tapjoy.loaded)
			return true;
		for (AdProvider provider : providers)
			provider.GetPoints();
		return false;
	}

	public void SendStats(int points, int unlockedGames) {
		Apsalar.event("Stats", "points", points, "unlockedGames", unlockedGames);
	}

	public void onDestroy() {
		for (AdProvider provider : providers)
			provider.onDestroy();
	}
}
