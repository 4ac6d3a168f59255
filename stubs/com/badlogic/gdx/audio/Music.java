/* Stand-in for libGDX's Music (early 0.9.x API). */
package com.badlogic.gdx.audio;

public interface Music {
    public void play();

    public void pause();

    public void stop();

    public boolean isPlaying();

    public void setLooping(boolean isLooping);

    public boolean isLooping();

    public void setVolume(float volume);

    public float getPosition();

    public void dispose();
}
