/*
 * Fixed-point trigonometry for whole degrees: sin and cos read a quarter-wave table scaled by 1 <<
 * 14 and fold the other quadrants onto it. getSincos turns a source-to-target offset into a
 * direction vector with the same 1 << 14 scale, using the bitwise integer sqrt for the distance.
 * getAngle works in doubles instead and returns whole degrees.
 */
package game.raiden.com;

public class GameMath {
	// sine of 0..90 degrees, scaled by 1 << 14
	static short[] sins = { 0, 286, 571, 856, 1143, 1428, 1712, 1997, 2280,
			2562, 2844, 3126, 3406, 3686, 3963, 4240, 4515, 4790, 5062, 5334,
			5603, 5872, 6137, 6401, 6663, 6923, 7182, 7438, 7692, 7942, 8192,
			8437, 8681, 8922, 9161, 9397, 9630, 9859, 10087, 10310, 10531,
			10749, 10962, 11173, 11381, 11585, 11785, 11983, 12174, 12365,
			12550, 12732, 12910, 13084, 13254, 13421, 13582, 13741, 13893,
			14044, 14188, 14329, 14465, 14598, 14725, 14848, 14966, 15081,
			15191, 15296, 15396, 15491, 15582, 15668, 15749, 15825, 15897,
			15964, 16025, 16082, 16134, 16182, 16225, 16261, 16293, 16321,
			16344, 16361, 16374, 16380, 16384 };

	public static int cos(int angle) {
		// Any int works because sin normalizes the angle, e.g. cos(0) = sin(90) = 16384.
		return sin(90 - angle);
	}

	public static int getAngle(double x0, double y0, double x1, double y1) {
		double c = (x1 - x0) / (y1 - y0);
		// Example: from (0,0) to (1,-1), c = -1, atan gives -45 degrees and d = 45; to (1,1), c =
		// 1 and the y1 >= y0 branch gives 270 + 45 = 315. Fractions are truncated by the int cast.
		int d = (int) (90.0D + 180.0D * Math.atan(c) / Math.PI);
		if (y1 >= y0) {
			d = (int) (270.0D + Math.atan(c) * 180.0D / Math.PI);
		}
		return d;
	}

	public static final int[] getSincos(int angle, int cx, int cy, int destx,
			int desty) {
		return standardizeAngle(cx, cy, destx, desty);
	}

	private static final int getdistance(int x0, int y0, int x1, int y1) {
		// Coordinate differences must stay small enough that the sum of squares fits in an int.
		return sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));
	}

	public static int sin(int angle) {
		// Double modulus maps negatives into 0..359, e.g. -30 becomes 330, which the last branch
		// returns as -sins[30] = -8192.
		angle = (angle % 360 + 360) % 360;
		int sinc = 0;
		if ((angle >= 0) && (angle <= 90)) {
			sinc = sins[angle];
		} else if ((angle > 90) && (angle <= 180)) {
			sinc = sins[(180 - angle)];
		} else if ((angle > 180) && (angle <= 270)) {
			sinc = -sins[(angle - 180)];
		} else {
			sinc = -sins[(360 - angle)];
		}
		return sinc;
	}

	// integer square root
	public static final int sqrt(int rt) {
		// Builds the root two bits of rt at a time, from the highest power of four down, giving
		// the floor: for 10, i = 4 leaves rt 6 and x 4, then i = 1 gives x = 3. Negative input
		// returns 0.
		int i = 1073741824;
		int x = 0;
		int d = 0;
		while (i != 0) {
			int temp = x + i;
			d = x >> 1;
			if (temp <= rt) {
				rt -= temp;
				x = d + i;
			} else {
				x = d;
			}
			i >>= 2;
		}
		return x;
	}

	private static final int[] standardizeAngle(int srcX, int srcY,
			int destX, int destY) {
		int[] result = new int[2];
		int distance = getdistance(srcX, srcY, destX, destY);

		if (distance != 0) {
			// Shift binds looser than minus, so the difference is scaled before dividing: (0,0) to
			// (3,4) gives distance 5 and {9830, 13107}. A zero distance leaves {0, 0}.
			result[0] = ((destX - srcX << 14) / distance);
			result[1] = ((destY - srcY << 14) / distance);
		}
		return result;
	}
}
