/*
 * Ordinary enemy that maps each scripted move step to one of five animations and hides on death.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * 普通敌人精灵类
 * 
 */
public class EnemyCommon extends Enemy
{
    // 行为ID
    private final int ACTION_STOP  = 0;
    private final int ACTION_UP    = 1;
    private final int ACTION_DOWN  = 2;
    private final int ACTION_LEFT  = 3;
    private final int ACTION_RIGHT = 4;

    public EnemyCommon(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);
    }

    // 行为
    @Override
    public void changeAction(int moveX, int moveY)
    {
        // Horizontal motion wins only when it is more than one unit either way, so the ±1 reported
        // by the chase modes falls through to the vertical checks. Example: a step of (1, 2) shows
        // ACTION_UP, (3, 2) shows ACTION_RIGHT and (0, 0) shows ACTION_STOP.
        if (moveX > 1)
        {
            if (getActionIndex() != ACTION_RIGHT)
            {
                SetActionFromIndex(ACTION_RIGHT);
            }
        }
        else if (moveX < -1)
        {
            if (getActionIndex() != ACTION_LEFT)
            {
                SetActionFromIndex(ACTION_LEFT);
            }
        }
        else if (moveY > 0)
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
        else
        {
            if (getActionIndex() != ACTION_STOP)
            {
                SetActionFromIndex(ACTION_STOP);
            }
        }
    }

    @Override
    public void setDead()
    {
        isDead = true;
        SetVisible(false);
    }
}
