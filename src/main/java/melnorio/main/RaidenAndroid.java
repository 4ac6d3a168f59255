/*
 * Forwards the boolean flag unchanged to RaidenMain's static showAds method.
 */
package melnorio.main;

import torlavia.game.raiden.RaidenMain;

public class RaidenAndroid {
    public static void showAds(boolean show) {
        RaidenMain.showAds(show);
    }
}
