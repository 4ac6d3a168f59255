/* Stand-in for libGDX's scene2d Label (early 0.9.x API): keeps its text; the font draws nothing. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
    public static class LabelStyle {
        public LabelStyle(BitmapFont font, Color fontColor) {
        }
    }

    private CharSequence text;

    public Label(CharSequence text, LabelStyle style, String name) {
        super(name);
        this.text = text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    /**
     * Draws nothing; libGDX's Label draws the text in its style's font.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
    }

    @Override
    public Actor hit(float x, float y) {
        return null;
    }
}
