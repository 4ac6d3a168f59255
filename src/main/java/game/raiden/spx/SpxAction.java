package game.raiden.spx;

public class SpxAction
{
	/**
	 * 1 means per-step delays are present, 2 means none.
	 */
	int mode; //动作的延时标记 (1个字节) (无符号字节型)
	int[] frameDelays; //帧延时时间数组 (延时标记为1时: 4b*n)
	short[] frameSequences; //帧下标序列 (帧的下标, 下标从0开始)
	SpxRect collide; //动作的固定碰撞区域

}
