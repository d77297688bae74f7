/*
 * Calls the listener back synchronously, before restoreTransactions or requestPurchase returns,
 * and one grantNextPurchase lets only the next purchase through.
 */
package com.android.vending.billing;

import android.util.Log;

/**
 * Stand-in for the store's billing service (the store is a host, not rebuilt). It answers unpaid:
 * billing is supported, a restore succeeds with no purchases, and every purchase is cancelled by
 * the user, unless a test's own call to grantNextPurchase lets the next one through.
 */
public class MarketBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int PURCHASED = 0;

	/** Receives the answers to one request. */
	public interface Listener {
		void onResponseCode(int responseCode);

		void onPurchaseStateChanged(int purchaseState, String productId, int quantity,
				long purchaseTime, String developerPayload);
	}

	private static boolean sGrantNext;

	public static synchronized void grantNextPurchase() {
		sGrantNext = true;
	}

	private static synchronized boolean takeGrant() {
		boolean grant = sGrantNext;
		sGrantNext = false;
		return grant;
	}

	public boolean checkBillingSupported() {
		return true;
	}

	public void restoreTransactions(Listener listener) {
		listener.onResponseCode(RESULT_OK);
	}

	public void requestPurchase(String productId, String developerPayload, Listener listener) {
		if (!takeGrant()) {
			listener.onResponseCode(RESULT_USER_CANCELED);
			return;
		}
		Log.i("MarketBillingService", "purchase granted: " + productId);
		listener.onResponseCode(RESULT_OK);
		listener.onPurchaseStateChanged(PURCHASED, productId, 1, System.currentTimeMillis(), developerPayload);
	}
}
