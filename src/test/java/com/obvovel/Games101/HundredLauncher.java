/*
 * Shared helpers for the Robolectric tests, plus one test that runs the app for three frames with
 * the log on stdout. start sets up Hundred and calls the renderer's surface callbacks itself,
 * since nothing else drives them here. frame draws one frame and idles the main looper so that UI
 * work it posted runs. tap always follows its event with a frame, and waitForGLThread syncs with
 * the view's event queue.
 */
package com.obvovel.Games101;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric hosts Hundred, and this plays the GL host's part, the surface callbacks
 * and frames with a GL10 that does nothing (the GPU's stand-in), and prints the app's log.
 * Run it with: mvn test -Dtest=HundredLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class HundredLauncher {
	/**
	 * Every GL10 method returns null, so a method with a primitive return type would throw
	 * NullPointerException on unboxing. Only void calls work.
	 */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	/** Launches Hundred and gives its renderer the surface, as big as the view. */
	static ActivityController<Hundred> start() {
		ActivityController<Hundred> controller = Robolectric.buildActivity(Hundred.class).setup();
		HundredView view = controller.get().mHundredView;
		view.m_cRenderer.onSurfaceCreated(GL, null);
		// The sizes are those laid out by setup, and the tap helpers compute their positions from
		// the same values.
		view.m_cRenderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
		return controller;
	}

	/** Draws a frame, then lets the UI thread handle the messages that it sent. */
	static void frame(Hundred hundred) {
		hundred.mHundredView.m_cRenderer.onDrawFrame(GL);
		// Without this, Handler messages sent during the frame would wait until something else
		// idles the main looper.
		ShadowLooper.idleMainLooper();
	}

	/** A finger lift at (x, y), followed by a frame. */
	static void tap(Hundred hundred, float x, float y) {
		hundred.mHundredView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		frame(hundred);
	}

	/** A finger lift on the menu's top button that sets the engine flag 1..7. */
	static void tapButton(Hundred hundred, int flag) {
		// The width is split into 7 equal columns and x is the middle of column flag. On a
		// 700-pixel view, flag 3 taps x = 2.5 * 100 = 250, and y = 1 is the top row.
		tap(hundred, (flag - 0.5f) * hundred.mHundredView.getWidth() / 7, 1);
	}

	/** A finger lift in the middle of the screen: starts a game in the menu, completes it in a game. */
	static void tapMiddle(Hundred hundred) {
		tap(hundred, hundred.mHundredView.getWidth() / 2f, hundred.mHundredView.getHeight() / 2f);
	}

	/** How many of the app's log lines under tag hold text. */
	static long logged(String tag, String text) {
		// Counts every matching line, so a test that expects 1 fails if the same line is logged
		// twice.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}

	/** Waits until the GL thread has run the events queued before. */
	static void waitForGLThread(Hundred hundred) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// Queued events run in order, so this one runs after all earlier ones. The assert fails if
		// the GL thread has not reached it within 5 seconds.
		hundred.mHundredView.queueEvent(done::countDown);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void run() {
		// Set before start so the launch's own log lines are printed too.
		ShadowLog.stream = System.out;
		Hundred hundred = start().get();
		for (int i = 0; i < 3; i++)
			frame(hundred);
	}
}
