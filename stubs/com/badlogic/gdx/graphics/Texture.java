/* Stand-in for libGDX's Texture (early 0.9.x API): reads the image's size from its PNG header; nothing is uploaded. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

public class Texture {
    private final int width;
    private final int height;

    public Texture(FileHandle file) {
        try (DataInputStream in = new DataInputStream(file.read())) {
            in.skipBytes(16); // PNG signature, IHDR length and type
            width = in.readInt();
            height = in.readInt();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + file.path(), e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }
}
