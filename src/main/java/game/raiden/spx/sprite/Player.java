/*
 * Controls the player's ship, one call to update per frame: it fires, moves, checks the low-hp
 * warning and advances the animation. A new life starts at (120, 0) and flies itself upward until
 * y passes 100. After that it hands movement to touch or tilt input and enables firing. Firing
 * spawns clones of bullet templates into the shared GameData.g7_bullet group, in patterns chosen
 * by bulletType and powerLevel. Bombs and shields come from the per-run counters first, then from
 * the persistent Props stock, which is saved after each such use. Shadow, fire spark and shield
 * are separate sprites drawn beneath the body.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.Props;
import game.raiden.com.Media;
import game.raiden.spx.SpxSprite;

public class Player extends SpxSprite {

    /**
     * Indices into the sprite's action list. changeAction picks one from the latest movement, and
     * the shadow gets the same index.
     */
    public final int ACTION_UP = 0;
    public final int ACTION_DOWN = 1;
    public final int ACTION_LEFT = 2;
    public final int ACTION_RIGHT = 3;
    public final int ACTION_EXPLODE = 4;

    public float life;// 生命值
    public float hp;//剩余的hp
    public boolean isFire;//玩家是否发射子弹
    public boolean isMoveControl;//是否可以移动
    public int powerLevel;// 攻击力加成 0 ~ MAXPOWER
    public int bulletType;//子弹类型
    public int bombNum;//炸弹数量
    public int bombTimeNum;//时间炸弹数量
    public int bombScoreNum;//得分炸弹数量
    public int shieldNum;//护盾
    public int speed;//移动速度
    public boolean isUseMissile;//是否使用导弹

    /**
     * Upper bound for powerLevel. fire clamps to it, and the pattern switches handle levels 0, 1
     * and 2.
     */
    private final int MAXPOWER = 2;
    /**
     * Frames a shield lasts; shieldHold counts it down once per move call.
     */
    private final int SUPERTIME = 200;//超级时间
    private int moveDistanceX;
    private int moveDistanceY;
    private int sensitivity;
    private float lastx, lasty;
    private float deltaXSpeed, deltaYSpeed;
    /**
     * True while a new life is flying in by itself; input movement waits until autoMove clears it.
     */
    private boolean isAutoMove = true;//自动移动至游戏开始点
    private String shotSfx[] = new String[]{"player_shot_nomral.ogg", "player_shot_helix.ogg", "player_shot_laser.ogg"};
    private int[][] bulletID = new int[][]{{0, 0, 0}, {1, 2, 3}, {4, 5, 6}};
    /**
     * Counts volleys of the arc pattern. Three volleys fire, then the count runs on to 5 and
     * resets, which leaves a pause.
     */
    private int normalCounter;
    /**
     * -1 on both means there is no target.
     */
    private float pointX = -1, pointY = -1;//触摸控制目标点
    private int autoMoveSpeed;
    /**
     * Reused for each screen-to-stage conversion in newMoveTarget.
     */
    final Vector2 out = new Vector2();
    /**
     * Swings from 0 down to -spiralDistance0, then jumps to +spiralDistance0 and counts down
     * again; it offsets the mirrored spiral bullets.
     */
    private int spiralCounter;// 螺旋子弹调整计数器
    private int spiralDistance0;//螺旋子弹起始距离
    private int spiralDistance1;//螺旋子弹起始距离
    /**
     * Sentinel passed as an angle to addBullet to ask for a straight laser. It lies far outside
     * any heading the patterns use.
     */
    int ANGLE_LASER;//直射激光的角度标记
    /**
     * Toggles between 0 and 1, so each pattern fires only on every second fire call.
     */
    private int shotIndex;
    private SpxSprite shadow;
    private SpxSprite shield;
    private SpxSprite fireSpark;//火花
    private boolean isFireSpark;//发射火花
    private boolean isWarning;
    private long playTime;
    /**
     * Counts fire calls while the ship is visible, even when it is not shooting. A missile pair
     * launches at each multiple of 100.
     */
    private int missileCounter;
    private int laserCounter;

    // 创建一个玩家
    public Player(String resId, TextureAtlas atlas, String fileInfoName) {
        // Per-game values are set here, and newPlayer runs last to apply the per-life reset. The
        // shadow sprite exists only when Config.isUseShadow is set, so every later use of it
        // checks the same flag. Props.coinNum is shared static state and is set to 10 on each
        // construction.
        super(resId, atlas, fileInfoName);
        ANGLE_LASER = -999999;//默认直行
        spiralDistance0 = 12;
        spiralDistance1 = 24;
        sensitivity = 2;
        autoMoveSpeed = 5;
        Play();
        if (Config.isUseShadow) {
            shadow = new SpxSprite(resId, atlas, "shadow");
        }
        shield = new SpxSprite(resId, atlas, "shield");
        shield.SetDelay(35);
        shield.Play();

        fireSpark = new SpxSprite(resId, atlas, "fire0");
        fireSpark.SetDelay(35);
        fireSpark.Play();

        life = GameData.maxLife;
        bulletType = 0;
        bombScoreNum = 0;
        bombTimeNum = 0;
        shieldNum = 0;
        bombNum = 0;
        Props.coinNum = 10;
        newPlayer();
    }

    /**
     * From y = 0 the ship climbs 8 per frame through 8, 16, 24 and 32, where the jet sound plays
     * once, up to 104. The next call sees y >= 100, enables firing and movement and ends the
     * fly-in. The equality test only matches because y starts on a multiple of 8.
     */
    private void autoMove() {
        if (isAutoMove) {
            if (y < 100) {
                y += 8;
                if (y == 32) {//播放喷气声
                    Media.playSound(GameData.dataSfx.get("player_jetfly.ogg"));
                }
            } else {
                isFire = true;
                isAutoMove = false;
                setMoveControl(true);
            }
        }
    }

    // 判断是否出界
    private void checkVisible() {
        // Clamps the ship to the stage width and to the height above the bottom board.
        if (x > stage.width()) {
            x = stage.width();
        }
        if (x < 0) {
            x = 0;
        }
        if (y > stage.height() - GameData.boardHeight) {
            y = stage.height() - GameData.boardHeight;
        }
        if (y < 0) {
            y = 0;
        }
    }

    /**
     * shieldHold runs on every call whatever the control state, so the respawn shield also wears
     * off during the fly-in. Control type 0 uses touch and type 1 the accelerometer; any other
     * value leaves the ship where it is.
     */
    private void move() {
        autoMove();
        shieldHold();
        if (isMoveControl) {
            switch (Config.controlType) {
                case 0:
                    // A new touch sets a target and per-axis speeds. Each frame the ship closes
                    // the gap at those speeds and snaps onto the target, arriving in about
                    // autoMoveSpeed frames.
                    if (Gdx.input.justTouched()) {
                        newMoveTarget();
                    }
                    if (pointX != -1 && pointY != -1) {
                        if (y < pointY) {
                            y += deltaYSpeed;
                            if (y > pointY) {
                                y = pointY;
                            }
                        } else {
                            y -= deltaYSpeed;
                            if (y < pointY) {
                                y = pointY;
                            }
                        }
                        if (x < pointX) {
                            x += deltaXSpeed;
                            if (x > pointX) {
                                x = pointX;
                            }
                        } else {
                            x -= deltaXSpeed;
                            if (x < pointX) {
                                x = pointX;
                            }
                        }
                        // Clears the target once it is reached, so the glide stops.
                        if (x == pointX && y == pointY) {
                            pointX = pointY = -1;
                        }
                    }
                    // While the finger is held, the target is re-aimed at it each frame and the
                    // drag delta is added, scaled by 1 + sensitivity/10 in integer math. A
                    // 10-pixel drag moves 12, while a 3-pixel drag gives 3 + 6/10 = 3. y is
                    // subtracted because touch deltas grow downward while stage y grows upward.
                    if (Gdx.input.isTouched()) {
                        newMoveTarget();
                        int dx = Gdx.input.getDeltaX();
                        int dy = Gdx.input.getDeltaY();
                        moveDistanceX = dx + sensitivity * dx / 10;
                        moveDistanceY = dy + sensitivity * dy / 10;
                        x += moveDistanceX;
                        y -= moveDistanceY;
                    }
                    break;
                case 1:
                    // Moves against the accelerometer axes by speed / 2 per unit, using integer
                    // division, so speed 6 gives a factor of 3.
                    float xAxis = Gdx.input.getAccelerometerX();
                    float yAxis = Gdx.input.getAccelerometerY();
                    x -= xAxis * (speed / 2);
                    y -= yAxis * (speed / 2);
                    break;
                default:
                    break;
            }
            // Runs after movement so the action reflects this frame's change; clamping comes
            // afterwards.
            changeAction();
            checkVisible();
        }
    }

    /**
     * The target sits offDistance stage units above the touch point. On screens taller than 800
     * pixels the offset is 32000 / height, e.g. 25 for 1280, and 40 otherwise. Speeds are a fifth
     * of the current distance on each axis: from x 100 to a target at 150 gives 10 per frame, so
     * the ship arrives in 5 frames.
     */
    private void newMoveTarget() {
        int offDistance = 40;
        if (Gdx.graphics.getHeight() > 800) {
            offDistance = 32000 / Gdx.graphics.getHeight();
            System.out.println("offDistance=" + offDistance);
        }
        stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), out);
        pointX = out.x;
        pointY = offDistance + out.y;
        deltaXSpeed = Math.abs(x - pointX) / autoMoveSpeed;
        deltaYSpeed = Math.abs(y - pointY) / autoMoveSpeed;
    }

    private int shieldTime;
    public boolean isUseShield;

    /**
     * Starts a shield lasting SUPERTIME frames. Sounds play only when a shield item is spent, not
     * for the silent respawn shield from newPlayer.
     */
    private void setShield(boolean isUseItem) {
        shieldTime = SUPERTIME;
        isUseShield = true;
        if (isUseItem) {
            Media.playSound(GameData.dataSfx.get("useskill_shield.ogg"));
            Media.playSound(GameData.dataSfx.get("pickup_shield.ogg"));
        }
    }

    /**
     * isUseShield drops only on the call after the count has reached 0.
     */
    private void shieldHold() {
        if (shieldTime > 0) {
            shieldTime--;
        } else {
            isUseShield = false;
        }
    }

    /**
     * Plays the warning once when hp falls to 30% of maxHp or below. isWarning is cleared only in
     * newPlayer, so healing does not re-arm it.
     */
    private void warning() {
        if (hp / GameData.maxHp <= 0.3) {
            if (!isWarning) {
                isWarning = true;
                Media.playSound(GameData.dataSfx.get("warning.ogg"));
            }
        }
    }

    // 添加一颗主角子弹,type子弹类型,angle=ANGLE_LASER为直射状态，等于-2为自动状态
    public final void addBullet(int type, float bx, float by, int angle, int speed) {
        // Each bullet is a clone of the template at GameData.dataBullet[type], so type indexes
        // that table. Angle -2 makes it automatic and keeps the template's angle. ANGLE_LASER
        // makes it a laser heading 270, and any other value becomes the heading; the patterns in
        // fire use 270 as straight ahead. initX and initY keep the spawn point.
        Bullet bullet = (Bullet) GameData.dataBullet[type].clone();
        bullet.type = GameData.BULLET_PLAYER;
        bullet.x = bx;
        bullet.y = by;
        bullet.initX = bx;
        bullet.initY = by;
        bullet.speed = speed;
        if (angle == -2) {
            bullet.isAutomatic = true;
        } else if (angle == ANGLE_LASER) {
            bullet.angle = 270;
            bullet.isLaser = true;
        } else {
            bullet.angle = angle;
        }
        GameData.g7_bullet.addActor(bullet);
    }

    public void changeAction() {
        // Resets to ACTION_UP on each call. Vertical movement can then pick up or down, and
        // horizontal movement, checked last, overrides it with left or right. A last position of 0
        // counts as no previous frame; newPlayer sets that on every respawn.
        if (getActionIndex() != ACTION_UP) {
            SetActionFromIndex(ACTION_UP);
            if (Config.isUseShadow) {
                shadow.SetActionFromIndex(ACTION_UP);
            }
        }
        if (lasty != y && lasty != 0) {
            if (y > lasty) {
                if (getActionIndex() != ACTION_UP) {
                    SetActionFromIndex(ACTION_UP);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_UP);
                }
            } else if (y < lasty) {
                if (getActionIndex() != ACTION_DOWN) {
                    SetActionFromIndex(ACTION_DOWN);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_DOWN);
                }
            }
        }
        if (lastx != x && lastx != 0) {
            if (x < lastx) {
                if (getActionIndex() != ACTION_LEFT) {
                    SetActionFromIndex(ACTION_LEFT);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_LEFT);
                }
            } else if (x > lastx) {
                if (getActionIndex() != ACTION_RIGHT) {
                    SetActionFromIndex(ACTION_RIGHT);
                }
                if (Config.isUseShadow) {
                    shadow.SetActionFromIndex(ACTION_RIGHT);
                }
            }
        }
        lastx = x;
        lasty = y;
    }

    /**
     * Draws back to front: the shadow at its offset, the muzzle spark while firing, the shield
     * while active, then the body on top, all shifted by the screen shake. Spark and shield
     * advance their own animation only while they are drawn.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (IsVisible()) {
            if (Config.isUseShadow) {
                shadow.Draw(GameData.context, x + GameData.SHADOW_X, y + GameData.SHADOW_Y + GameData.shakeOffset, parentAlpha);
            }
            if (isFire && isFireSpark) {
                // Keeps the spark animation matched to the current bulletType.
                if (fireSpark.getActionIndex() != bulletType) {
                    fireSpark.SetActionFromID(bulletType);
                }
                fireSpark.Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
                fireSpark.Update();
            }
            if (isUseShield) {
                shield.Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
                shield.Update();
            }
            //主体
            Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
        }
    }

    // 子弹攻击
    public final void fire() {
        // Called on every update, but volleys only happen on every second call through shotIndex.
        // In the arc pattern a volley fires while normalCounter counts 1, 2 and 3, nothing fires
        // at 4 and 5, then the counter resets. That gives three volleys in six eligible calls.
        // isFireSpark is cleared on every arc call and set only by a volley, so the spark shows
        // just after a shot.
        if (IsVisible()) {
            if (powerLevel > MAXPOWER) {
                powerLevel = MAXPOWER;
            }
            missileCounter++;
            if (isFire) {
                switch (bulletType) {
                    case 0://弧形直射
                        // Each power level widens a mirror-symmetric fan around 270, all at speed
                        // 40. Level 0 has six bullets at 260 to 280, level 1 has ten at 254 to
                        // 286, and level 2 has fifteen with three per angle.
                        switch (powerLevel) {
                            case 0:
                                isFireSpark = false;
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                if (normalCounter < 5) {
                                    if (++normalCounter < 4) {
                                        addBullet(14, x + 8 + 10, y + 8, 280, 40);
                                        addBullet(14, x + 8, y + 5, 280, 40);
                                        addBullet(13, x - 6, y + 15, 270, 40);
                                        addBullet(13, x + 6, y + 15, 270, 40);
                                        addBullet(12, x - 8, y + 5, 260, 40);
                                        addBullet(12, x - 8 - 10, y + 8, 260, 40);
                                        Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                        isFireSpark = true;
                                    }
                                } else {
                                    normalCounter = 0;
                                }
                                break;
                            case 1:
                                isFireSpark = false;
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                if (normalCounter < 5) {
                                    if (++normalCounter < 4) {
                                        addBullet(15, x + 16 + 10, y + 5, 286, 40);
                                        addBullet(15, x + 16, y + 5, 286, 40);
                                        addBullet(14, x + 8 + 10, y + 10, 278, 40);
                                        addBullet(14, x + 8, y + 10, 278, 40);
                                        addBullet(13, x - 6, y + 20, 270, 40);
                                        addBullet(13, x + 6, y + 20, 270, 40);
                                        addBullet(12, x - 8, y + 10, 262, 40);
                                        addBullet(12, x - 8 - 10, y + 10, 262, 40);
                                        addBullet(11, x - 16, y + 5, 254, 40);
                                        addBullet(11, x - 16 - 10, y + 5, 254, 40);
                                        Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                        isFireSpark = true;
                                    }
                                } else {
                                    normalCounter = 0;
                                }
                                break;
                            case 2:
                                isFireSpark = false;
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                if (normalCounter < 5) {
                                    if (++normalCounter < 4) {
                                        addBullet(15, x + 12 + 20, y + 5, 286, 40);
                                        addBullet(15, x + 12 + 10, y + 5, 286, 40);
                                        addBullet(15, x + 12, y + 5, 286, 40);
                                        addBullet(14, x + 6 + 20, y + 10, 278, 40);
                                        addBullet(14, x + 6 + 10, y + 10, 278, 40);
                                        addBullet(14, x + 6, y + 10, 278, 40);
                                        addBullet(13, x - 10, y + 20, 270, 40);
                                        addBullet(13, x, y + 20, 270, 40);
                                        addBullet(13, x + 10, y + 20, 270, 40);
                                        addBullet(12, x - 6, y + 10, 262, 40);
                                        addBullet(12, x - 6 - 10, y + 10, 262, 40);
                                        addBullet(12, x - 6 - 20, y + 10, 262, 40);
                                        addBullet(11, x - 12, y + 5, 254, 40);
                                        addBullet(11, x - 12 - 10, y + 5, 254, 40);
                                        addBullet(11, x - 12 - 20, y + 5, 254, 40);
                                        Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                        isFireSpark = true;
                                    }
                                } else {
                                    normalCounter = 0;
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    // Each volley lowers spiralCounter by one until it reaches -spiralDistance0
                    // (-12), then it jumps to +12. The pair at x - counter and x + counter
                    // therefore slide across each other. Level 0 fires one centre bullet but still
                    // advances the counter. Level 2 adds a template 4 bullet 30 below at speed 25.
                    case 1://螺旋
                        switch (powerLevel) {
                            case 0:
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                addBullet(5, x, y - 2, 270, 30);
                                if (spiralCounter > -spiralDistance0) {
                                    spiralCounter--;
                                } else {
                                    spiralCounter = spiralDistance0;
                                }
                                // Limits the spiral sound to once per 850 ms, since volleys come
                                // every second call.
                                if (System.currentTimeMillis() - playTime > 850) {
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    playTime = System.currentTimeMillis();
                                }
                                break;
                            case 1:
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                addBullet(5, x - spiralCounter, y - 2, 270, 30);
                                addBullet(5, x + spiralCounter, y - 2, 270, 30);
                                if (spiralCounter > -spiralDistance0) {
                                    spiralCounter--;
                                } else {
                                    spiralCounter = spiralDistance0;
                                }
                                if (System.currentTimeMillis() - playTime > 850) {
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    playTime = System.currentTimeMillis();
                                }
                                break;
                            case 2:
                                if (shotIndex < 1) {
                                    shotIndex++;
                                    break;
                                }
                                shotIndex = 0;
                                addBullet(5, x - spiralCounter, y - 2, 270, 30);
                                addBullet(4, x, y - 30, 270, 25);
                                addBullet(5, x + spiralCounter, y - 2, 270, 30);
                                if (spiralCounter > -spiralDistance0) {
                                    spiralCounter--;
                                } else {
                                    spiralCounter = spiralDistance0;
                                }
                                if (System.currentTimeMillis() - playTime > 850) {
                                    Media.playSound(GameData.dataSfx.get(shotSfx[bulletType]));
                                    playTime = System.currentTimeMillis();
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                // Every 100th counted call launches two automatic missiles 26 units either side of
                // the ship at speed 4, for bullet types 0 and 1.
                if (isUseMissile) {
                    if (missileCounter % 100 == 0) {
                        switch (bulletType) {
                            case 0:
                            case 1:
                                addBullet(16, x - 26, y - 2, -2, 4);
                                addBullet(16, x + 26, y - 2, -2, 4);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the run's own stock plus the persistent Props stock; the score and time bomb checks
     * below work the same way.
     */
    public boolean isUseBomb() {
        return bombNum + Props.bombNum > 0;
    }

    public boolean isUseScoreBomb() {
        return bombScoreNum + Props.bombScoreNum > 0;
    }

    public boolean isUseTimeBomb() {
        return bombTimeNum + Props.bombTimeNum > 0;
    }

    /**
     * Starts a life at (120, 0), since 480 / 2 is integer 240, times 0.5. The ship returns to the
     * fly-in with control and firing off and gets a silent shield for SUPERTIME frames. hp and
     * bombs are refilled, and powerLevel drops one step with a floor of 0. Last position and touch
     * target are cleared, so changeAction and move start fresh.
     */
    public void newPlayer() {
        SetVisible(true);
        SetPosition(480 / 2 * 0.5f, 0);
        SetActionFromIndex(0);
        SetSequenceIndex(0);
        speed = 6;
        setShield(false);
        setMoveControl(false);
        isUseMissile = false;
        isFire = false;
        isFireSpark = true;
        isMoveControl = false;
        isAutoMove = true;
        isWarning = false;
        //降低一级攻击等级
        powerLevel = powerLevel > 0 ? powerLevel - 1 : 0;
        hp = GameData.maxHp;
        bombNum = GameData.maxBomb;
        lastx = lasty = 0;
        pointX = pointY = -1;
    }

    public void setFire(boolean isFire) {
        this.isFire = isFire;
    }

    public void setMoveControl(boolean isMoveControl) {
        this.isMoveControl = isMoveControl;
    }

    /**
     * fire runs before move, so bullets spawn from the previous frame's position.
     */
    public void update() {
        fire();
        move();
        warning();
        Update();
    }

    /**
     * Does nothing while a shield is active. Otherwise it spends a run shield first, then a stored
     * Props shield, and saves Props only in that case. With neither, no shield starts.
     */
    public void useShield() {
        if (!isUseShield) {
            if (shieldNum > 0) {
                shieldNum--;
                setShield(true);
            } else if (Props.shieldNum > 0) {
                Props.shieldNum--;
                setShield(true);
                Props.saveData();
            }
        }
    }

    /**
     * Spends a run bomb first and falls back to Props, saving only when Props changed. With both
     * at zero it changes nothing, so isUseBomb shows whether a bomb was really available. The
     * score and time bomb methods below follow the same order.
     */
    public void useUseBomb() {
        if (bombNum > 0) {
            bombNum--;
        } else if (Props.bombNum > 0) {
            Props.bombNum--;
            Props.saveData();
        }
    }

    public void useUseScoreBomb() {
        if (bombScoreNum > 0) {
            bombScoreNum--;
        } else if (Props.bombScoreNum > 0) {
            Props.bombScoreNum--;
            Props.saveData();
        }
    }

    public void useUseTimeBomb() {
        if (bombTimeNum > 0) {
            bombTimeNum--;
        } else if (Props.bombTimeNum > 0) {
            Props.bombTimeNum--;
            Props.saveData();
        }
    }
}
