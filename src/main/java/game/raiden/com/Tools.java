/*
 * Static helpers shared by the game: random integers from one time-seeded Random, frame gating on
 * Game.gameTicker, and a carrier code chosen from the SIM subscriber id prefix. It also loads
 * textures and atlases from internal files, logs only when Config.isDebug is set, reads a
 * classpath resource as UTF-8 text, replaces literal substrings and vibrates when enabled. getImsi
 * must run with an Activity before imsi holds anything but 0.
 */
package game.raiden.com;

import android.app.Activity;
import android.telephony.TelephonyManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import game.raiden.Config;
import game.raiden.Game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Random;

public class Tools {
	private static Random rnd = new Random(System.currentTimeMillis());
	public static int CM = 46002;
	public static int CU = 46001;
	public static int CT = 46003;
	public static int UNKNOWN = 0;
	public static int imsi = 0;

	public static boolean engineGap(int gap) {
		// True once every gap ticks, e.g. gap 3 gives true at ticks 0, 3 and 6; a gap of 0 throws
		// ArithmeticException.
		return Game.gameTicker % gap == 0;
	}

	public static void getImsi(Activity context) {
		imsi = getSP(context);
	}

	public static int getRandom(int min, int max) {
		// Inclusive range: for 1..6, nextInt() % 6 lies in -5..5, abs gives 0..5 and adding min
		// gives 1..6.
		return Math.abs(rnd.nextInt() % (max - min + 1)) + min;
	}

	public static int getRandom(int[] s) {
		// An empty array throws ArithmeticException from the modulus by zero.
		return s[Math.abs(rnd.nextInt() % s.length)];
	}

	public static int getSP(Activity context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		String simOP = tm.getSubscriberId();
		// A missing subscriber id, or one matching none of the three prefixes, yields UNKNOWN.
		if (simOP == null) {
			return UNKNOWN;
		}
		if (simOP.startsWith("46002")) {
			return CM;
		} else if (simOP.startsWith("46001")) {
			return CU;
		} else if (simOP.startsWith("46003")) {
			return CT;
		}
		return UNKNOWN;
	}

	public static Texture loadTexture(String filename) {
		return new Texture(Gdx.files.internal(filename));
	}

	public static TextureAtlas loadTextureAtlas(String path, String fileName) {
		// The pack file is "pack_" plus fileName inside path, and page images are looked up in
		// path, so path needs its trailing separator.
		return new TextureAtlas(Gdx.files.internal(path + "pack_" + fileName),
				Gdx.files.internal(path));
	}

	public static TextureRegion loadTextureRegion(String filename) {
		Texture tmp = loadTexture(filename);
		// Each call creates its own Texture, with no caching; the region spans all of it.
		return new TextureRegion(tmp, 0, 0, tmp.getWidth(),
				tmp.getHeight());
	}

	public static TextureRegion loadTextureRegion(String filename, int x, int y,
			int width, int height) {
		return new TextureRegion(loadTexture(filename), x, y, width, height);
	}

	public static void log(String msg) {
		if (Config.isDebug) {
			Gdx.app.log("debug", msg);
			System.out.println("debug:" + msg);
		}
	}

	public static void log(String tag, String msg) {
		if (Config.isDebug) {
			Gdx.app.log(tag, msg);
			System.out.println(tag + ":" + msg);
		}
	}

	public static String readUTFFile(String fname) {
		String result = null;
		// The leading slash resolves fname from the classpath root; a missing resource returns
		// null.
		InputStream inputStream = new Tools().getClass().getResourceAsStream(
				"/" + fname);
		if (inputStream != null) {
			int nbytes;
			byte[] buffer = new byte[256];
			ByteArrayOutputStream output = new ByteArrayOutputStream(256);
			try {
				while (true) {
					nbytes = inputStream.read(buffer);
					if (nbytes == -1) {
						break;
					}
					// .cfg files are stored with every eighth byte shifted; undo it
					if (fname.toLowerCase().endsWith(".cfg")) {
						// Offsets 7, 15, 23 and so on are counted within each chunk read, not
						// across the whole file; the byte addition wraps on overflow.
						for (int i = 7; i < nbytes; i += 8) {
							buffer[i] += 5;
						}
					}
					output.write(buffer, 0, nbytes);
				}
			} catch (IOException ex) {
				// On a read error, the bytes read so far are still decoded and returned.
				ex.printStackTrace();
			}
			byte[] byteData = output.toByteArray();
			try {
				inputStream.close();
				output.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				result = new String(byteData, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public static String replaceAll(String src, String pattern,
			String replacement) {
		String str = src;
		int index1 = str.indexOf(pattern);
		// An empty pattern returns src unchanged; without this check the loop would match at index
		// 0 forever and never advance.
		if (pattern.equals("")) {
			return str;
		}
		int poslen = pattern.length();
		StringBuffer buffer = new StringBuffer();
		if (index1 == -1)
			buffer.append(str);
		else {
			buffer.append(str.substring(0, index1));
		}
		// Literal, non-regex replacement that searches on after each match, so inserted text is
		// never rescanned: "a.b.c" with "." to "-" gives "a-b-c", and "aaa" with "aa" gives one
		// replacement followed by "a".
		while (index1 != -1) {
			buffer.append(replacement);
			index1 += poslen;
			int index = str.indexOf(pattern, index1);
			if (index == -1) {
				buffer.append(str.substring(index1));
				index1 = index;
				break;
			}

			buffer.append(str.substring(index1, index));

			index1 = index;
		}

		return buffer.toString();
	}

	public static void sendSms(String destAddress, String scAddress) {
	}

	/**
	 * Does nothing unless Config.isOpenVibrate is set; time is in milliseconds.
	 */
	public static void vibrate(int time) {
		if (Config.isOpenVibrate) {
			// Logs through Tools.log, so the message appears only when Config.isDebug is also set.
			Tools.log("vibrate", "time="+time);
			Gdx.input.vibrate(time);
		}
	}
}
