/*
 * Loads a stage's binary script into the shared ScriptData pools, builds that stage's enemies from
 * it, and runs its commands as the game index advances. loadMapScript comes first, because
 * loadStageEnemy and doCommand read only ScriptData. loadStageEnemy then fills the enemy list that
 * doCommand hands out. Script modules hold pool indexes, not values, and these are resolved
 * through the ScriptData getters.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;

import game.raiden.com.Media;
import game.raiden.com.Tools;
import game.raiden.script.Const;
import game.raiden.script.ScriptData;
import game.raiden.script.ScriptModule;
import game.raiden.spx.sprite.Enemy;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * 
 * 文件名称: RunScript 描述: 根据定义符执行
 * 
 */
public class RunScript {
	/** 存储敌人 */
	private Vector<Enemy> stageEnemy = new Vector<Enemy>();

	/** 释放数据 */
	public void dispose() {
		// Only the local enemy list is cleared; the ScriptData pools filled by loadMapScript are
		// not touched here.
		stageEnemy.clear();
	}

	/** 从文件中读取地图脚本 */
	public void loadMapScript(byte index) {
		try (DataInputStream in = new DataInputStream(Gdx.files
				.internal(GameData.PATH_DATA + "stage" + index + ".script")
				.read())) {
			// The file is a run of count-prefixed sections read in a fixed order: strings, ints,
			// int arrays, shorts, bytes, booleans, modules, then rank names. The reads must follow
			// the file's layout exactly, or every later section is misread.
			int size = in.readInt();
			for (int i = 0; i < size; i++) {
				// Entries are appended to the pools; this method never empties them.
				ScriptData.dataString.add(in.readUTF());
			}
			size = in.readInt();
			for (int i = 0; i < size; i++) {
				ScriptData.dataInt.add(in.readInt());
			}
			size = in.readInt();
			for (int i = 0; i < size; i++) {
				// Each int array carries its own length, so a section of 2 arrays of 3 ints is
				// read as 1 + 2 × (1 + 3) = 9 ints.
				int arraySize = in.readInt();
				int[] array = new int[arraySize];
				for (int j = 0; j < array.length; j++) {
					array[j] = in.readInt();
				}
				ScriptData.dataInts.add(array);
			}
			size = in.readInt();
			for (int i = 0; i < size; i++) {
				ScriptData.dataShort.add(in.readShort());
			}
			size = in.readInt();
			for (int i = 0; i < size; i++) {
				ScriptData.dataByte.add(in.readByte());
			}
			size = in.readInt();
			for (int i = 0; i < size; i++) {
				ScriptData.dataBoolean.add(in.readBoolean());
			}
			int vScriptSize = in.readInt();
			Tools.log("scriptSize=" + vScriptSize);
			for (int j = 0; j < vScriptSize; j++) {
				int type = in.readInt();
				int moduleIndex = in.readInt();
				// Each module is its type, its trigger index, then a length-prefixed list of
				// parameter indexes.
				int[] par = new int[in.readInt()];
				for (int i = 0; i < par.length; i++) {
					par[i] = in.readInt();
				}
				ScriptData.vScript.add(new ScriptModule(moduleIndex, type,
						par));
			}
			int rankNum = in.readInt();
			for (int i = 0; i < rankNum; i++) {
				ScriptData.vRankRole.add(in.readUTF());
			}

		} catch (IOException e) {
			// An IOException is only printed. Pools read before the failure stay filled, and the
			// later ones stay short.
			e.printStackTrace();
		}
	}

	/**
	 * 加载地图敌人方法
	 * */
	public void loadStageEnemy() {
		/** 获得模块 */
		ScriptModule script;
		for (int i = 0; i < ScriptData.vScript.size(); i++) {
			script = ScriptData.vScript.elementAt(i);
			// Only ADDENEMY modules are used here; the other module types are handled by
			// doCommand.
			switch (script.type) {
			case ScriptData.ADDENEMY: // 敌人
				int index = ScriptData.getInt(script.parameter[0]);
				String key = ScriptData.getString(script.parameter[1]);
				int x = ScriptData.getInt(script.parameter[2]);
				int y = ScriptData.getInt(script.parameter[3]);
				boolean isfire = ScriptData.getBoolean(script.parameter[4]);
				int itemfall = ScriptData.getInt(script.parameter[5]);
				int lv = ScriptData.getInt(script.parameter[6]);
				Vector<int[]> scriptVector = new Vector<int[]>();
				// Parameter 7 gives how many movement arrays follow, so with a value of 2 the
				// arrays come from parameters 8 and 9.
				int scriptLen = ScriptData.getInt(script.parameter[7]);
				for (int j = 0; j < scriptLen; j++) {
					scriptVector.add(ScriptData.getInts(script.parameter[j + 8]));
				}
				// Each placement clones the prototype stored under key, then sets its own index,
				// position, level, script and drop type on the copy.
				Enemy enemy = (Enemy) GameData.dataRole.get(key).clone();
				enemy.index = index;
				enemy.SetPosition(x, y);
				enemy.isDeadFire = isfire;
				enemy.level = (byte) lv;
				enemy.setScript(scriptVector);
				enemy.itemFallType = itemfall;
				// A sound is loaded only when the prototype names a sound file.
				if (!enemy.sfxFileID.equals("")) {
					enemy.sfx = Media.loadSound(enemy.sfxFileID);
				}
				stageEnemy.add(enemy);
				break;
			}
		}
		Tools.log("stageEnemy number=" + stageEnemy.size());
	}

	/** 执行每帧执行动作 */
	public void doCommand(GameScene gs) {
		ScriptModule scriptModule;
		for (int i = 0; i < ScriptData.vScript.size(); i++) {
			scriptModule = ScriptData.vScript.elementAt(i);
			// Every module is scanned on each call, but a module acts only when its index equals
			// gs.gameIndex.
			if (scriptModule.index == gs.gameIndex) {
				switch (scriptModule.type) {
				case ScriptData.MAPSPEEDUP: // 更改地图的移动速度
					int time = ScriptData.getInt(scriptModule.parameter[0]);
					int speed = ScriptData.getInt(scriptModule.parameter[1]);
					gs.setMapSpeedUp(time, speed);
					break;
				case ScriptData.SETMAPEFFECT: // 设置地图特效
					int effectId = ScriptData
							.getInt(scriptModule.parameter[0]);
					boolean showShadow = ScriptData
							.getBoolean(scriptModule.parameter[1]);
					gs.setMapEffect(effectId);
					// 设置主角投影
					Config.isUseShadow = showShadow;
					break;
				case ScriptData.SETMUSIC: // 播放背景音乐
					String bgmFile = ScriptData
							.getString(scriptModule.parameter[0]);
					boolean isLoop = ScriptData
							.getBoolean(scriptModule.parameter[1]);
					Media.loadMusic(bgmFile);
					Media.playMusic(isLoop);
					break;
				case ScriptData.MUSICACTION: // 音乐状态改变
					switch (ScriptData.getInt(scriptModule.parameter[0])) {
					case Const.MUSIC_ACTION_STOP:
						Media.stopMusic();
						break;
					case Const.MUSIC_ACTION_PAUSE:
						Media.pauseMusic();
						break;
					case Const.MUSIC_ACTION_PLAY:
						Media.resumeMusic();
						break;
					}
					break;
				case ScriptData.SCROLLMAP: // 开关地图移动
					boolean isMove = ScriptData
							.getBoolean(scriptModule.parameter[0]);
					gs.isScroll = isMove;
					break;
				case ScriptData.SETMESSAGE: // 游戏显示信息
					String message = ScriptData
							.getString(scriptModule.parameter[0]);
					boolean isPause = ScriptData
							.getBoolean(scriptModule.parameter[1]);
					boolean isFadeout = ScriptData
							.getBoolean(scriptModule.parameter[2]);
					boolean onlyFirst = ScriptData
							.getBoolean(scriptModule.parameter[3]);
					// With onlyFirst set, the message appears only while Config.isGameFirstStart
					// is true.
					if (onlyFirst) {
						if (Config.isGameFirstStart) {
							gs.messageManager.addMessage(message, isPause,
									isFadeout);
						}
					} else {
						gs.messageManager
								.addMessage(message, isPause, isFadeout);
					}
					break;
				case ScriptData.TEACHINGEND: // 修改游戏标记
					boolean firstStart = ScriptData
							.getBoolean(scriptModule.parameter[0]);
					// The flag is changed and saved only while the game is still marked as a first
					// start, so once it is cleared this branch leaves it cleared.
					if (Config.isGameFirstStart) {
						Config.isGameFirstStart = firstStart;
						GameRecord.saveFirstStartRecord();
					}
					break;
				}
			}
		}
		/** 添加敌人 */
		for (int i = 0; i < stageEnemy.size(); i++) {
			Enemy enemy = stageEnemy.elementAt(i);
			// Enemies were built ahead of time by loadStageEnemy. Each one is passed to the scene
			// on calls where its index matches gs.gameIndex.
			if (gs.gameIndex == enemy.index) {
				gs.addEnemy(enemy);
			}
		}
	}
}
