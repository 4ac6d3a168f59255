/*
 * A scrolling background sprite that is drawn centred on x and moved down by move once per call.
 * It flags itself invisible after falling more than two region heights below zero. The check runs
 * before the move, so it moves once more after being flagged.
 */
package game.raiden.effect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.raiden.GameScene;

/**
 * Scrolling background actor, level 0 for speed 1 or less and level 1 for faster; owners remove it
 * once isVisible turns false.
 */
public class Cloud extends Actor {
	private TextureRegion cloud;
	public int level;
	public boolean isVisible;
	private int speed;

	public Cloud(TextureRegion cloud, int x, int y, int speed) {
		this.cloud = cloud;
		this.x = x;
		this.y = y;
		this.speed = speed;
		this.isVisible = true;
		if (speed <= 1) {
			this.level = 0;
		} else {
			this.level = 1;
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(cloud, x - cloud.getRegionWidth() / 2, y
				+ cloud.getRegionHeight() / 2);
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	public void move(GameScene gs) {
		if (y < -cloud.getRegionHeight() * 2)
			this.isVisible = false;
		if (gs.isScroll) {
			// While the scene scrolls, the scene's scroll speed is added to the cloud's own. For
			// example, speed 2 with scrollSpeedY 3 drops it 5 units per call; otherwise it drifts
			// down 1 unit.
			y -= (speed + gs.scrollSpeedY);
		} else {
			y -= 1;
		}
	}
}
