/* Stand-in for libGDX's Android audio (early 0.9.x API): there is no audio device, so music and sounds keep their state and make no sound. */
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

class AndroidAudio implements Audio {
    public Music newMusic(FileHandle file) {
        return new Music() {
            private boolean playing, looping;

            public void play() {
                playing = true;
            }

            public void pause() {
                playing = false;
            }

            public void stop() {
                playing = false;
            }

            public boolean isPlaying() {
                return playing;
            }

            public void setLooping(boolean isLooping) {
                looping = isLooping;
            }

            public boolean isLooping() {
                return looping;
            }

            // The volume is ignored in this stub.
            public void setVolume(float volume) {
            }

            // Always 0 in this stub, while libGDX gives the playback position in seconds.
            public float getPosition() {
                return 0;
            }

            public void dispose() {
                playing = false;
            }
        };
    }

    public Sound newSound(FileHandle file) {
        return new Sound() {
            // Every play and loop call in this stub returns id 0 and plays nothing, while libGDX
            // returns an id for each playing instance.
            public long play() {
                return 0;
            }

            public long play(float volume) {
                return 0;
            }

            public long play(float volume, float pitch, float pan) {
                return 0;
            }

            public long loop() {
                return 0;
            }

            public long loop(float volume) {
                return 0;
            }

            public long loop(float volume, float pitch, float pan) {
                return 0;
            }

            public void stop() {
            }

            public void stop(long soundId) {
            }

            public void setLooping(long soundId, boolean looping) {
            }

            public void setPitch(long soundId, float pitch) {
            }

            public void setVolume(long soundId, float volume) {
            }

            public void setPan(long soundId, float pan, float volume) {
            }

            public void dispose() {
            }
        };
    }
}
