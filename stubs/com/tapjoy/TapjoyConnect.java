package com.tapjoy;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

/**
 * Stand-in for the Tapjoy SDK, a service with one ad to give: its banner comes back to the
 * notifier, its offer wall and featured app are started as Intents, and it keeps a points
 * balance, 0 at first, that awardTapPoints raises and spendTapPoints lowers.
 */
public class TapjoyConnect {
	public static final String ACTION_OFFERS = "com.tapjoy.OFFERS";
	public static final String ACTION_FEATURED_APP = "com.tapjoy.FEATURED_APP";
	private static final String CURRENCY = "points";
	private static TapjoyConnect sInstance;

	private final Context mContext;
	private int mPoints;

	private TapjoyConnect(Context context) {
		mContext = context;
	}

	/**
	 * Only logs and makes the instance here, while the real Tapjoy SDK contacts its servers on
	 * connect.
	 */
	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
		Log.i("Tapjoy", "connect: " + appID);
		sInstance = new TapjoyConnect(context);
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return sInstance;
	}

	/**
	 * Empty here, so the size is ignored; in Tapjoy it sets the banner size.
	 */
	public void setBannerAdSize(String size) {
	}

	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		TextView view = new TextView(mContext);
		view.setText("Tapjoy ad");
		notifier.getDisplayAdResponse(view);
	}

	public void showOffers() {
		start(ACTION_OFFERS);
	}

	public void getFeaturedApp(TapjoyFeaturedAppNotifier notifier) {
		notifier.getFeaturedAppResponse(new TapjoyFeaturedAppObject());
	}

	public void showFeaturedAppFullScreenAd() {
		start(ACTION_FEATURED_APP);
	}

	public synchronized void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePoints(CURRENCY, mPoints);
	}

	public synchronized void awardTapPoints(int points) {
		mPoints += points;
	}

	public synchronized void spendTapPoints(int points, TapjoySpendPointsNotifier notifier) {
		if (points > mPoints) {
			notifier.getSpendPointsResponseFailed("balance too low");
			return;
		}
		mPoints -= points;
		notifier.getSpendPointsResponse(CURRENCY, mPoints);
	}

	private void start(String action) {
		mContext.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
