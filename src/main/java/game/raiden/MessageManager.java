package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 
 * 文件名称: MessageManager 描述: 信息管理器，负责游戏消息的发布和管理
 * 
 */
public class MessageManager {

	/**显示信息的舞台*/
	private Stage stage;
	/**资源*/
	private TextureAtlas atlas_message;
	/**数字资源*/
	private TextureAtlas atlas_number;
	/**游戏场景对象*/
	private GameScene gs;
	/**记录时间*/
	private long time;
	
	/**
	 * The third argument is passed straight to the Stage constructor as its stretch flag.
	 */
	public MessageManager(int width ,int height , boolean stretch,GameScene _gs) {
		this.gs=_gs;
		stage=new Stage(width, height, stretch);
		atlas_message = new TextureAtlas(Gdx.files
				.internal(GameData.RES_UI + "pack_message"), Gdx.files
				.internal(GameData.RES_UI));
		atlas_number = new TextureAtlas(Gdx.files
				.internal(GameData.PATH_FONTS + "pack_num01"),
				Gdx.files.internal(GameData.PATH_FONTS));
	}
	/**
	 * 绘制方法
	 * */
	public void render() {
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	/**
	 * 更新方法
	 * */
	private void update() {
		// While paused, messages are not updated, so none can expire; the pause lifts on its own
		// 2000 ms after the last addMessage call.
		if (gs.isPause) {
			if (System.currentTimeMillis() - time > 2000) {
				gs.isPause = false;
			}
		} else {
			// Removing an actor shifts later ones down, so the actor after a removed one is
			// skipped this frame and updated on the next.
			for (int i = 0; i < stage.getActors().size(); i++) {
				// Every actor on this stage must be a Message; any other actor type makes this
				// cast throw.
				Message actor = (Message) stage.getActors().get(i);
				actor.update();
				if (!actor.visible) {
					stage.removeActor(actor);
				}
			}
		}
	}
	/**
	 * 卸载方法
	 * */
	public void dispose() {
		atlas_message.dispose();
		atlas_number.dispose();
		stage.dispose();
	}
	
	/**
	 * 增加信息
	 * 
	 * @param msg
	 *            信息的名称
	 * @param x
	 *            信息的X座标点
	 * @param y
	 *            信息的Y座标点
	 * @param pause
	 *            暂停参数
	 * @param fadeOut
	 *            逐渐消失
	 * */
	public void addMessage(String msg, float x, float y, boolean pause,
			boolean fadeOut) {
		// Any message can set or clear the game pause, overriding a pause from an earlier message.
		gs.isPause = pause;
		// The actor name is "msg" plus the current actor count, so names can repeat after messages
		// are removed.
		Message m = new Message(atlas_message.findRegion(msg), "msg"
				+ stage.getActors().size(), fadeOut);
		m.x = x;
		m.y = y;
		stage.addActor(m);
		// Restarts the 2000 ms pause window used by update().
		time = System.currentTimeMillis();
	}
	/**
	 * 增加数字信息
	 * @param msg
	 *            信息的名称
	 * @param val
	 *            显示的数值
	 * @param x
	 *            信息的X座标点
	 * @param y
	 *            信息的Y座标点
	 * @param pause
	 *            暂停参数
	 * @param fadeOut
	 *            逐渐消失
	 * */
	public void addMessage(String msg,int val, float x, float y, boolean pause,
			boolean fadeOut) {
		gs.isPause = pause;
		Message m = new Message("msgNumber", val, atlas_number
				.findRegion("num01"), fadeOut);
		m.x = x;
		m.y = y;

		stage.addActor(m);
		time = System.currentTimeMillis();
	}
	/**
	 * 在屏幕中央增加信息
	 * @param msg
	 *            信息的名称
	 * @param pause
	 *            暂停参数
	 * @param fadeOut
	 *            逐渐消失
	 * */
	public void addMessage(String msg, boolean pause, boolean fadeOut) {
		gs.isPause = pause;
		Message m = new Message(atlas_message.findRegion(msg), "msg"
				+ stage.getActors().size(), fadeOut);
		// Centres the message's origin, not its image, on the stage.
		m.x = stage.width() / 2;
		m.y = stage.height() / 2;
		stage.addActor(m);
		time = System.currentTimeMillis();
	}
}
