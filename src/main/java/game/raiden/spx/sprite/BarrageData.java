/*
 * Holds one barrage pattern as rows read by Enemy: a wait count, then bullet angles.
 */
package game.raiden.spx.sprite;

//---------------------------------------------------------------------------------------
// 弹幕数据

public class BarrageData
{
    public int barrageData[][]; // 弹幕数据
}
