/*
 * Draws a non-negative integer as a row of digit images cut from one strip texture, as a scene2d
 * actor. The constructors fix the digit cell size; setNumberValue stores the value, and draw
 * splits it into digits each frame and places them by align. getPrefWidth reports the width from
 * the digit count.
 */
package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 
 * 文件名称: NumberFont 描述: 用图片绘制数字
 * 
 */
public class NumberFont extends Actor {
	/** 资源 */
	private TextureRegion tr_number;
	/** 数字的宽度 */
	private int numberWidth;
	/** 数字的高度 */
	private int numberHeight;
	/** 每一位上的数字 */
	private byte[] numberList;
	/** 数字的对齐方式 */
	private int align;
	/** 数字的值 */
	private int number;

	/**
	 * 数字显示类构造方法
	 * 
	 * @param tr_number
	 *            资源
	 * @param numberWidth
	 *            单个数字的宽度
	 * @param align
	 *            对齐方式
	 * @param name
	 *            名称
	 * 
	 * */
	public NumberFont(TextureRegion tr_number, int numberWidth, int align, String name) {
		super(name);
		this.tr_number = tr_number;
		this.numberWidth = numberWidth;
		this.numberHeight = tr_number.getRegionHeight();
		this.align = align;
	}

	/**
	 * 数字显示类构造方法，单个数字宽度为资源宽度的十分之一
	 * 
	 * @param tr_number
	 *            资源
	 * @param align
	 *            对齐方式
	 * @param name
	 *            名称
	 * 
	 * */
	public NumberFont(TextureRegion tr_number, int align, String name) {
		super(name);
		this.tr_number = tr_number;
		// The strip is split into ten equal cells and draw uses cell v for digit v, so a 200 px
		// wide region gives 20 px per digit.
		this.numberWidth = tr_number.getRegionWidth() / 10;
		this.numberHeight = tr_number.getRegionHeight();
		this.align = align;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		byte count = 1;
		int temp;
		int values;
		if (number < 0) {
			// The sign is dropped by overwriting the stored value itself, so after a draw
			// getPrefWidth counts no minus sign.
			number = Math.abs(number);
		}
		temp = number;
		// 计算位数
		while (temp > 9) {
			// Counts digits by repeated division: 305 becomes 30, then 3, leaving count at 3. Zero
			// keeps count at 1, so a single 0 is drawn.
			temp = temp / 10;
			count++;
		}
		values = number;
		// 初始化值
		if (numberList == null) {
			numberList = new byte[10];
		}
		// 位数大于最大长度，将最大长度增加1倍
		if (count > numberList.length) {
			numberList = new byte[numberList.length * 2];
		}
		byte index = (byte) (count - 1);
		byte i = 0;
		// 有多少位数，从个位开始算
		while (i < count) {
			// 求余得出个位上的数字
			temp = values % 10;
			// 除10下调低一位
			values = values / 10;
			// Digits are written from the last used slot backwards, so for 305 numberList holds 3,
			// 0, 5 and the drawing loop goes from the most significant digit.
			numberList[index] = (byte) temp;
			// 从个位开始算数
			index--;
			i++;
		}
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// 根据对齐方式绘制每一位
		for (int j = 0; j < count; j++) {
			int v = numberList[j];
			if (v < 0 || v > 9) {
				continue;
			}
			switch (align) {
			// Right aligned: with count 3 and 20 px digits the first digit starts at x minus 60,
			// and the last one ends exactly at x.
			case 16: // 数字结束于x
				tr_number.setRegion(v * numberWidth, 0, numberWidth,
						numberHeight);
				batch.draw(tr_number, x - (count - j) * numberWidth,
						y);
				break;
			case 8: // 数字开始于x
				tr_number.setRegion(v * numberWidth, 0, numberWidth,
						numberHeight);
				batch.draw(tr_number, x + numberWidth * j, y);
				break;
			case 1: // 以x为中心
				tr_number.setRegion(v * numberWidth, 0, numberWidth,
						numberHeight);
				// count*numberWidth/2 is integer division, so three 15 px digits start at x minus
				// 22, not x minus 22.5.
				batch.draw(tr_number, x - count*numberWidth/2 + numberWidth*j,
						y);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		// Returning null keeps the digits from catching touches.
		return null;
	}

	/** 得到宽度 */
	public float getPrefWidth() {
		return String.valueOf(number).length() * numberWidth;
	}

	// ================================(get set)============================

	/** 设置的值 */
	public void setNumberValue(int number) {
		this.number = number;
	}
}
