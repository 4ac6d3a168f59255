/*
 * Holds process-wide settings as mutable static fields, with byte constants naming the allowed
 * values of controlType, language, feeType and channelType. GameRecord.readOptionRecord overwrites
 * controlType, isOpenVibrate and isOpenParticle from stored preferences, and GameData.init reads
 * feeType and rewrites filter.
 */
package game.raiden;

public class Config {
    public static final byte TOUCH = 0;
    public static final byte ACCEL = 1; // 倾
    public static boolean isUseShadow = true;
    public static boolean isOpenVibrate = true;
    public static boolean isOpenParticle = true;
    public static byte controlType = TOUCH;
    public static final byte CHINESE_S = 0;
    public static final byte CHINESE_T = 1;
    public static final byte ENGLISH = 2;
    public static boolean isDebug = false;
    public static boolean isScriptDebug = false;

    public static int initIndex = 0;// init script init current step
    public static int initRank = 1;// init script init current rank
    public static boolean isGameActivating = false;// game Activation state
    public static boolean isGameFirstStart = true;// game is first start
    public static byte language = ENGLISH; // game language


    public static final byte FEETYPE_FREE = 0;
    public static final byte FEETYPE_ACT = 1;
    public static final byte FEETYPE_ITEM = 2;
    public static final byte FEETYPE_ACT$ITEM = 3;
    public static final byte FEETYPE_AD = 4;
    /**
     * Chooses the limits in GameData.init: FEETYPE_ITEM and FEETYPE_ACT$ITEM share one branch,
     * while FEETYPE_FREE and FEETYPE_ACT fall to the default.
     */
    public static byte feeType = FEETYPE_FREE;
    public static final byte CHANNEL_FREEWAP = 0;
    public static final byte CHANNEL_GOOGLEPLAY = 1;
    public static final byte CHANNEL_CM = 2;
    public static final byte CHANNEL_MM = 3;
    public static final byte CHANNEL_QQGAME = 4;
    public static byte channelType = CHANNEL_FREEWAP;

    /**
     * GameData.init replaces this with "Nearest" for screens 480 pixels tall or less, else
     * "Linear".
     */
    public static String filter = "Nearest";

    public static boolean isMoreGame = false;
}
