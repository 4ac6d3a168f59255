/*
 * Static, single-slot audio front end over libGDX: it holds one current Music track, which each
 * loadMusic disposes and replaces. Sounds are loaded on demand but not kept, so callers hold and
 * dispose them. The shared volume is applied when music starts, pushed to the current track by
 * setVolume, and passed to each sound play or loop.
 */
package game.raiden.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import game.raiden.GameData;

public class Media {
	private static Music music;
	private static Sound sound;
	public static float volume = 1.0F;

	public static boolean isMusicPlaying() {
		return music != null ? music.isPlaying() : false;
	}

	public static void loadMusic(String fileName) {
		if (music != null)
			music.dispose();
		music = Gdx.audio
				.newMusic(Gdx.files.internal(GameData.PATH_MUSIC + fileName));
	}

	public static Sound loadSound(String filename) {
		return Gdx.audio.newSound(Gdx.files.internal(GameData.PATH_SFX + filename));
	}

	public static void pauseMusic() {
		if (music != null) {
			music.pause();
		}
	}

	public static void playMusic(boolean looping) {
		// A call while the track is already playing changes neither looping nor volume.
		if ((music != null) && (!music.isPlaying())) {
			music.setLooping(looping);
			music.setVolume(volume);
			music.play();
		}
	}

	public static void playSound(Sound snd) {
		if (snd != null) {
			snd.play(volume);
		}
	}

	public static void playSoundLoop(Sound snd) {
		if (snd != null) {
			snd.loop(volume);
		}
	}

	public static void resumeMusic() {
		// Does not reapply volume; setVolume already pushes each change to the current track.
		if ((music != null) && (!music.isPlaying()))
			music.play();
	}

	public static void setVolume(float volume) {
		Media.volume = volume;
		if (music != null)
			music.setVolume(Media.volume);
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
		}
	}

	public static void stopSound(Sound snd) {
		if (snd != null)
			snd.stop();
	}
}
