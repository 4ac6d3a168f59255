/* Stand-in for libGDX's Application (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

public interface Application {
    public Preferences getPreferences(String name);

    public void log(String tag, String message);

    public void exit();
}
