/* Stand-in for libGDX's scene2d Image (early 0.9.x API): a region shown at its own size. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
    private final TextureRegion region;

    /**
     * Ignores scaling and align, filling width and height; libGDX's Image fits and places the
     * region by them.
     */
    public Image(TextureRegion region, Scaling scaling, int align, String name) {
        super(name);
        this.region = region;
        width = getPrefWidth();
        height = getPrefHeight();
    }

    public float getPrefWidth() {
        return region.getRegionWidth();
    }

    public float getPrefHeight() {
        return region.getRegionHeight();
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, x, y, width, height);
    }

    @Override
    public Actor hit(float x, float y) {
        return x > 0 && y > 0 && x < width && y < height ? this : null;
    }
}
