/* Stand-in for libGDX's Android graphics (early 0.9.x API): view size and frame timing; GL calls do nothing. */
package com.badlogic.gdx.backends.android;

import android.os.SystemClock;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;

class AndroidGraphics implements Graphics, GL10 {
    int width, height;
    private long lastFrameTime = -1, secondStart;
    private float deltaTime;
    private int frames, fps;

    /** Times the frame that starts now. */
    void frameStart() {
        long now = SystemClock.uptimeMillis();
        deltaTime = lastFrameTime < 0 ? 0 : (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        if (now - secondStart >= 1000) {
            fps = frames;
            frames = 0;
            secondStart = now;
        }
        frames++;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDeltaTime() {
        return deltaTime;
    }

    public int getFramesPerSecond() {
        return fps;
    }

    public void glClear(int mask) {
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
    }
}
