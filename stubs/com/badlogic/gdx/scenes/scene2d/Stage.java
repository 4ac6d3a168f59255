/* Stand-in for libGDX's scene2d Stage (early 0.9.x API): a w x h stage stretched over the screen, y up; it routes touches to its actors. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stage implements InputProcessor {
    private final float width, height;
    private final Group root = new Group("root");
    private final SpriteBatch batch = new SpriteBatch();
    private final Map<Integer, Actor> focused = new HashMap<Integer, Actor>();
    private final Vector2 point = new Vector2();

    /**
     * stretch is ignored and the stage always fills the screen; libGDX's Stage, when it is false,
     * widens one side to keep the aspect ratio.
     */
    public Stage(float width, float height, boolean stretch) {
        this.width = width;
        this.height = height;
        root.stage = this;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public Group getRoot() {
        return root;
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void removeActor(Actor actor) {
        root.removeActor(actor);
    }

    public List<Actor> getActors() {
        return root.getActors();
    }

    public Actor findActor(String name) {
        return root.findActor(name);
    }

    public void clear() {
        root.clear();
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        if (root.visible) root.draw(batch, 1);
    }

    /**
     * Does nothing here; libGDX's Stage disposes its SpriteBatch.
     */
    public void dispose() {
    }

    /** Screen pixels (y down) to stage units (y up). */
    public void toStageCoordinates(int x, int y, Vector2 out) {
        out.x = x * width / Gdx.graphics.getWidth();
        out.y = (Gdx.graphics.getHeight() - 1 - y) * height / Gdx.graphics.getHeight();
    }

    /** The point relative to the actor's own corner. */
    private Vector2 toActor(Actor actor, int x, int y) {
        toStageCoordinates(x, y, point);
        for (Actor a = actor; a != null && a != root; a = a.parent) {
            point.x -= a.x;
            point.y -= a.y;
        }
        return point;
    }

    public boolean touchDown(int x, int y, int pointer, int button) {
        if (!root.visible) return false;
        toStageCoordinates(x, y, point);
        Actor actor = root.dispatchTouchDown(point.x, point.y, pointer);
        if (actor == null) return false;
        focused.put(pointer, actor);
        return true;
    }

    public boolean touchDragged(int x, int y, int pointer) {
        Actor actor = focused.get(pointer);
        if (actor == null) return false;
        Vector2 p = toActor(actor, x, y);
        actor.touchDragged(p.x, p.y, pointer);
        return true;
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        Actor actor = focused.remove(pointer);
        if (actor == null) return false;
        Vector2 p = toActor(actor, x, y);
        actor.touchUp(p.x, p.y, pointer);
        return true;
    }

    /**
     * Keys are never passed on here; libGDX's Stage hands them to its actors.
     */
    public boolean keyDown(int keycode) {
        return false;
    }

    public boolean keyUp(int keycode) {
        return false;
    }
}
