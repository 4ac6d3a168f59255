/*
 * Animates and draws a sprite whose actions, frames, images and collision rects come from a
 * SpriteX object loaded from a pack path and a texture atlas; as a scene2d Actor it renders
 * through a graphics context it creates on first draw. An action holds a list of frame sequences,
 * and sequenceIndex walks that list through NextFrame and PrevFrame, driven by Update comparing
 * the clock with a per-frame delay. Update does nothing until Play has recorded a start sequence
 * and play flags; each return to that start sequence counts down playCount until Stop. Collision
 * and bounding rects are fresh copies of the current action or frame data, moved by the sprite's
 * transform, scale and position. An optional listener gets the events allowed by eventMask.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.GameData;

public class SpxSprite extends Actor implements Cloneable {

    /**
     * Index into spx.actions and spx.actionIDTable, not an action ID; SetActionFromID maps an ID
     * to this index.
     */
    int actionIndex;

    // 角度
    int angle;

    /**
     * Built on the first draw() and bound to the batch passed then; later calls reuse it without
     * rebinding.
     */
    private AndroidGdxGraphics context;

    // 一帧的延迟
    int delay;

    // 事件监听掩码
    int eventMask;

    // 精灵对象图片
    Sprite[] images;

    // 暂停标志
    boolean isPause;

    // 最后更新时间
    int lastUpdateTime;

    // 事件监听器
    SpxSpriteListener listener;

    // 暂停偏移量
    int pauseTimeOffset;

    // 播放次数
    int playCount;

    // 播放标志
    int playParam;

    // 播放标志
    boolean playing;

    /**
     * Position inside the current action's frameSequences; GetSequenceFrameIndex turns it into an
     * index into spx.frames.
     */
    int sequenceIndex;

    // 起始帧序列索引
    int startSequenceIndex;

    // 原坐标变换
    int transform;

    // 缩放系数
    int scaleY;

    // 缩放系数
    int scaleX;

    // 可见标志
    boolean visible;

    // 精灵数据
    SpriteX spx;

    /**
     * The data path is packPath + key + ".sprite", so packPath "data/" with key "ship" reads
     * "data/ship.sprite". The images field is not filled here; it stays null until
     * SetImageFromIndex or SetImageFromID stores an image.
     */
    public SpxSprite(String packPath, TextureAtlas atlas, String key) {
        SpriteX spx = SpriteX.LoadSpriteX(packPath + key + ".sprite");
        SPX3.LoadSpriteXImage(spx, atlas, key);
        // SPX_FLOAT_UNIT is the unscaled value that SpxTilePatch checks for its direct drawing
        // path.
        scaleX = scaleY = SPX3.SPX_FLOAT_UNIT;
        // A count of -1 never reaches 0, because Update only decrements positive counts, so the
        // animation loops until stopped.
        SetPlayCount(-1);
        visible = true;
        this.spx = spx;
        SetDelay(50);
    }

    public boolean CollideTest(int x, int y, int w, int h) {
        // Both boxes are in world coordinates, because GetActionCollide has already applied the
        // transform, the scale and the position.
        return GetActionCollide().IntersectTest(x, y, w, h);
    }

    // 测试与其它精灵碰撞
    public boolean CollideTest(SpxSprite sprite) {
        // A null sprite gives false.
        return sprite != null && GetActionCollide().IntersectTest(sprite.GetActionCollide());
    }

    // 帧之间的碰撞检测
    public boolean CollideWithFrame(SpxSprite sprite) {
        boolean collide = false;
        if (sprite != null) {
            // Only the first collide rect (index 0) of each sprite's current frame is compared. If
            // either frame has none, a message is printed and the result is false.
            SpxRect thisRect = GetFrameCollideFromIndex(0);
            SpxRect spriteRect = sprite.GetFrameCollideFromIndex(0);
            if (thisRect != null && spriteRect != null) {
                collide = thisRect.IntersectTest(spriteRect);
            } else {
                System.out.println("精灵无碰撞数据");
            }
        }

        return collide;
    }

    // 绘制当前帧到指定设备环境
    public void Draw(SpxGraphicsInterface gc) {
        // Uses the actor's own position and full alpha.
        Draw(gc, x, y, 1);
    }

    // 绘制当前帧到指定设备环境
    public void Draw(SpxGraphicsInterface gc, float x, float y, float parentAlpha) {
        // DRAW_FRAME_START fires even while the sprite is hidden; DRAW_FRAME_END fires only after
        // a frame has actually been drawn.
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_DRAW_FRAME_START) != 0))) {
            listener.SpriteEvent(this, gc, SPX3.SPX_EVENT_DRAW_FRAME_START);
        }
        if (visible) {
            spx.DrawFrame(this, gc, this.images, x, y, actionIndex, sequenceIndex, parentAlpha);
            if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_DRAW_FRAME_END) != 0))) {
                listener.SpriteEvent(this, gc, SPX3.SPX_EVENT_DRAW_FRAME_END);
            }
        }
    }

    public SpxRect GetActionCollide() {
        // Works on a copy, so the steps below never change the shared action data. The order
        // matters: mirror or rotate in local space, then scale, then move to the sprite position.
        SpxRect rect = new SpxRect(spx.actions[actionIndex].collide);
        rect.Transform(transform);

        rect.Scale(scaleX, scaleY);

        rect.Translate(x, y);

        return rect;
    }

    public int GetActionCount() {
        return spx.actionIDTable.length;
    }

    public int GetActionID(int actionIndex) {
        // Any index outside the table gives -1 instead of throwing.
        return actionIndex >= 0 && actionIndex < spx.actionIDTable.length ? spx.actionIDTable[actionIndex] : -1;
    }

    /**
     * Linear scan that returns the first matching position, or -1 when the ID is absent.
     */
    public int GetActionIndex(int actionID) {
        int i = 0;
        while (i < spx.actionIDTable.length) {
            if (spx.actionIDTable[i] == actionID) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Returns the current index, unlike GetActionIndex(int), which looks up an ID.
     */
    public int getActionIndex() {
        return actionIndex;
    }

    // 获得角度
    public int GetAngle() {
        return angle;
    }

    public int GetDelay() {
        return delay;
    }

    public int GetFlagBits() {
        return spx.frames[GetSequenceFrameIndex()].flagBits;
    }

    // 获得当前帧碰撞矩形数量
    public int GetFrameCollideCount() {
        return spx.frames[GetSequenceFrameIndex()].collides.length;
    }

    // 获得当前帧碰撞矩形
    public SpxRect GetFrameCollideFromIndex(int collideIndex) {
        SpxRect rect = null;
        // An index out of range gives null; CollideWithFrame depends on this for frames with no
        // collide data.
        if (collideIndex >= 0 && collideIndex < GetFrameCollideCount()) {
            rect = new SpxRect(spx.frames[GetSequenceFrameIndex()].collides[collideIndex]);
            rect.Transform(transform);

            rect.Scale(scaleX, scaleY);

            rect.Translate(x, y);
        }

        return rect;
    }

    // 获得当前帧的包围盒（角度无效）
    public SpxRect GetFrameRect() {
        // A copy of the frame's rect, transformed then translated like the collide rects.
        SpxRect thisRect = new SpxRect(spx.frames[GetSequenceFrameIndex()].rect);
        thisRect.Transform(transform);
        // Unlike the collide rects, no Scale step is applied, so this box ignores scaleX and
        // scaleY.
        thisRect.Translate(x, y);
        return thisRect;
    }

    // 获得指定ID的对象图片
    public Sprite GetImageFromID(int id) {
        int index = spx.GetImageIndex(id);
        // An unknown ID (index -1) gives null.
        return index == -1 ? null : images[index];
    }

    // 获得指定索引的对象图片
    public Sprite GetImageFromIndex(int index) {
        return index >= 0 && index < images.length ? images[index] : null;
    }

    // 获得播放次数
    public int GetPlayCount() {
        return playCount;
    }

    // 获得缩放系数
    public int GetScaleX() {
        return scaleX;
    }

    // 获得缩放系数
    public int GetScaleY() {
        return scaleY;
    }

    // 获得帧序列数量
    public int GetSequenceCount() {
        return spx.actions[actionIndex].frameSequences.length;
    }

    public int GetSequenceDelay() {
        SpxAction sprAction = spx.actions[actionIndex];
        // In SPX_DELAY mode the frame's own extra delay is added to the base delay. For example,
        // delay 50 with frameDelays[sequenceIndex] 30 waits 80 before Update advances.
        return sprAction.mode == SPX3.SPX_DELAY ? delay + sprAction.frameDelays[sequenceIndex] : delay;
    }

    // 获得在当前帧序列中的索引
    public int GetSequenceFrameIndex() {
        return spx.actions[actionIndex].frameSequences[sequenceIndex];
    }

    // 获得帧序列索引
    public int GetSequenceIndex() {
        return sequenceIndex;
    }

    public SpriteX GetSpriteX() {
        return spx;
    }

    // 获得全局变换
    public int GetTransform() {
        return transform;
    }

    public float GetX() {
        return x;
    }

    public float GetY() {
        return y;
    }

    public boolean isLastFrame() {
        // True on the last sequence position; an action with one sequence is always on its last
        // frame.
        return sequenceIndex >= GetSequenceCount() - 1;
    }

    public boolean IsPause() {
        return isPause;
    }

    // 播放标志
    public boolean IsPlay() {
        return playing;
    }

    // 是否可见
    public boolean IsVisible() {
        return visible;
    }

    // 精灵对象水平翻转
    public void MirrorH() {
        // Transforms are combined through a lookup table: the row is the current transform and
        // column 2 gives the result of this operation, so repeated calls stay within the table's
        // values.
        transform = SPX3.SPX_ROTATE_TABLE[transform][2];
    }

    // 精灵对象垂直翻转
    public void MirrorV() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][3];
    }

    public void Move(int x, int y) {
        // The move is relative to the current position and fires SPX_EVENT_MOVE.
        this.x += x;
        this.y += y;
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_MOVE) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_MOVE);
        }
    }

    public void NextFrame() {
        // Wraps around: with 4 sequences, index 3 goes to 0.
        sequenceIndex = (sequenceIndex + 1) % GetSequenceCount();
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_NEXT_FRAME) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_NEXT_FRAME);
        }
    }

    public void Pause() {
        // Pausing has no effect when nothing is playing.
        if (!playing) {
            return;
        }

        // While paused, pauseTimeOffset keeps the elapsed part of the current frame, so toggling
        // the pause converts between that offset and an absolute timestamp and playback resumes
        // mid-frame.
        int time = SPX3.GetTimeMillis();
        if (isPause) {
            // For example, pausing 120 into a frame and resuming at time 5000 sets lastUpdateTime
            // to 4880, so the frame shows only for its remaining time.
            lastUpdateTime = time - pauseTimeOffset;
        } else {
            pauseTimeOffset = time - lastUpdateTime;
        }

        isPause = !isPause;

        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_PAUSE) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_PAUSE);
        }
    }

    public void Play() {
        // Uses the fixed play flags 5 and starts from sequence 0.
        Play(5, 0);
    }

    public boolean Play(int playParam, int startSequenceIndex) {
        boolean success = true;
        // While paused, a call only resumes playback and returns true; the arguments are ignored.
        // A playCount of 0, a start index out of range, or a sprite already playing all return
        // false without changing state.
        if (isPause) {
            Pause();
        } else if (playCount == 0) {
            success = false;
        } else {
            if (startSequenceIndex < 0 || startSequenceIndex >= GetSequenceCount()) {
                success = false;
            } else if (playing) {
                success = false;
            } else {
                SetSequenceIndex(startSequenceIndex);
                this.startSequenceIndex = startSequenceIndex;
                this.playParam = playParam;

                // Stamping the clock here gives the first frame its full delay before Update
                // steps.
                lastUpdateTime = SPX3.GetTimeMillis();
                playing = true;

                if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_PLAY) != 0))) {
                    listener.SpriteEvent(this, null, SPX3.SPX_EVENT_PLAY);
                }
            }
        }
        return success;
    }

    public void PrevFrame() {
        if (sequenceIndex == 0) {
            // Wraps backward, so index 0 goes to the last sequence.
            sequenceIndex = GetSequenceCount() - 1;
        } else {
            sequenceIndex--;
        }
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_PREV_FRAME) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_PREV_FRAME);
        }
    }

    // 逆时针旋转90度
    public void Rotate90A() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][0];
    }

    public void Rotate90D() {
        transform = SPX3.SPX_ROTATE_TABLE[transform][1];
    }

    public void SetActionFromID(int id) {
        int actionIndex = GetActionIndex(id);
        // An unknown ID leaves the action unchanged. Unlike SetActionFromIndex, this does not
        // reset sequenceIndex.
        if (actionIndex != -1) {
            this.actionIndex = actionIndex;
        }
    }

    public void SetActionFromIndex(int actionIndex) {
        if ((actionIndex >= 0) && (actionIndex < spx.actionIDTable.length)) {
            this.actionIndex = actionIndex;
            // Resetting to the first sequence keeps sequenceIndex in range for the new action's
            // list.
            SetSequenceIndex(0);
        }
    }

    // 设置角度
    public void SetAngle(int angle) {
        // Java's % keeps the sign, so 450 becomes 90 and -90 stays -90.
        this.angle = angle % 360;
    }

    public void SetDelay(int delay) {
        this.delay = delay;
    }

    public Sprite SetImageFromID(int id, Sprite image) {
        int imageIndex = spx.GetImageIndex(id);
        // An unknown ID stores nothing and returns null.
        return imageIndex == -1 ? null : SetImageFromIndex(imageIndex, image);
    }

    // 设置指定索引的对象图片
    public Sprite SetImageFromIndex(int index, Sprite image) {
        Sprite oldImage = null;
        // The bound is the image ID table. The array is created on first use, and the previous
        // image (or null) is returned.
        if ((index >= 0) && (index < spx.imageIDTable.length)) {
            if (images == null) {
                images = new Sprite[spx.imageIDTable.length];
            }
            oldImage = images[index];
            images[index] = image;
        }
        return oldImage;
    }

    public void SetListener(SpxSpriteListener listener) {
        // Subscribes to every event.
        SetListener(listener, SPX3.SPX_EVENT_ALL);
    }

    public void SetListener(SpxSpriteListener listener, int eventMask) {
        this.listener = listener;
        this.eventMask = eventMask;
    }

    public void SetPlayCount(int playCount) {
        // Changes are ignored while playing, so a running count can't be replaced mid-play.
        if (!playing) {
            this.playCount = playCount;
        }
    }

    public void SetPosition(float x, float y) {
        this.x = x;
        this.y = y;
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_MOVE) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_MOVE);
        }
    }

    public void SetScale(int scaleX, int scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void SetSequenceIndex(int sequenceIndex) {
        // Indices outside the current action's sequence list are ignored.
        if ((sequenceIndex >= 0) && (sequenceIndex < spx.actions[actionIndex].frameSequences.length)) {
            this.sequenceIndex = sequenceIndex;
        }
    }

    // 设置全局变换
    public void SetTransform(int transform) {
        this.transform = transform;
    }

    public void SetVisible(boolean visible) {
        this.visible = visible;
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_VISIBLE) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_VISIBLE);
        }
    }

    public void Stop() {
        playing = false;
        isPause = false;
        // Resetting playCount to 1 means a later Play runs a single cycle unless SetPlayCount
        // changes it first.
        playCount = 1;
        if ((listener != null) && (((eventMask & SPX3.SPX_EVENT_STOP) != 0))) {
            listener.SpriteEvent(this, null, SPX3.SPX_EVENT_STOP);
        }
    }

    // 体统更新方法
    public void Update() {
        Update(SPX3.GetTimeMillis());
    }

    public void Update(int time) {
        if (playing && !isPause) {
            // The step waits until the elapsed time reaches the current frame's delay.
            // SPX_PLAY_NORMAL takes precedence over SPX_PLAY_BACK, and with neither flag the index
            // never moves.
            if (time - lastUpdateTime >= GetSequenceDelay()) {
                if ((playParam & SPX3.SPX_PLAY_NORMAL) != 0) {
                    NextFrame();
                } else if ((playParam & SPX3.SPX_PLAY_BACK) != 0) {
                    PrevFrame();
                }

                // Coming back to the start sequence completes one cycle. For example, with
                // playCount 2, 3 sequences and start 0, the first 0→1→2→0 leaves 1 and the second
                // cycle reaches 0, which triggers Stop.
                if (GetSequenceIndex() == startSequenceIndex) {
                    if (playCount > 0) {
                        playCount--;
                    }
                    if (playCount == 0) {
                        Stop();
                    }
                }
                // The clock is reset to the call time, so lateness is not carried into the next
                // frame.
                lastUpdateTime = time;
            }
            // This runs in the same call that stopped playback, and places the sprite on the start
            // or last frame and optionally hides it according to playParam.
            if (!IsPlay()) {
                if ((playParam & SPX3.SPX_STOP_START) != 0) {
                    SetSequenceIndex(startSequenceIndex);
                } else if ((playParam & SPX3.SPX_STOP_END) != 0) {
                    SetSequenceIndex(GetSequenceCount() - 1);
                }
                if ((playParam & SPX3.SPX_END_NO_VISIBLE) != 0) {
                    SetVisible(false);
                }
            }
        }
    }

    // 复制方法
    @Override
    public Object clone() {
        SpxSprite sprite = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares spx, the images array, the
            // listener and the graphics context.
            sprite = (SpxSprite) super.clone();
        } catch (CloneNotSupportedException e) {
            // 捕获CloneNotSupportedException异常
            System.out.println(e.toString());
        }
        return sprite;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        if (context == null) {
            context = new AndroidGdxGraphics();
            context.SetContext(batch);
        }

        // The global shake offset moves only the drawn y; the actor's stored y and the collision
        // rects stay as they are.
        Draw(context, x, y + GameData.shakeOffset, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        // Returning null means scene2d never delivers input hits to this actor.
        return null;
    }
}
