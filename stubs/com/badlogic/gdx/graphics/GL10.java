/* Stand-in for libGDX's GL10 (early 0.9.x API): the calls this game makes. */
package com.badlogic.gdx.graphics;

public interface GL10 {
    public static final int GL_COLOR_BUFFER_BIT = 0x00004000;

    public void glClear(int mask);

    public void glClearColor(float red, float green, float blue, float alpha);
}
