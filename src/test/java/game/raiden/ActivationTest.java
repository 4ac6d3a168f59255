package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

/** Activation builds: the purchase check at rank 2. Nothing here activates the game. */
public class ActivationTest extends GameTestBase {
    /** Taps the index-th actor of the stage (Activation names all its images "btnCancel"). */
    private void tapNth(Stage stage, int index) {
        Actor a = stage.getActors().get(index);
        // Stage y grows upward and touch y downward, and 799 is the last pixel row, so an actor
        // centred at stage y 100 is tapped at pixel row 699.
        tap(a.x + a.width / 2, 799 - (a.y + a.height / 2)); // a 480x800 stage on the 480x800 view
    }

    @Test
    public void unactivatedGameStopsAtRank2AndCancelRestartsTheStage() {
        Config.feeType = Config.FEETYPE_ACT;
        saveRank(2);
        launchToMenu();
        tapActor(stage(), "btn1");
        runUntil(() -> screen() instanceof GameScene, 30);
        GameScene gs = (GameScene) screen();
        // The 130-frame limit leaves slack past the stop near script index 100, which comes after
        // about one index per frame.
        runUntil(() -> gs.state == gs.SCENE_ACTIVATION, 130);
        int stoppedAt = gs.gameIndex; // 101: the tick that reaches index 100 still runs its script step
        assertTrue(stoppedAt == 100 || stoppedAt == 101);
        Stage act = gs.ui_Activation.stage_instructions;
        tapNth(act, 2); // OK: does nothing
        frames(5);
        assertEquals(gs.SCENE_ACTIVATION, gs.state);
        assertEquals("play stays stopped", stoppedAt, gs.gameIndex);

        tapNth(act, 3); // Cancel
        runUntil(() -> screen() instanceof Loading, 30);
        runUntil(() -> screen() instanceof GameScene, 5);
        GameScene again = (GameScene) screen();
        assertNotSame(gs, again);
        assertEquals(2, GameData.gameRank);
        // A gameIndex below 5 shows that Cancel restarts the rank's script from the start rather
        // than where play stopped.
        assertTrue(again.gameIndex < 5);
        assertEquals(again.SCENE_GAME, again.state);
    }
}
