/*
 * Static store for script values. Each put method appends a value to its typed vector and records
 * in the shared parameter list the position that value got. A later step can fetch the value by
 * passing that position to the matching get method. vScript holds ScriptModule steps, and
 * vRankRole holds distinct rank names. All state is static and shared across callers, and dispose
 * empties the data vectors, vScript and vRankRole.
 */
package game.raiden.script;

import java.util.Vector;

/** 游戏脚本数据 **/
public class ScriptData {

	/**
	 * Codes for the kind of a script step, from adding an enemy up to ending the tutorial.
	 */
	public static final int ADDENEMY = 0; // 添加敌机
	public static final int MAPSPEEDUP = 1; // 地图加速
	public static final int SETMAPEFFECT = 2; // 设置地图效果，云，雨
	public static final int SETMUSIC = 3; // 设置音乐
	public static final int MUSICACTION = 4; // 音乐动作
	public static final int SCROLLMAP = 5; // 地图卷动
	public static final int SETMESSAGE = 6; // 信息
	public static final int TEACHINGEND = 7; // 系统教学结束

	public static Vector<String> dataString = new Vector<String>();
	public static Vector<Integer> dataInt = new Vector<Integer>();
	public static Vector<Short> dataShort = new Vector<Short>();
	public static Vector<Byte> dataByte = new Vector<Byte>();
	public static Vector<Boolean> dataBoolean = new Vector<Boolean>();
	public static Vector<int[]> dataInts = new Vector<int[]>();

	public static Vector<ScriptModule> vScript = new Vector<ScriptModule>();
	/**
	 * Positions from the different typed vectors are mixed here. For example, putInt then
	 * putString on an empty store both record 0, so the caller must know which type each entry
	 * refers to.
	 */
	public static Vector<Integer> parameter = new Vector<Integer>();

	/**
	 * A linear scan keeps names unique: a key already in the list is ignored, and a new one is
	 * appended. On an empty list the key is added without a scan.
	 */
	public static void addKey(String key) {
		if (vRankRole.size() > 0) {
			for (int i = 0; i < vRankRole.size(); i++) {
				if (key.equals(vRankRole.elementAt(i))) {
					return;
				}
			}
			vRankRole.add(key);
		} else {
			vRankRole.add(key);
		}
	}

	public static void dispose() {
		dataString.clear();
		dataInt.clear();
		dataShort.clear();
		dataByte.clear();
		dataBoolean.clear();
		dataInts.clear();
		vScript.clear();
		vRankRole.clear();
	}

	/**
	 * The range check only prints a message, so a bad index still makes elementAt throw
	 * ArrayIndexOutOfBoundsException. The other getters below behave the same way.
	 */
	public static boolean getBoolean(int index) {
		if (dataBoolean.size() <= 0 || index < 0 || index >= dataBoolean.size()) {
			System.out.println("dataBoolean out of index");
		}
		return dataBoolean.elementAt(index);
	}

	public static byte getByte(int index) {
		if (dataByte.size() <= 0 || index < 0 || index >= dataByte.size()) {
			System.out.println("dataByte out of index");
		}
		return dataByte.elementAt(index);
	}

	public static int getInt(int index) {
		if (dataInt.size() <= 0 || index < 0 || index >= dataInt.size()) {
			System.out.println("dataInt out of index");
		}
		return dataInt.elementAt(index);
	}

	public static int[] getInts(int index) {
		if (dataInts.size() <= 0 || index < 0 || index >= dataInts.size()) {
			System.out.println("dataInts out of index");
		}
		return dataInts.elementAt(index);
	}

	public static short getShort(int index) {
		if (dataShort.size() <= 0 || index < 0 || index >= dataShort.size()) {
			System.out.println("dataShort out of index");
		}
		return dataShort.elementAt(index);
	}

	public static String getString(int index) {
		if (dataString.size() <= 0 || index < 0 || index >= dataString.size()) {
			System.out.println("dataString out of index");
		}
		return dataString.elementAt(index);
	}

	public static void putBoolean(boolean data) {
		// The size is read before the add, so it equals the new element's position; for example,
		// the first boolean stored records 0.
		parameter.add(dataBoolean.size());
		dataBoolean.add(data);
	}

	public static void putByte(byte data) {
		parameter.add(dataByte.size());
		dataByte.add(data);
	}

	public static void putInt(int data) {
		parameter.add(dataInt.size());
		dataInt.add(data);
	}

	public static void putInts(int[] data) {
		parameter.add(dataInts.size());
		dataInts.add(data);
	}

	public static void putShort(short data) {
		parameter.add(dataShort.size());
		dataShort.add(data);
	}

	public static void putString(String data) {
		parameter.add(dataString.size());
		dataString.add(data);
	}

	/** 排行榜角色名 */
	public static Vector<String> vRankRole = new Vector<String>();
}
