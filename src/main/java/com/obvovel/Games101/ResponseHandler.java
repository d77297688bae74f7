/*
 * Stands between BillingService's request callbacks and the single registered PurchaseObserver.
 * Each public method captures its arguments in a lambda and sends it through post, which reads the
 * observer under the class lock and queues the lambda on that observer's Handler. register
 * replaces any earlier observer. unregister clears the field only when it is given the same
 * instance, so a late unregister from an old observer cannot remove a newer one.
 */
package com.obvovel.Games101;

import android.util.Log;

import com.obvovel.Games101.BillingService.RequestPurchase;
import com.obvovel.Games101.BillingService.RestoreTransactions;
import com.obvovel.Games101.Consts.PurchaseState;
import com.obvovel.Games101.Consts.ResponseCode;

import java.util.function.Consumer;

/**
 * Passes each billing answer on to the one registered observer. An answer that comes while none is
 * registered is dropped.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	public static synchronized void unregister(PurchaseObserver observer) {
		if (sPurchaseObserver == observer)
			sPurchaseObserver = null;
	}

	/** Posts the answer to the registered observer, on its Handler. */
	private static void post(final Consumer<PurchaseObserver> answer) {
		final PurchaseObserver observer;
		synchronized (ResponseHandler.class) {
			// Only the read is locked. The observer captured here is the one called later, even if
			// it is unregistered before the Runnable runs.
			observer = sPurchaseObserver;
		}
		if (observer == null)
			Log.w("ResponseHandler", "no observer: answer dropped");
		else
			observer.post(() -> answer.accept(observer));
	}

	public static void checkBillingSupportedResponse(boolean supported) {
		post(observer -> observer.onBillingSupported(supported));
	}

	public static void responseCodeReceived(RequestPurchase request, ResponseCode responseCode) {
		post(observer -> observer.onRequestPurchaseResponse(request, responseCode));
	}

	public static void responseCodeReceived(RestoreTransactions request, ResponseCode responseCode) {
		post(observer -> observer.onRestoreTransactionsResponse(request, responseCode));
	}

	public static void purchaseResponse(PurchaseState purchaseState, String productId, int quantity,
			long purchaseTime, String developerPayload) {
		post(observer -> observer.onPurchaseStateChange(purchaseState, productId, quantity, purchaseTime,
				developerPayload));
	}
}
