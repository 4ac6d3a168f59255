/*
 * Holds the active map effect code and forwards each update to the matching Clouds or Planets
 * helper. setMapEffect must run before update for those two codes. Any other code, including the
 * initial -1, makes update do nothing.
 */
package game.raiden.effect;

import game.raiden.GameScene;
import game.raiden.script.Const;

/**
 * 背景特效
 */

public class SceneEffect {

	private int effectType = -1;
	private Clouds clouds;
	private Planets planets;
	private GameScene gs;

	public SceneEffect(GameScene gs) {
		this.gs=gs;
	}

	/**
	 * 添加背景特效
	 */
	public void setMapEffect(int effect) {
		effectType = effect;

		switch (effectType) {
		case Const.MAPEFFECT_CLOUD:
			clouds = new Clouds();
			break;
		case Const.MAPEFFECT_PLANET:
			planets = new Planets();
			break;
		}
	}

	/** 刷新背景特效 */
	public void update() {
		switch (effectType) {
		case Const.MAPEFFECT_CLOUD:
			clouds.update(gs);
			break;
		case Const.MAPEFFECT_PLANET:
			planets.update(gs);
			break;
		}
	}
}
