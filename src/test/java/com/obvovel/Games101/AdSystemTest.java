/*
 * Robolectric tests that drive the game with HundredLauncher's taps and check which provider's
 * view or launched intent appears. Banners, offer walls and featured offers must take turns in
 * AdSystem's array order, and Tapjoy points must reach the native total only once. Each test
 * starts from the activity launched by setUp, with one frame drawn and the ad container R.id.ad at
 * hand.
 */
package com.obvovel.Games101;

import static com.obvovel.Games101.HundredLauncher.frame;
import static com.obvovel.Games101.HundredLauncher.start;
import static com.obvovel.Games101.HundredLauncher.tapButton;
import static com.obvovel.Games101.HundredLauncher.tapMiddle;
import static com.obvovel.Games101.HundredLauncher.waitForGLThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.flurry.android.AdImage;
import com.flurry.android.FlurryAgent;
import com.flurry.android.Offer;
import com.obvovel.adSystem.AdSystem;
import com.obvovel.adSystem.TapjoyProvider;
import com.peldavia.mobile.sdk.ads.PeldaviaView;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.tapjoy.TapjoyConnect;

import de.madvertise.android.sdk.MadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdSystemTest {
	private ActivityController<Hundred> controller;
	private Hundred hundred;
	private LinearLayout ad;

	@Before
	public void setUp() {
		controller = start();
		hundred = controller.get();
		ad = (LinearLayout) hundred.findViewById(R.id.ad);
		// Draws one frame and idles the UI looper, so views posted during launch exist before the
		// assertions.
		frame(hundred);
	}

	@Test
	public void bannerProvidersTakeTurnsBetweenGames() {
		// At launch the only banner is Tapjoy's text view, at index 0.
		assertEquals("Tapjoy ad", text(ad, 0));
		playGame();
		// After one game the next provider's view is appended, so the last index is the one
		// checked.
		assertEquals("Flurry ad", text(ad, ad.getChildCount() - 1));
		playGame();
		// After the second game the Madvertise view sits at index 0 and is visible. The third game
		// must hide it.
		MadView madView = (MadView) ad.getChildAt(0);
		assertEquals(View.VISIBLE, madView.getVisibility());
		playGame();
		assertEquals(View.INVISIBLE, madView.getVisibility());
		ViewGroup content = (ViewGroup) hundred.findViewById(android.R.id.content);
		// Leadbolt's banner is added to the activity's content root rather than to R.id.ad, so it
		// is read from android.R.id.content.
		assertTrue(text(content, content.getChildCount() - 1).startsWith("Leadbolt ad"));
		playGame();
		assertTrue(ad.getChildAt(ad.getChildCount() - 1) instanceof PeldaviaView);
		playGame();
		// After the fifth game the rotation wraps back to Tapjoy, and its view is the only one
		// left in R.id.ad.
		assertEquals(1, ad.getChildCount());
		assertEquals("Tapjoy ad", text(ad, 0));
	}

	@Test
	public void wideScreensKeepTheirBanner() {
		// The qualifier must be set before start so that the new activity is built for a wide
		// screen. There the banner is still Tapjoy's alone after a game.
		RuntimeEnvironment.setQualifiers("w480dp");
		hundred = start().get();
		ad = (LinearLayout) hundred.findViewById(R.id.ad);
		frame(hundred);
		playGame();
		assertEquals(1, ad.getChildCount());
		assertEquals("Tapjoy ad", text(ad, 0));
	}

	@Test
	public void offerWallsTakeTurns() {
		ShadowActivity activity = shadowOf(hundred);
		// One offer in Flurry's app circle gives Flurry's wall exactly one row, checked below.
		FlurryAgent.getAppCircle().addOffer("TEST_HOOK", new Offer("Puzzle", "Free", new AdImage(new byte[0])));
		tapButton(hundred, 1);
		// The first tap on button 1 starts Tapjoy's offers activity.
		assertEquals(TapjoyConnect.ACTION_OFFERS, activity.getNextStartedActivity().getAction());

		// The second tap shows Flurry's wall as a ScrollView appended last under R.id.relative.
		// Touching its table must remove it.
		tapButton(hundred, 1);
		ViewGroup relative = (ViewGroup) hundred.findViewById(R.id.relative);
		ScrollView scroll = (ScrollView) relative.getChildAt(relative.getChildCount() - 1);
		TableLayout table = (TableLayout) scroll.getChildAt(0);
		assertEquals(1, table.getChildCount());
		assertEquals("Puzzle", ((TextView) table.findViewById(R.id.toptext)).getText().toString());
		table.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(-1, relative.indexOfChild(scroll));

		tapButton(hundred, 1);
		// The third tap starts SponsorPay's wall for a result, with request code 255.
		ShadowActivity.IntentForResult wall = activity.getNextStartedActivityForResult();
		assertEquals(SponsorPayPublisher.ACTION_OFFER_WALL, wall.intent.getAction());
		assertEquals(255, wall.requestCode);
	}

	@Test
	public void featuredOffersTakeTurns() {
		ShadowActivity activity = shadowOf(hundred);
		tapButton(hundred, 2);
		assertEquals(TapjoyConnect.ACTION_FEATURED_APP, activity.getNextStartedActivity().getAction());
		tapButton(hundred, 2);
		// The second featured-offer provider starts no activity.
		assertNull(activity.getNextStartedActivity());
		tapButton(hundred, 2);
		assertEquals(SponsorPayPublisher.ACTION_INTERSTITIAL, activity.getNextStartedActivity().getAction());
	}

	@Test
	public void tapjoyPointsAreCreditedOnceAndSpent() throws Exception {
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(25);
		// Two pause and resume cycles, after which the 25 awarded points must still count only
		// once.
		controller.pause().resume();
		controller.pause().resume();
		waitForGLThread(hundred);
		assertEquals(25, HundredRenderer.nativeGetTotalPoints());

		// A balance answered again before its spend is done, and then refused, is not credited again.
		TapjoyProvider tapjoy = new TapjoyProvider(new AdSystem(hundred, hundred, "UUID", "APP", "KEY"));
		TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(10);
		tapjoy.GetPoints();
		tapjoy.getUpdatePoints("points", 10);
		waitForGLThread(hundred);
		// The earlier 25 plus 10 once gives 35. A total of 45 would mean the repeated balance was
		// credited twice.
		assertEquals(35, HundredRenderer.nativeGetTotalPoints());
	}

	/** Starts a game, which hides the banner, and completes it, which shows the next one. */
	private void playGame() {
		tapMiddle(hundred);
		tapMiddle(hundred);
	}

	private static String text(ViewGroup group, int index) {
		// The child is cast to TextView, so a non-text ad view at that index fails the test with
		// ClassCastException.
		return ((TextView) group.getChildAt(index)).getText().toString();
	}
}
