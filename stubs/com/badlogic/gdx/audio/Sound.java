/* Stand-in for libGDX's Sound (early 0.9.x API). */
package com.badlogic.gdx.audio;

public interface Sound {
    public long play();

    public long play(float volume);

    public long play(float volume, float pitch, float pan);

    public long loop();

    public long loop(float volume);

    public long loop(float volume, float pitch, float pan);

    public void stop();

    public void stop(long soundId);

    public void setLooping(long soundId, boolean looping);

    public void setPitch(long soundId, float pitch);

    public void setVolume(long soundId, float volume);

    public void setPan(long soundId, float pan, float volume);

    public void dispose();
}
