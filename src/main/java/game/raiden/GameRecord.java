/*
 * Persists settings with libGDX Preferences, using one preferences file per kind of record, and
 * copies values between storage and static fields in Config, GameData and Media. Each save clears
 * its file, writes the current values and flushes, so the file holds only what was just written.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import game.raiden.com.Media;

public class GameRecord {

    public static String RECORD_PROPS = ".props";
    public static String RECORD_RANK = ".rank";
    public static String RECORD_ACT = ".act";
    public static String RECORD_FIRSTSTART = ".friststart";
    public static String RECORD_CONFIG = ".config";

    private static String KEY_GAMERANK = "rank";
    private static String KEY_ACTIVATION = "activation";
    private static String KEY_FIRSTSTART = "friststart";
    private static String KEY_VOLUME = "volume";
    private static String KEY_CONTROL = "control";
    private static String KEY_VIBRATE = "vibrate";
    private static String KEY_PARTICLE = "Particle";

    /**
     * Needs Gdx.app, so it works only once the libGDX application is running.
     */
    public static Preferences getPreferences(String fileName) {
        return Gdx.app.getPreferences(fileName);
    }

    public static void readActivationRecord() {
        Preferences pref = getPreferences(RECORD_ACT);
        // Has no contains check, so with no stored record this sets isGameActivating to
        // getBoolean's default of false.
        Config.isGameActivating = pref.getBoolean(KEY_ACTIVATION);

    }

    public static void readFirstStartRecord() {
        Preferences pref = getPreferences(RECORD_FIRSTSTART);

        if (pref.contains(KEY_FIRSTSTART))
            Config.isGameFirstStart = pref.getBoolean(KEY_FIRSTSTART);
    }

    public static void readOptionRecord() {
        Preferences pref = getPreferences(RECORD_CONFIG);

        if (pref.contains(KEY_VOLUME))
            Media.volume = pref.getFloat(KEY_VOLUME);

        if (pref.contains(KEY_CONTROL))
            Config.controlType = (byte) pref.getInteger(KEY_CONTROL);

        if (pref.contains(KEY_VIBRATE))
            Config.isOpenVibrate = pref.getBoolean(KEY_VIBRATE);

        if (pref.contains(KEY_PARTICLE))
            Config.isOpenParticle = pref.getBoolean(KEY_PARTICLE);


    }

    public static void readRankRecord() {
        Preferences pref = Gdx.app.getPreferences(RECORD_RANK);

        if (pref.contains(KEY_GAMERANK)) {
            // The narrowing cast means a stored value above 127 would wrap to a negative rank.
            GameData.gameRank = (byte) pref.getInteger(KEY_GAMERANK);
        }
    }


    public static void saveActivationRecord() {
        Preferences pref = Gdx.app.getPreferences(RECORD_ACT);
        // Clearing first drops any keys not rewritten below.
        pref.clear();
        pref.putBoolean(KEY_ACTIVATION, Config.isGameActivating);
        pref.flush();
    }

    public static void saveFirstStartRecord() {
        Preferences pref = Gdx.app.getPreferences(RECORD_FIRSTSTART);
        pref.clear();
        pref.putBoolean(KEY_FIRSTSTART, Config.isGameFirstStart);
        pref.flush();
    }

    public static void saveOptionRecord() {
        Preferences pref = Gdx.app.getPreferences(RECORD_CONFIG);
        pref.clear();
        pref.putFloat(KEY_VOLUME, Media.volume);
        // controlType widens from byte to int here and is narrowed again in readOptionRecord.
        pref.putInteger(KEY_CONTROL, Config.controlType);
        pref.putBoolean(KEY_VIBRATE, Config.isOpenVibrate);
        pref.putBoolean(KEY_PARTICLE, Config.isOpenParticle);
        pref.flush();
    }

    public static void saveRankRecord() {
        Preferences pref = Gdx.app.getPreferences(RECORD_RANK);
        pref.clear();
        pref.putInteger(KEY_GAMERANK, GameData.gameRank);
        pref.flush();
    }
}
