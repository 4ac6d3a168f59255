/*
 * Drives a pickup sprite each frame. Update first lets a type 0 item swap its power type and
 * animation between 0 and 1. It then moves the item by type and finally advances the sprite
 * animation. Type 4 homes in on the player and type 7 sinks one unit per frame. Every other type
 * wanders in eight directions, turns away from screen edges and hides itself after 600 steps.
 */
package game.raiden.spx.sprite;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;
import game.raiden.spx.SpxSprite;

public class Item extends SpxSprite {
    /**
     * Step length in stage units per frame for a type 4 item homing on the player.
     */
    private final int AUTO_MOVE_SPEED = 10;
    public String soundFileID;// 捡取道具后, 声音文件的ID
    public int powerType;
    public int type;
    private int dir;
    private double angle;
    private int moveIndex;// 活动序号, 超出600后失效
    private long time;
    private long CHANGE_TIME = 3000;//保持每个类型道具3秒
    /**
     * Frames a type 4 item waits before it starts homing; it keeps counting afterwards.
     */
    private int moveDelay;

    public Item(String fileName, TextureAtlas textureAtlas, String fileInfoName) {
        super(fileName, textureAtlas, fileInfoName);
        Play();
    }

    /**
     * Reads the player position from the scene on each call, so a type 4 item follows the player
     * as it moves. Only the default branch counts moveIndex, so types 4 and 7 never hide
     * themselves here.
     */
    private final void move(GameScene scene) {
        float tx = scene.player.x;
        float ty = scene.player.y;
        switch (type) {
            case 4:
                if (++moveDelay > 15) {
                    double dx = x - tx;
                    double dy = y - ty;
                    // Turns the item-to-player vector into a heading where 0 means straight down.
                    // With the item directly above, dx = 0 and dy > 0 give atan2 = 90 degrees and
                    // angle = (270 + 90) % 360 = 0. Then sin is 0 and cos is 1, so the step below
                    // lowers y by 10.
                    angle = (270 + Math.atan2(dy, dx) * 180.0 / Math.PI) % 360;
                    // Stops stepping once both offsets are within one step, so the item settles
                    // instead of overshooting the player.
                    if (Math.abs(dx) > AUTO_MOVE_SPEED || (Math.abs(dy) > AUTO_MOVE_SPEED)) {
                        x += AUTO_MOVE_SPEED * Math.sin(angle * Math.PI / 180.0);
                        y -= AUTO_MOVE_SPEED * Math.cos(angle * Math.PI / 180.0);
                    }
                }
                break;
            case 7://缓慢下落
                y -= 1;
                break;
            default:
                // Near an edge the item picks a random direction that points away from it:
                // right-ward at the left edge, left-ward at the right edge, upward at y <= 0 and
                // downward near the top. Only the first matching check counts.
                if (x <= 10) {
                    dir = Tools.getRandom(new int[]{3, 6, 7});
                } else if (x >= 230) {
                    dir = Tools.getRandom(new int[]{2, 4, 5});
                } else if (y <= 0) {
                    dir = Tools.getRandom(new int[]{0, 4, 6});
                } else if (y >= GameData.STAGE_HEIGHT - GameData.boardHeight - 10) {
                    dir = Tools.getRandom(new int[]{1, 5, 7});
                }
                // Every 150 steps a fully random direction replaces whatever was chosen, even an
                // edge bounce. This includes the very first call, when moveIndex is 0.
                if (moveIndex % 150 == 0) {
                    dir = Tools.getRandom(0, 7);
                }
                // Larger y is up. Straight down moves two units per frame, so those items sink
                // faster than they rise.
                switch (dir) {
                    case 0: //向上
                        y += 1.0f;
                        break;
                    case 1://向下
                        y -= 2.0f;
                        break;
                    case 2: //向左
                        x -= 1.0f;
                        break;
                    case 3://向右
                        x += 1.0f;
                        break;
                    case 4: //向左上
                        x -= 1.0f;
                        y += 1.0f;
                        break;
                    case 5: //向左下
                        x -= 1.0f;
                        y -= 1.0f;
                        break;
                    case 6: //向右上
                        x += 1.0f;
                        y += 1.0f;
                        break;
                    case 7: //向右下
                        x += 1.0f;
                        y -= 1.0f;
                        break;
                    default:
                        break;
                }
                if (++moveIndex > 600) {
                    SetVisible(false);
                }
                break;
        }
    }

    /**
     * Only type 0 items cycle. The first call, recognised by time still being 0, picks a random
     * starting power type and sets its animation.
     */
    private void typeChange() {
        if (type == 0) {
            if (time == 0) {
                time = System.currentTimeMillis();
                powerType = Tools.getRandom(0, 1);
                SetActionFromIndex(powerType);
            }
            // Every CHANGE_TIME ms the power type flips between 0 and 1 and the animation index
            // follows, e.g. 0, then 1 three seconds later, then 0 again.
            if (System.currentTimeMillis() - time > CHANGE_TIME) {
                time = System.currentTimeMillis();
                powerType++;
                if (powerType > 1) {
                    powerType = 0;
                }
                SetActionFromIndex(powerType);
            }
        }
    }

    /**
     * Draws through GameData.context instead of the given batch, shifted vertically by the current
     * screen shake.
     */
    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        Draw(GameData.context, x, y + GameData.shakeOffset, parentAlpha);
    }

    /**
     * The animation index may change in typeChange before move and Update advance the frame.
     */
    public void update(GameScene scene) {
        typeChange();
        move(scene);
        Update();
    }
}
