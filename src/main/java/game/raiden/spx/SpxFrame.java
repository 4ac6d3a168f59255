package game.raiden.spx;

/**
 * One drawable frame built from patches.
 */
public class SpxFrame
{
	int flagBits; //标志位
	SpxRect rect; //帧覆盖的范围
	SpxPatchInterface[] patchs; //构造该帧的贴片
	SpxRect[] collides; //该帧的 AABB 碰撞区域

}
