/*
 * Caches libGDX Music and Sound objects per instance, keyed by the full internal path, and hands
 * out wrappers around them. Music keys are GameData.PATH_MUSIC plus the file name and sound keys
 * are GameData.PATH_SFX plus the name, so the string-based play, pause, stop and dispose methods
 * must rebuild the same prefix to find an entry. Each wrapper's dispose also removes its own map
 * entry, so a later request reloads the file instead of returning a released object. Music picks
 * up the shared volume on every play and on setVolume; sounds multiply it in at play time.
 */
package game.raiden.com;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import game.raiden.GameData;

import java.util.HashMap;
import java.util.Map;

public class MediaManager {
	/**
	 * Static, so every MediaManager and every wrapper reads the same value; it starts at 1.0.
	 */
	private static float volume;
	private HashMap<String, DxMusic> musicMap;
	private HashMap<String, DxSound> soundMap;

	static {
		MediaManager.volume = 1.0f;
	}

	public MediaManager() {
		this.musicMap = new HashMap<String, DxMusic>();
		this.soundMap = new HashMap<String, DxSound>();
	}

	private Music newMusic(final FileHandle file) {
		System.out.println("------------" + file.path());
		// A cache hit returns the existing wrapper, so two requests for one path share one Music
		// and its playback state.
		DxMusic music = this.musicMap.get(file.path());
		if (music == null) {
			music = new DxMusic(Gdx.audio.newMusic(file), file.path());
			this.musicMap.put(file.path(), music);
		}
		return music;
	}

	private Sound newSound(final FileHandle file) {
		DxSound sound = this.soundMap.get(file.path());
		if (sound == null) {
			sound = new DxSound(Gdx.audio.newSound(file), file.path());
			this.soundMap.put(file.path(), sound);
		}
		return sound;
	}

	public void dispose() {
		// iterate over copies, since disposing an entry removes it from its map
		for (final Map.Entry<String, DxSound> entry : new HashMap<String, DxSound>(this.soundMap).entrySet()) {
			entry.getValue().dispose();
		}
		this.soundMap.clear();
		for (final Map.Entry<String, DxMusic> entry : new HashMap<String, DxMusic>(this.musicMap).entrySet()) {
			entry.getValue().dispose();
		}
		this.musicMap.clear();
	}

	/**
	 * The key is looked up under both prefixes, so a music file and a sound file with the same
	 * name are both released. Each wrapper removes itself from its map during dispose.
	 */
	public void dispose(final String key) {
		if (this.musicMap.containsKey(GameData.PATH_MUSIC + key)) {
			this.musicMap.get(GameData.PATH_MUSIC + key).dispose();
		}
		if (this.soundMap.containsKey(GameData.PATH_SFX + key)) {
			this.soundMap.get(GameData.PATH_SFX + key).dispose();
		}
	}

	public float getVolume() {
		return MediaManager.volume;
	}

	public Music newMusic(final String fileName) {
		return this.newMusic(Gdx.files.internal(GameData.PATH_MUSIC + fileName));
	}

	public Sound newSound(final String fileName) {
		return this.newSound(Gdx.files.internal(GameData.PATH_SFX + fileName));
	}

	public Music pauseMusic(final String fileName) {
		// Only looks in the cache: a track never loaded, or already disposed, is not loaded here
		// and the method returns null.
		Music music = this.musicMap.get(GameData.PATH_MUSIC + fileName);
		if (music != null) {
			music.pause();
		}
		return music;
	}

	public Music playMusic(final String fileName, final boolean loop) {
		// On a miss newMusic loads and caches it under the same prefixed key, so the track plays
		// on the first call.
		Music music = this.musicMap.get(GameData.PATH_MUSIC + fileName);
		if (music == null) {
			music = this.newMusic(fileName);
		}
		music.setVolume(MediaManager.volume);
		music.setLooping(loop);
		music.play();
		return music;
	}

	/**
	 * Loads on first use. Plays at the wrapper's per-sound volume, which play scales by the shared
	 * volume.
	 */
	public Sound playSound(final String fileName) {
		// The lookup key must match what newSound(FileHandle) stores: GameData.PATH_SFX plus the
		// name.
		Sound sound = this.soundMap.get(GameData.PATH_SFX + fileName);
		if (sound == null) {
			sound = this.newSound(fileName);
		}
		sound.play();
		return sound;
	}

	public void setVolume(final float volume) {
		MediaManager.volume = volume;
		// Only cached music is updated here; sounds read the new value at their next play.
		for (final Map.Entry<String, DxMusic> entry : this.musicMap.entrySet()) {
			entry.getValue().setVolume(MediaManager.volume);
		}
	}

	public Music stopMusic(final String fileName) {
		Music music = this.musicMap.get(GameData.PATH_MUSIC + fileName);
		System.out.println("size=" + this.musicMap.size());
		System.out.println(GameData.PATH_MUSIC + fileName);
		System.out.println(music);
		if (music != null) {
			music.stop();
		}
		return music;
	}

	public Sound stopSound(final String fileName) {
		final Sound sound = this.soundMap.get(GameData.PATH_SFX + fileName);
		if (sound != null) {
			sound.stop();
		}
		return sound;
	}

	private class DxMusic implements Music {
		private Music mMusic;
		private String mPath;

		public DxMusic(final Music music, final String path) {
			this.mMusic = music;
			this.mPath = path;
		}

		@Override
		public void dispose() {
			this.mMusic.dispose();
			// Removing the entry means the next newMusic for this path loads a fresh Music rather
			// than returning this disposed one.
			if (MediaManager.this.musicMap.containsKey(this.mPath)) {
				MediaManager.this.musicMap.remove(this.mPath);
			}
		}

		@Override
		public float getPosition() {
			return this.mMusic.getPosition();
		}

		@Override
		public boolean isLooping() {
			return this.mMusic.isLooping();
		}

		@Override
		public boolean isPlaying() {
			return this.mMusic.isPlaying();
		}

		@Override
		public void pause() {
			this.mMusic.pause();
		}

		@Override
		public void play() {
			// Reapplies the shared volume on every play, so a track resumed after setVolume uses
			// the current level.
			this.mMusic.setVolume(MediaManager.volume);
			this.mMusic.play();
		}

		@Override
		public void setLooping(final boolean isLooping) {
			this.mMusic.setLooping(isLooping);
		}

		@Override
		public void setVolume(final float volume) {
			this.mMusic.setVolume(volume);
		}

		@Override
		public void stop() {
			this.mMusic.stop();
		}
	}

	private class DxSound implements Sound {
		private Sound mSound;
		private String mPath;
		/**
		 * Per-sound level set by the last play(volume), starting at 1.0; the played level is this
		 * times the shared volume.
		 */
		private float mVolume;

		public DxSound(final Sound sound, final String path) {
			this.mSound = sound;
			this.mPath = path;
			this.mVolume = 1.0f;
		}

		@Override
		public void dispose() {
			this.mSound.dispose();
			if (MediaManager.this.soundMap.containsKey(this.mPath)) {
				MediaManager.this.soundMap.remove(this.mPath);
			}
		}

		@Override
		public long loop() {
			return this.mSound.loop();
		}

		@Override
		public long loop(final float volume) {
			return this.mSound.loop(volume);
		}

		@Override
		public long loop(final float volume, final float pitch, final float pan) {
			return 0L;
		}

		@Override
		public long play() {
			return this.play(this.mVolume);
		}

		@Override
		public long play(final float volume) {
			// Example: with shared volume 0.8, play(0.5) plays at 0.4 and stores 0.5, so a later
			// play() also uses 0.5 times the shared volume.
			this.mVolume = volume;
			return this.mSound.play(this.mVolume * MediaManager.volume);
		}

		@Override
		public long play(final float volume, final float pitch, final float pan) {
			return 0L;
		}

		@Override
		public void setLooping(final long soundId, final boolean looping) {
			this.mSound.setLooping(soundId, looping);
		}

		@Override
		public void setPan(final long soundId, final float pan, final float volume) {
			this.mSound.setPan(soundId, pan, volume);
		}

		@Override
		public void setPitch(final long soundId, final float pitch) {
			this.mSound.setPitch(soundId, pitch);
		}

		@Override
		public void setVolume(final long soundId, final float volume) {
			this.mSound.setVolume(soundId, volume);
		}

		@Override
		public void stop() {
			this.mSound.stop();
		}

		@Override
		public void stop(final long soundId) {
			this.mSound.stop(soundId);
		}
	}
}
