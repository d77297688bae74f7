/*
 * Builds its banner locally from the section id, and nothing is fetched over the network.
 */
package com.Leadbolt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Leadbolt's ad controller, a service with one ad to give: loadAd lays its banner over
 * the activity and destroyAd takes it away.
 */
public class AdController {
	private final Activity mActivity;
	private final String mSectionId;
	private View mAdView;

	public AdController(Activity activity, String sectionId) {
		mActivity = activity;
		mSectionId = sectionId;
	}

	public void loadAd() {
		TextView view = new TextView(mActivity);
		view.setText("Leadbolt ad " + mSectionId);
		mActivity.addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mAdView = view;
	}

	public void destroyAd() {
		if (mAdView != null && mAdView.getParent() != null)
			((ViewGroup) mAdView.getParent()).removeView(mAdView);
		mAdView = null;
	}
}
