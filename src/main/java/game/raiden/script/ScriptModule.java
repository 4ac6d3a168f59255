/*
 * One script step: the frame it fires at, its script type code and its integer parameters.
 */
package game.raiden.script;

/**
 * 脚本模块
 */
public class ScriptModule {
	public int index;// 帧数，第几秒
	public int type;// 脚本类型
	public int[] parameter;// 剧本参数

	public ScriptModule(int index, int type, int[] parameter) {
		this.index = index;
		this.type = type;
		this.parameter = parameter;
	}
}
