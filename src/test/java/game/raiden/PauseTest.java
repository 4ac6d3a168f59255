/*
 * Checks that the pause button, BACK and an activity pause and resume each put GameScene into
 * SCENE_GAMEPAUSE with gameIndex frozen, that Resume restarts play, and that Quit returns to
 * MainMenu with the title music. A second test loses the last life at rank 2 and checks the
 * game-over music, a Retry that builds a new scene at the same rank with full lives, and the way
 * back to the menu.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import game.raiden.com.Media;
import game.raiden.spx.sprite.Enemy;
import game.raiden.ui.mainmenu.MainMenu;

import org.junit.Test;

public class PauseTest extends GameTestBase {
    /**
     * Pausing is shown twice over: by the state, and by gameIndex standing still for 5 frames.
     */
    private void assertPaused(GameScene gs) {
        assertEquals(gs.SCENE_GAMEPAUSE, gs.state);
        int index = gs.gameIndex;
        frames(5);
        assertEquals("play stopped", index, gs.gameIndex);
    }

    private void resume(GameScene gs) {
        tapActor(gs.ui_GamePause.stage, "btnResume");
        assertEquals(gs.SCENE_GAME, gs.state);
        int index = gs.gameIndex;
        frames(3);
        // Three frames after Resume, the script index must have moved on.
        assertTrue("play goes on", gs.gameIndex > index);
    }

    @Test
    public void pauseButtonBackAndActivityPauseOpenPauseResumeAndQuit() {
        GameScene gs = startGame();
        runUntil(() -> gs.player.isMoveControl, 30);
        tapActor(stage(), "btnPause");
        assertPaused(gs);
        resume(gs);
        pressBack(); // reaches the game only with its input back
        assertPaused(gs);
        resume(gs);
        // An activity pause followed by a resume has to leave the game paused, not playing.
        controller.pause();
        controller.resume();
        assertPaused(gs);
        resume(gs);
        tapActor(stage(), "btnPause");
        assertPaused(gs);
        tapActor(gs.ui_GamePause.stage, "btnQuit");
        runUntil(() -> screen() instanceof MainMenu, 20);
        assertTrue("title music", Media.isMusicPlaying());
    }

    /** Lets the spawn shield run out and flies the player into the boss. */
    private void loseLastLife(GameScene gs) {
        gs.player.life = 1;
        // The wait ends only once the spawn shield is off and a sky enemy exists. The first sky
        // enemy must then be the boss.
        runUntil(() -> !gs.player.isUseShield && GameData.g6_skyEnemy.getActors().size() > 0, 260);
        Enemy boss = (Enemy) GameData.g6_skyEnemy.getActors().get(0);
        assertTrue(boss.isBoss);
        // Stage units are doubled into view pixels and y is flipped on the 800-pixel view. The
        // touch point is 40 stage units below the boss, so the player is steered into it.
        tap(boss.x * 2, 800 - (boss.y - 40) * 2);
        runUntil(() -> gs.state == gs.SCENE_GAMEOVER, 100);
    }

    @Test
    public void gameOverRetryReplaysTheRankAndExitGoesToTheMenu() {
        GameScene gs = continueAt(2);
        loseLastLife(gs);
        Music music = (Music) field(Media.class, "music");
        // The game-over track plays once and does not loop.
        assertTrue("game over music", music.isPlaying() && !music.isLooping());

        tapActor(gs.ui_GameOver.stage, "btnResume");
        runUntil(() -> screen() instanceof Loading, 20);
        runUntil(() -> screen() instanceof GameScene, 5);
        GameScene retry = (GameScene) screen();
        assertNotSame(gs, retry);
        assertEquals(2, GameData.gameRank);
        // The retried scene starts again with GameData.maxLife lives.
        assertEquals(GameData.maxLife, retry.player.life, 0);

        loseLastLife(retry);
        tapActor(retry.ui_GameOver.stage, "btnOption");
        runUntil(() -> screen() instanceof MainMenu, 5);
        assertTrue("title music", Media.isMusicPlaying());
    }
}
