/*
 * Plays the stage scripts through GameTestBase. It covers rank saving on Start and Continue, the
 * player's fly-in and firing, and steering by touch, drag and tilt. It also covers enemy spawns,
 * kills, score and drops, each item's reward, hp loss with or without vibration, ramming, bombs,
 * the score, time and shield skills, and the commands of all six stage scripts. Items and enemy
 * bullets are cloned from GameData's templates straight onto the player, so pickups and hits
 * happen on the next frame without waiting for an enemy.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.com.Media;
import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.Item;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowVibrator;

public class PlayTest extends GameTestBase {
    /**
     * Every actor of the group is cast to Bullet, so this suits only g7_bullet.
     */
    private int count(com.badlogic.gdx.scenes.scene2d.Group group, int bulletType) {
        int n = 0;
        for (Actor a : group.getActors())
            if (((Bullet) a).type == bulletType) n++;
        return n;
    }

    private GameScene playUntil(int gameIndex) {
        GameScene gs = startGame();
        // The frame budget is the target index plus 60 spare frames.
        runUntil(() -> gs.gameIndex >= gameIndex, gameIndex + 60);
        return gs;
    }

    /** Drops an item of a type where the player is, as a dying enemy does. */
    private void dropOnPlayer(GameScene gs, int type) {
        // The clone is placed on the player's position, so the one frame that follows is enough
        // for the pickup.
        Item item = (Item) GameData.dataItem[type].clone();
        item.SetPosition(gs.player.x, gs.player.y);
        GameData.g10_item.addActor(item);
        frames(1);
    }

    @Test
    public void startSavesTheFirstRankAndLoadsWithTheBanner() {
        // A saved rank 3 lights Continue, yet Start must overwrite the saved rank with 1 by the
        // time Loading is up.
        saveRank(3);
        launchToMenu();
        assertEquals("Continue is lit with a save", 1f, stage().findActor("btn1").color.r, 0.001f);
        tapActor(stage(), "btn2");
        runUntil(() -> screen() instanceof Loading, 20);
        frames(1);
        // The banner shows during Loading and is hidden again once GameScene runs.
        assertEquals(View.VISIBLE, layoutChild(1).getVisibility());
        assertEquals(1, activity.getSharedPreferences(GameRecord.RECORD_RANK, Context.MODE_PRIVATE).getInt("rank", 0));
        runUntil(() -> screen() instanceof GameScene, 5);
        frames(1);
        assertEquals(View.GONE, layoutChild(1).getVisibility());
        assertEquals(1, GameData.gameRank);
        assertTrue(GameData.dataRole.containsKey("enemy-boss1"));
    }

    @Test
    public void continueStartsAtTheSavedRank() {
        saveRank(3);
        launchToMenu();
        tapActor(stage(), "btn1");
        runUntil(() -> screen() instanceof GameScene, 30);
        assertEquals(3, GameData.gameRank);
        assertTrue(GameData.dataRole.containsKey("enemy-boss3"));
    }

    @Test
    public void playerFliesInFiresAndFollowsTouchAndDrag() {
        GameScene gs = startGame();
        // The player starts at y 0 and begins firing once it has flown in to about y 100, give or
        // take 8.
        assertEquals(0f, gs.player.y, 0.001f);
        runUntil(() -> gs.player.isFire, 30);
        assertEquals(100f, gs.player.y, 8f);
        frames(4);
        assertTrue("player bullets", count(GameData.g7_bullet, GameData.BULLET_PLAYER) > 0);

        // Holding at stage (60, 150), which is view (120, 499), for 3 frames and then waiting 10
        // leaves the player at x 60 and y 190, which is 40 above the touched point.
        holdAt(60, 150, 3);
        frames(10);
        assertEquals(60f, gs.player.x, 1f);
        assertEquals(190f, gs.player.y, 1f);
        // View y 419 is stage y 190. The drag goes from stage x 60 to 100, and the player must
        // pass x 90.
        drag(120, 799 - 380, 200, 799 - 380, 4);
        assertTrue("drag moves right", gs.player.x > 90);
    }

    @Test
    public void tiltControlSteersWithTheAccelerometer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The game starts only after an accelerometer is registered with the shadow SensorManager,
        // so one exists when play begins.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Config.controlType = Config.ACCEL;
        GameScene gs = playUntil(20);
        float x = gs.player.x;
        SensorEvent tilt = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {2, 0, 0}).build();
        shadowSensors.sendSensorEventToListeners(tilt);
        frames(5);
        // A tilt of 2 on x, over 5 frames, is expected to move the player 5 × 2 × 3 = 30 to the
        // left.
        assertEquals("moves left by tilt*speed/2 a frame", x - 5 * 2 * 3, gs.player.x, 0.001f);
    }

    @Test
    public void scriptSpawnsEnemiesThatFireAndFallWithScoreEffectsAndDrops() {
        GameScene gs = playUntil(12);
        // At script index 12 there are three sky enemies, and killing all three gives 300 points,
        // or 100 each.
        assertEquals(3, GameData.g6_skyEnemy.getActors().size());
        runUntil(() -> gs.killedEnemyNumber >= 3, 60);
        assertEquals(300, gs.gameScore);
        assertTrue("blast effects", GameData.g9_skyEffect.getActors().size() > 0);
        // Of those three kills, exactly one leaves an item on the field.
        assertEquals("the middle fighter drops a power-up", 1, GameData.g10_item.getActors().size());
        runUntil(() -> count(GameData.g7_bullet, GameData.BULLET_ENEMY) > 0, 200);
        Enemy tank = (Enemy) GameData.g1_groundEnemy.getActors().get(0);
        // The first ground enemy has scrolled below y 420 before it dies. After it there are at
        // least 4 kills and at least 700 points.
        assertTrue(tank.y < 420);
        runUntil(() -> tank.isDead, 120);
        assertTrue(gs.killedEnemyNumber >= 4 && gs.gameScore >= 700);
    }

    @Test
    public void itemsGiveTheirRewards() {
        GameScene gs = playUntil(20);
        int bombs = gs.player.bombNum;
        // The message stage is private, so it is read by reflection and its actors are counted.
        Stage messages = field(gs.messageManager, "stage");
        int shown = messages.getActors().size();
        // Item types 0 to 7 in order raise the power level, add a bomb, a score bomb and a time
        // bomb, give 50 points, turn on missiles, add a shield and give 100 points. The last check
        // expects score + 150 because type 4 already added 50.
        dropOnPlayer(gs, 0);
        assertEquals(1, gs.player.powerLevel);
        assertEquals("power-up message", shown + 1, messages.getActors().size());
        dropOnPlayer(gs, 1);
        assertEquals(bombs + 1, gs.player.bombNum);
        dropOnPlayer(gs, 2);
        assertEquals(1, gs.player.bombScoreNum);
        dropOnPlayer(gs, 3);
        assertEquals(1, gs.player.bombTimeNum);
        int score = gs.gameScore;
        dropOnPlayer(gs, 4);
        assertEquals(score + 50, gs.gameScore);
        dropOnPlayer(gs, 5);
        assertTrue(gs.player.isUseMissile);
        dropOnPlayer(gs, 6);
        assertEquals(1, gs.player.shieldNum);
        dropOnPlayer(gs, 7);
        assertEquals(score + 150, gs.gameScore);
        // Each picked-up item leaves g10_item, and one more frame puts the three skill buttons on
        // the HUD.
        assertEquals(0, GameData.g10_item.getActors().size());
        frames(1);
        assertNotNull("HUD shows the score bomb", gs.stage.findActor("btnScore"));
        assertNotNull(gs.stage.findActor("btnTime"));
        assertNotNull(gs.stage.findActor("btnShield"));
    }

    /** An enemy bullet where the player is, as an enemy's barrage puts it. */
    private void shootPlayer(GameScene gs) {
        // The template bullet is retyped as BULLET_ENEMY, so the player treats it as enemy fire.
        Bullet shot = (Bullet) GameData.dataBullet[0].clone();
        shot.type = GameData.BULLET_ENEMY;
        shot.SetPosition(gs.player.x, gs.player.y);
        GameData.g7_bullet.addActor(shot);
        frames(1);
    }

    @Test
    public void enemyFireCostsHpAndVibratesOnlyWhenVibrateIsOn() {
        GameScene gs = playUntil(20);
        // The spawn shield is turned off by hand so that the shot lands.
        gs.player.isUseShield = false;
        shootPlayer(gs);
        assertEquals(GameData.maxHp - 1, gs.player.hp, 0.001f);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A hit vibrates for 30 ms while Config.isOpenVibrate is on.
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        ProgressBar hpBar = (ProgressBar) gs.stage.findActor("hpBar");
        // The bar's progress is 68 × (maxHp − 1) / maxHp, truncated; for example, a maxHp of 10
        // would give 61.
        assertEquals((int) (68 * (GameData.maxHp - 1) / GameData.maxHp), (int) field(hpBar, "curProgress"));

        // Twenty frames pass before the second shot. ShadowVibrator.reset clears the recorded
        // duration, so a 0 afterwards proves there was no vibration.
        frames(20);
        Config.isOpenVibrate = false;
        ShadowVibrator.reset();
        shootPlayer(gs);
        assertEquals(GameData.maxHp - 2, gs.player.hp, 0.001f);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void skyEnemyRammingThePlayerCostsALife() {
        // By index 232 the spawn shield is over and the first sky enemy is on screen.
        GameScene gs = playUntil(232);
        assertFalse("spawn shield is over", gs.player.isUseShield);
        Actor boss = GameData.g6_skyEnemy.getActors().get(0);
        // Holding 40 stage units below the enemy pulls the player into it for 8 frames.
        holdAt(boss.x, boss.y - 40, 8);
        frames(2);
        assertEquals(GameData.maxLife - 1, gs.player.life, 0.001f);
        // A lost life brings the player back near the bottom with a fresh spawn shield.
        assertTrue("a new life flies in from the bottom", gs.player.y < 50);
        assertTrue("new life gets the spawn shield", gs.player.isUseShield);
    }

    @Test
    public void doubleTapAndBombButtonHitEveryEnemyAndClearBullets() {
        GameScene gs = playUntil(50);
        runUntil(() -> count(GameData.g7_bullet, GameData.BULLET_ENEMY) > 0, 100);
        Enemy tank = (Enemy) GameData.g1_groundEnemy.getActors().get(0);
        int bombs = gs.player.bombNum;
        // Two taps on the same point count as a double tap. It spends one bomb, kills the tank and
        // removes every enemy bullet.
        tap(240, 600);
        tap(240, 600);
        frames(1);
        assertEquals("double tap bombs", bombs - 1, gs.player.bombNum);
        assertTrue(tank.isDead);
        assertEquals(0, count(GameData.g7_bullet, GameData.BULLET_ENEMY));

        bossArrives();
        // The newest sky enemy is taken to be the boss.
        Enemy boss = (Enemy) GameData.g6_skyEnemy.getActors().get(GameData.g6_skyEnemy.getActors().size() - 1);
        int hp = boss.hp;
        tapActor(gs.stage, "btnBomb");
        assertEquals(bombs - 2, gs.player.bombNum);
        // btnBomb deals at least 200 damage, which here is enough to down the boss.
        assertTrue(boss.hp <= hp - 200);
        assertTrue(gs.isBossDown);
        // Control returns to the player as the button is released.
        assertTrue("the button gives control back on release", gs.player.isMoveControl);
    }

    @Test
    public void scoreTimeAndShieldSkills() {
        GameScene gs = playUntil(20);
        dropOnPlayer(gs, 2);
        dropOnPlayer(gs, 3);
        dropOnPlayer(gs, 6);
        runUntil(() -> count(GameData.g7_bullet, GameData.BULLET_ENEMY) > 0, 200);
        int items = GameData.g10_item.getActors().size();
        // The score skill turns every enemy bullet into items, so the item count has to grow.
        tapActor(gs.stage, "btnScore");
        assertEquals(0, gs.player.bombScoreNum);
        assertEquals(0, count(GameData.g7_bullet, GameData.BULLET_ENEMY));
        assertTrue("bullets became score items", GameData.g10_item.getActors().size() > items);

        tapActor(gs.stage, "btnTime");
        assertTrue(gs.isSlowMotion);
        int index = gs.gameIndex;
        frames(10);
        // Under the time skill, 10 frames advance gameIndex by about 2 (one step in five), give or
        // take 1.
        assertEquals("the script runs a fifth as fast", index + 2, gs.gameIndex, 1);

        // The shield skill is tested only after the spawn shield ends, so that switching it on can
        // be seen.
        runUntil(() -> !gs.player.isUseShield, 300);
        tapActor(gs.stage, "btnShield");
        assertTrue(gs.player.isUseShield);
        assertEquals(0, gs.player.shieldNum);
    }

    @Test
    public void stageOneScriptRunsItsCommands() {
        GameScene gs = playUntil(2);
        // Stage 1 starts its music, clouds and title message. By index 31 it adds a tutorial
        // message, since resetGame sets isGameFirstStart. By 61 the scroll speed is 2. By 91 it
        // stores false under "friststart". By 151 the music stops, and by 161 it plays again.
        assertTrue(Media.isMusicPlaying());
        assertNotNull("clouds", field(field(gs, "sceneEffect"), "clouds"));
        Stage messages = field(gs.messageManager, "stage");
        assertEquals("stage title", 1, messages.getActors().size());
        runUntil(() -> gs.gameIndex > 31, 40);
        assertEquals("tutorial on first start", 2, messages.getActors().size());
        runUntil(() -> gs.gameIndex > 61, 40);
        assertEquals(2, gs.scrollSpeedY);
        runUntil(() -> gs.gameIndex > 91, 40);
        assertFalse(activity.getSharedPreferences(GameRecord.RECORD_FIRSTSTART, Context.MODE_PRIVATE).getBoolean("friststart", true));
        runUntil(() -> gs.gameIndex > 151, 80);
        assertFalse("music stops before the boss", Media.isMusicPlaying());
        runUntil(() -> gs.gameIndex > 161, 20);
        assertTrue(Media.isMusicPlaying());
    }

    private void bossArrives() {
        // Waits up to 300 frames for any sky enemy flagged isBoss.
        runUntil(() -> GameData.g6_skyEnemy.getActors().stream().anyMatch(e -> ((Enemy) e).isBoss), 300);
    }

    @Test
    public void stageTwoStopsScrollingAtItsBoss() {
        GameScene gs = continueAt(2);
        // Stage 2 scrolls at speed 3 after index 101 and stops scrolling after index 231, once its
        // boss is out.
        runUntil(() -> gs.gameIndex > 101, 110);
        assertEquals(3, gs.scrollSpeedY);
        bossArrives();
        runUntil(() -> gs.gameIndex > 231, 80);
        assertFalse(gs.isScroll);
    }

    @Test
    public void stageThreePausesAndResumesTheMusic() {
        GameScene gs = continueAt(3);
        runUntil(() -> gs.gameIndex > 151, 160);
        assertFalse(Media.isMusicPlaying());
        runUntil(() -> gs.gameIndex > 166, 20);
        assertTrue(Media.isMusicPlaying());
        bossArrives();
    }

    @Test
    public void stageFourWarningPausesPlay() {
        GameScene gs = continueAt(4);
        // Stage 4 sets isPause while its warning shows, and gameIndex must not move until isPause
        // clears.
        runUntil(() -> gs.isPause && gs.gameIndex > 100, 200);
        int index = gs.gameIndex;
        frames(10);
        assertEquals("play stops while the message shows", index, gs.gameIndex);
        runUntil(() -> !gs.isPause, 100);
        bossArrives();
    }

    @Test
    public void stageFiveShowsPlanetsAndStopsScrollingForAWhile() {
        GameScene gs = continueAt(5);
        runUntil(() -> gs.gameIndex > 121, 130);
        // Stage 5 adds a planets effect and stops scrolling at index 121, then scrolls again by
        // index 151.
        assertNotNull("planets", field(field(gs, "sceneEffect"), "planets"));
        assertFalse(gs.isScroll);
        runUntil(() -> gs.gameIndex > 151, 40);
        assertTrue(gs.isScroll);
        bossArrives();
    }

    @Test
    public void stageSixSpeedsUpAndReachesItsBoss() {
        GameScene gs = continueAt(6);
        runUntil(() -> gs.gameIndex > 21, 30);
        // Stage 6 raises the scroll speed to 4 by index 21.
        assertEquals(4, gs.scrollSpeedY);
        bossArrives();
    }
}
