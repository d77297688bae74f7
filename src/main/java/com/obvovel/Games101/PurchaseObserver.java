/*
 * Subclasses implement the four callbacks, but ResponseHandler never calls them directly. It wraps
 * each call in a Runnable and gives it to post, so the callbacks run on the thread that owns the
 * Handler passed to the constructor.
 */
package com.obvovel.Games101;

import android.app.Activity;
import android.os.Handler;

import com.obvovel.Games101.BillingService.RequestPurchase;
import com.obvovel.Games101.BillingService.RestoreTransactions;
import com.obvovel.Games101.Consts.PurchaseState;
import com.obvovel.Games101.Consts.ResponseCode;

/**
 * Hears the billing answers that ResponseHandler passes on. They arrive on the observer's Handler.
 */
public abstract class PurchaseObserver {
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId,
			int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(RestoreTransactions request, ResponseCode responseCode);

	/**
	 * Package-private and called by ResponseHandler.post. Handler.post returns false once its
	 * looper has quit, and in that case the answer never runs.
	 */
	void post(Runnable answer) {
		mHandler.post(answer);
	}
}
