/* Stand-in for libGDX's BitmapFont (early 0.9.x API): the built-in font, drawing nothing. */
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {
    public void dispose() {
    }
}
