/*
 * Ground tank with a separate turret sprite drawn on top of the hull. The hull animation follows
 * each scripted move step, and a stop keeps the orientation of the last moving pose. The turret is
 * rotated using the player position stored by Enemy.fire and is drawn only while the tank is
 * alive. On death the hull switches to a wreck pose and stays visible.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

/**
 * 坦克精灵类
 * 
 */
public class EnemyTank extends Enemy
{
    // 行为ID
    private int            lastAction;
    private final int      ACTION_STOP_UD     = 0;
    private final int      ACTION_STOP_LR     = 1;
    private final int      ACTION_UP          = 2;
    private final int      ACTION_DOWN        = 3;
    private final int      ACTION_LEFT        = 4;
    private final int      ACTION_RIGHT       = 5;

    // 残骸
    private final int      ACTION_WRECKAGE_UD  = 6;
    private final int      ACTION_WRECKAGE_LR  = 7;

    // 炮塔
    private SpxSprite      turret;

    public EnemyTank(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);

        // The turret loads its own atlas but reuses the hull's file name.
        turret = new SpxSprite(fileName,
                Tools.loadTextureAtlas(GameData.RES_ENEMY, "enemy-tankTurret"),
                "enemy-tankTurret");
    }

    // 行为
    @Override
    public void changeAction(int moveX, int moveY)
    {
        // The action before this step is kept so that a stop can pick a vertical or horizontal
        // rest pose.
        lastAction = getActionIndex();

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

        // Horizontal checks run after the vertical ones, so on a diagonal step the horizontal pose
        // wins; positive dx selects ACTION_LEFT.
        if (moveX > 0)
        {
            if (getActionIndex() != ACTION_LEFT)
            {
                SetActionFromIndex(ACTION_LEFT);
            }
        }
        else if (moveX < 0)
        {
            if (getActionIndex() != ACTION_RIGHT)
            {
                SetActionFromIndex(ACTION_RIGHT);
            }
        }

        if (moveX == 0 && moveY == 0)
        {
            // If the tank is already resting, lastAction is a stop pose and nothing changes.
            switch (lastAction)
            {
                case ACTION_DOWN:
                case ACTION_UP:
                    if (getActionIndex() != ACTION_STOP_UD)
                    {
                        SetActionFromIndex(ACTION_STOP_UD);
                    }
                    break;

                case ACTION_LEFT:
                case ACTION_RIGHT:
                    if (getActionIndex() != ACTION_STOP_LR)
                    {
                        SetActionFromIndex(ACTION_STOP_LR);
                    }
                    break;
            }
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha)
    {
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);

        if (!isDead)
        {
            // The player position is passed first. Example: player (100, 200) and tank (100, 50)
            // give a slope of -150/0, which is negative infinity; atan gives -90, and since x2 >=
            // x1 the result is 270 - 90 = 180.
            int angle = getAngle(this.playerX, this.playerY, this.x, this.y);
            turret.SetAngle(angle);
            turret.Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
        }
    }

    /**
     * 由x1,y1,x2,y2坐标计算角度
     * 
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return 角度
     */
    public int getAngle(double x1, double y1, double x2, double y2)
    {
        // Equal x values give an infinite slope in double arithmetic, so atan returns ±90 degrees
        // and nothing throws; results fall between 0 and 360.
        double slope = (y2 - y1) / (x2 - x1);

        int angle = (int) (90 + 180 * Math.atan(slope) / Math.PI);

        if (x2 >= x1)
        {
            angle = (int) (270 + 180 * Math.atan(slope) / Math.PI);
        }

        return angle;
    }

    @Override
    public void setDead()
    {
        // The tank is not hidden. Enemy's move and fire stop on isDead, but ScrollMove still
        // drifts the wreck with the ground, and draw skips the turret.
        isDead = true;

        // The wreck is chosen by the current orientation. If a wreck is shown already, no action
        // is changed.
        switch (getActionIndex())
        {
            case ACTION_STOP_UD:
            case ACTION_UP:
            case ACTION_DOWN:
                SetActionFromIndex(ACTION_WRECKAGE_UD);
                break;

            case ACTION_STOP_LR:
            case ACTION_LEFT:
            case ACTION_RIGHT:
                SetActionFromIndex(ACTION_WRECKAGE_LR);
                break;
        }
    }

}
