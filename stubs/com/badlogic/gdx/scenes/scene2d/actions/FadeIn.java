/* Stand-in for libGDX's scene2d FadeIn (early 0.9.x API). */
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends FadeTo {
    private FadeIn(float duration) {
        super(1, duration);
    }

    public static FadeIn $(float duration) {
        return new FadeIn(duration);
    }
}
