/*
 * A GLSurfaceView that passes touches, back presses and point grants to its renderer, which the
 * activity assigns before setRenderer. Back and points calls are wrapped in queueEvent so they run
 * on the GL thread alongside the engine; onPause_ and onResume_ order native, sound and GL pausing
 * around the view's own lifecycle.
 */
package com.obvovel.Games101;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HundredView extends GLSurfaceView {
	public int m_iScreenWidth;
	
	public HundredRenderer m_cRenderer;
	
	public HundredView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent et) {
		m_cRenderer.processTouch(et.getAction(), et.getX(), et.getY());
		return true;
	}
	
	public void onBackButton() {
		queueEvent(new Runnable() {
		      public void run() {
		    	  m_cRenderer.processBackButton();
		      }
		});
	}
	
	public void addTapJoyPoints(final int iPoints) {
		queueEvent(new Runnable() {
		      public void run() {
		    	  m_cRenderer.addTapJoyPoints(iPoints);
		      }
		});
	}
	
	public void notifyAddPoints(final int iPoints) {
		queueEvent(new Runnable() {
		      public void run() {
		    	  m_cRenderer.notifyAddPoints(iPoints);
		      }
		});
	}
	
	void onPause_() {
		m_cRenderer.processPause();
		m_cRenderer.m_cSoundManager.onPause();
		onPause();
	}

	void onResume_() {
		onResume();
		m_cRenderer.m_cSoundManager.onResume();
	}

}
