/*
 * Each store call is wrapped in a BillingRequest object. Its run method checks the service, logs
 * the request's class name and calls send, which passes the request itself to the store as its
 * listener, so the store's answers come back to that same object. RequestPurchase and
 * RestoreTransactions hand their response code to ResponseHandler, and every request hands over
 * purchase-state changes. The boolean returned to callers only says whether the request was sent,
 * not whether the store agreed.
 */
package com.obvovel.Games101;

import android.content.Context;
import android.util.Log;

import com.android.vending.billing.MarketBillingService;
import com.obvovel.Games101.Consts.PurchaseState;
import com.obvovel.Games101.Consts.ResponseCode;

/**
 * Sends each billing request to the store's billing service and hands its answers to
 * ResponseHandler. Requests made before setContext or after unbind are not sent.
 */
public class BillingService {
	private static final String TAG = "BillingService";

	/**
	 * Set by setContext and cleared by unbind. run checks it before send, so no send method meets
	 * a null service.
	 */
	private MarketBillingService mService;

	abstract class BillingRequest implements MarketBillingService.Listener {
		boolean run() {
			if (mService == null) {
				Log.w(TAG, "not bound: " + getClass().getSimpleName() + " dropped");
				return false;
			}
			// Tests count this exact line by class name, for example "request:
			// RestoreTransactions".
			Log.i(TAG, "request: " + getClass().getSimpleName());
			send();
			return true;
		}

		abstract void send();

		/**
		 * Empty by default, because CheckBillingSupported takes its answer from the return value
		 * of checkBillingSupported instead.
		 */
		public void onResponseCode(int responseCode) {
		}

		public void onPurchaseStateChanged(int purchaseState, String productId, int quantity,
				long purchaseTime, String developerPayload) {
			// PurchaseState.valueOf(int) indexes values() with no range check, so a state number
			// outside 0..2 throws ArrayIndexOutOfBoundsException here.
			ResponseHandler.purchaseResponse(PurchaseState.valueOf(purchaseState), productId, quantity,
					purchaseTime, developerPayload);
		}
	}

	class CheckBillingSupported extends BillingRequest {
		void send() {
			ResponseHandler.checkBillingSupportedResponse(mService.checkBillingSupported());
		}
	}

	public class RequestPurchase extends BillingRequest {
		public final String mProductId;
		public final String mDeveloperPayload;

		public RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}

		void send() {
			mService.requestPurchase(mProductId, mDeveloperPayload, this);
		}

		@Override
		public void onResponseCode(int responseCode) {
			// ResponseCode.valueOf(int) turns an unknown number into RESULT_ERROR, so an
			// unexpected code still reaches the observer.
			ResponseHandler.responseCodeReceived(this, ResponseCode.valueOf(responseCode));
		}
	}

	public class RestoreTransactions extends BillingRequest {
		void send() {
			mService.restoreTransactions(this);
		}

		@Override
		public void onResponseCode(int responseCode) {
			ResponseHandler.responseCodeReceived(this, ResponseCode.valueOf(responseCode));
		}
	}

	/** Binds to the store's billing service. */
	public void setContext(Context context) {
		mService = new MarketBillingService();
	}

	public boolean checkBillingSupported() {
		return new CheckBillingSupported().run();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).run();
	}

	public boolean restoreTransactions() {
		return new RestoreTransactions().run();
	}

	public void unbind() {
		mService = null;
	}
}
