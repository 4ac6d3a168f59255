/*
 * Drives the main menu with GameTestBase's taps and BACK. Each button opens its screen. BACK
 * returns from Option and Help, and from the menu it opens QuitConfirm. Option applies volume,
 * control and vibrate to the statics at once, but only Cancel writes them for the next launch.
 * Help pages twice, and QuitConfirm shows the rectangle ad and finishes the activity on OK.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bmPRjLt.fSyCKQv134269.Airpush;

import game.raiden.com.Media;
import game.raiden.ui.mainmenu.Help;
import game.raiden.ui.mainmenu.MainMenu;
import game.raiden.ui.mainmenu.Option;
import game.raiden.ui.mainmenu.QuitConfirm;

import org.junit.Test;

public class MenuTest extends GameTestBase {
    /**
     * Taps a named actor and waits up to 20 frames for a screen of the expected class. The 10
     * extra frames let its fade-in finish, so the next tap or alpha check sees it fully shown.
     */
    private void open(String button, Class<? extends Screen> expected) {
        tapActor(stage(), button);
        runUntil(() -> expected.isInstance(screen()), 20);
        frames(10);
    }

    @Test
    public void menuButtonsAndBackOpenTheirScreens() {
        launchToMenu();
        Actor continueButton = stage().findActor("btn1");
        // A red of 0.5 is how the menu greys Continue, and tapping it with no saved rank must
        // leave MainMenu in place.
        assertEquals("Continue is greyed without a save", 0.5f, continueButton.color.r, 0.001f);
        tapActor(stage(), "btn1");
        frames(10);
        assertTrue(screen() instanceof MainMenu);

        open("btn3", Option.class);
        assertEquals("faded in", 1f, stage().getRoot().color.a, 0.001f);
        pressBack();
        runUntil(() -> screen() instanceof MainMenu, 20);
        // These 10 frames let the menu take input again before the next button is tapped.
        frames(10);
        open("btn5", Help.class);
        pressBack();
        runUntil(() -> screen() instanceof MainMenu, 20);
        frames(10);
        pressBack();
        runUntil(() -> screen() instanceof QuitConfirm, 20);
    }

    @Test
    public void optionsChangeHooksAndCancelSavesThemForNextLaunch() {
        launchToMenu();
        open("btn3", Option.class);
        Actor slider = null;
        for (Actor actor : stage().getActors())
            if (actor instanceof com.badlogic.gdx.scenes.scene2d.ui.Slider) slider = actor;
        // The slider's stage coordinates are used as view pixels, with y flipped on the
        // 800-pixel-high view.
        float sliderY = 800 - 1 - (slider.y + slider.height / 2);
        // The drag starts 8 pixels in and moves half of the width less 16, in 4 steps, which must
        // leave Media.volume at 0.5.
        drag(slider.x + 8, sliderY, slider.x + 8 + (slider.width - 16) * 0.5f, sliderY, 4);
        assertEquals(0.5f, Media.volume, 0.001f);

        // Each hook moves to the x of the chosen box, so both box positions are read first.
        // VibrateOff shares the second box's x.
        float box1x = stage().findActor("controlTouch").x, box2x = stage().findActor("controlAcc").x;
        tapActor(stage(), "controlAcc");
        assertEquals(Config.ACCEL, Config.controlType);
        assertEquals(box2x, stage().findActor("controlHook").x, 0.001f);
        tapActor(stage(), "VibrateOff");
        assertFalse(Config.isOpenVibrate);
        assertEquals(box2x, stage().findActor("vibrateHook").x, 0.001f);
        tapActor(stage(), "controlTouch");
        assertEquals(box1x, stage().findActor("controlHook").x, 0.001f);
        // Accelerometer is the choice left selected, and the relaunch below must bring it back.
        tapActor(stage(), "controlAcc");

        tapActor(stage(), "btnCancel");
        runUntil(() -> screen() instanceof MainMenu, 20);

        // Resetting the statics before the relaunch means the values read after it can only come
        // from what Cancel stored.
        Media.volume = 1;
        Config.controlType = Config.TOUCH;
        Config.isOpenVibrate = true;
        relaunch();
        assertEquals(0.5f, Media.volume, 0.001f);
        assertEquals(Config.ACCEL, Config.controlType);
        assertFalse(Config.isOpenVibrate);
    }

    @Test
    public void optionsBackLeavesWithoutSaving() {
        launchToMenu();
        open("btn3", Option.class);
        tapActor(stage(), "VibrateOff");
        assertFalse(Config.isOpenVibrate);
        pressBack();
        runUntil(() -> screen() instanceof MainMenu, 20);
        // Leaving with BACK must store nothing: the config preferences hold no "vibrate" key, even
        // though the static already changed.
        assertFalse(activity.getSharedPreferences(GameRecord.RECORD_CONFIG, Context.MODE_PRIVATE).contains("vibrate"));
    }

    @Test
    public void helpShowsTwoPagesThenTheMenu() {
        launchToMenu();
        open("btn5", Help.class);
        assertTrue(stage().findActor("actor1") != null);
        // The first btnCancel tap replaces actor1 with actor2 within one frame, and the second one
        // leaves Help.
        tapActor(stage(), "btnCancel");
        frames(1);
        assertTrue(stage().findActor("actor2") != null);
        assertTrue(stage().findActor("actor1") == null);
        tapActor(stage(), "btnCancel");
        runUntil(() -> screen() instanceof MainMenu, 20);
    }

    @Test
    public void quitConfirmShowsAdsCancelReturnsAndOkLeaves() {
        launchToMenu();
        // Opening QuitConfirm must ask for exactly one more smart wall ad, so the count is taken
        // before it opens.
        int walls = Airpush.getSmartWallAdsAsked();
        open("btn6", QuitConfirm.class);
        assertEquals(View.VISIBLE, layoutChild(2).getVisibility());
        assertEquals(walls + 1, Airpush.getSmartWallAdsAsked());
        tapActor(stage(), "btnCancel");
        runUntil(() -> screen() instanceof MainMenu, 20);
        // One frame after the menu returns, both ad views must be hidden again.
        frames(1);
        assertEquals(View.GONE, layoutChild(1).getVisibility());
        assertEquals(View.GONE, layoutChild(2).getVisibility());

        frames(10);
        open("btn6", QuitConfirm.class);
        Screen confirm = screen();
        tapActor(stage(), "btnOk");
        // OK finishes the activity during the tap itself, while the screen is still the same
        // QuitConfirm.
        assertTrue(activity.isFinishing());
        assertSame(confirm, screen());
    }
}
