/* Stand-in for libGDX's Audio (early 0.9.x API): the members this game calls. */
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public interface Audio {
    public Music newMusic(FileHandle file);

    public Sound newSound(FileHandle file);
}
