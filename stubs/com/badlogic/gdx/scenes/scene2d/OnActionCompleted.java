/* Stand-in for libGDX's scene2d OnActionCompleted (early 0.9.x API). */
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
    public void completed(Action action);
}
