/*
 * Robolectric tests of the purchase path: a menu tap goes through BillingService,
 * MarketBillingService and ResponseHandler to the native point total, which is read after the GL
 * thread catches up. MarketBillingService cancels every purchase unless grantNextPurchase is
 * called first, so only the granted test should add points.
 */
package com.obvovel.Games101;

import static com.obvovel.Games101.HundredLauncher.frame;
import static com.obvovel.Games101.HundredLauncher.logged;
import static com.obvovel.Games101.HundredLauncher.start;
import static com.obvovel.Games101.HundredLauncher.tapButton;
import static com.obvovel.Games101.HundredLauncher.waitForGLThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.MarketBillingService;
import com.obvovel.Games101.Consts.PurchaseState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
	private ActivityController<Hundred> controller;
	private Hundred hundred;

	@Before
	public void setUp() {
		controller = start();
		hundred = controller.get();
		frame(hundred);
	}

	@Test
	public void grantedPurchaseAddsTheCatalogPointsOnce() throws Exception {
		MarketBillingService.grantNextPurchase();
		tapButton(hundred, 3);
		// Points are credited on the GL thread, so the test waits for it before reading the total.
		waitForGLThread(hundred);
		assertEquals(250000, HundredRenderer.nativeGetTotalPoints());
	}

	@Test
	public void unpaidPurchaseAddsNothing() throws Exception {
		tapButton(hundred, 7);
		waitForGLThread(hundred);
		// Button 7 asks for 101_tier10. The answer is RESULT_USER_CANCELED, which the app logs
		// under the tag "hundred".
		assertEquals(1, logged("hundred", "101_tier10: RESULT_USER_CANCELED"));
		assertEquals(0, HundredRenderer.nativeGetTotalPoints());
	}

	@Test
	public void otherStatesUnknownSkusAndStoppedObserversAddNothing() throws Exception {
		// These answers are sent straight from the test thread. A state other than PURCHASED, or
		// an unknown product, must add nothing.
		ResponseHandler.purchaseResponse(PurchaseState.CANCELED, "101_tier1", 1, 0, null);
		ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "101_unknown", 1, 0, null);
		controller.pause().stop();
		// This answer comes after the activity has stopped and must not credit the otherwise valid
		// 101_tier1.
		ResponseHandler.purchaseResponse(PurchaseState.PURCHASED, "101_tier1", 1, 0, null);
		// Runs any Runnables still queued on the UI looper, so an answer that was wrongly
		// delivered would show in the total.
		ShadowLooper.idleMainLooper();
		waitForGLThread(hundred);
		assertEquals(0, HundredRenderer.nativeGetTotalPoints());
	}

	@Test
	public void restoreIsAskedUntilItSucceeds() {
		assertEquals(1, logged("BillingService", "request: RestoreTransactions"));
		assertTrue(hundred.getPreferences(Hundred.MODE_PRIVATE).getBoolean("db_initialized", false));
		controller.pause().stop().destroy();

		// ShadowLog keeps the lines of the whole test, so the count of 1 covers both launches: the
		// second launch, with db_initialized set, asks for no restore.
		start();
		assertEquals(1, logged("BillingService", "request: RestoreTransactions"));
	}
}
