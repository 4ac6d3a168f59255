/*
 * Checks a fresh launch: a 480x800 game view, both AdView children of the layout hidden, Airpush
 * notifications and a FlurryAgent session started, Logo2 fading in and giving way to MainMenu with
 * music, and the session ended once the activity stops. A second test skips the logo with one tap.
 */
package game.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bmPRjLt.fSyCKQv134269.Airpush;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;

import game.raiden.com.Media;
import game.raiden.ui.Logo2;
import game.raiden.ui.mainmenu.MainMenu;

import org.junit.Test;

public class LaunchTest extends GameTestBase {
    @Test
    public void launchShowsLogoThenMenuWithTitleMusic() {
        launch();
        View game = gameView();
        assertEquals(480, game.getWidth());
        assertEquals(800, game.getHeight());
        assertTrue(layoutChild(1) instanceof AdView);
        assertTrue(layoutChild(2) instanceof AdView);
        assertEquals(View.GONE, layoutChild(1).getVisibility());
        assertEquals(View.GONE, layoutChild(2).getVisibility());
        assertTrue(Airpush.isPushNotificationStarted());
        assertTrue(FlurryAgent.isSessionActive());

        frames(1);
        assertTrue(screen() instanceof Logo2);
        Scene logo = (Scene) screen();
        // After 15 frames the logo root's alpha must lie strictly between 0 and 1: the fade has
        // begun but not ended.
        frames(15);
        float alpha = logo.stage.getRoot().color.a;
        assertTrue("logo fades in", alpha > 0 && alpha < 1);

        runUntil(() -> screen() instanceof MainMenu, 200);
        assertTrue(Media.isMusicPlaying());

        controller.pause().stop();
        assertFalse(FlurryAgent.isSessionActive());
    }

    @Test
    public void tapSkipsTheLogo() {
        launch();
        frames(2);
        // The tap itself spends two frames, so MainMenu must follow within three more.
        tap(240, 400);
        runUntil(() -> screen() instanceof MainMenu, 3);
    }
}
