/*
 * Clears stages with a player that is never moved, and checks the end sequence. A downed boss
 * stops the music and the player flies off the top. RankClear then shows its labels one after
 * another with rank, percent, seconds and score, and Continue stores the next rank and loads it.
 * Clearing the last rank plays GameEnding's fades and returns to the menu at rank 1 with Continue
 * greyed.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.com.Media;
import game.raiden.ui.GameEnding;
import game.raiden.ui.mainmenu.MainMenu;

import org.junit.Test;

public class StageEndTest extends GameTestBase {
    /**
     * This is the order in which RankClear adds its actors. Each one must appear while the next is
     * still absent.
     */
    private static final String[] STEPS = {"lableRank", "lableKill", "lableBossdown", "lableScore", "btnContinue"};

    private int number(Stage stage, String name) {
        // The number-font actor's value is private, so it is read by reflection.
        return (Integer) field(stage.findActor(name), "number");
    }

    /** Plays with a still player until the boss is down and RankClear offers Continue; returns its stage. */
    private Stage clearStage(GameScene gs) {
        frames(2);
        assertTrue("stage music", Media.isMusicPlaying());
        runUntil(() -> gs.isBossDown, 600);
        assertFalse("music stopped", Media.isMusicPlaying());
        runUntil(() -> gs.state == gs.SCENE_RANKCLEAR, 200);
        // Flying off the top means the player's y is above the stage height.
        assertTrue("flew off the top", gs.player.y > gs.stage.height());
        Stage s = (Stage) field(gs.ui_RankClear, "stage");
        for (int i = 0; i < STEPS.length; i++) {
            String step = STEPS[i];
            runUntil(() -> s.findActor(step) != null, 40);
            // Just as step i appears, step i + 1 must not exist yet.
            if (i + 1 < STEPS.length) assertNull("one after another", s.findActor(STEPS[i + 1]));
        }
        assertEquals(GameData.gameRank, number(s, "numFontRank"));
        assertEquals(100, number(s, "numFontPercent"));
        // The seconds are bossDownTime divided by 1000 in integer division; for example, 83500 ms
        // shows as 83.
        assertEquals(gs.bossDownTime / 1000, number(s, "numFontSecond"));
        assertEquals(gs.gameScore, number(s, "numFontScore"));
        return s;
    }

    @Test
    public void rankClearShowsResultsAndContinueSavesAndPlaysTheNextRank() {
        GameScene gs = startGame();
        tapActor(clearStage(gs), "btnContinue");
        runUntil(() -> screen() instanceof Loading, 20);
        runUntil(() -> screen() instanceof GameScene, 5);
        assertEquals(2, GameData.gameRank);

        // Destroying the activity and resetting the statics means the next Continue can only read
        // the rank stored by Continue above.
        controller.pause().stop().destroy(); // a later launch
        resetGame();
        continueAtSavedRank();
        assertEquals(2, GameData.gameRank);
    }

    private void continueAtSavedRank() {
        launchToMenu();
        tapActor(stage(), "btn1");
        runUntil(() -> screen() instanceof GameScene, 30);
    }

    /** Waits for the actor and follows its alpha through a fade to each of the given values. */
    private void fades(Stage s, String name, float... alphas) {
        runUntil(() -> s.findActor(name) != null, 40);
        Actor a = s.findActor(name);
        // The actor must be mid-fade within 3 frames of appearing. Its alpha must then reach each
        // given value exactly, such as 1 and then 0 for a story label.
        runUntil(() -> a.color.a > 0 && a.color.a < 1, 3);
        for (float alpha : alphas)
            runUntil(() -> a.color.a == alpha, 120);
    }

    @Test
    public void clearingTheLastRankShowsTheEndingThenTheMenuAtRankOne() {
        GameScene gs = continueAt(GameData.maxRank);
        Stage clear = clearStage(gs);
        Music clearMusic = field(Media.class, "music");
        assertTrue(clearMusic.isPlaying());
        tapActor(clear, "btnContinue");
        runUntil(() -> screen() instanceof GameEnding, 20);
        // The clear music stops as GameEnding takes over.
        assertFalse("the ending's music replaces the clear music", clearMusic.isPlaying());
        Stage s = stage();
        assertTrue(s.findActor("imgEnding1") != null);
        fades(s, "imgLableStory1", 1, 0);
        fades(s, "imgEnding2", 1);
        fades(s, "imgLableStory2", 1, 0);
        fades(s, "imgLableThanks", 1);
        // Once the thanks label is fully shown, both ending images are gone.
        assertNull(s.findActor("imgEnding1"));
        assertNull(s.findActor("imgEnding2"));
        runUntil(() -> screen() instanceof MainMenu, 220);
        // After the ending, the rank is back at 1 and Continue is greyed, as it is with no saved
        // rank.
        assertEquals(1, GameData.gameRank);
        assertEquals("Continue greyed", 0.5f, stage().findActor("btn1").color.r, 0.001f);
    }
}
