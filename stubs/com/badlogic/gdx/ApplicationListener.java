/* Stand-in for libGDX's ApplicationListener (early 0.9.x API). */
package com.badlogic.gdx;

public interface ApplicationListener {
    public void create();

    public void resize(int width, int height);

    public void render();

    public void pause();

    public void resume();

    public void dispose();
}
