/*
 * Maps a sound name to a SoundPool sample id through m_cSounds, loading each raw resource the
 * first time it is used. SoundPool loads in the background, so processCommand plays at once only
 * the ids already in m_cLoaded. Otherwise an effect is queued in m_cWaitingEffects and the music
 * id is kept in m_iMusicSound, and onLoadComplete plays them when the load finishes. Both entry
 * points are synchronized so that a load callback and a command never interleave on these
 * collections. initSounds must run first.
 */
package com.obvovel.Games101;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plays the engine's sound commands with the app's raw resources, found by name. Each sound is
 * loaded once, and a play waits until SoundPool reports its sound loaded.
 */
public class SoundManager implements SoundPool.OnLoadCompleteListener {

	static final int CMD_EFFECT = 0;
	static final int CMD_MUSIC = 3;

	private Context m_cContext;
	private SoundPool m_cSoundPool;

	private Map<String, Integer> m_cSounds = new HashMap<String, Integer>();
	private Set<Integer> m_cLoaded = new HashSet<Integer>();
	private List<Integer> m_cWaitingEffects = new ArrayList<Integer>();

	private int m_iMusicSound;
	private int m_iMusicLoop;
	private int m_iMusicStream;

	public void initSounds(Context context) {
		m_cContext = context;
		// Up to 8 streams can play at the same time.
		m_cSoundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		m_cSoundPool.setOnLoadCompleteListener(this);
	}

	/**
	 * 0 plays the effect strName once; 3 plays strName as the music in place of the music before,
	 * looping while iParam is not 0. Other commands do nothing.
	 */
	public synchronized void processCommand(int iCmd, String strName, int iParam) {
		if (iCmd == CMD_EFFECT) {
			int iSound = getSound(strName);
			if (m_cLoaded.contains(iSound))
				m_cSoundPool.play(iSound, 1, 1, 1, 0, 1);
			else if (iSound != 0)
				m_cWaitingEffects.add(iSound);
		} else if (iCmd == CMD_MUSIC) {
			// The old music stops even when the new name is the same, so asking again for the same
			// music restarts it from the beginning.
			if (m_iMusicStream != 0)
				m_cSoundPool.stop(m_iMusicStream);
			m_iMusicStream = 0;
			m_iMusicSound = getSound(strName);
			// In SoundPool, a loop count of -1 repeats forever and 0 plays once.
			m_iMusicLoop = iParam != 0 ? -1 : 0;
			if (m_cLoaded.contains(m_iMusicSound))
				playMusic();
		}
	}

	@Override
	public synchronized void onLoadComplete(SoundPool soundPool, int iSound, int iStatus) {
		// A failed load (non-zero status) never enters m_cLoaded. Effects waiting on it stay
		// queued, and later plays of that name are queued again.
		if (iStatus != 0)
			return;
		m_cLoaded.add(iSound);
		// Integer.valueOf selects remove(Object), because a bare int would remove by index. Each
		// call removes one entry, so an effect asked for three times before loading plays three
		// times.
		while (m_cWaitingEffects.remove(Integer.valueOf(iSound)))
			m_cSoundPool.play(iSound, 1, 1, 1, 0, 1);
		// The m_iMusicStream check stops music that is already playing from starting twice. If the
		// music changed before this load finished, m_iMusicSound no longer matches and nothing
		// plays.
		if (iSound == m_iMusicSound && m_iMusicStream == 0)
			playMusic();
	}

	public void onPause() {
		m_cSoundPool.autoPause();
	}

	public void onResume() {
		m_cSoundPool.autoResume();
	}

	private void playMusic() {
		// Priority 2 is above the effects' 1, so when all 8 streams are busy SoundPool drops an
		// effect rather than the music.
		m_iMusicStream = m_cSoundPool.play(m_iMusicSound, 1, 1, 2, m_iMusicLoop, 1);
	}

	/** Returns the sound loaded for the raw resource strName, or 0 when there is none. */
	private int getSound(String strName) {
		Integer iSound = m_cSounds.get(strName);
		if (iSound == null) {
			int iResId = m_cContext.getResources().getIdentifier(strName, "raw", m_cContext.getPackageName());
			// 0 means no such resource and is cached as well, so a missing name costs only one
			// getIdentifier lookup.
			iSound = iResId == 0 ? 0 : m_cSoundPool.load(m_cContext, iResId, 1);
			m_cSounds.put(strName, iSound);
		}
		return iSound;
	}
}
