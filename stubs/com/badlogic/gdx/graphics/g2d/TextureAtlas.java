/* Stand-in for libGDX's TextureAtlas (early 0.9.x API): reads libGDX's text pack format, one Texture per page image. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public String name;

        AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

    public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(), "UTF-8"))) {
            Texture page = null;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    page = null; // a blank line starts a new page
                } else if (page == null) {
                    page = new Texture(imagesDir.child(line.trim()));
                    reader.readLine(); // format
                    reader.readLine(); // filter
                    reader.readLine(); // repeat
                } else {
                    String name = line.trim();
                    // Rotation is read past and ignored, as are orig, offset and index below;
                    // libGDX's atlas keeps all four for rotated, trimmed and numbered regions.
                    reader.readLine(); // rotate
                    int[] xy = values(reader.readLine());
                    int[] size = values(reader.readLine());
                    reader.readLine(); // orig
                    reader.readLine(); // offset
                    reader.readLine(); // index
                    AtlasRegion region = new AtlasRegion(page, xy[0], xy[1], size[0], size[1]);
                    region.name = name;
                    regions.add(region);
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading pack file: " + packFile.path(), e);
        }
    }

    private static int[] values(String line) {
        String[] parts = line.substring(line.indexOf(':') + 1).split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            values[i] = Integer.parseInt(parts[i].trim());
        return values;
    }

    /** The first region of that name, or null. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions)
            if (region.name.equals(name)) return region;
        return null;
    }

    /**
     * Does nothing, so the page textures stay loaded; libGDX's TextureAtlas disposes every page
     * texture it loaded.
     */
    public void dispose() {
    }
}
