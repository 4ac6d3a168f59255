/* Stand-in for libGDX's TileMapRenderer (early 0.9.x API): reports the map size in units; the renderer is plain. */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class TileMapRenderer {
    private final TiledMap map;

    public TileMapRenderer(TiledMap map, TileAtlas atlas, int tilesPerBlockX, int tilesPerBlockY) {
        this.map = map;
    }

    public int getMapWidthUnits() {
        return map.width * map.tileWidth;
    }

    public int getMapHeightUnits() {
        return map.height * map.tileHeight;
    }

    public void render(OrthographicCamera camera) {
    }

    public void dispose() {
    }
}
