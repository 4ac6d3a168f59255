/* Stand-in for libGDX's scene2d Skin (early 0.9.x API): reads the slider style of uiskin.json, regions of one texture. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Skin {
    private final JSONObject regions;
    private final JSONObject styles;
    private final Texture texture;

    public Skin(FileHandle skinFile, FileHandle textureFile) {
        texture = new Texture(textureFile);
        try (InputStream in = skinFile.read()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0;)
                text.write(buffer, 0, n);
            JSONObject json = new JSONObject(text.toString("UTF-8"));
            regions = json.getJSONObject("resources").getJSONObject(TextureRegion.class.getName());
            styles = json.getJSONObject("styles");
        } catch (IOException | JSONException e) {
            throw new RuntimeException("Error reading skin: " + skinFile.path(), e);
        }
    }

    /** The slider style of that name. */
    public Slider.SliderStyle getStyle(Class<Slider.SliderStyle> type, String name) {
        try {
            JSONObject style = styles.getJSONObject(type.getName()).getJSONObject(name);
            return new Slider.SliderStyle(region(style.getString("slider")), region(style.getString("knob")));
        } catch (JSONException e) {
            throw new RuntimeException("No " + type.getSimpleName() + " named " + name, e);
        }
    }

    /**
     * Does nothing, so the texture stays loaded; libGDX's Skin disposes it.
     */
    public void dispose() {
    }

    private TextureRegion region(String name) throws JSONException {
        JSONObject r = regions.getJSONObject(name);
        return new TextureRegion(texture, r.getInt("x"), r.getInt("y"), r.getInt("width"), r.getInt("height"));
    }
}
