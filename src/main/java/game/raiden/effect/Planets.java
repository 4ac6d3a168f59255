/*
 * Runs the same spawn-and-scroll cycle as the cloud effect, but with space scenery. Every 200
 * calls it spawns one or two sprites, each picked from three space clouds and a planet. Every
 * sprite is added to the bottom group, whatever its level. Each call still moves and culls the
 * actors of both the bottom and the top group.
 */
package game.raiden.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Tools;

public class Planets {
	private TextureRegion cloudBig, cloudSmall, cloudMiddle, planet;// 大、中、小云朵与星球
	private int index;// 生成索引
	private int spawnInterval;

	public Planets() {
		TextureAtlas m_atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_EFFECT+ "pack_sceneEffect"), Gdx.files.internal(GameData.RES_EFFECT));
		cloudBig = m_atlas.findRegion("spaceCloud3");
		cloudMiddle = m_atlas.findRegion("spaceCloud2");
		cloudSmall = m_atlas.findRegion("spaceCloud1");
		planet = m_atlas.findRegion("planet");
		spawnInterval = 200;
	}

	private void newCloud() {
		TextureRegion cloudImg;
		// Values below 20 give the small cloud, 20 to 39 the big one, 40 to 59 the middle one, and
		// 60 or more the planet.
		int rand = Tools.getRandom(0, 100);
		if (rand < 20) {
			cloudImg = cloudSmall;
		} else if (rand >= 20
				&& rand < 40) {
			cloudImg = cloudBig;
		} else if (rand >= 40
				&& rand < 60) {
			cloudImg = cloudMiddle;
		} else {
			cloudImg = planet;
		}
		// x lies anywhere across the stage width, and speed comes from getRandom(1, 2). Speed 1
		// yields level 0 and speed 2 yields level 1, yet both switch cases add to g5_bottomSe.
		Cloud c = new Cloud(cloudImg, Tools.getRandom(0, GameData.STAGE_WIDTH), GameData.STAGE_HEIGHT + cloudImg.getRegionHeight() / 2, Tools.getRandom(1, 2));
		switch (c.level) {
		case 0:
			GameData.g5_bottomSe.addActor(c);
			break;
		case 1:
			GameData.g5_bottomSe.addActor(c);
			break;
		}
	}

	public void update(GameScene gs) {
		if (index >= spawnInterval) {
			index = 0;
			// Right after the counter resets, a value above 60 spawns one sprite, otherwise two.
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
