/* Stand-in for libGDX's SpriteBatch (early 0.9.x API): the renderer is plain, so drawing does nothing. */
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
    public void setColor(float r, float g, float b, float a) {
    }

    public void setColor(float packedColor) {
    }

    /**
     * Nothing checks for begin() here, unlike libGDX, which throws.
     */
    public void draw(TextureRegion region, float x, float y) {
    }

    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }
}
