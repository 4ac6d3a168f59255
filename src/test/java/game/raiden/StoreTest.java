/*
 * Drives the game through the HUD store with item fees. Each test starts a game, taps named actors
 * on the game and store stages, advances frames, and checks three things: the numbers on the HUD's
 * number fonts, the store's state, and the item counts kept in the RECORD_PROPS SharedPreferences.
 * openStore waits for move control, opens the store, and checks that gameIndex stops while the
 * store is open. buy taps one item and goes back through the bought tip, so each later buy starts
 * from STATE_STORE. The last test seeds the saved counts before starting, then checks them again
 * after a quit and a fresh start.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.ui.PropsStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Item builds: the HUD's store, buying with coins, and the bought items in play and on record. */
public class StoreTest extends GameTestBase {
    private GameScene gs;
    private PropsStore store;

    @Before
    public void itemBuild() {
        // Runs before each test calls startGame, so every game in this class is built with item
        // fees.
        Config.feeType = Config.FEETYPE_ITEM;
    }

    /** The number a NumberFont on the stage shows. */
    private static int shown(Stage stage, String name) {
        assertNotNull("no " + name, stage.findActor(name));
        // The cast and unboxing expect an Integer, so an actor whose number is null fails here
        // with an exception rather than a wrong count.
        return (Integer) field(stage.findActor(name), "number");
    }

    private SharedPreferences saved() {
        // The tests expect each bought item count under its own key in this file, with 0 when
        // nothing was bought.
        return RuntimeEnvironment.getApplication().getSharedPreferences(GameRecord.RECORD_PROPS, Context.MODE_PRIVATE);
    }

    private void openStore() {
        gs = startGame();
        // Waits, with a limit of 60, until the player has move control before the store button is
        // tapped.
        runUntil(() -> gs.player.isMoveControl, 60);
        tapActor(gs.stage, "btnStore1");
        assertEquals(gs.SCENE_ITEMSTORE, gs.state);
        store = gs.ui_ItemStore;
        // Every test starts with 10 coins, and the coinsLeft values passed to buy count down from
        // here.
        assertEquals(10, shown(store.stage_store, "numCoin"));
        int index = gs.gameIndex;
        // gameIndex must not change over three frames, which shows that play is held while the
        // store is open.
        frames(3);
        assertEquals("play stops", index, gs.gameIndex);
    }

    /** Buys an item, sees the bought tip and the coins left, and goes back to the store with OK. */
    private void buy(String item, int coinsLeft) {
        tapActor(store.stage_store, item);
        assertEquals(PropsStore.STATE_BUYITEMOK, store.state);
        assertEquals(coinsLeft, shown(store.stage_store, "numCoin"));
        // The OK button on the bought tip is named btnCancel.
        tapActor(store.stage_buyitemok, "btnCancel");
        assertEquals(PropsStore.STATE_STORE, store.state);
    }

    @Test
    public void storeSellsItemsForCoinsAndCancelReturnsToPlay() {
        openStore();
        // Prices follow from the coins left: the shield costs 2 (10 to 8), and the bomb, score
        // bomb and time bomb cost 1 each (7, 6, then 5).
        buy("btnShiled", 8);
        buy("btnBomb", 7);
        buy("btnScore", 6);
        buy("btnTimewarp", 5);
        // Each buy is already in the record before the store is closed.
        for (String key : new String[] {"shiledNum", "bombNum", "bombScoreNum", "bombTimeNum"})
            assertEquals(key, 1, saved().getInt(key, 0));

        tapActor(store.stage_store, "btnCancel");
        assertEquals(gs.SCENE_GAME, gs.state);
        int index = gs.gameIndex;
        // Cancel on the store stage resumes play, shown by gameIndex moving on within three
        // frames.
        frames(3);
        assertTrue("play goes on", gs.gameIndex > index);
        assertEquals("two bombs of the ship plus one bought", 3, shown(gs.stage, "numBombNum"));
        for (String count : new String[] {"numScoreBombNum", "numTimeBombNum", "numShieldNum"})
            assertEquals(count, 1, shown(gs.stage, count));
    }

    @Test
    public void tooFewCoinsShowsTheNotEnoughTip() {
        openStore();
        // Five shields at 2 coins each take the coins from 10 down through 8, 6, 4 and 2 to 0.
        for (int coins = 8; coins >= 0; coins -= 2)
            buy("btnShiled", coins); // the last shield takes the last two coins
        // A bomb costs 1 coin, one more than is left, so the store shows the not-enough tip and
        // takes nothing.
        tapActor(store.stage_store, "btnBomb");
        assertEquals(PropsStore.STATE_NOTENOUGHGOLD, store.state);
        assertEquals(0, Props.bombNum);
        assertEquals(0, shown(store.stage_store, "numCoin"));
        tapActor(store.stage_notenough, "btnCancel");
        assertEquals(PropsStore.STATE_STORE, store.state);
        // The failed buy leaves the five saved shields as they were.
        assertEquals(5, saved().getInt("shiledNum", 0));
    }

    @Test
    public void savedItemsShowOnTheHudWorkAndAreReadBackNextLaunch() {
        // The counts are committed before startGame so that the new game reads them as it starts.
        saved().edit().putInt("bombNum", 1).putInt("bombScoreNum", 1).putInt("bombTimeNum", 2)
                .putInt("shiledNum", 1).commit();
        gs = startGame();
        frames(1);
        // 3 is the one saved bomb plus the two the ship carries, as in the first test.
        assertEquals(3, shown(gs.stage, "numBombNum"));
        assertEquals(1, shown(gs.stage, "numScoreBombNum"));
        assertEquals(2, shown(gs.stage, "numTimeBombNum"));
        assertEquals(1, shown(gs.stage, "numShieldNum"));

        // Waits past the entry shield, so isUseShield after the tap can only come from the bought
        // shield.
        runUntil(() -> gs.player.isMoveControl && !gs.player.isUseShield, 260); // the entry shield ends
        tapActor(gs.stage, "btnShield");
        assertTrue(gs.player.isUseShield);
        frames(10);
        tapActor(gs.stage, "btnTime");
        assertTrue(gs.isSlowMotion);
        // Using one of each takes one from its count: shield 1 to 0 and time bomb 2 to 1.
        assertEquals(0, shown(gs.stage, "numShieldNum"));
        assertEquals(1, shown(gs.stage, "numTimeBombNum"));

        pressBack();
        tapActor(gs.ui_GamePause.stage, "btnQuit");
        // The static counts are set to 7, so the values seen after the restart can only come from
        // the saved record.
        Props.shieldNum = Props.bombTimeNum = Props.bombScoreNum = Props.bombNum = 7;
        // Takes the activity through pause, stop and destroy before a fresh start.
        controller.pause().stop().destroy();
        gs = startGame();
        frames(1);
        // The record keeps the counts as they were after use: one time bomb and no shields.
        assertEquals(3, shown(gs.stage, "numBombNum"));
        assertEquals(1, shown(gs.stage, "numScoreBombNum"));
        assertEquals(1, shown(gs.stage, "numTimeBombNum"));
        // When the shield count is 0 the HUD leaves the shield button out, so findActor gives
        // null.
        assertNull("no shield left", gs.stage.findActor("btnShield"));
    }
}
