/* Stand-in for libGDX's Input (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

public interface Input {
    public static class Keys {
        public static final int BACK = 4;
        public static final int MENU = 82;
    }

    public float getAccelerometerX();

    public float getAccelerometerY();

    public int getX();

    public int getY();

    public int getDeltaX();

    public int getDeltaY();

    public boolean isTouched();

    public boolean justTouched();

    public void setCatchBackKey(boolean catchBack);

    public void setCatchMenuKey(boolean catchMenu);

    public void setInputProcessor(InputProcessor processor);

    public void vibrate(int milliseconds);
}
