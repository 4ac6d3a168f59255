/* Stand-in for libGDX's Android preferences (early 0.9.x API): SharedPreferences of the same name; changes are written on flush. */
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

class AndroidPreferences implements Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    AndroidPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }

    public void putBoolean(String key, boolean val) {
        edit().putBoolean(key, val);
    }

    public void putInteger(String key, int val) {
        edit().putInt(key, val);
    }

    public void putFloat(String key, float val) {
        edit().putFloat(key, val);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInteger(String key) {
        return prefs.getInt(key, 0);
    }

    public float getFloat(String key) {
        return prefs.getFloat(key, 0);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void clear() {
        edit().clear();
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
