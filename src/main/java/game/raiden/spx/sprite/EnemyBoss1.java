/*
 * Boss enemy with four named actions. While ACTION_DEFORMATION is showing, it switches to the stop
 * pose on the last frame and plays a sound. While a barrage is firing it shows the fire pose and
 * returns to stop afterward, and death hides it at once.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.com.Media;

/**
 * Boss1精灵类
 * 
 */
public class EnemyBoss1 extends Enemy
{
    // 行为ID
    private final int ACTION_SHIP          = 0;
    private final int ACTION_DEFORMATION   = 1;
    private final int ACTION_STOP          = 2;
    private final int ACTION_FIRE          = 3;

    public EnemyBoss1(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);
    }

    // 行为
    @Override
    public void changeAction(int moveX, int moveY)
    {
        if (getActionIndex() == ACTION_DEFORMATION)
        {
            if (isLastFrame() && getActionIndex() != ACTION_STOP)
            {
                SetActionFromIndex(ACTION_STOP);
            }

            // The sound plays on every call made while the sequence index is 0.
            if (GetSequenceIndex() == 0)
            {
                Media.playSound(GameData.dataSfx.get("enemy_transformer.ogg"));
            }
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
        // Enemy.shotBarrage calls this with true on each firing step and with false when a barrage
        // ends.
        if (isFiring)
        {
            if (getActionIndex() != ACTION_FIRE)
            {
                SetActionFromIndex(ACTION_FIRE);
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
        // Setting isDead also stops Enemy's fire and scripted movement.
        isDead = true;
        SetVisible(false);
    }
}
