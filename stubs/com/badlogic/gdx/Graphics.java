/* Stand-in for libGDX's Graphics (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

public interface Graphics {
    public int getWidth();

    public int getHeight();

    public float getDeltaTime();

    public int getFramesPerSecond();
}
