/*
 * Builds a full-screen overlay with four 480x800 scene2d stages (instructions, sending, success,
 * fail) over the game scene. The `state` byte picks which stage `render` draws and advances.
 * `setState` also moves touch input to the matching stage, so the two stay in step. The cancel
 * button and back press both go through `cancel` to a fresh `GameScene` via `Loading`. The success
 * OK hands control back to the scene and releases the four atlases that `init` and `loadSending`
 * load and `dispose` frees.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.com.Media;

public class Activation {
	/**
	 * State codes 0 to 3, read by both `setState` and `render`; `state` defaults to 0, so a new
	 * overlay starts on the instructions stage.
	 */
	public final byte STATE_INSTRUCTIONS = 0;
	public final byte STATE_SUCESS = 1;
	public final byte STATE_FAILD = 2;
	public final byte STATE_SENDING = 3;
	
	/**scene*/
	public GameScene scene;
	
	
	/** ui*/
	public Stage stage_instructions;
	public Stage stage_sending;
	public Stage stage_sucess;
	public Stage stage_faild;
	/**
	 * atlasLoading supplies the shared background, atlasAct the three message labels, atlas the OK
	 * and cancel buttons, and atlas_sending the waiting window; `dispose` releases all four.
	 */
	TextureAtlas atlas, atlasLoading, atlasAct, atlas_sending;

	/** init*/
	public Activation(GameScene scene) {
		this.scene = scene;
		init();
	}

	private void cancel() {
		Media.stopMusic();
		// Returns to a fresh GameScene through Loading, so the current scene and this overlay are
		// replaced rather than resumed; the overlay is drawn until the fade ends, and the scene's
		// dispose releases it then.
		scene.startScreen(new Loading(scene.getGame(), new GameScene(scene.getGame())),FadeOut.$(0.2f));
	}

	private void init() {
		/** init ui*/

		stage_instructions = new Stage(480, 800, true);
		stage_sucess       = new Stage(480, 800, true);
		stage_faild        = new Stage(480, 800, true);
		// Input goes to the instructions stage because `state` starts at 0 without a `setState`
		// call, so the first stage drawn is the one that gets touches.
		Gdx.input.setInputProcessor(stage_instructions);
		atlasLoading = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_loading"),
				Gdx.files.internal(GameData.RES_UI));
		
		TextureAtlas.AtlasRegion frameRegion;
		
		/**
		 * Frame
		 * */
		//--------------------------------stage_instructions-----------------------------
		// background region shared by all three stages
		TextureAtlas.AtlasRegion bgRegion = atlasLoading.findRegion("loadingBg");
		// Drawn at the origin with Scaling.none, so the background keeps its region size; the same
		// region is reused for the success and fail stages.
		Image img_frame = new Image(bgRegion, Scaling.none, 1, "loadingBg");
		img_frame.x = 0;
		img_frame.y = 0;
		stage_instructions.addActor(img_frame);
		
		atlasAct = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_act"),
				Gdx.files.internal(GameData.RES_UI));
		
		frameRegion = atlasAct.findRegion("label-fee");
		Image img_instructions = new Image(frameRegion, Scaling.none, 1, "btnCancel");
		
		int w_temp = frameRegion.getRegionWidth();
		int h_temp = frameRegion.getRegionHeight();
		// Centers the label on the point (120, 200) using integer halves; a 101x41 region gives
		// 101/2 = 50 and 41/2 = 20, so it sits at (70, 180).
		int x_temp = 120 - w_temp / 2;
		int y_temp = 200 - h_temp / 2;
		img_instructions.x = x_temp;
		img_instructions.y = y_temp;
		stage_instructions.addActor(img_instructions);

		/**cancel*/
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_background"),
				Gdx.files.internal(GameData.RES_UI));
		
		TextureAtlas.AtlasRegion txtRegion1 = atlas
				.findRegion("buttonOk");
		TextureAtlas.AtlasRegion txtRegion2 = atlas
				.findRegion("buttonCancel");
		Image img_ok = new Image(txtRegion1, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				return false;
			}
		};
		img_ok.x = 5;
		img_ok.y = 10;
		stage_instructions.addActor(img_ok);
		

		// The handler acts on touch down and returns false, so the button reacts on press rather
		// than on release.
		Image img_cancel = new Image(txtRegion2, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				cancel();
				return false;
			}
		};
		// Right-aligns the cancel button 5 units inside x = 240; a preferred width of 100 gives
		// 240 - 100 - 5 = 135.
		img_cancel.x = 240-img_cancel.getPrefWidth()-5;
		img_cancel.y = 10;
		stage_instructions.addActor(img_cancel);
		
		
		// The sending stage and its atlas are created here, before the success and fail stages, so
		// all stages exist once `init` returns.
		loadSending();

		//-------------------stage_sucess
		Image img_frame_sucess = new Image(bgRegion, Scaling.none, 1, "loadingBg");
		img_frame_sucess.x = 0;
		img_frame_sucess.y = 0;
		stage_sucess.addActor(img_frame_sucess);

		frameRegion = atlasAct.findRegion("label-success");
		Image img_instructions_sucess = new Image(frameRegion, Scaling.none, 1, "btnCancel");
		
		w_temp = frameRegion.getRegionWidth();
		h_temp = frameRegion.getRegionHeight();
		x_temp = 120 - w_temp / 2;
		y_temp = 200 - h_temp / 2;
		img_instructions_sucess.x = x_temp;
		img_instructions_sucess.y = y_temp;
		stage_sucess.addActor(img_instructions_sucess);

		Image  img_ok2 = new Image(txtRegion1, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Sets the scene's state to 0, re-enables the scene's input, then releases this
				// overlay's atlases.
				scene.setState((byte) 0);
				scene.setInputEnabled(true);
				Activation.this.dispose();
				return false;
			}
		};
		img_ok2.x = 5;
		img_ok2.y = 10;
		stage_sucess.addActor(img_ok2);
		
		
		//------------------stage_faild-------------------
		Image img_frame_faild = new Image(bgRegion, Scaling.none, 1, "loadingBg");
		img_frame_faild.x = 0;
		img_frame_faild.y = 0;
		stage_faild.addActor(img_frame_faild);

		frameRegion = atlasAct.findRegion("label-fail");
		Image img_instructions_faild = new Image(frameRegion, Scaling.none, 1, "btnCancel");
		
		w_temp = frameRegion.getRegionWidth();
		h_temp = frameRegion.getRegionHeight();
		x_temp = 120 - w_temp / 2;
		y_temp = 200 - h_temp / 2;
		img_instructions_faild.x = x_temp;
		img_instructions_faild.y = y_temp;
		stage_faild.addActor(img_instructions_faild);

		Image  img_ok3 = new Image(txtRegion1, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Goes back to the instructions stage through `setState`, so input moves back
				// there as well.
				setState(STATE_INSTRUCTIONS);
				return false;
			}
		};
		img_ok3.x = 5;
		img_ok3.y = 10;
		stage_faild.addActor(img_ok3);
	}
	
	private void loadSending() {
		//-------------------stage_sending----------
		stage_sending = new Stage(480, 800, true);
		atlas_sending = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_store"),
				Gdx.files.internal(GameData.RES_UI));
		TextureAtlas.AtlasRegion frameRegion = atlas_sending
				.findRegion("button-tipwindows");
		
		TextureAtlas.AtlasRegion mess_sending   = atlas_sending
				.findRegion("label-waiting");
		Image img_frame_sending = new Image(frameRegion, Scaling.none, 1, "imgWindow");
		// Centers the window in the 480x800 stage; the region half uses integer division, so a
		// 301-wide region gives 240 - 150 = 90.
		img_frame_sending.x = stage_sending.width()/2f-frameRegion.getRegionWidth()/2;
		img_frame_sending.y = stage_sending.height()/2f-frameRegion.getRegionHeight()/2;
		stage_sending.addActor(img_frame_sending);

		Image messSending = new Image(mess_sending, Scaling.none, 1, "imgWindow");
		messSending.x = stage_sending.width()/2f-mess_sending.getRegionWidth()/2;
		messSending.y = stage_sending.height()/2f-mess_sending.getRegionHeight()/2;
		stage_sending.addActor(messSending);
	}
	
	private void checkSmsState() {
	}


	/**
	 * Both the drawn stage and the input processor change here; setting `state` alone would draw
	 * one stage while touches still reach another. A value outside 0 to 3 changes `state` but
	 * leaves input where it was.
	 */
	private void setState(byte state) {
		this.state = state;
		switch (state) {
		case STATE_INSTRUCTIONS:
			Gdx.input.setInputProcessor(stage_instructions);
			break;
		case STATE_SUCESS:
			Gdx.input.setInputProcessor(stage_sucess);
			break;
		case STATE_FAILD:
			Gdx.input.setInputProcessor(stage_faild);
			break;
		case STATE_SENDING:
			Gdx.input.setInputProcessor(stage_sending);
			break;
		}
	}
	
	
	public byte state;

	/** render*/
	public void render() {
		// The sending state draws the instructions stage first and the waiting window on top,
		// while input goes only to the sending stage. A state value outside 0 to 3 draws nothing.
		switch (state) {
		case STATE_INSTRUCTIONS:
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SENDING:
			stage_instructions.draw();
			stage_instructions.act(Gdx.graphics.getDeltaTime());
			stage_sending.draw();
			stage_sending.act(Gdx.graphics.getDeltaTime());
			checkSmsState();
			break;
		case STATE_SUCESS:
			stage_sucess.draw();
			stage_sucess.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_FAILD:
			stage_faild.draw();
			stage_faild.act(Gdx.graphics.getDeltaTime());
			break;
		}
	}

	/** dispose: the atlases only; the stages are still drawn in the frame the scene is replaced*/
	public void dispose() {
		atlasLoading.dispose();
		atlas.dispose();
		atlasAct.dispose();
		atlas_sending.dispose();
	}

	/** onBackPressed*/
	public void onBackPressed() {
		// Back press has the same effect as the cancel button.
		cancel();
	}
}
