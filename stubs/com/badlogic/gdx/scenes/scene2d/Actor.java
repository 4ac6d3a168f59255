/* Stand-in for libGDX's scene2d Actor (early 0.9.x API): public position, size and colour, and actions run by act(). */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public abstract class Actor {
    public final String name;
    public float x, y, width, height;
    public final Color color = new Color(1, 1, 1, 1);
    public boolean visible = true;
    public Group parent;
    public Stage stage;
    protected final List<Action> actions = new ArrayList<Action>();

    public Actor() {
        this(null);
    }

    public Actor(String name) {
        this.name = name;
    }

    public abstract void draw(SpriteBatch batch, float parentAlpha);

    /** This actor if the point, in its own coordinates, is on it; else null. */
    public abstract Actor hit(float x, float y);

    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y, int pointer) {
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** Runs the actions; each that is done is dropped and its listener called once. */
    public void act(float delta) {
        for (Action action : new ArrayList<Action>(actions)) {
            action.act(delta);
            if (action.isDone()) {
                actions.remove(action);
                action.callActionCompletedListener();
            }
        }
    }

    /** Takes this actor out of its parent. */
    public void remove() {
        if (parent != null) parent.removeActor(this);
    }
}
