/* Stand-in for libGDX's TiledMap (early 0.9.x API): the map's size and the tileset images it names. */
package com.badlogic.gdx.graphics.g2d.tiled;

import java.util.ArrayList;
import java.util.List;

public class TiledMap {
    public int width, height, tileWidth, tileHeight;
    final List<String> tileSetImages = new ArrayList<String>();
}
