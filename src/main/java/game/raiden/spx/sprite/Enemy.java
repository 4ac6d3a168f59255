/*
 * Base class for scripted enemies. setScript splits one list of int rows into move, shot and
 * animation scripts, and update then runs them each frame in a fixed order: fire, scroll drift,
 * scripted movement, scripted animation, then the base sprite's Update. Each script keeps its own
 * row index and frame counter, so the three run side by side. Shots expand a barrage table from
 * GameData.dataBarrage into cloned bullets added to the global bullet group. Subclasses react
 * through the hooks changeAction(moveX, moveY), fireAction and setDead, which do nothing here.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.com.GameMath;
import game.raiden.com.Media;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

import java.util.Vector;

/**
 * 敌人基本精灵<br>
 * 特殊敌机请继承此类
 * 
 */
public abstract class Enemy extends SpxSprite
{
    // 基本属性
    public int   score;                     // 得分
    /**
     * Bullet homing skips enemies whose hp is zero or less.
     */
    public int   hp;                        // 血量&护盾
    public int   speed;                     // 速度
    public byte  level;                     // 等级
    public byte  aniExplosionId;            // 死亡动画ID
    /**
     * Player position copied by fire at the start of each update; move, addBullet and EnemyTank's
     * turret read it.
     */
    public float playerX, playerY;          // 玩家坐标
    public int   index;                     // 索引

    /**
     * When set, the shot script restarts from its first row after the last one finishes; otherwise
     * the enemy stops shooting.
     */
    public boolean isBoss;                  // Boss射击脚本循环执行

    // 音效
    public String sfxFileID;                // 音效ID
    /**
     * Set once the looping sound has started, so playSound starts it only once.
     */
    private boolean isPlaying;
    public Sound sfx;

    // 剧本/脚本
    private int            moveIndex, moveDelay, shotIndex, shotDelay, actionIndex, actionDelay;
    public Vector<int[]>   moveData, shotData, actionData;
    /**
     * Offsets from the enemy position, indexed by a shot row's shot point: [i][0] for x and [i][1]
     * for y.
     */
    public int[][]         shotPointData;

    // 弹幕索引辅助
    private int            barrageIndex, barrageDelay;

    // 死亡攻击属性
    public boolean isDead;
    public boolean isDeadFire;
    /**
     * {bullet type, barrage type, speed}, used only when isDeadFire is true.
     */
    public int[]   deadBullet;

    // 道具掉落
    public int itemFallType = -1;

    // 敌人弹幕类型随机
    private final int[] RANDOM_BULLET1 = { 0, 1, 2 };
    /**
     * Pools for the random barrage codes handled by getRandomBulletType.
     */
    private final int[] RANDOM_BULLET2 = { 3, 4, 5, 6 };
    private final int[] RANDOM_BULLET3 = { 7, 8, 9, 10, 11, 12 };

    // 调试
    private NumberFont numFontDebug;

    public Enemy(String fileName, TextureAtlas textureAtlas, String fileInfoName)
    {
        super(fileName, textureAtlas, fileInfoName);

        Play();

        // 调试
        if (Config.isScriptDebug)
        {
            // The debug font is loaded only when script debugging is on; draw then shows index at
            // the enemy's position.
            TextureAtlas numTexture = new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS + "pack_num02"),
                    Gdx.files.internal(GameData.PATH_FONTS));
            numFontDebug = new NumberFont(numTexture.findRegion("num02"), 1, "numFontDebug");
        }
    }

    /**
     * 移动
     */
    private void ScrollMove(GameScene scene)
    {
        // Ground enemies drift exactly with the scroll. Middle and sky enemies move one extra unit
        // on frames where Tools.engineGap(4) is true, so they drift slightly faster.
        if (scene.isScroll)
        {
            switch (level)
            {
                case 0: // 地面
                    y -= scene.scrollSpeedY;
                    break;
                case 1: // 中空
                case 2: // 天空
                    if (Tools.engineGap(4))
                    {
                        y -= (scene.scrollSpeedY + 1);
                    }
                    else
                    {
                        y -= scene.scrollSpeedY;
                    }
                    break;
            }
        }
    }

    /**
     * 随机弹幕类型
     * 
     * @param barrageType
     * @return 弹幕类型
     */
    private final int getRandomBulletType(int barrageType)
    {
        switch (barrageType)
        {
            // The codes 999999, 999998 and 999997 pick one barrage from RANDOM_BULLET1, 2 or 3;
            // any other value is used unchanged as the barrage index.
            case 999999: // 随机弹幕1
                barrageType = RANDOM_BULLET1[Tools.getRandom(0, RANDOM_BULLET1.length - 1)];
                break;
            case 999998: // 随机弹幕2
                barrageType = RANDOM_BULLET2[Tools.getRandom(0, RANDOM_BULLET2.length - 1)];
                break;
            case 999997: // 随机弹幕3
                barrageType = RANDOM_BULLET3[Tools.getRandom(0, RANDOM_BULLET3.length - 1)];
                break;
        }

        return barrageType;
    }

    /**
     * 运动轨迹
     */
    private final void move()
    {
        if (!isDead)
        {
            // 900 >> 1 is 450, so the looping sound starts once y has come down to 450 or less.
            if (y <= 900 >> 1)
            {
                playSound();
            }

            // A move row runs while moveDelay differs from its frame count, and then the next row
            // starts with moveDelay 0. On the last row the enemy stops moving and
            // changeAction(moveX, moveY) is no longer called. moveData must hold at least one row,
            // or elementAt throws.
            if (moveData.elementAt(moveIndex)[2] != moveDelay)
            {
                int moveX = moveData.elementAt(moveIndex)[3];
                int moveY = moveData.elementAt(moveIndex)[4];

                switch (moveData.elementAt(moveIndex)[1])
                {
                    // Mode 1 chases the player horizontally with dy as the step and reports moveX
                    // as 1 or -1 for the animation hook; when x equals playerX the row's dx is
                    // reported.
                    case 1:
                        if (this.x < playerX)
                        {
                            this.x += moveY;
                            moveX = 1;
                        }
                        else if (this.x > playerX)
                        {
                            this.x -= moveY;
                            moveX = -1;
                        }
                        break;

                    // Mode 2 subtracts dy from y while chasing horizontally. Resetting moveDelay
                    // keeps this row running unless its frame count is 1.
                    case 2:
                        this.y -= moveY;

                        moveDelay = 0;

                        if (this.x < playerX)
                        {
                            this.x += moveY;
                            moveX = 1;
                        }

                        if (this.x > playerX)
                        {
                            this.x -= moveY;
                            moveX = -1;
                        }
                        break;

                    default:
                        this.x += moveX;
                        this.y += moveY;
                        break;
                }

                changeAction(moveX, moveY);

                moveDelay++;
            }
            else
            {
                if (moveIndex < moveData.size() - 1)
                {
                    moveIndex++;
                    moveDelay = 0;
                }
            }

            // Outside x -100..340 or y -100..500 the enemy is hidden.
            if (this.x < -100 || this.x > 320 + 20 || this.y < -100 || this.y > 480 + 20)
            {
                SetVisible(false);
            }
        }
    }

    private void playSound()
    {
        if (!isPlaying)
        {
            if (sfx != null)
            {
                Media.playSoundLoop(sfx);
                isPlaying = true;
            }
        }
    }

    /**
     * 发射弹幕
     * 
     * @param shotData 射击脚本
     * @return 弹幕是否发射完
     */
    private boolean shotBarrage(Vector<int[]> shotData)
    {
        int bulletType = shotData.elementAt(shotIndex)[2];
        int barrageType = getRandomBulletType(shotData.elementAt(shotIndex)[3]);
        int speed = shotData.elementAt(shotIndex)[4];
        int pointId = shotData.elementAt(shotIndex)[5];

        int[][] barrage = GameData.dataBarrage[barrageType].barrageData;

        // 如果弹幕开始
        fireAction(true);

        // A barrage row fires when barrageDelay equals its wait, and then the counter restarts.
        // Example with rows {0, 90, 180} and {5, 270}: the first call fires 90 and 180, the next
        // five calls count up to 5, and the seventh fires 270. The eighth call resets both
        // counters, calls fireAction(false) and returns true.
        if (barrageIndex < barrage.length && barrage[barrageIndex][0] == barrageDelay)
        {
            // 子弹对应角度
            for (int j = 1; j < barrage[barrageIndex].length; j++)
            {
                addBullet(bulletType, barrage[barrageIndex][j], speed, pointId);
            }

            barrageIndex++;
            barrageDelay = 0;
        }
        else
        {
            if (barrageIndex >= barrage.length)
            {
                // 如果弹幕结束
                barrageDelay = 0;
                barrageIndex = 0;
                fireAction(false);
                return true;
            }
            barrageDelay++;
        }
        return false;
    }

    /**
     * 添加进子弹集合
     * 
     * @param bulletType 子弹类型
     * @param angle 方向
     * @param speed 速度
     * @param pointId 发射口
     */
    public void addBullet(int bulletType, int angle, int speed, int pointId)
    {
        // Each bullet is a clone of the prototype in GameData.dataBullet, placed at the enemy
        // position plus the shot point offset; initX/initY anchor its radial path.
        Bullet bullet = (Bullet) GameData.dataBullet[bulletType].clone();

        bullet.type = GameData.BULLET_ENEMY;

        bullet.initX = bullet.x = x + shotPointData[pointId][0];
        bullet.initY = bullet.y = y + shotPointData[pointId][1];

        bullet.speed = speed;

        // Angle -1 aims at the player from the enemy's own position, not from the shot point.
        // Angle -2 is stored as it is and marks the bullet as homing.
        if (angle == -1)
        {
            bullet.angle = GameMath.getAngle(this.x, this.y, playerX, playerY);
        }
        else
        {
            bullet.angle = angle;
        }

        if (angle == -2)
        {
            bullet.isAutomatic = true;
        }

        GameData.g7_bullet.addActor(bullet);
    }

    public void changeAction()
    {
        // Action rows switch the animation after their wait, like shot rows, but the script does
        // not repeat: once every row is used, nothing changes.
        if (actionIndex < actionData.size() && actionData.elementAt(actionIndex)[1] == actionDelay)
        {
            int action = actionData.elementAt(actionIndex)[2];
            int seq = actionData.elementAt(actionIndex)[3];
            int loops = actionData.elementAt(actionIndex)[4];

            // The animation is restarted only when the action differs, so a repeated row keeps the
            // current playback.
            if (getActionIndex() != action)
            {
                Stop();
                SetPlayCount(loops);
                Play(seq, 0);
                SetActionFromIndex(action);
            }

            actionIndex++;
            actionDelay = 0;
        }
        else if (actionIndex < actionData.size())
        {
            actionDelay++;
        }
    }

    /**
     * move calls this after each scripted step with the step's direction; subclasses map it to
     * animations.
     */
    public void changeAction(int moveX, int moveY)
    {

    }

    /**
     * 死亡
     */
    public void dead()
    {
        stopSound();
        deadFire();
    }

    /**
     * 死亡时发射子弹
     */
    public void deadFire()
    {
        if (isDeadFire)
        {
            int bulletType = deadBullet[0];
            int barrageType = deadBullet[1];
            int speed = deadBullet[2];

            int[][] barrage = GameData.dataBarrage[barrageType].barrageData;

            // Only the first barrage row is used, fired at once from shot point 0, and its wait
            // value is ignored.
            for (int i = 1; i < barrage[0].length; i++)
            {
                addBullet(bulletType, barrage[0][i], speed, 0);
            }
        }
    }

    @Override
    public void draw(SpriteBatch spriteBatch, float parentAlpha)
    {
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);

        if (Config.isScriptDebug)
        {
            numFontDebug.x = this.x;
            numFontDebug.y = this.y;
            numFontDebug.setNumberValue(index);
            numFontDebug.draw(spriteBatch, parentAlpha);
        }
    }

    /**
     * 发射子弹
     */
    public final void fire(GameScene scene)
    {
        // Nothing fires once isDead is set. The player position is stored first so that aimed
        // shots and movement this frame use it.
        if (!isDead)
        {
            playerX = scene.player.x;
            playerY = scene.player.y;

            // A shot row waits for its delay, then its barrage is stepped each frame until
            // shotBarrage reports the end; only then does the next row begin.
            if (shotIndex < shotData.size() && shotData.elementAt(shotIndex)[1] == shotDelay)
            {
                if (shotBarrage(shotData))
                {
                    shotIndex++;
                    shotDelay = 0;
                }
            }
            else if (shotIndex < shotData.size())
            {
                shotDelay++;
            }
            else
            {
                // shotDelay is already 0 after the last barrage ends, so a boss restarts its
                // script from a clean wait.
                if (isBoss)
                {
                    shotIndex = 0;
                }
            }
        }
    }

    public void fireAction(boolean isFiring)
    {

    }

    public void setDead()
    {

    }

    /**
     * 设置脚本
     * 
     * @param data 数据
     */
    public void setScript(Vector<int[]> data)
    {
        // Rows whose kind is not 0, 1 or 2 are dropped. This must run before update, because the
        // three scripts are created here.
        moveData = new Vector<int[]>();
        shotData = new Vector<int[]>();
        actionData = new Vector<int[]>();

        for (int i = 0; i < data.size(); i++)
        {
            int[] row = data.elementAt(i);

            switch (row[0])
            {
                case 0:
                    moveData.add(row);
                    break;

                case 1:
                    shotData.add(row);
                    break;

                case 2:
                    actionData.add(row);
                    break;
            }
        }
    }

    /**
     * 停止音效
     */
    public void stopSound()
    {
        if (isPlaying)
        {
            if (sfx != null)
                Media.stopSound(sfx);
        }
    }

    /**
     * 更新
     */
    public void update(GameScene scene)
    {
        // fire runs first so that playerX/playerY are current for move; bullets spawn from the
        // position held before this frame's drift and movement.
        fire(scene);
        ScrollMove(scene);
        move();
        changeAction();
        Update();
    }
}
