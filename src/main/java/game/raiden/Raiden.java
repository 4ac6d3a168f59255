/*
 * Entry point: create loads GameData before the base game starts.
 */
package game.raiden;

/**
 * 游戏的入口类
 * */
public class Raiden extends Game {
	
	/**
	 * 是否为第一次创建游戏
	 * */
	boolean firstTimeCreate = true;

	@Override
	public void create() {
		GameData.init();
		super.create();
	}

}
