package com.flurry.android;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Flurry's AppCircle: offers are kept by hook, and a hook's banner is one text view.
 */
public class AppCircle {
	private final Map<String, List<Offer>> mOffers = new HashMap<String, List<Offer>>();
	private AppCircleCallback mCallback;

	public void setAppCircleCallback(AppCircleCallback callback) {
		mCallback = callback;
	}

	public synchronized void addOffer(String hook, Offer offer) {
		if (!mOffers.containsKey(hook))
			mOffers.put(hook, new ArrayList<Offer>());
		mOffers.get(hook).add(offer);
		if (mCallback != null)
			mCallback.onAdsUpdated(new CallbackEvent("offer added to " + hook));
	}

	public synchronized List<Offer> getAllOffers(String hook) {
		List<Offer> offers = mOffers.get(hook);
		return offers == null ? new ArrayList<Offer>() : new ArrayList<Offer>(offers);
	}

	/**
	 * Ignores hook and format and always gives a plain text view, where Flurry gives an ad view.
	 */
	public View getHook(Context context, String hook, int format) {
		TextView view = new TextView(context);
		view.setText("Flurry ad");
		return view;
	}
}
