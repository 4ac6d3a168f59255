/*
 * Plays a one-shot animation sprite: the constructor limits playback to a single run before
 * starting it, and drawing adds the global screen-shake offset to y.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.spx.SpxSprite;

/**
 * 特效精灵类
 */
public class Effect extends SpxSprite
{
    // 基本属性
    public byte   type;             // 类型
    public String soundFileID;      // 音效ID

    public Effect(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);

        SetPlayCount(1);
        Play(17, 0);
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha)
    {
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }

}  // End Effect
