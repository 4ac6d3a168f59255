/*
 * Pause overlay for a GameScene. It builds its own 480×800 stage with a background and Resume and
 * Quit buttons, then makes that stage the input processor. Resume and the back key both set the
 * scene to SCENE_GAME and re-enable its input; Quit runs the scene's returnMainMenu. render draws
 * and advances the stage for one frame. dispose releases the stage, both atlases and the click
 * sound.
 */
package game.raiden.ui.pause;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.com.Media;

public class GamePause {

	public GameScene scene;

	public Stage stage;

	private TextureRegion tr_bg;
	private TextureRegion tr_buttonResume;
	private TextureRegion tr_buttonQuit;
	private Sound sound_click;
	private TextureAtlas bgAtlas, atlas;
	
	public final byte STATE_SUBMENU = 0x00;
	public final byte STATE_OPTION = 0x01;
	public final byte STATE_HELP = 0x02;
	public final byte STATE_QUIT = 0x03;
	
	public GamePause(GameScene scene) {
		this.scene = scene;
		// All assets load and input is taken over at construction, so creating this object has
		// side effects at once.
		init();
	}

	private void init() {

		bgAtlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_pauseBg"), Gdx.files.internal(GameData.RES_UI));
		tr_bg = bgAtlas.findRegion("pauseBg");
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_pauseMenu"), Gdx.files.internal(GameData.RES_UI));
		
		tr_buttonResume = atlas.findRegion("buttonResume");
		atlas.findRegion("buttonOption");
		atlas.findRegion("buttonHelp");
		tr_buttonQuit = atlas.findRegion("buttonQuit");

		stage = new Stage(480, 800,true);

		Image image = new Image(tr_bg, Scaling.none, 1, "bg");
		image.x = 0;
		image.y = 0;
		stage.addActor(image);

		Image btnResume = new Image(tr_buttonResume, Scaling.none, 1,
				"btnResume") {
			public boolean touchDown(float x, float y, int pointer) {
				scene.setState(scene.SCENE_GAME);
				scene.setInputEnabled(true);
				return false;
			}
		};
		// Centred by region width; getRegionWidth returns an int, so the halving truncates, e.g.
		// 121 / 2 gives 60.
		btnResume.x = stage.width() / 2 - tr_buttonResume.getRegionWidth() / 2;
		btnResume.y = stage.height() * 0.6f;
		stage.addActor(btnResume);

		Image btnQuit = new Image(tr_buttonQuit, Scaling.none, 1, "btnQuit") {
			public boolean touchDown(float x, float y, int pointer) {
				// Returning true claims the touch so scene2d delivers the matching touchUp, where
				// quitting actually happens on release.
				return true;
			};

			public void touchUp(float x, float y, int pointer) {
				Media.playSound(sound_click);
				// returnMainMenu disposes the scene, and the scene's dispose releases this overlay.
				scene.returnMainMenu();
			}
		};
		btnQuit.x = stage.width() / 2 - tr_buttonQuit.getRegionWidth() / 2;
		btnQuit.y = stage.height() * 0.4f;
		stage.addActor(btnQuit);

		// Replaces whatever input processor was active; Resume only calls scene.setInputEnabled,
		// so handing input back is left to the scene.
		Gdx.input.setInputProcessor(stage);
		// Loaded after the buttons are built, which is fine because the handlers read this field
		// only when touched.
		sound_click = Media.loadSound("click.ogg");
	}

	public void dispose() {
		stage.dispose();
		bgAtlas.dispose();
		atlas.dispose();
		sound_click.dispose();
		// Drops the region references after their atlases have been disposed.
		tr_bg = null;
		tr_buttonResume = null;
		tr_buttonQuit = null;
	}

	public void onBackPressed() {
		scene.setState(scene.SCENE_GAME);
		scene.setInputEnabled(true);
	}
	
	public void render(){
		// Draws before acting, so changes made by this frame's actions appear on the next frame.
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
	
}
