/* Stand-in for libGDX's scene2d Action (early 0.9.x API). */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor target;
    protected OnActionCompleted listener;

    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    public void setTarget(Actor actor) {
        target = actor;
    }

    public abstract void act(float delta);

    public abstract boolean isDone();

    public void callActionCompletedListener() {
        if (listener != null) listener.completed(this);
    }
}
