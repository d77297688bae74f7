/*
 * Drives the native game engine from the GLSurfaceView rendering thread. onSurfaceCreated
 * initialises the engine with the APK path, data directory, screen width and a language code, and
 * onSurfaceChanged sets a top-left-origin orthographic projection before resizing it. Each
 * onDrawFrame passes a clamped time slice to the native renderer, relays banner, offer and
 * purchase requests to the activity's handler, drains the engine's sound commands into
 * SoundManager and logs game changes. Input and purchases reach the engine through the public
 * process and notify methods.
 */
package com.obvovel.Games101;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.apsalar.sdk.Apsalar;
import com.obvovel.adSystem.AdSystem;

import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class HundredRenderer implements GLSurfaceView.Renderer {

	static {
		System.loadLibrary("hundred");
	}
	
	public SoundManager m_cSoundManager;

	public boolean m_bAdMobHide;
	public boolean m_bPlayingGame;
	
	private boolean m_bBackButton;
	private Handler m_adhandler;
	private int m_iCurrentGame;
	private boolean m_CheckVirtualPoints;
	
	private Context m_cContext;
	private int m_iScreenWidth;
	
	private long m_lPrevTime;
	private int m_iFrame;
	
	private long m_lFpsTime;
	private int m_iFps;
	private int m_iFpsFrame;
	
	private AdSystem m_adSystem;
	
	public HundredRenderer(Context context, int iScreenWidth, Handler adHandler, AdSystem adSystem) {
		m_cContext = context;
		m_iScreenWidth = iScreenWidth;
		m_bBackButton = false;
		m_bAdMobHide = true;
		m_adhandler = adHandler;
		m_iCurrentGame = 0;
		m_CheckVirtualPoints = true;
		m_adSystem = adSystem;

		m_cSoundManager = new SoundManager();
		m_cSoundManager.initSounds(m_cContext);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		long lCurrentTime = SystemClock.uptimeMillis();
		// Slices over 1000 ms or not positive become 17 ms, e.g. the first frame after a 5 s stall
		// advances the engine by only 17 ms.
		long lTimeSlice = lCurrentTime - m_lPrevTime;
		if(lTimeSlice > 1000 || lTimeSlice <= 0)
			lTimeSlice = 17;
		
		m_iFrame++;
		m_lPrevTime = lCurrentTime;
		
		m_iFpsFrame++;
		// Over each 2000 ms window the frame count is halved to give frames per second, e.g. 120
		// frames gives 60.
		if (lCurrentTime - m_lFpsTime >= 2000) {
			m_iFps = m_iFpsFrame / 2;
			m_lFpsTime = lCurrentTime;
			m_iFpsFrame = 0;
		}
		
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		// The back-button flag is handed to native code once and then cleared, so one press counts
		// for a single frame.
		m_bPlayingGame = nativeGetPlayingFlag(m_bBackButton);
		m_bBackButton = false;

		// Banner requests fire only on transitions between playing and not playing, and only
		// screens under 330 pixels wide get them: 0 hides, 1 shows.
		if(!m_bAdMobHide && m_bPlayingGame){
			m_bAdMobHide = true;
			if(m_iScreenWidth<330)
				m_adhandler.sendEmptyMessage(0);
		}
		if(m_bAdMobHide && !m_bPlayingGame){
			m_bAdMobHide = false;
			if(m_iScreenWidth<330)
				m_adhandler.sendEmptyMessage(1);
		}
		int iTapFlag = nativeGetTapFreePointsFlag();
		// Flag values shift up by one to become handler codes: 1 opens the offer wall, 2 the
		// featured offer, and 3 to 7 buy catalog entries 0 to 4. A message is sent on every frame
		// that the flag is positive.
		if(iTapFlag > 0){
			m_adhandler.sendEmptyMessage(iTapFlag + 1);
		}
	
		nativeRender((int) lTimeSlice);
		
		// Eat all the commands
		String strName = null;
		while (true) {		
			// Both the command and its parameter are read before testing for -1, which ends the
			// queue; nativeNextCommand then moves to the next entry.
			int iCmd = nativeGetCommand();
			int iParam = nativeGetParam();
			if (iCmd == -1)
				break;
			
			// Effect and music commands carry a sound name
			strName = null;
			if (iCmd == SoundManager.CMD_MUSIC || iCmd == SoundManager.CMD_EFFECT)
				strName = nativeGetName();
			m_cSoundManager.processCommand(iCmd, strName, iParam);
			nativeNextCommand();			
		}
		
		int game = nativeGetCurrentGame();
		// Only a positive game number that differs from the last one sends an analytics event, so
		// staying in the same game logs it once.
		if(game>0){
			if(m_iCurrentGame != game){
				m_iCurrentGame = game;
				Apsalar.event("Game " + m_iCurrentGame);
				Log.i("Hundred", "Game " + m_iCurrentGame);
			}
		}
		
		// Polls virtual currency each frame until RefreshVirtualCurrency returns false; nothing
		// here sets the flag back to true.
		if(m_CheckVirtualPoints)
			m_CheckVirtualPoints = m_adSystem.RefreshVirtualCurrency();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Passed to the engine as a third dimension equal to 1.5 times the width, e.g. 480 gives
		// 720, regardless of the real height.
		int height2 = width + width / 2;
		gl.glViewport(0, 0, width, height);
		
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glDisable(GL10.GL_DEPTH_BUFFER_BIT);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glShadeModel(GL10.GL_SMOOTH);
 		gl.glFrontFace(GL10.GL_CCW);
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Setting bottom to height and top to 0 puts the origin at the top-left with y growing
		// downward, matching touch coordinates.
		gl.glOrthof(0, width, height, 0, 0.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_BLEND);
		
		m_lFpsTime = m_lPrevTime = SystemClock.uptimeMillis();
		m_iFpsFrame = 0;
		
		nativeResize(width, height, height2);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		PackageManager packageManager = m_cContext.getPackageManager();
		ApplicationInfo appInfo = null;
		
		try {
			// The APK and data paths come from this package's ApplicationInfo; if it cannot be
			// found, rendering stops with a RuntimeException.
			appInfo = packageManager.getApplicationInfo("com.obvovel.Games101", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		
		int iLang = 0;
		String strLocale = Locale.getDefault().toString();
		Log.i("Hundred", "Locale: " + strLocale);
		
		try{
			// Locale prefixes map to engine language codes 1 to 7, e.g. "de_DE" gives 2; any other
			// locale keeps 0.
			if(strLocale.startsWith("fr"))
				iLang = 1;
			else if(strLocale.startsWith("de"))
				iLang = 2;
			else if(strLocale.startsWith("it"))
				iLang = 3;
			else if(strLocale.startsWith("es"))
				iLang = 4;
			else if(strLocale.startsWith("ru"))
				iLang = 5;
			else if(strLocale.startsWith("ja"))
				iLang = 6;
			else if(strLocale.startsWith("zh"))
				iLang = 7;
	
		}catch(Exception e){
			
		}
		Log.i("Hundred", "Language: " + iLang);
		
		String apkFilePath = appInfo.sourceDir;
		String dataFilePath = appInfo.dataDir;
		
		nativeInit(apkFilePath,dataFilePath, m_iScreenWidth, iLang);
		
		// Stats are sent after nativeInit so that total points and unlocked games come from the
		// initialised engine.
		m_adSystem.SendStats(nativeGetTotalPoints(), nativeGetUnlockedGames());
	}
	
	public static native boolean nativeIsEngineInit();
	
	public static native String nativeGetGameName();
	
	public static native int nativeGetTotalPoints();

	public static native int nativeGetUnlockedGames();
	
	/**
	 * Writes each byte as two lowercase hex digits, padding values below 0x10 with a zero, e.g.
	 * bytes 0x0A and 0xFF give "0aff".
	 */
	public static String asHex(byte buf[]) {  
		StringBuffer strbuf = new StringBuffer(buf.length * 2);  
		int i;  
		for (i = 0; i < buf.length; i++) { 
			if (((int) buf[i] & 0xff) < 0x10)    
				strbuf.append("0");   
			strbuf.append(Long.toString((int) buf[i] & 0xff, 16));  
		}  
		return strbuf.toString();
	}

	private static native void nativeInit(String strPackageCodePath, String strDataDir,int iScreenWidth, int iLang);

	private static native void nativeResize(int iWidth, int iHeight, int dimh);

	private static native void nativeRender(int iTimeSlice);

	private static native int nativeGetCurrentGame();
	
	private static native void nativeTouch(int iAction, float fX, float fY);

	private static native void nativePause();
	
	private static native boolean nativeAddTapPoints(int iPoints);
	
	private static native void nativeNotifyAddPoints(int iPoints);
	
	private static native int nativeGetTapFreePointsFlag();

	private static native int nativeGetCommand();

	private static native void nativeNextCommand();

	private static native int nativeGetParam();

	private static native String nativeGetName();
	
	private static native boolean nativeGetPlayingFlag(boolean bBackButton);
	
	/**
	 * The view's touch handler calls this directly on the UI thread, unlike the back-button and
	 * points calls, which the view queues onto the GL thread.
	 */
	public void processTouch(int iAction, float fX, float fY){
		nativeTouch(iAction, fX, fY);
	}

	public void processPause(){
		nativePause();
	}
	
	public void processBackButton(){
		m_bBackButton = true;
	}
	
	public void addTapJoyPoints(int iPoints){
		nativeAddTapPoints(iPoints);
	}
	
	public void notifyAddPoints(int iPoints){
		nativeNotifyAddPoints(iPoints);
	}
	
	public int tapGetFreePointFlag(){
		return nativeGetTapFreePointsFlag();
	}
	
	
	public String GetGameName() {
		return nativeGetGameName();
	}
	
}
