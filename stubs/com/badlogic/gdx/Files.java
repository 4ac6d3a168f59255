/* Stand-in for libGDX's Files (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    public FileHandle internal(String path);
}
