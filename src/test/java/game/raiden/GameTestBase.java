package game.raiden;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import torlavia.game.raiden.RaidenMain;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game as Android does, from RaidenMain on a 480x800 screen, and plays it as a player
 * would: frames pass on the main looper's clock, taps and BACK go through the game view and the
 * activity.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestBase {
    protected ActivityController<RaidenMain> controller;
    protected RaidenMain activity;

    @Before
    public void resetGame() {
        // The game keeps its state in statics, which outlive one test in the same class loader.
        Config.feeType = Config.FEETYPE_FREE;
        Config.controlType = Config.TOUCH;
        Config.isOpenVibrate = true;
        Config.isGameFirstStart = true;
        Config.initRank = 1;
        Config.initIndex = 0;
        GameData.gameRank = 1;
        game.raiden.com.Media.volume = 1;
        // The loaded script and sprite roles are cleared so that a test only sees what its own
        // launch loads for its rank.
        game.raiden.script.ScriptData.dispose();
        GameData.dataRole.clear();
    }

    @After
    public void closeGame() {
        // The activity is left alone when no test launched it, or when it is already finishing (as
        // after QuitConfirm's OK).
        if (controller != null && !activity.isFinishing()) controller.pause().stop();
    }

    protected void launch() {
        // setup() runs the activity through create, start and resume, so the game view exists once
        // this returns.
        controller = Robolectric.buildActivity(RaidenMain.class).setup();
        activity = controller.get();
    }

    /** Launches, skips the logo with a tap and waits until the main menu takes input. */
    protected void launchToMenu() {
        launch();
        // The tap lands at the centre of the 480x800 view.
        tap(240, 400);
        runUntil(() -> screen() instanceof game.raiden.ui.mainmenu.MainMenu, 20);
        // Ten frames cover the menu's fade-in, before which it ignores taps.
        frames(10);
    }

    /** The views of RaidenMain's layout: 0 the game, 1 the banner ad, 2 the rectangle ad. */
    protected View layoutChild(int index) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }

    protected View gameView() {
        return layoutChild(0);
    }

    /** Lets n frames pass. */
    protected void frames(int n) {
        for (int i = 0; i < n; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AndroidApplication.FRAME_DELAY));
    }

    protected void runUntil(BooleanSupplier done, int maxFrames) {
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
            frames(1);
        // A condition that already holds costs no frames; one never met fails here with the frame
        // budget in the message.
        assertTrue("not reached in " + maxFrames + " frames", done.getAsBoolean());
    }

    protected Screen screen() {
        try {
            // AndroidApplication keeps the Game in a private field, so the current screen can only
            // be reached by reflection.
            Field listener = AndroidApplication.class.getDeclaredField("listener");
            listener.setAccessible(true);
            return ((Game) listener.get(activity)).screen;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at screen pixels: down, a frame, up, a frame. */
    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The press and the release fall on separate frames, so the game sees the finger down for
        // at least one frame.
        frames(1);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    protected void drag(float fromX, float fromY, float toX, float toY, int steps) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frames(1);
        for (int i = 1; i <= steps; i++) {
            // Each step moves a further i/steps of the way, so the last move lands on the target;
            // with 4 steps from x 120 to 200 the moves go to 140, 160, 180 and 200.
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
            frames(1);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
        frames(1);
    }

    /** Taps the middle of an actor, found by name on the stage. */
    protected void tapActor(Stage stage, String name) {
        Actor actor = stage.findActor(name);
        assertTrue("no actor " + name, actor != null);
        float x = actor.x + actor.width / 2, y = actor.y + actor.height / 2;
        // An actor's x and y are relative to its parent, so each ancestor's offset is added to get
        // stage coordinates.
        for (Actor a = actor.parent; a != null; a = a.parent) {
            x += a.x;
            y += a.y;
        }
        View view = gameView();
        // This scales stage units to view pixels and flips y; on a 240x400 stage, stage y 100
        // becomes pixel row 800 - 1 - 200 = 599.
        tap(x * view.getWidth() / stage.width(), view.getHeight() - 1 - y * view.getHeight() / stage.height());
    }

    /** From the main menu, taps Start and waits for play to begin. */
    protected GameScene startGame() {
        launchToMenu();
        tapActor(stage(), "btn2");
        runUntil(() -> screen() instanceof GameScene, 30);
        return (GameScene) screen();
    }

    /** Saves a rank as a cleared game would, before launch. */
    protected void saveRank(int rank) {
        // commit() writes synchronously, so the launch that follows reads the rank.
        RuntimeEnvironment.getApplication().getSharedPreferences(GameRecord.RECORD_RANK, Context.MODE_PRIVATE)
                .edit().putInt("rank", rank).commit();
    }

    /** Touches and holds the game view at a point of the 240x400 play stage for some frames. */
    protected void holdAt(float stageX, float stageY, int n) {
        // The play stage is half the view's size, so stage (60, 150) becomes pixel (120, 799 - 300
        // = 499).
        float x = stageX * 2, y = 799 - stageY * 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(n);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    protected Stage stage() {
        return ((Scene) screen()).stage;
    }

    /** Closes the app as Android would and starts it again. */
    protected void relaunch() {
        controller.pause().stop().destroy();
        launch();
    }

    protected void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The game handles the key on the next frame.
        frames(1);
    }

    /** Saves a rank as a cleared stage does, launches to the menu and taps Continue. */
    protected GameScene continueAt(int rank) {
        saveRank(rank);
        launchToMenu();
        tapActor(stage(), "btn1");
        runUntil(() -> screen() instanceof GameScene, 30);
        return (GameScene) screen();
    }

    /** Reads a private field, of an object or (owner a Class) a static one. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField only looks at the class itself, so a field inherited from a
            // superclass is not found.
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked; a wrong T only fails at the caller, with a
            // ClassCastException.
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
