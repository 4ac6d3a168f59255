/* Stand-in for libGDX's scene2d FadeOut (early 0.9.x API). */
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends FadeTo {
    private FadeOut(float duration) {
        super(0, duration);
    }

    public static FadeOut $(float duration) {
        return new FadeOut(duration);
    }
}
