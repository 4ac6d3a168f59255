/* Stand-in for libGDX's Sprite (early 0.9.x API): keeps its region and transform; drawing goes to the plain SpriteBatch. */
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
    float x, y, width, height;

    public Sprite(TextureRegion region) {
        setRegion(region);
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Origin, rotation and flips only change how the plain renderer would draw. */
    public void setOrigin(float originX, float originY) {
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setRotation(float degrees) {
    }

    public void flip(boolean x, boolean y) {
    }

    public void draw(SpriteBatch batch) {
        batch.draw(this, x, y, width, height);
    }

    public void draw(SpriteBatch batch, float alpha) {
        // Alpha is ignored here; libGDX draws the sprite with it.
        draw(batch);
    }
}
