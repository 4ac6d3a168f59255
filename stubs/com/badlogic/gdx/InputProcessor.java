/* Stand-in for libGDX's InputProcessor (early 0.9.x API). */
package com.badlogic.gdx;

public interface InputProcessor {
    public boolean keyDown(int keycode);

    public boolean keyUp(int keycode);

    public boolean touchDown(int x, int y, int pointer, int button);

    public boolean touchUp(int x, int y, int pointer, int button);

    public boolean touchDragged(int x, int y, int pointer);
}
