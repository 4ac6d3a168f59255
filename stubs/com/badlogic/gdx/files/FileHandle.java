/* Stand-in for libGDX's FileHandle (early 0.9.x API): an internal file is an Android asset. */
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final AssetManager assets;
    private final String path;

    public FileHandle(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    public String path() {
        return path;
    }

    /** A file named relative to this folder. */
    public FileHandle child(String name) {
        return new FileHandle(assets, path.isEmpty() || path.endsWith("/") ? path + name : path + "/" + name);
    }

    /** Opens the asset; a missing file fails as it does on a device. */
    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            // Throws a plain RuntimeException here; libGDX throws its GdxRuntimeException.
            throw new RuntimeException("File not found: " + path + " (Internal)", e);
        }
    }
}
