/* Stand-in for libGDX's scene2d Slider (early 0.9.x API): a touch or drag sets the value from x, snapped to the step. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Slider extends Actor {
    public static class SliderStyle {
        public final TextureRegion slider;
        public final TextureRegion knob;

        public SliderStyle(TextureRegion slider, TextureRegion knob) {
            this.slider = slider;
            this.knob = knob;
        }
    }

    public interface ValueChangedListener {
        public void changed(Slider slider, float value);
    }

    private final float min, max, steps;
    private final SliderStyle style;
    private float value;
    private ValueChangedListener listener;

    public Slider(float min, float max, float steps, Skin skin) {
        super(null);
        this.min = min;
        this.max = max;
        this.steps = steps;
        this.style = skin.getStyle(SliderStyle.class, "default");
        value = min;
        width = 150;
        height = getPrefHeight();
    }

    public float getPrefHeight() {
        return Math.max(style.slider.getRegionHeight(), style.knob.getRegionHeight());
    }

    public void setValue(float value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    public float getValue() {
        return value;
    }

    public void setValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    private void calculateValue(float x) {
        float knobWidth = style.knob.getRegionWidth();
        float at = (x - knobWidth / 2) / (width - knobWidth);
        float raw = min + (max - min) * Math.max(0, Math.min(1, at));
        setValue(min + Math.round((raw - min) / steps) * steps);
        if (listener != null) listener.changed(this, value);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        calculateValue(x);
        return true;
    }

    @Override
    public void touchDragged(float x, float y, int pointer) {
        calculateValue(x);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(style.slider, x, y + (height - style.slider.getRegionHeight()) / 2, width, style.slider.getRegionHeight());
        float knobX = (value - min) / (max - min) * (width - style.knob.getRegionWidth());
        batch.draw(style.knob, x + knobX, y);
    }

    @Override
    public Actor hit(float x, float y) {
        return x > 0 && x < width && y > 0 && y < height ? this : null;
    }
}
