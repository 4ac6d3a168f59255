/* Stand-in for libGDX's Gdx (early 0.9.x API), written from this game's callers: the backend sets these. */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
    public static GL10 gl;
}
