/* Stand-in for libGDX's TileAtlas (early 0.9.x API): opens the tileset images that the map names. */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class TileAtlas {
    private final List<Texture> textures = new ArrayList<Texture>();

    public TileAtlas(TiledMap map, FileHandle imagesDir) {
        for (String image : map.tileSetImages)
            textures.add(new Texture(imagesDir.child(image)));
    }

    public void dispose() {
        for (Texture texture : textures)
            texture.dispose();
    }
}
