/*
 * Stand-in for libGDX's Android input (early 0.9.x API): touches and caught keys are queued as they
 * come and handed to the input processor at the start of the next frame; accelerometer from the
 * SensorManager, vibration through the Vibrator.
 */
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

class AndroidInput implements Input, SensorEventListener {
    private static final int TOUCH_DOWN = 0, TOUCH_DRAGGED = 1, TOUCH_UP = 2, KEY_DOWN = 3, KEY_UP = 4;

    private final Context context;
    private final List<int[]> events = new ArrayList<int[]>();
    private InputProcessor processor;
    private boolean catchBack, catchMenu;
    private boolean touched, justTouched;
    private int touchX, touchY, deltaX, deltaY;
    private final float[] accelerometer = new float[3];

    AndroidInput(Context context) {
        this.context = context;
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    synchronized void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < event.getPointerCount(); i++)
                events.add(new int[] {TOUCH_DRAGGED, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i)});
            return;
        }
        int i = event.getActionIndex();
        int type = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN ? TOUCH_DOWN : TOUCH_UP;
        events.add(new int[] {type, (int) event.getX(i), (int) event.getY(i), event.getPointerId(i)});
    }

    /** Queues BACK and MENU when they are caught; other keys are left to the activity. */
    synchronized boolean onKey(int keyCode, boolean down) {
        // In this stub, keys other than a caught BACK or MENU never reach the processor. libGDX's
        // Android input passes every key on and uses the catch flags only to decide whether the
        // activity handles it too.
        if (!(keyCode == KeyEvent.KEYCODE_BACK && catchBack || keyCode == KeyEvent.KEYCODE_MENU && catchMenu)) return false;
        events.add(new int[] {down ? KEY_DOWN : KEY_UP, keyCode});
        return true;
    }

    synchronized void processEvents() {
        justTouched = false;
        int lastX = touchX, lastY = touchY;
        List<int[]> queued = new ArrayList<int[]>(events);
        events.clear();
        for (int[] e : queued) {
            if (e[0] <= TOUCH_UP && e[3] == 0) {
                touchX = e[1];
                touchY = e[2];
            }
            switch (e[0]) {
            case TOUCH_DOWN:
                if (e[3] == 0) {
                    touched = true;
                    justTouched = true;
                    lastX = touchX;
                    lastY = touchY;
                }
                if (processor != null) processor.touchDown(e[1], e[2], e[3], 0);
                break;
            case TOUCH_DRAGGED:
                if (processor != null) processor.touchDragged(e[1], e[2], e[3]);
                break;
            case TOUCH_UP:
                if (e[3] == 0) touched = false;
                if (processor != null) processor.touchUp(e[1], e[2], e[3], 0);
                break;
            case KEY_DOWN:
                if (processor != null) processor.keyDown(e[1]);
                break;
            case KEY_UP:
                if (processor != null) processor.keyUp(e[1]);
                break;
            }
        }
        deltaX = touchX - lastX;
        deltaY = touchY - lastY;
    }

    public void onSensorChanged(SensorEvent event) {
        System.arraycopy(event.values, 0, accelerometer, 0, 3);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public float getAccelerometerX() {
        return accelerometer[0];
    }

    public float getAccelerometerY() {
        return accelerometer[1];
    }

    public int getX() {
        return touchX;
    }

    public int getY() {
        return touchY;
    }

    public int getDeltaX() {
        return deltaX;
    }

    public int getDeltaY() {
        return deltaY;
    }

    public boolean isTouched() {
        return touched;
    }

    public boolean justTouched() {
        return justTouched;
    }

    public void setCatchBackKey(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public void setCatchMenuKey(boolean catchMenu) {
        this.catchMenu = catchMenu;
    }

    public void setInputProcessor(InputProcessor processor) {
        this.processor = processor;
    }

    public void vibrate(int milliseconds) {
        ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
    }
}
