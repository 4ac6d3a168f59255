/*
 * Stand-in for libGDX's Android backend (early 0.9.x API), written from this game's callers: an
 * Activity that hosts the game in a plain View and runs the listener's frames on the main looper.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class AndroidApplication extends Activity implements Application {
    /** Milliseconds between two frames. */
    public static final long FRAME_DELAY = 33;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private AndroidGraphics graphics;
    private AndroidInput input;
    private boolean created;
    private boolean running;

    /**
     * In this stub, frames run on the main looper every FRAME_DELAY milliseconds, while libGDX
     * renders on the GL thread. Here render, input and activity callbacks therefore share one
     * thread.
     */
    private final Runnable frame = new Runnable() {
        public void run() {
            if (!running) return;
            handler.postDelayed(this, FRAME_DELAY);
            graphics.frameStart();
            input.processEvents();
            listener.render();
        }
    };

    /** Sets up Gdx for the listener and returns the view it runs in, once the view has its size. */
    public View initializeForView(final ApplicationListener listener, boolean useGL2) {
        this.listener = listener;
        graphics = new AndroidGraphics();
        input = new AndroidInput(this);
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.gl = graphics;
        Gdx.input = input;
        Gdx.files = new AndroidFiles(getAssets());
        Gdx.audio = new AndroidAudio();
        return new View(this) {
            // In this stub, create and the first resize run when the plain view first gets a size,
            // not from GL surface callbacks as in libGDX. Later size changes only call resize.
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                graphics.width = w;
                graphics.height = h;
                if (!created) {
                    created = true;
                    listener.create();
                    listener.resize(w, h);
                    startFrames();
                } else {
                    listener.resize(w, h);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                input.onTouch(event);
                return true;
            }
        };
    }

    private void startFrames() {
        if (running) return;
        running = true;
        handler.postDelayed(frame, FRAME_DELAY);
    }

    @Override
    protected void onPause() {
        if (created) {
            running = false;
            handler.removeCallbacks(frame);
            listener.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (created) {
            listener.resume();
            startFrames();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return input.onKey(keyCode, true) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return input.onKey(keyCode, false) || super.onKeyUp(keyCode, event);
    }

    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    public void log(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public void exit() {
        finish();
    }
}
