/* Stand-in for libGDX's scene2d fades (early 0.9.x API): moves the target's color.a to an alpha over a duration. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FadeTo extends Action {
    private final float alpha, duration;
    private float startAlpha, taken;
    private boolean done;

    FadeTo(float alpha, float duration) {
        this.alpha = alpha;
        this.duration = duration;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        startAlpha = actor.color.a;
    }

    @Override
    public void act(float delta) {
        taken += delta;
        float done = duration <= 0 ? 1 : Math.min(1, taken / duration);
        target.color.a = startAlpha + (alpha - startAlpha) * done;
        this.done = done >= 1;
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
