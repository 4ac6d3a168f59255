/* Stand-in for libGDX's Preferences (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

public interface Preferences {
    public void putBoolean(String key, boolean val);

    public void putInteger(String key, int val);

    public void putFloat(String key, float val);

    public boolean getBoolean(String key);

    public int getInteger(String key);

    public float getFloat(String key);

    public boolean contains(String key);

    public void clear();

    public void flush();
}
