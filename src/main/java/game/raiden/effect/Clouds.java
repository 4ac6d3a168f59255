/*
 * Spawns and advances the cloud sprites for the cloud map effect. update counts calls in index,
 * and once index reaches spawnInterval it resets and spawns one or two clouds. Each cloud goes to
 * the bottom or top group according to its Cloud.level. Every call then moves each actor in both
 * groups and removes those flagged invisible. Both groups are cast to Cloud, so they must hold
 * only Cloud actors.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;

public class Clouds {
	private TextureRegion cloudBig, cloudSmall;// 大、小云朵
	private int index;// 生成索引
	private int spawnInterval;

	public Clouds() {
		TextureAtlas m_atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_EFFECT+ "pack_sceneEffect"), Gdx.files.internal(GameData.RES_EFFECT));
		cloudBig = m_atlas.findRegion("cloud");
		cloudSmall = m_atlas.findRegion("cloud2");
		// Narrow screens spawn less often: every 400 calls below 480 pixels wide, every 250
		// otherwise.
		if (Gdx.graphics.getWidth() < 480) {
			spawnInterval = 400;
		} else {
			spawnInterval = 250;
		}
	}

	private void newCloud() {
		TextureRegion cloudImg;
		// Random values above 60 pick the small cloud, the rest the big one.
		if (Tools.getRandom(0, 100) > 60) {
			cloudImg = cloudSmall;
		} else {
			cloudImg = cloudBig;
		}

		// x runs from a third of the region width left of the stage to a third past its right
		// edge. y starts half a region height above the stage top. Speed comes from getRandom(1,
		// 3); speed 1 gives level 0 and larger speeds give level 1.
		Cloud c = new Cloud(cloudImg, Tools.getRandom(
				-cloudImg.getRegionWidth() / 3, GameData.STAGE_WIDTH + cloudImg.getRegionWidth()
						/ 3), GameData.STAGE_HEIGHT + cloudImg.getRegionHeight() / 2, Tools
				.getRandom(1, 3));
		switch (c.level) {
		case 0:
			GameData.g5_bottomSe.addActor(c);
			break;
		case 1:
			GameData.g11_topSe.addActor(c);
			break;
		}
	}

	public void update(GameScene gs) {
		// After spawnInterval frames the counter resets and one or two clouds spawn.
		if (index >= spawnInterval) {
			index = 0;
			if (Tools.getRandom(0, 100) > 60) {
				newCloud();
			} else {
				newCloud();
				newCloud();
			}

		} else {
			index++;
		}

		for (int i = 0; i < GameData.g5_bottomSe.getActors().size(); i++) {
			Cloud c = (Cloud) GameData.g5_bottomSe.getActors().get(i);
			c.move(gs);
			if (!c.isVisible) {
				GameData.g5_bottomSe.removeActor(c);
			}
		}
		for (int i = 0; i < GameData.g11_topSe.getActors().size(); i++) {
			Cloud c = (Cloud) GameData.g11_topSe.getActors().get(i);
			c.move(gs);
			if (!c.isVisible) {
				GameData.g11_topSe.removeActor(c);
			}
		}
	}
}
