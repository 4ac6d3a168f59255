/*
 * Moves and draws one bullet per frame, in one of three ways chosen by isAutomatic and type. Plain
 * bullets fly outward from their launch point (initX, initY) along a fixed angle, with a radius
 * that grows by speed each frame. Player missiles pick a target again every frame from the
 * visible, living enemies in the global sky, middle and ground groups. Homing enemy bullets steer
 * toward the scene's player for a limited number of frames. Any bullet that leaves the play area
 * is hidden, and update moves the bullet before the base sprite advances its animation.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.GameMath;
import game.raiden.spx.SpxSprite;

/**
 * 子弹精灵类
 */
public class Bullet extends SpxSprite
{
    // 基本属性
    public int    damage;                   // 攻击力
    public int    radius;                   // 半径
    public byte   type;                     // 类型
    public double angle;                    // 角度
    public int    speed;                    // 速度
    public float  initX, initY;             // 初始坐标
    public String soundFileID;              // 音效ID
    public boolean isLaser;                 // 是否激光

    // 追踪导弹属性
    public int[]  missileTarID = { -1, -1}; // 追踪导弹目标 { 第几敌人层 , 目标ID }
    /**
     * Number of update calls an enemy homing bullet keeps steering toward the player; after that
     * it flies straight on its last heading.
     */
    private final int AUTOTIME = 150;       // 跟踪玩家时间

    public Bullet(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);

        this.damage = 1;
        Play();
    }

    int autoIndex;

    /**
     * 搜索目标<br>
     * 0,天空 1,中空 2,地面
     * 
     * @return {第几层,索引}
     */
    private int[] lockTarget()
    {
        // Returns the first visible enemy with hp above zero, searching sky, then middle, then
        // ground, as {layer 0/1/2, index in that group}; {-1, -1} means there is no target.
        int[] targetID = { -1, -1};
        Enemy enemy = null;
        // 天空
        for (int i = 0; i < GameData.g6_skyEnemy.getActors().size(); i++)
        {
            enemy = (Enemy) GameData.g6_skyEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
                targetID[0] = 0;
                targetID[1] = i;
                return targetID;
            }
        }

        // 中空
        for (int i = 0; i < GameData.g3_midEnemy.getActors().size(); i++)
        {
            enemy = (Enemy) GameData.g3_midEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
                targetID[0] = 1;
                targetID[1] = i;
                return targetID;
            }
        }

        // 地面
        for (int i = 0; i < GameData.g1_groundEnemy.getActors().size(); i++)
        {
            enemy = (Enemy) GameData.g1_groundEnemy.getActors().get(i);
            if (enemy.IsVisible() && enemy.hp > 0)
            {
                targetID[0] = 2;
                targetID[1] = i;
                return targetID;
            }
        }

        return targetID;
    }

    // 自动子弹
    public boolean isAutomatic;
    private int automaticIndex;

    /**
     * 运动轨迹
     */
    private final void move(GameScene scene)
    {
        if (isAutomatic)
        {
            switch (type)
            {
                case GameData.BULLET_PLAYER: // 追踪导弹

                    // The target is searched again every frame, so the missile switches to another
                    // enemy as soon as the current one dies or hides.
                    missileTarID = lockTarget();

                    if (missileTarID[1] != -1)
                    {
                        float targetX = 0.0f, targetY = 0.0f;

                        switch (missileTarID[0])
                        {
                            case 0:
                                targetX = GameData.g6_skyEnemy.getActors().get(missileTarID[1]).x;
                                targetY = GameData.g6_skyEnemy.getActors().get(missileTarID[1]).y;
                                break;
                            case 1:
                                targetX = GameData.g3_midEnemy.getActors().get(missileTarID[1]).x;
                                targetY = GameData.g3_midEnemy.getActors().get(missileTarID[1]).y;
                                break;
                            case 2:
                                targetX = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).x;
                                targetY = GameData.g1_groundEnemy.getActors().get(missileTarID[1]).y;
                                break;
                        }

                        double x = this.x - targetX;
                        double y = this.y - targetY;

                        // Turns the offset into a heading where 0 moves toward smaller y, 90
                        // toward larger x and 180 toward larger y. Example: bullet (100,100) and
                        // target (200,100) give atan2(0,-100) = 180, plus 270 is 450, and mod 360
                        // gives 90, so sin adds speed to x. Because atan2 lies in -180..180, the
                        // sum is positive and the result stays in 0..359.
                        angle = ((Math.atan2(y, x) * 180 / Math.PI) + 270) % 360;

                        // The bullet only steps while it is more than one step away on some axis,
                        // so it settles on the target instead of overshooting back and forth.
                        if (Math.abs(x) > speed || Math.abs(y) > speed)
                        {
                            this.x += speed * Math.sin(angle * Math.PI / 180);
                            this.y -= speed * Math.cos(angle * Math.PI / 180);
                        }
                    }
                    else
                    {
                        // With no target the missile flies straight at heading 180, which adds
                        // speed to y each frame.
                        angle = 180;
                        this.x += speed * Math.sin(angle * Math.PI / 180);
                        this.y -= speed * Math.cos(angle * Math.PI / 180);
                    }

                    // The sprite image is rotated half a turn from the travel heading.
                    SetAngle((int) angle + 180);
                    break;

                case GameData.BULLET_ENEMY: // 追踪玩家
                    // Steering stops once the player is hidden or automaticIndex reaches AUTOTIME;
                    // the counter only grows while the bullet is steering.
                    if (scene.player.IsVisible() && automaticIndex < AUTOTIME)
                    {
                        double x = this.x - scene.player.x;
                        double y = this.y - scene.player.y;

                        angle = ((Math.atan2(y, x) * 180 / Math.PI) + 270) % 360;

                        if (Math.abs(x) > speed || Math.abs(y) > speed)
                        {
                            this.x += speed * Math.sin(angle * Math.PI / 180);
                            this.y -= speed * Math.cos(angle * Math.PI / 180);
                        }

                        automaticIndex++;
                    }
                    else
                    {
                        // Keeps the heading from the last steered frame. A bullet created with
                        // angle -2 that never steered keeps -2 degrees.
                        this.x += speed * Math.sin(angle * Math.PI / 180);
                        this.y -= speed * Math.cos(angle * Math.PI / 180);
                    }

                    SetAngle((int) angle + 180);
                    break;
            }
        }
        else
        {
            // The distance from the launch point grows by speed and the position is recomputed
            // from it, so the path is a straight ray; each product is shifted right 14 bits
            // (divided by 16384).
            radius += speed;
            this.x = initX + ((radius * GameMath.cos((int) angle)) >> 14);
            this.y = initY - ((radius * GameMath.sin((int) angle)) >> 14);
        }

        // The horizontal limits are -20 and 260; vertically the bullet must stay between 0 and the
        // stage height minus the board height.
        if (this.x < -20 || this.x > 260 || this.y < 0 || this.y > GameData.STAGE_HEIGHT - GameData.boardHeight)
        {
            SetVisible(false);
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha)
    {
        // The global shake offset is added only when drawing, so the positions used for movement
        // are not shaken.
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }

    public void update(GameScene scene)
    {
        move(scene);
        Update();
    }

}  // End Bullet
