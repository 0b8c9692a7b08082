/*
 * Loads and plays the game's audio through the engine's sound and music managers, all held in
 * static state. init loads the sound effects from assets and keeps references that callers pass to
 * playSound. Music is one looping track at a time: playMusic releases the previous track before
 * creating the next one. currentMusicPath remembers the asset so that resumeMusic and restartMusic
 * can rebuild a released track. Playback checks the volumes stored in GamePrefs, and a volume of
 * zero means off.
 */
package com.talvovex.util;

import android.content.Context;

import com.talvovex.flow.effects.Ticker;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.ui.activity.LayoutGameActivity;

public class AudioManager {
	private static Context context = null;
	private static MusicManager musicManager = null;
	public static final String AMBIENCE_GAME_PATH = "sfx/" +
			"ambience_game.ogg";
	public static final String AMBIENCE_MENU_PATH = "sfx/" +
			"ambience_menu.ogg";

	public static Sound[] gunSounds = null;
	public static Sound mummyAppearSound = null;
	public static Sound clickSound = null;
	public static Sound levelCompleteSound = null;
	public static Sound levelFailSound = null;
	public static Sound wrongSound = null;
	public static Sound bossBattleSound = null;
	public static Sound numpadClickSound = null;
	public static Sound starSound = null;
	public static Sound hpGainSound = null;
	public static Sound finalMummiesSound = null;
	public static Sound shopBuySound = null;
	public static Sound shopEquipSound = null;

	private static Music currentMusic = null;
	/**
	 * The empty string means no track is remembered; restartMusic tests for it.
	 */
	private static String currentMusicPath = "";

	public static void pauseMusic() {
		if ((currentMusic != null) && (!currentMusic.isReleased()) &&
				(currentMusic.isPlaying())) {
			currentMusic.pause();
		}
	}

	/**
	 * Called by GamePrefs.setMusicVolume so that a new volume reaches the playing track at once;
	 * nothing is stored here.
	 */
	public static void setMusicVolume(float volume) {
		if ((currentMusic != null) &&
				(!currentMusic.isReleased())) {
			currentMusic.setVolume(volume);
		}
	}

	/**
	 * Does nothing when the music volume is zero. If loading throws an IOException, the old track
	 * is already released, so currentMusic stays null and nothing plays.
	 */
	public static void playMusic(String path) {
		if (GamePrefs.isMusicEnabled()) {
			if (currentMusic != null) {
				if ((!currentMusic.isReleased()) &&
						(currentMusic.isPlaying())) {
					currentMusic.stop();
				}
				if (!currentMusic.isReleased()) {
					currentMusic.release();
				}
				currentMusic = null;
			}
			try {
				currentMusic = MusicFactory.createMusicFromAsset(
						musicManager, context, path);
				currentMusic.setLooping(true);
				currentMusic.play();
				currentMusicPath = path;
			} catch (IOException e) {
			}
		}
	}

	public static void playSound(Sound sound) {
		if ((GamePrefs.isSoundEnabled()) && (sound != null)) {
			// Volume is read from preferences on every play, so a changed sound setting applies to
			// the next sound without reloading.
			sound.setVolume(GamePrefs.getSoundVolume());
			sound.play();
		}
	}

	public static void init(LayoutGameActivity activity, Ticker ticker) {
		try {
			SoundManager soundMgr = activity.getSoundManager();
			Context appContext = activity.getApplicationContext();
			// Music is later created with the activity as its context, while the sounds below use
			// the application context.
			AudioManager.context = activity;
			musicManager = activity.getMusicManager();

			clickSound = SoundFactory.createSoundFromAsset(soundMgr, appContext,
					"sfx/" + "click.ogg");
			// Four gun variants, loaded from gun0.ogg through gun3.ogg.
			gunSounds = new Sound[4];
			for (int i = 0; i < gunSounds.length; i++) {
				gunSounds[i] = SoundFactory.createSoundFromAsset(soundMgr,
						appContext, "sfx/" + "gun" + i +
								".ogg");
			}
			bossBattleSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "bossbattle.ogg");
			levelCompleteSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "levelcomplete.ogg");
			levelFailSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "levelfail.ogg");
			wrongSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "wrong.ogg");
			starSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" +
							"star.ogg");
			mummyAppearSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "mummy_appear.ogg");
			finalMummiesSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "finalmummies.ogg");
			numpadClickSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "numpadclick.ogg");
			hpGainSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "hpgain.ogg");
			shopBuySound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "shop_buy.ogg");
			shopEquipSound = SoundFactory.createSoundFromAsset(soundMgr,
					appContext, "sfx/" + "shop_equip.ogg");
		} catch (IOException e) {
			// A missing asset stops start-up with an unchecked exception, so the ticker calls
			// below run only after loading succeeds.
			throw new RuntimeException(e);
		}
		ticker.tick(1.0F);
		ticker.tick();
	}

	public static void resumeMusic() {
		// A paused, unreleased track continues where it stopped, and a released one is rebuilt
		// from its path through restartMusic. A track that is already playing is left alone.
		if (currentMusic != null) {
			if ((!currentMusic.isReleased()) &&
					(!currentMusic.isPlaying())) {
				currentMusic.play();
			} else {
				if (currentMusic.isReleased()) {
					restartMusic();
				}
			}
		}
	}

	public static void stopMusic() {
		if (currentMusic != null) {
			if ((!currentMusic.isReleased()) &&
					(currentMusic.isPlaying())) {
				currentMusic.stop();
			}
			if (!currentMusic.isReleased()) {
				currentMusic.release();
			}
			currentMusic = null;
			currentMusicPath = "";
		}
	}

	public static void stopAllSounds() {
		// A non-null clickSound is taken as the sign that init has run, so calls made before init
		// do nothing.
		if (clickSound != null) {
			clickSound.stop();
			bossBattleSound.stop();
			finalMummiesSound.stop();
			for (int i = 0; i < gunSounds.length; i++) {
				gunSounds[i].stop();
			}
			hpGainSound.stop();
			levelCompleteSound.stop();
			levelFailSound.stop();
			mummyAppearSound.stop();
			numpadClickSound.stop();
			shopBuySound.stop();
			shopEquipSound.stop();
			starSound.stop();
			wrongSound.stop();
		}
	}

	public static void restartMusic() {
		if (!currentMusicPath.equals("")) {
			// The path is copied first because stopMusic resets currentMusicPath to the empty
			// string.
			String path = currentMusicPath;
			stopMusic();
			playMusic(path);
		}
	}
}
