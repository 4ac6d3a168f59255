/* Stand-in for libGDX's TiledLoader (early 0.9.x API): reads a TMX map's size, tile size and tileset images. */
package com.badlogic.gdx.graphics.g2d.tiled;

import com.badlogic.gdx.files.FileHandle;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class TiledLoader {
    /**
     * Only the map and tile sizes and every image source are read; libGDX's loader also reads
     * layers, tile data, objects and properties.
     */
    public static TiledMap createMap(FileHandle tmxFile) {
        try (InputStream in = tmxFile.read()) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            TiledMap map = new TiledMap();
            map.width = Integer.parseInt(root.getAttribute("width"));
            map.height = Integer.parseInt(root.getAttribute("height"));
            map.tileWidth = Integer.parseInt(root.getAttribute("tilewidth"));
            map.tileHeight = Integer.parseInt(root.getAttribute("tileheight"));
            NodeList images = root.getElementsByTagName("image");
            for (int i = 0; i < images.getLength(); i++)
                map.tileSetImages.add(((Element) images.item(i)).getAttribute("source"));
            return map;
        } catch (Exception e) {
            throw new RuntimeException("Error parsing TMX file: " + tmxFile.path(), e);
        }
    }
}
