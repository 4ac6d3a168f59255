/*
 * Boss enemy that picks its animation from the vertical part of each scripted move step. Positive
 * dy shows ACTION_UP, negative dy shows ACTION_DOWN, and a step of (0, 0) shows ACTION_STOP.
 * Firing has no pose, and death hides the sprite at once.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;

/**
 * Boss2精灵类
 * 
 */
public class EnemyBoss2 extends Enemy
{
    // 行为ID
    private final int ACTION_STOP = 0;
    private final int ACTION_UP   = 1;
    private final int ACTION_DOWN = 2;

    public EnemyBoss2(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);
    }

    // 行为
    @Override
    public void changeAction(int moveX, int moveY)
    {
        // A step with dx only and no dy leaves the current animation unchanged.
        if (moveY > 0)
        {
            if (getActionIndex() != ACTION_UP)
            {
                SetActionFromIndex(ACTION_UP);
            }
        }
        else if (moveY < 0)
        {
            if (getActionIndex() != ACTION_DOWN)
            {
                SetActionFromIndex(ACTION_DOWN);
            }
        }

        if (moveX == 0 && moveY == 0)
        {
            SetActionFromIndex(ACTION_STOP);
        }
    }

    public void doAI()
    {

    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha)
    {
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }

    @Override
    public void fireAction(boolean isFiring)
    {

    }

    @Override
    public void setDead()
    {
        // Hidden at once with no wreck; isDead also stops Enemy's fire and move.
        isDead = true;
        SetVisible(false);
    }
}
