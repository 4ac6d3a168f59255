/* Stand-in for libGDX's scene2d Group (early 0.9.x API): children drawn in the order added, hit last-added first. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    private final List<Actor> children = new ArrayList<Actor>();

    public Group() {
    }

    public Group(String name) {
        super(name);
    }

    public void addActor(Actor actor) {
        actor.remove();
        children.add(actor);
        actor.parent = this;
        setStage(actor, stage);
    }

    static void setStage(Actor actor, Stage stage) {
        actor.stage = stage;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).children)
                setStage(child, stage);
    }

    public boolean removeActor(Actor actor) {
        if (!children.remove(actor)) return false;
        actor.parent = null;
        setStage(actor, null);
        return true;
    }

    public List<Actor> getActors() {
        return children;
    }

    public void clear() {
        for (Actor child : new ArrayList<Actor>(children))
            removeActor(child);
    }

    /** The first actor of that name in this tree, or null. */
    public Actor findActor(String name) {
        for (Actor child : children) {
            if (name.equals(child.name)) return child;
            if (child instanceof Group) {
                Actor found = ((Group) child).findActor(name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<Actor>(children))
            child.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Children get this group's alpha but are drawn at their own x and y, not offset by the
        // group, whereas libGDX's Group applies its position, scale and rotation to the batch
        // transform before drawing them.
        for (Actor child : new ArrayList<Actor>(children))
            if (child.visible) child.draw(batch, parentAlpha * color.a);
    }

    /** The topmost visible child under the point, children before this group. */
    @Override
    public Actor hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.visible) continue;
            Actor hit = child.hit(x - child.x, y - child.y);
            if (hit != null) return hit;
        }
        return null;
    }

    /** Offers the touch to every actor under it, topmost first, until one takes it. */
    Actor dispatchTouchDown(float x, float y, int pointer) {
        List<Actor> offered = new ArrayList<Actor>(children);
        for (int i = offered.size() - 1; i >= 0; i--) {
            Actor child = offered.get(i);
            if (!child.visible) continue;
            float cx = x - child.x, cy = y - child.y;
            if (child instanceof Group) {
                Actor taken = ((Group) child).dispatchTouchDown(cx, cy, pointer);
                if (taken != null) return taken;
            }
            if (child.hit(cx, cy) == child && child.touchDown(cx, cy, pointer)) return child;
        }
        return null;
    }
}
