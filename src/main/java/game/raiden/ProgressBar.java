package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 
 * 文件名称: ProgressBar 描述: 进度条，用可将起始，最大，最小进度传入后画出指定范围的图片
 * 
 */
public class ProgressBar extends Actor {
	/** 进度条资源 */
	private TextureRegion tr_bar;
	/** 进度条底层资源 */
	private TextureRegion tr_barBg;

	/** bar的宽度 */
	private float barWidth;
	/** bar的高度 */
	private float barHeight;
	/** 进度条的最小区间值 */
	private int minProgress = 0;
	/** 进度条的最大区间值 */
	private int maxProgress = 100;
	/** 进度条的目前进度值 */
	private int curProgress = 0;
	/** 进度条的X座标 */
	private float barX;
	/** 进度条的Y座标 */
	private float barY;

	public ProgressBar(String name, TextureRegion trBg, TextureRegion tr) {
		super(name);
		if (tr != null && tr.getTexture() != null) {
			tr_bar = tr;
			barWidth = tr.getRegionWidth();
			// This reads the actor height before the background sets it, so barHeight keeps the
			// default value.
			barHeight = this.height;
		}
		if (trBg != null && trBg.getTexture() != null) {
			tr_barBg = trBg;
			this.width = tr_barBg.getRegionWidth();
			this.height = tr_barBg.getRegionHeight();
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (tr_barBg != null && tr_barBg.getTexture() != null) {
			batch.draw(tr_barBg, x, y, tr_barBg.getRegionWidth(), tr_barBg.getRegionHeight());
		}
		if (tr_bar != null && tr_bar.getTexture() != null) {
			// Trims the bar region in place, so the drawn bar is curProgress pixels wide from the
			// left.
			tr_bar.setRegionWidth(curProgress);
			batch.draw(tr_bar, x, y);
		}
	}

	@Override
	public Actor hit(float x, float y) {
		return null;
	}

	/** 设置进度 */
	public void setProgress(float progress) {
		// progress is a fraction, so 0.5 on a 200 px bar gives 100 px. Values above 1 make the bar
		// wider than its texture.
		curProgress = (int) (barWidth * progress);
	}
}
