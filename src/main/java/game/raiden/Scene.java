package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.com.MediaManager;

/**
 * 
 * 文件名称: Scene
 * 
 * 描述: 用于实现场景切换和Scene2D框架的使用
 * 
 */
public abstract class Scene extends InputAdapter implements Screen {
	/** Scene2d舞台类 */
	public Stage stage;

	/** 游戏的对象 */
	private Game mGame;

	/** 参数管理 */
	private Preferences mPreferences;

	/** 多层触摸动作对象的 */
	private InputMultiplexer mMultiplexer;

	/** 是否已初始化 */
	protected boolean initialized;

	/** 媒体管理 */
	private MediaManager mMedia;

	/** 是否捕获back键 */
	private boolean mBackEnabled;
	/** 是否捕获menu键 */
	private boolean mMenuEnabled;
	/** 颜色 */
	protected Color color;

	/**
	 * 构造方法
	 * 
	 * @param w
	 *            屏幕的宽
	 * @param h
	 *            屏幕的高
	 * @param game
	 *            游戏对象
	 * @param mm
	 *            媒体管理
	 */
	public Scene(int w, int h, Game game, MediaManager mm) {
		// The stage is created with stretch set to true.
		this(new Stage(w, h, true), game, mm);
	}

	/**
	 * 构造方法
	 * 
	 * @param stage
	 *            stage的类型
	 * @param game
	 *            游戏对象
	 * @param mm
	 *            媒体管理
	 */
	public Scene(Stage stage, Game game, MediaManager mm) {
		initialize(stage, game, mm);
	}

	/**
	 * 初始化
	 * */
	protected void initialize(Stage stage, Game game, MediaManager mm) {
		color = Color.BLACK;
		setGame(game);
		this.stage = stage;
		// The stage gets input before this scene, so keyUp here only sees keys the stage did not
		// handle.
		mMultiplexer = new InputMultiplexer(stage, this);

		mMedia = mm;
		// Key catching starts off; setBackEnabled and setMenuEnabled turn it on, and resume()
		// brings back the saved choice.
		Gdx.input.setCatchBackKey(false);
		Gdx.input.setCatchMenuKey(false);
	}

	/** 停止 */
	@Override
	public void pause() {

	}

	/** 改变大小 */
	@Override
	public void resize(int width, int height) {

	}

	/**
	 * 渲染游戏的动作
	 * */
	@Override
	public void render(float delta) {
		// The clear color is set after glClear, so each clear uses the color set on the previous
		// frame.
		clear();
		stage.act(delta);
		stage.draw();
	}

	/**
	 * 清除方法
	 */
	public void clear() {
		clear(color);
	}

	/**
	 * 清除屏幕
	 * 
	 * @param color
	 *            背景的颜色
	 */
	public void clear(Color color) {
		// 清除屏幕
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// 屏幕背影颜色
		Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
	}

	/** 根据当前场景更新数据 */
	@Override
	public void update(float delta) {

	}

	/** 继续 */
	@Override
	public void resume() {
		Gdx.input.setCatchBackKey(mBackEnabled);
		Gdx.input.setCatchMenuKey(mMenuEnabled);
	}

	/**
	 * 是否初始化
	 */
	@Override
	public boolean isInitialized() {
		return initialized;

	}

	/** 初始化 */
	@Override
	public void init() {
		initialized = true;
	}

	/** 设置游戏 */
	public void setGame(Game game) {
		this.mGame = game;
	}

	/**
	 * 得到游戏
	 * 
	 * @return the game
	 */
	public Game getGame() {
		return mGame;
	}

	/**
	 * 保存对象
	 * 
	 * @param preferences
	 *            the preferences to set
	 */
	public void setPreferences(Preferences preferences) {
		this.mPreferences = preferences;
	}

	/**
	 * 返回preferences
	 * 
	 * @return the preferences
	 */
	public Preferences getPreferences() {
		return mPreferences;
	}

	/**
	 * 设置媒体管理
	 * 
	 * @param media
	 *            the media manager to set
	 */
	public void setMedia(MediaManager media) {
		this.mMedia = media;
	}

	/**
	 * 得到媒体管理
	 * 
	 * @return the media manager
	 */
	public MediaManager getMedia() {
		return mMedia;
	}

	/**
	 * Runs the given action on the stage root and enables input once it
	 * completes.
	 * */
	public void showScreen(Action action) {
		// Input stays as it was until the action completes.
		stage.getRoot().action(
				action.setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action action) {
						setInputEnabled(true);
					}
				}));
	}

	/**
	 * Disables input and runs the given action on the stage root.
	 * */
	public void hideScreen(Action action) {
		setInputEnabled(false);
		stage.getRoot().action(action);
	}

	/**
	 * Disables input, runs the given action on the stage root and switches to
	 * the given screen once it completes.
	 * */
	public void startScreen(final Screen screen, Action action) {
		setInputEnabled(false);
		stage.getRoot().action(
				action.setCompletionListener(new OnActionCompleted() {
					@Override
					public void completed(Action actionCompleted) {
						// The switch happens only when the action completes; input stays off until
						// then.
						getGame().setScreen(screen);
					}
				}));
	}

	/**
	 * 开关本场景的输入处理
	 */
	public void setInputEnabled(boolean enabled) {
		// Passing null removes every input processor, not only this scene's.
		Gdx.input.setInputProcessor(enabled ? getMultiplexer() : null);
	}

	/**
	 * 得到输入处理对象
	 */
	protected InputMultiplexer getMultiplexer() {
		return mMultiplexer;
	}

	/**
	 * BACK and MENU reach this only when catching is enabled, or on platforms that do not need it.
	 */
	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Keys.MENU:
			onCreateMenu();
			break;
		case Keys.BACK:
			onBackPressed();
			break;
		}
		return super.keyUp(keycode);
	}

	/**
	 * 保存menu按键功能
	 */
	protected void setMenuEnabled(boolean menuEnabled) {
		this.mMenuEnabled = menuEnabled;
		Gdx.input.setCatchMenuKey(mMenuEnabled);

	}

	/**
	 * 保存back按键功能
	 */
	protected void setBackEnabled(boolean bBack) {
		mBackEnabled = bBack;
		Gdx.input.setCatchBackKey(mBackEnabled);
	}

	/**
	 * 
	 * 保存back按键功能时返回的方法
	 * */
	protected void onBackPressed() {

	}

	/**
	 * 
	 * 保存menu按键功能时返回的方法
	 * */
	protected void onCreateMenu() {

	}
}
