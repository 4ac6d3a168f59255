/*
 * Static, stateless helpers and constants for SpriteX data: integer trigonometry, vertex
 * transforms in place on flat x,y arrays, big-endian reads from an InputStream, and atlas image
 * loading. Sin and Cos return values scaled by 4096 from one shared table. RotateVertex turns
 * those values back to plain units with ToUnit, and ScaleVertex treats SPX_FLOAT_UNIT as a factor
 * of one. Each vertex helper takes an offset and a len counted in ints, so len covers two ints per
 * point.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class SPX3 {
	/**
	 * Sin and Cos index this table by degree, from 0 to 90. An entry times a coordinate, shifted
	 * right 12 bits by ToUnit, gives the plain result.
	 */
	public  static final int[] SPX_SIN_TABLE = new int[] { 0, 71, 142, 214, 285, 357, 428, 499, 570, 641, 711, 781,
			851, 921, 990, 1060, 1128, 1197, 1265, 1333, 1400, 1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922, 1985,
			2048, 2109, 2170, 2230, 2290, 2349, 2407, 2464, 2521, 2577, 2632, 2686, 2740, 2793, 2845, 2896, 2946, 2995,
			3043, 3091, 3137, 3183, 3227, 3271, 3313, 3355, 3395, 3434, 3473, 3510, 3547, 3582, 3616, 3649, 3681, 3712,
			3741, 3770, 3797, 3823, 3849, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020, 4033, 4045, 4056, 4065,
			4073, 4080, 4086, 4090, 4093, 4095, 4096 };

	/**
	 * ScaleVertex divides by this, so 10000 keeps a coordinate and 15000 turns 20 into 30.
	 */
	public static final int SPX_FLOAT_UNIT = 10000;
	public static final int SPX_X_FLIP = 2;
	public static final int SPX_Y_FLIP = 1;
	public static final int SPX_INVERTED_AXES = 4;
	public static final int SPX_TILE_INDEX = 1;
	public static final int SPX_TILE_CLIP = 2;
	public static final int SPX_PATCH_TILE = 1;
	public static final int SPX_PATCH_SHAPE = 2;
	public static final int SPX_LEFT = 4;
	public static final int SPX_HCENTER = 1;
	public static final int SPX_RIGHT = 8;
	public static final int SPX_TOP = 16;
	public static final int SPX_VCENTER = 2;
	public static final int SPX_BOTTOM = 32;
	public static final int SPX_BASELINE = 64;
	public static final int SPX_MODE_FILL = 1;
	public static final int SPX_MODE_LINE = 2;
	public static final int SPX_POINT = 1;
	public static final int SPX_LINE = 2;
	public static final int SPX_TRIANGLE = 4;
	public static final int SPX_RECT = 3;
	public static final int SPX_POLYGON = 5;
	public static final int SPX_ELLIPSE = 6;
	public static final int SPX_ROUNDRECT = 8;
	public static final int SPX_ARC = 9;
	public static final int SPX_PIE = 10;
	public static final int SPX_NONE = 0;
	public static final int SPX_MIRROR_ROT180 = 1;
	public static final int SPX_MIRROR = 2;
	public static final int SPX_ROT180 = 3;
	public static final int SPX_MIRROR_ROT270 = 4;
	public static final int SPX_ROT90 = 5;
	public static final int SPX_ROT270 = 6;
	public static final int SPX_MIRROR_ROT90 = 7;
	public static final int SPX_STOP_START = 8;
	public static final int SPX_STOP_END = 4;
	public static final int SPX_END_NO_VISIBLE = 16;
	public static final int SPX_PLAY_NORMAL = 1;
	public static final int SPX_PLAY_BACK = 2;
	public static final int SPX_DELAY = 1;
	public static final int SPX_NODELAY = 2;
	public static final int SPX_EVENT_ALL = -1;
	public static final int SPX_EVENT_PLAY = 1;
	public static final int SPX_EVENT_PAUSE = 2;
	public static final int SPX_EVENT_STOP = 4;
	public static final int SPX_EVENT_PREV_FRAME = 8;
	public static final int SPX_EVENT_NEXT_FRAME = 16;
	public static final int SPX_EVENT_MOVE = 32;
	public static final int SPX_EVENT_VISIBLE = 64;
	public static final int SPX_EVENT_DRAW_FRAME_START = 128;
	public static final int SPX_EVENT_DRAW_FRAME_END = 256;
	public static final int SPX_MIN_VERSION = 11;
	public static final int SPX_MAX_VERSION = 12;
	public static final int SPX_HEADER = 1397774387;
	public static final int[][] SPX_TRANSFORM_TABLE = new int[][] { { 0, 1, 2, 3, 4, 5, 6, 7 },
			{ 1, 0, 3, 2, 5, 4, 7, 6 }, { 2, 3, 0, 1, 6, 7, 4, 5 }, { 3, 2, 1, 0, 7, 6, 5, 4 },
			{ 4, 6, 5, 7, 0, 2, 1, 3 }, { 5, 7, 4, 6, 1, 3, 0, 2 }, { 6, 4, 7, 5, 2, 0, 3, 1 },
			{ 7, 5, 6, 4, 3, 1, 2, 0 } };

	public static final int[][] SPX_ROTATE_TABLE = new int[][] { { 6, 5, 2, 1 }, { 7, 4, 3, 0 }, { 4, 7, 0, 3 },
			{ 5, 6, 1, 2 }, { 1, 2, 5, 6 }, { 0, 3, 4, 7 }, { 3, 0, 7, 4 }, { 2, 1, 6, 5 } };

	/**
	 * Returns true only when a non-null stream closes without an IOException. A null stream gives
	 * false.
	 */
	public static boolean CloseInputStream(InputStream input) {
		boolean bStatus = false;
		if (input != null)
			try {
				input.close();
				bStatus = true;
			} catch (IOException e) {
				e.printStackTrace();
			}

		return bStatus;
	}

	public static int Cos(int nDegree) {
		int nRet = 0;
		// Java's % keeps the sign, so negative angles are moved into 0 to 359. For example,
		// Cos(-30) becomes 330 and returns SPX_SIN_TABLE[60].
		int nCos = nDegree % 360;
		if (nCos < 0)
			nCos += 360;
		if (nCos < 90)
			nRet = SPX_SIN_TABLE[90 - nCos];
		else if (nCos < 180)
			nRet = -SPX_SIN_TABLE[nCos - 90];
		else if (nCos < 270)
			nRet = -SPX_SIN_TABLE[270 - nCos];
		else
			nRet = SPX_SIN_TABLE[nCos - 270];
		return nRet;
	}

	public static void DebugOut(String str) {
		System.out.println(new StringBuilder().append("SPX3: ").append(str).toString());
	}

	public static int[] EllipseVertex(int nLeft, int nTop, int nRight, int nBottom) {
		return null;
	}

	public static int GetTimeMillis() {
		// Clearing the sign bit keeps the result non-negative. It wraps back to 0 after 2^31 ms,
		// about 24.8 days.
		return 2147483647 & (int) System.currentTimeMillis();
	}

	public static boolean IntersectTest(int nLeft1, int nTop1, int nRight1, int nBottom1, int nLeft2, int nTop2,
			int nRight2, int nBottom2) {
		// Edges are inclusive, so rectangles that share only an edge, such as nRight1 = 10 and
		// nLeft2 = 10, count as intersecting.
		return nRight2 < nLeft1 || nLeft2 > nRight1 || nBottom2 < nTop1 || nTop2 > nBottom1
				? false
				: true;
	}

	public static Sprite LoadImage(TextureAtlas ta, String folder, short nTag) {
		System.out.println(folder);
		// The region is looked up by the folder name. The result is null when the atlas has no
		// such region, and otherwise a new Sprite wraps that region.
		TextureRegion region = ta.findRegion(folder);
		return region == null ? null : new Sprite(region);
	}

	public static boolean LoadSpriteXImage(SpriteX spx, TextureAtlas ta, String folder) {
		boolean bStatus = false;
		if (spx != null && folder != null && ta != null) {

			// Stops at the first image that fails to load and returns false, and images set in
			// earlier passes stay set. An empty imageIDTable yields true.
			for (int nCnt = 0; nCnt < spx.imageIDTable.length; nCnt++) {
				Sprite img = LoadImage(ta, folder, spx.imageIDTable[nCnt]);
				if (img == null) {
					return bStatus;
				}

				spx.SetImageFromID(spx.imageIDTable[nCnt], img);
			}

			bStatus = true;
		}

		return bStatus;
	}

	public static InputStream OpenInputStream(String filename) {
		InputStream in = null;
		// A null filename gives a null stream without a lookup.
		if (filename != null) {
			in = filename.getClass().getResourceAsStream(filename);
		}

		return in;
	}

	public static int[] PieVertex(int nLeft, int nTop, int nRight, int nBottom) {
		return null;
	}

	/**
	 * Sorts nums[l..r] ascending in place, with both bounds inclusive, by splitting around the
	 * middle element and recursing on each side. A range of one element or less returns at once.
	 */
	public static void QSortInt(int[] nums, int l, int r) {
		if (r > l) {
			int ll = l;
			int rr = r;
			int m = nums[(l + r) / 2];

			while (ll <= rr) {
				// The bounds checks against r and l keep the scans inside the range, even when the
				// pivot value is swapped away.
				while (ll < r && nums[ll] < m) {
					ll++;
				}

				while (rr > l && nums[rr] > m) {
					rr--;
				}

				if (ll <= rr) {
					int t = nums[ll];
					nums[ll++] = nums[rr];
					nums[rr--] = t;
				}
			}

			if (l < rr) {
				QSortInt(nums, l, rr);
			}

			if (ll < r) {
				QSortInt(nums, ll, r);
			}

		}
	}

	public static SpxRect Quad2Rect(int[] pnts, int offset, int len) {
		SpxRect rect = null;
		// At least eight ints, four points, are needed, and otherwise the result is null. For
		// example, points (5,1),(2,7),(9,3),(4,0) give x1=2, y1=0, x2=9, y2=7.
		if (pnts != null && len >= 8) {
			rect = new SpxRect();
			int i = 0;
			// The box is seeded from the first two points and then widened by every point, the
			// first two included.
			rect.x1 = pnts[offset + 0];
			rect.y1 = pnts[offset + 1];
			rect.x2 = pnts[offset + 2];
			rect.y2 = pnts[offset + 3];

			for (i = 0; i < len; i += 2) {
				int x = pnts[offset + i];
				int y = pnts[offset + i + 1];
				if (rect.x1 > x) {
					rect.x1 = x;
				}

				if (rect.y1 > y) {
					rect.y1 = y;
				}

				if (rect.x2 < x) {
					rect.x2 = x;
				}

				if (rect.y2 < y) {
					rect.y2 = y;
				}
			}
		}

		return rect;
	}

	public static byte ReadByte(InputStream in) throws Exception {
		byte value = 0;
		int b = in.read();
		if (b == -1) {
			throw new IOException();
		} else {
			// Bytes above 127 come back negative, so a read of 200 returns -56. ReadUByte keeps
			// 200.
			value = (byte) (255 & b);
			return value;
		}
	}

	public static int ReadInt(InputStream in) throws Exception {
		int b2 = 0;
		int b3 = 0;
		int b4 = 0;
		int value = 0;
		int b1 = in.read();
		b2 = in.read();
		b3 = in.read();
		b4 = in.read();
		// All four bytes are read before the check, so a short stream still consumes what it had
		// before the IOException.
		if (b1 == -1 || b2 == -1 || b3 == -1 || b4 == -1) {
			throw new IOException();
		} else {
			// Big-endian: bytes 0,0,1,2 give 258.
			value = b1 << 24 | b2 << 16 | b3 << 8 | b4 << 0;
			return value;
		}
	}

	public static void ReadIntArray(InputStream in, int[] nums, int offset, int len) throws Exception {
		int i = 0;

		for (i = 0; i < len; i++) {
			nums[offset + i] = ReadInt(in);
		}

	}

	public static SpxRect ReadRect(InputStream in) throws Exception {
		SpxRect rect = new SpxRect();
		rect.x1 = ReadShort(in);
		rect.y1 = ReadShort(in);
		rect.x2 = ReadShort(in);
		rect.y2 = ReadShort(in);
		return rect;
	}

	public static short ReadShort(InputStream in) throws Exception {
		short value = 0;
		int b1 = 0;
		int b2 = 0;
		b1 = in.read();
		b2 = in.read();
		if (b1 == -1 || b2 == -1) {
			throw new IOException();
		} else {
			// The cast keeps the sign, so bytes 255,255 give -1, where ReadUShort returns 65535.
			value = (short) (b1 << 8 | b2 << 0);
			return value;
		}
	}

	public static void ReadShortArray(InputStream in, short[] nums, int offset, int len) throws Exception {
		int i = 0;

		for (i = 0; i < len; i++) {
			nums[offset + i] = ReadShort(in);
		}

	}

	public static int ReadUByte(InputStream in) throws Exception {
		int b = in.read();
		if (b == -1) {
			throw new IOException();
		} else {
			return b;
		}
	}

	public static int ReadUShort(InputStream in) throws Exception {
		int s = 0;
		int b1 = 0;
		int b2 = 0;
		b1 = in.read();
		b2 = in.read();
		if (b1 == -1 || b2 == -1) {
			throw new IOException();
		} else {
			s = b1 << 8 | b2 << 0;
			return s;
		}
	}

	public static int[] RectVertex(int nLeft, int nTop, int nRight, int nBottom) {

		// Corners in order: left-top, left-bottom, right-bottom, right-top.
		return new int[] { nLeft, nTop, nLeft, nBottom, nRight, nBottom, nRight, nTop };
	}

	public static void RotateVertex(int[] pnts, int offset, int len, int rx, int ry, int angle) {
		// Only 0 and 360 skip the work, and other whole turns such as 720 still run the loop with
		// unchanged results.
		if (angle != 0 && angle != 360) {
			for (int i = 0; i < len; i += 2) {
				int px = pnts[offset + i] - rx;
				int py = pnts[offset + i + 1] - ry;
				int nSin = Sin(angle);
				int nCos = Cos(angle);
				// Each point is turned about (rx, ry). For (10,0) about the origin by 90, Sin is
				// 4096 and Cos is 0, which gives (0,10). Each product is shifted separately, so
				// small values can lose a unit to rounding.
				int x = ToUnit(px * nCos) - ToUnit(py * nSin) + rx;
				int y = ToUnit(px * nSin) + ToUnit(py * nCos) + ry;
				pnts[offset + i] = x;
				pnts[offset + i + 1] = y;
			}
		}

	}

	public static int[] RoundRectVertex(int nLeft, int nTop, int nRight, int nBottom) {
		return null;
	}

	public static void ScaleVertex(int[] pnts, int offset, int len, int sx, int sy) {
		if (sx != SPX_FLOAT_UNIT || sy != SPX_FLOAT_UNIT) {
			for (int i = 0; i < len; i += 2) {
				// The multiply comes before the divide so the fraction is kept. Integer division
				// then cuts toward zero, so 7 scaled by 15000 gives 10.
				pnts[offset + i] = pnts[offset + i] * sx / SPX_FLOAT_UNIT;
				pnts[offset + i + 1] = pnts[offset + i + 1] * sy / SPX_FLOAT_UNIT;
			}
		}

	}

	public static int Sin(int degree) {
		int nRet = 0;
		// For example, 210 lands in the third quadrant and returns -SPX_SIN_TABLE[30], which is
		// -2048.
		degree %= 360;
		if (degree < 0) {
			degree += 360;
		}

		if (degree < 90) {
			nRet = SPX_SIN_TABLE[degree];
		} else if (degree < 180) {
			nRet = SPX_SIN_TABLE[180 - degree];
		} else if (degree < 270) {
			nRet = -SPX_SIN_TABLE[degree - 180];
		} else {
			nRet = -SPX_SIN_TABLE[360 - degree];
		}

		return nRet;
	}

	// converts a 12-bit fixed point value to an integer
	public static int ToUnit(int val) {
		return val >> 12;
	}


	public static int TransformAngle(int degree, int transform) {
		int nDegree = degree;
		// Any transform not listed, SPX_NONE included, returns the angle unchanged. For
		// SPX_MIRROR, 30 degrees becomes 150.
		switch (transform) {

			default:
				break;
			case SPX_MIRROR_ROT180:
				// 180 - d - 180 reduces to -d, so 30 becomes -30. Results are not brought back
				// into 0 to 359.
				nDegree = 180 - nDegree - 180;
				break;
			case SPX_MIRROR:
				nDegree = 180 - nDegree;
				break;
			case SPX_ROT180:
				nDegree -= 180;
				break;
			case SPX_MIRROR_ROT270:
				nDegree = 180 - nDegree - 270;
				break;
			case SPX_ROT90:
				nDegree -= 90;
				break;
			case SPX_ROT270:
				nDegree -= 270;
				break;
			case SPX_MIRROR_ROT90:
				nDegree = 180 - nDegree - 90;

			}
		return nDegree;
	}

	/**
	 * The flags are tested as bits: 2 negates x and 1 negates y. Bit 4 then swaps the already
	 * negated values, as TransformVertex does.
	 */
	public static int[] TransformPoint(int nX, int nY, int transform) {
		int[] pnt = new int[] { nX, nY };
		if (transform == 0) {
			pnt[0] = nX;
			pnt[1] = nY;
		} else {
			// For example, SPX_ROT90 (5) negates y and then swaps, so (3,4) becomes (3,-4) and
			// then (-4,3).
			if ((transform & SPX_X_FLIP) != 0) {
				pnt[0] = -nX;
			}

			if ((transform & SPX_Y_FLIP) != 0) {
				pnt[1] = -nY;
			}

			if ((transform & SPX_INVERTED_AXES) != 0) {
				int tmp = pnt[0];
				pnt[0] = pnt[1];
				pnt[1] = tmp;
			}
		}

		return pnt;
	}

	/**
	 * Like TransformPoint, the swap for bit 4 uses the already negated values, and untouched
	 * coordinates are kept.
	 */
	public static void TransformVertex(int[] pnts, int offset, int len, int transform) {
		// A transform of 0 leaves the array untouched. Any other value changes each pair in place
		// by the same bit rules as TransformPoint.
		if (transform != 0) {
			for (int i = 0; i < len; i += 2) {
				int x = pnts[offset + i];
				int y = pnts[offset + i + 1];
				if (transform != 0) {
					if ((transform & SPX_X_FLIP) != 0) {
						x = -x;
					}

					if ((transform & SPX_Y_FLIP) != 0) {
						y = -y;
					}

					if ((transform & SPX_INVERTED_AXES) != 0) {
						int tmp = x;
						x = y;
						y = tmp;
					}
				}

				pnts[offset + i] = x;
				pnts[offset + i + 1] = y;
			}
		}

	}

	public static void TranslateVertex(int[] pnts, int offset, int len, float dx, float dy) {
		// A zero offset skips the loop. Otherwise each sum is cast back to int, which cuts toward
		// zero: 3 + 0.7 gives 3, and -3 + 0.5 gives -2.
		if (dx != 0.0F || dy != 0.0F) {
			for (int i = 0; i < len; i += 2) {
				pnts[offset + i] = (int) (pnts[offset + i] + dx);
				pnts[offset + i + 1] = (int) (pnts[offset + i + 1] + dy);
			}
		}

	}

	public static int[] ArcVertex(int nLeft, int nTop, int nRight, int nBottom) {
		return null;
	}
}
