/* Stand-in for libGDX's Scaling (early 0.9.x API): images here are drawn at their own size. */
package com.badlogic.gdx.utils;

public enum Scaling {
    none
}
