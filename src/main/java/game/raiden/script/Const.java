/*
 * Integer codes for the game script: angle modes, enemy classes, bullet markers, item kinds, enemy
 * command types, movement modes, animation play flags, background levels, music actions, map
 * effects and effect types.
 */
package game.raiden.script;

/** 游戏脚本常量 **/
public class Const {
	/** 角度常量 */
	public static final int ANGLE_AIM = -1;// 当前角度瞄准本机
	public static final int ANGLE_AUTO = -2;// 当前两点间的角度

	/** _类型常量 */
	public static final int CLASS_COMMON = 0;// 小怪
	public static final int CLASS_TANK = 1;// 坦克车
	public static final int CLASS_BOSS1 = 2;
	public static final int CLASS_BOSS2 = 3;
	public static final int CLASS_BOSS3 = 4;
	public static final int CLASS_BOSS4 = 5;
	public static final int CLASS_BOSS5 = 6;
	public static final int CLASS_BOSS6 = 7;
	public static final int CLASS_BOSS7 = 8;
	public static final int CLASS_BOSS8 = 9;

	/** 子弹常量值 */
	public static final int BULLET_RANDOM1 = 999999;
	public static final int BULLET_RANDOM2 = 999998;
	public static final int BULLET_RANDOM3 = 999997;

	/** 道具常量 */
	public static final int ITEM_NONE = -1;// 无道具
	public static final int ITEM_POWER = 0;// 攻击力
	public static final int ITEM_BOMB = 1;// 炸弹
	public static final int ITEM_SCORE_BOMB = 2;// 炸弹分数
	public static final int ITEM_TIME_BOMB = 3;// 炸弹时间
	public static final int ITEM_SCORE_AUTO = 4;// 自动拾取分数
	public static final int ITEM_MISSILE = 5;// 导弹
	public static final int ITEM_SHIELD = 6;// 无敌盾
	public static final int ITEM_SCORE_GET = 7;// 分数获得

	/** 敌机类型 */
	public static final int ENEMY_MOVE = 0; // 移动
	public static final int ENEMY_FIRE = 1; // 开火
	public static final int ENEMY_ACTION = 2; // 连接动作

	/** 移动方式 */
	public static final int MOVE_SET = 0;
	public static final int MOVE_AUTO = 1;
	public static final int MOVE_HIT = 2;

	/** 并行进程模式 */
	public static final int SPX_PLAY_NORMAL = 1;// 一般播放模式
	public static final int SPX_PLAY_BACK = 2;// 倒转播放模式
	public static final int SPX_STOP_END = 1 << 2;// 停留在执行最后一个动画
	public static final int SPX_STOP_START = 1 << 3;// 停留在动画的第一帧没有播放
	public static final int SPX_END_NO_VISIBLE = 1 << 4;// 动画播放完成后隐藏

	/** 背景级别 */
	public static final int LEVEL_GROUND = 0;
	public static final int LEVEL_MIDDLE1 = 1;
	public static final int LEVEL_MIDDLE2 = 2;
	public static final int LEVEL_SKY = 3;

	/** 音乐控制 */
	public static final int MUSIC_ACTION_STOP = 0;
	public static final int MUSIC_ACTION_PAUSE = 1;
	public static final int MUSIC_ACTION_PLAY = 2;

	/** 地图特效 */
	public static final int MAPEFFECT_CLOUD = 0;
	public static final int MAPEFFECT_RAIN = 1;
	public static final int MAPEFFECT_SNOW = 2;
	public static final int MAPEFFECT_PLANET = 3;
	public static final int MAPEFFECT_STAR = 4;
	public static final int MAPEFFECT_BUBBLE = 5;

	/** 效果类型 */
	public static final int EFFECT_SPARKS = 0;
	public static final int EFFECT_BLAST = 1;
	public static final int EFFECT_BOMB = 2;
	public static final int EFFECT_SHIELD = 3;
}
