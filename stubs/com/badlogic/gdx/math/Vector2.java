/* Stand-in for libGDX's Vector2 (early 0.9.x API). */
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;
}
