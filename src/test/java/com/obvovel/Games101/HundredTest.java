/*
 * Robolectric tests of the Hundred activity and its renderer, each starting from setUp's launch
 * plus one drawn frame. They tap and draw frames through HundredLauncher and check the results
 * that the activity exposes: views, the wake lock, logged analytics and check-in lines, SoundPool
 * playbacks and renderer fields.
 */
package com.obvovel.Games101;

import static com.obvovel.Games101.HundredLauncher.GL;
import static com.obvovel.Games101.HundredLauncher.frame;
import static com.obvovel.Games101.HundredLauncher.logged;
import static com.obvovel.Games101.HundredLauncher.start;
import static com.obvovel.Games101.HundredLauncher.tap;
import static com.obvovel.Games101.HundredLauncher.tapMiddle;
import static com.obvovel.Games101.HundredLauncher.waitForGLThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.PowerManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class HundredTest {
	private ActivityController<Hundred> controller;
	private Hundred hundred;
	private HundredRenderer renderer;

	@Before
	public void setUp() {
		controller = start();
		hundred = controller.get();
		renderer = hundred.mHundredView.m_cRenderer;
		frame(hundred);
	}

	@Test
	public void startShowsTheGameAndATouchStartsOne() {
		// assertSame compares instances, so the view the activity keeps must be the one inflated
		// at R.id.glSurface.
		assertSame(hundred.mHundredView, hundred.findViewById(R.id.glSurface));
		LinearLayout ad = (LinearLayout) hundred.findViewById(R.id.ad);
		assertEquals("Tapjoy ad", ((TextView) ad.getChildAt(0)).getText().toString());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		tapMiddle(hundred);
		assertTrue(renderer.m_bPlayingGame);
	}

	@Test
	public void engineGetsStatsLanguageAndOneEventPerNewGame() {
		// Logged once during launch, with 0 points and 1 unlocked game at a fresh start.
		assertEquals(1, logged("Apsalar", "event: Stats points=0 unlockedGames=1"));
		Locale locale = Locale.getDefault();
		// The locale changes only around onSurfaceCreated and is restored in finally, so other
		// tests keep theirs. Canadian French must be reported as language 1.
		Locale.setDefault(Locale.CANADA_FRENCH);
		try {
			renderer.onSurfaceCreated(GL, null);
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(1, logged("Hundred", "Language: 1"));

		tapMiddle(hundred);
		frame(hundred);
		// One event for the one game started, even though an extra frame was drawn after the tap.
		assertEquals(1, logged("Apsalar", "event: Game 1"));
	}

	@Test
	public void backLeavesAGameOnTheNextFrameThenFinishes() throws Exception {
		tapMiddle(hundred);
		hundred.onBackPressed();
		waitForGLThread(hundred);
		// After the GL queue has run, the game is still on. It is left only when the next frame is
		// drawn.
		assertTrue(renderer.m_bPlayingGame);
		frame(hundred);
		assertFalse(renderer.m_bPlayingGame);
		assertFalse(hundred.isFinishing());

		// The first back press only left the game, and this second one, from the menu, finishes
		// the activity.
		hundred.onBackPressed();
		assertTrue(hundred.isFinishing());
	}

	@Test
	public void pauseReleasesTheWakeLockAndResumeHoldsIt() {
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		// The same lock object created at launch must be released on pause and taken again on
		// resume.
		controller.pause();
		assertFalse(wakeLock.isHeld());
		controller.resume();
		assertTrue(wakeLock.isHeld());
	}

	@Test
	public void engineSoundsPlayOnceLoaded() throws Exception {
		tapMiddle(hundred);
		Field field = SoundManager.class.getDeclaredField("m_cSoundPool");
		field.setAccessible(true);
		// m_cSoundPool is private, so reflection is used to reach the pool for Robolectric's
		// ShadowSoundPool.
		ShadowSoundPool pool = shadowOf((SoundPool) field.get(renderer.m_cSoundManager));
		int click = raw("click");
		int music = raw("music");
		// Nothing plays before a load is reported: the click asked for by the first tap is still
		// waiting.
		assertFalse(pool.wasResourcePlayed(click));

		// Each notification calls onLoadComplete, which plays the queued click once and starts the
		// music looping (-1).
		pool.notifyResourceLoaded(click, true);
		pool.notifyResourceLoaded(music, true);
		assertEquals(1, pool.getResourcePlaybacks(click).size());
		assertEquals(-1, pool.getResourcePlaybacks(music).get(0).loop);

		tapMiddle(hundred);
		// Finishing the game asks for the win sound, which plays once its load is reported.
		pool.notifyResourceLoaded(raw("win"), true);
		assertTrue(pool.wasResourcePlayed(raw("win")));
	}

	@Test
	public void finishedGamesAndPointsAreCheckedIn() {
		tapMiddle(hundred);
		tapMiddle(hundred);
		assertEquals(1, logged("Heyzap", "checkin: I have just completed Game 1!"));

		// A tap at x = 1, one pixel above the bottom edge, checks in the point total, which is
		// 1000 after the one finished game.
		tap(hundred, 1, hundred.mHundredView.getHeight() - 1);
		assertEquals(1, logged("Heyzap", "checkin: I have 1000 Points!"));
	}

	@Test
	public void asHexGivesTwoLowercaseDigitsPerByte() {
		// 0x0a keeps its leading zero, and (byte) 0xff, which is -1 as a Java byte, must give ff
		// rather than ffffffff.
		assertEquals("0aff", HundredRenderer.asHex(new byte[] { 0x0a, (byte) 0xff }));
		assertEquals("", HundredRenderer.asHex(new byte[0]));
	}

	private int raw(String name) {
		// The same lookup SoundManager.getSound makes, so the ids match the ones the shadow pool
		// records.
		return hundred.getResources().getIdentifier(name, "raw", hundred.getPackageName());
	}
}
