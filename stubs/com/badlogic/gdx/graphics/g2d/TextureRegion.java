/* Stand-in for libGDX's TextureRegion (early 0.9.x API): a rectangle of a texture, in pixels. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
    Texture texture;
    /**
     * Only the pixel rectangle is kept; libGDX's TextureRegion also keeps texture coordinates u,
     * v, u2, v2 and updates them in every setter.
     */
    int regionX, regionY, regionWidth, regionHeight;

    public TextureRegion() {
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        setRegion(x, y, width, height);
    }

    public void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    public void setRegion(TextureRegion region) {
        texture = region.texture;
        setRegion(region.regionX, region.regionY, region.regionWidth, region.regionHeight);
    }

    /** A rectangle given relative to another region. */
    public void setRegion(TextureRegion region, int x, int y, int width, int height) {
        texture = region.texture;
        setRegion(region.regionX + x, region.regionY + y, width, height);
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }

    public void setRegionWidth(int width) {
        regionWidth = width;
    }
}
