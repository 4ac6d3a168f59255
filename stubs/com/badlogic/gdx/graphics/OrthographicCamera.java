/* Stand-in for libGDX's OrthographicCamera (early 0.9.x API): a position over the map; nothing is projected. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
    public final Vector3 position = new Vector3();

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
    }

    /**
     * Does nothing here, unlike libGDX, which updates the camera matrices.
     */
    public void update() {
    }
}
