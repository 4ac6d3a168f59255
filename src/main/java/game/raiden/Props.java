/*
 * Keeps the player's item and coin counts in static fields and moves them to and from the props
 * preferences record with readData and saveData.
 */
package game.raiden;

import com.badlogic.gdx.Preferences;

/**
 * 
 * 文件名称: Props 
 * 描述: 游戏道具类，负责游戏购买道具类型，以及价格
 * 
 */
public class Props
{
	/////////////////////////////////////////////////////////////////////////////////////////
	//道具记录的关键字
	/**护盾关键字*/
	private static final String KEY_SHIELD = "shiledNum"; 
	/**时间炸弹关键字*/
	private static final String KEY_TIMEBOMB = "bombTimeNum";
	/**分数炸弹关键字*/
	private static final String KEY_SCOREBOMB = "bombScoreNum";
	/**元素炸弹关键字*/
	private static final String KEY_BOMB = "bombNum"; 
	/**金币关键字*/
	private static final String KEY_COIN = "coinNum";
	/////////////////////////////////////////////////////////////////////////////////////////
	
	
	/**护盾数量*/
	public static int shieldNum;
	/**时间炸弹数量*/
	public static int bombTimeNum;
	/**分数炸弹数量*/
	public static int bombScoreNum;
	/**元素炸弹数量*/
	public static int bombNum;
	/**金币数量*/
	public static int coinNum;
	
	/**护盾的价格*/
	private final int PRICE_SHIELD=1;
	/**增强火力的价格*/
	private final int PRICE_POWER=1;
	/**购买炸弹的价格*/
	private final int PRICE_BOMB=1;
	/**复活的价格*/
	private final int PRICE_RELIVE=1;
	/**购买排名价格*/
	private final int PRICE_BUYRANK=2;
	
	
	

	/**
	 * 读取记录数据
	 * */
	public static void readData()
	{
		// Both methods use the same GameRecord.RECORD_PROPS record, so readData loads what
		// saveData last wrote.
		Preferences pref = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		// getInteger yields 0 for a missing key, so a first run starts with every count at zero.
		shieldNum = pref.getInteger(KEY_SHIELD);
		bombTimeNum = pref.getInteger(KEY_TIMEBOMB);
		bombScoreNum = pref.getInteger(KEY_SCOREBOMB);
		bombNum = pref.getInteger(KEY_BOMB);
		coinNum = pref.getInteger(KEY_COIN);
	}
	
	/**
	 * 存储记录数据
	 * */
	public static void saveData()
	{
		Preferences pref = GameRecord.getPreferences(GameRecord.RECORD_PROPS);
		// Clearing first drops any keys other than these five. All five are then rewritten, and
		// flush commits them to storage.
		pref.clear();
		pref.putInteger(KEY_SHIELD, shieldNum);
		pref.putInteger(KEY_TIMEBOMB, bombTimeNum);
		pref.putInteger(KEY_SCOREBOMB, bombScoreNum);
		pref.putInteger(KEY_BOMB, bombNum);
		pref.putInteger(KEY_COIN, coinNum);
		pref.flush();
	}
}
