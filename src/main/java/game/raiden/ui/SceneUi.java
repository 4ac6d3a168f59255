/*
 * Builds and refreshes the in-game HUD on the stage it shares with the game scene. The constructor
 * runs init, which loads the UI atlas and adds named actors: the top board, HP bar, score, life
 * and combo numbers, pause and optional store buttons, and up to four skill buttons with count
 * fonts. Each render calls update, where every draw method finds its actors by name and pushes in
 * current values from the scene, player and Props, and then the stage draws and acts. The skill
 * buttons appear only once their count is positive, so update can add them long after init.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Config;
import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.ProgressBar;
import game.raiden.Props;
import game.raiden.com.Tools;

public class SceneUi {

	/**
	 * Source of every value shown and target of every button action; its stage and player must
	 * exist before the constructor runs, because init reads them at once.
	 */
	private GameScene gs;
	/**
	 * Same instance as gs.stage, set in init; all lookups use findActor, so the names given at
	 * creation must match the names looked up.
	 */
	public Stage stage;
	/**
	 * Owned here and released in dispose; every tr_ region points into it.
	 */
	private TextureAtlas tAtlas;

	private TextureRegion tr_hpBar;
	private Sprite sp_hpBar;
	private TextureRegion tr_board;
	private TextureRegion tr_labelHit;
	private TextureRegion tr_buttonBomb;
	private TextureRegion tr_buttonScore;
	private TextureRegion tr_buttonShield;
	private TextureRegion tr_buttonTime;
	private TextureRegion tr_buttonPause;
	private TextureRegion tr_buttonStore1;
	// 按钮透明度
	private final float[] BUTTON_ALPHA = { 0.6f, 0.6f, 0.6f, 0.4f };
	// 按钮坐标
	private final int[][] BUTTON_POSITION = { { 5, 10 }, { 5, 60 }, { 200, 10 },
			{ 200, 60 } };

	public SceneUi(GameScene gs) {
		this.gs = gs;
		init();
	}

	/**
	 * The hit label follows the number's preferred width: with fontHit.x at 5 and a 40-pixel
	 * number, imgHit.x becomes 45, so the label shifts as the combo gains digits.
	 */
	private void drawCombo() {
		Image imgHit = (Image) stage.findActor("imgHit");
		NumberFont fontHit = (NumberFont) stage.findActor("numFontHit");
		if (gs.combo > 0) {
			fontHit.visible = true;
			imgHit.visible = true;
			fontHit.setNumberValue(gs.combo);
			imgHit.x = fontHit.x + fontHit.getPrefWidth();
		} else {
			fontHit.visible = false;
			imgHit.visible = false;
		}
	}

	private void drawDebug() {
		if (Config.isDebug) {
			Label gameIndex = (Label) stage.findActor("gameIndex");
			Label fps = (Label) stage.findActor("fps");
			fps.setText("fps: " + Gdx.graphics.getFramesPerSecond());
			gameIndex.setText("index: " + gs.gameIndex);
		}
	}

	/**
	 * Feeds the bar the ratio of current hp to GameData.maxHp.
	 */
	private void drawHp() {
		ProgressBar hpBar = (ProgressBar) stage.findActor("hpBar");
		hpBar.setProgress(gs.player.hp / GameData.maxHp);
	}

	/**
	 * The cast drops any fractional part of life before display.
	 */
	private void drawLife() {
		NumberFont fontLife = (NumberFont) stage.findActor("numFontLife");
		fontLife.setNumberValue((int) gs.player.life);
	}

	private void drawScore() {
		NumberFont fontScore = (NumberFont) stage.findActor("numFontScore");
		fontScore.setNumberValue(gs.gameScore);
	}

	/**
	 * Each skill count is the player's own stock plus the Props stock. A missing button is handed
	 * to its insert method, which adds it only when the count is positive. Once added, a button is
	 * never removed; at zero it is only dimmed, and its count is hidden.
	 */
	private void drawSkillButton() {

		// 炸弹按钮
		Image button = (Image) stage.findActor("btnBomb");
		// For example, a player bombNum of 1 plus a Props.bombNum of 2 shows 3.
		int num = gs.player.bombNum + Props.bombNum;
		if (button != null) {
			NumberFont bombNum = (NumberFont) stage.findActor("numBombNum");
			bombNum.setNumberValue(num);
			if(num<=0){
				// Alpha 0 hides the digits while the actor stays on the stage to be reused.
				bombNum.color.set(1, 1, 1, 0);
			}else{
				bombNum.color.set(1, 1, 1, 1);
			}
			if (num <= 0) {
				// BUTTON_ALPHA is applied as r, g, b, a, so the button is greyed to 0.6 and drawn
				// at 40% opacity.
				button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
						BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			}else{
				button.color.set(1,1,1,1);
			}
		} else {
			insertButtonBomb();
		}

		// 超级子弹按钮
		button = (Image) stage.findActor("btnScore");
		num = gs.player.bombScoreNum + Props.bombScoreNum;
		if (button != null) {
			NumberFont bombNum = (NumberFont) stage.findActor("numScoreBombNum");
			bombNum.setNumberValue(num);
			if(num<=0){
				bombNum.color.set(1, 1, 1, 0);
			}else{
				bombNum.color.set(1, 1, 1, 1);
			}
			if (num <= 0) {
				button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
						BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
			}else{
				button.color.set(1,1,1,1);
			}
		} else {
			insertButtonScore();
		}

		// 时间按钮
		button = (Image) stage.findActor("btnTime");
		num = gs.player.bombTimeNum + Props.bombTimeNum;
		if (button != null) {
			NumberFont bombNum = (NumberFont) stage.findActor("numTimeBombNum");
			bombNum.setNumberValue(num);
			// While slow motion is active, the button and its digits are dimmed even when stock
			// remains. The digits stay faintly visible at alpha 0.4 rather than vanishing.
			if (gs.isSlowMotion==true) {
				if (num<=0) {
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					bombNum.color.set(1, 1, 1,0);
				}else{
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					bombNum.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}
			} else {
				if(num<=0){
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					bombNum.color.set(1, 1, 1,0);
				}else{
					button.color.set(1,1,1,1);
					bombNum.color.set(1, 1, 1,1);
				}
			}
		} else {
			insertButtonTime();
		}

		// 护盾按钮
		button = (Image) stage.findActor("btnShield");
		num = gs.player.shieldNum + Props.shieldNum;
		if (button != null) {
			NumberFont shieldNumFont = (NumberFont) stage.findActor("numShieldNum");
			shieldNumFont.setNumberValue(num);
			// Same scheme as the time button, keyed on whether the player's shield is in use.
			if (gs.player.isUseShield) {
				if (num<=0) {
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					shieldNumFont.color.set(1, 1, 1,0);
				}else{
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					shieldNumFont.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
				}
			} else {
				if(num<=0){
					button.color.set(BUTTON_ALPHA[0], BUTTON_ALPHA[1],
							BUTTON_ALPHA[2], BUTTON_ALPHA[3]);
					shieldNumFont.color.set(1, 1, 1,0);
				}else{
					button.color.set(1,1,1,1);
					shieldNumFont.color.set(1, 1, 1,1);
				}
			}
		} else {
			insertButtonShield();
		}
	}

	/**
	 * Adds the bomb button and its count font only when bombs are available; both init and
	 * drawSkillButton call it. Touching fires useBomb and suspends player move control so the
	 * press does not steer the ship, and touch up restores it. Returning true keeps the touch on
	 * this actor so touchUp reaches it.
	 */
	private void insertButtonBomb() {
		if((gs.player.bombNum + Props.bombNum)>0){
			Image btnBomb = new Image(tr_buttonBomb,
					Scaling.none, 1, "btnBomb") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					gs.useBomb();
					gs.player.setMoveControl(false);
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnBomb.x = BUTTON_POSITION[0][0];
			btnBomb.y = BUTTON_POSITION[0][1];
			stage.addActor(btnBomb);

			// Each count font loads its own atlas from pack_num01 and sits 5 pixels right of and 2
			// below its button's origin.
			NumberFont bombNumFont = new NumberFont(new TextureAtlas(
					Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
					Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
					1, "numBombNum");
			bombNumFont.x = BUTTON_POSITION[0][0] + 5;
			bombNumFont.y = BUTTON_POSITION[0][1] - 2;
			stage.addActor(bombNumFont);
		}
	}

	private void insertButtonScore() {
		if((gs.player.bombScoreNum + Props.bombScoreNum)>0){
			Image btnScore = new Image(tr_buttonScore,
					Scaling.none, 1, "btnScore") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					gs.useScoreBomb();
					gs.player.setMoveControl(false);
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnScore.x = BUTTON_POSITION[1][0];
			btnScore.y = BUTTON_POSITION[1][1];
			stage.addActor(btnScore);
			
			NumberFont scoreBombNumFont = new NumberFont(new TextureAtlas(
					Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
					Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
					1, "numScoreBombNum");
			scoreBombNumFont.x = BUTTON_POSITION[1][0] + 5;
			scoreBombNumFont.y = BUTTON_POSITION[1][1] - 2;
			stage.addActor(scoreBombNumFont);
		}
	}

	/**
	 * Unlike the other skill buttons, touchDown here only calls useShield and leaves move control
	 * unchanged, while touchUp still sets it to true.
	 */
	private void insertButtonShield() {
		if((gs.player.shieldNum + Props.shieldNum)>0){
			Image btnShield = new Image(tr_buttonShield,
					Scaling.none, 1, "btnShield") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					gs.useShield();
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			// The shield sits at BUTTON_POSITION[3] and the time button at [2], so the array order
			// is bomb, score, time, shield, not the order of the insert methods.
			btnShield.x = BUTTON_POSITION[3][0];
			btnShield.y = BUTTON_POSITION[3][1];
			stage.addActor(btnShield);
			
			NumberFont shieldNumFont = new NumberFont(new TextureAtlas(
					Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
					Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
					1, "numShieldNum");
			shieldNumFont.x = BUTTON_POSITION[3][0] + 5;
			shieldNumFont.y = BUTTON_POSITION[3][1] - 2;
			stage.addActor(shieldNumFont);
		}
	}

	/**
	 * Time button: the same pattern as the bomb button, firing useTimeBomb at BUTTON_POSITION[2].
	 */
	private void insertButtonTime() {
		if((gs.player.bombTimeNum + Props.bombTimeNum)>0){
			Image btnTime = new Image(tr_buttonTime,
					Scaling.none, 1, "btnTime") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					gs.useTimeBomb();
					gs.player.setMoveControl(false);
					return true;
				}

				@Override
				public void touchUp(float x, float y, int pointer) {
					gs.player.setMoveControl(true);
				}
			};
			btnTime.x = BUTTON_POSITION[2][0];
			btnTime.y = BUTTON_POSITION[2][1];
			stage.addActor(btnTime);
			
			NumberFont timeBombNumFont = new NumberFont(new TextureAtlas(
					Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
					Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
					1, "numTimeBombNum");
			timeBombNumFont.x = BUTTON_POSITION[2][0] + 5;
			timeBombNumFont.y = BUTTON_POSITION[2][1] - 2;
			stage.addActor(timeBombNumFont);
		}
	}

	/**
	 * Runs before stage.draw in render, so a skill button inserted here is drawn in the same
	 * frame.
	 */
	private void update() {
		drawDebug();
		drawSkillButton();
		drawScore();
		drawHp();
		drawLife();
		drawCombo();
	}

	/**
	 * Only the UI atlas is released here; the region fields and the actors that use them must not
	 * be drawn afterwards.
	 */
	public void dispose() {
		tAtlas.dispose();
	}

	public void init() {
		stage = gs.stage;
		tAtlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_sceneUi"), Gdx.files.internal(GameData.RES_UI));
		tr_board = tAtlas.findRegion("board");
		tr_labelHit = tAtlas.findRegion("labelHit");
		tr_buttonBomb = tAtlas.findRegion("buttonBomb");
		tr_buttonScore = tAtlas.findRegion("buttonScore");
		tr_buttonTime = tAtlas.findRegion("buttonTime");
		tr_buttonShield = tAtlas.findRegion("buttonShield");
		tr_buttonPause = tAtlas.findRegion("buttonPause");
		tr_buttonStore1 = tAtlas.findRegion("store");
		
		tr_hpBar = tAtlas.findRegion("hpBar");
		// The HP bar draws through this sprite, built from the hpBar region.
		sp_hpBar = new Sprite(tr_hpBar);

		// Publishes the board's height in GameData for use elsewhere and logs it.
		GameData.boardHeight = tr_board.getRegionHeight();
		Tools.log("GameData.boardHeight=" + GameData.boardHeight);
		// The board catches touches and suspends move control for their duration, so pressing on
		// the HUD does not move the player.
		Image btnUiInfo = new Image(tr_board,
				Scaling.none, 1, "bg") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				gs.player.setMoveControl(false);
				return true;
			}

			@Override
			public void touchUp(float x, float y, int pointer) {
				gs.player.setMoveControl(true);
			}
		};
		btnUiInfo.x = 0;
		// Stage y grows upward, so the stage height minus the board height puts the board flush
		// with the top edge.
		btnUiInfo.y = stage.height() - tr_board.getRegionHeight();
		stage.addActor(btnUiInfo);

		// The HP bar sits 76 pixels from the left and 36 below the top, over the board.
		ProgressBar hpBar = new ProgressBar("hpBar", null, sp_hpBar);
		hpBar.x = 76;
		hpBar.y = stage.height() - 36;
		stage.addActor(hpBar);

		NumberFont numFontScore = new NumberFont(new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
				Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
				8, "numFontScore");
		numFontScore.x = 77;
		numFontScore.y = stage.height() - 18;
		stage.addActor(numFontScore);

		// Each insert method reads its position from BUTTON_POSITION, so the call order does not
		// affect layout; any button with no stock is left for drawSkillButton to add later.
		insertButtonBomb();
		insertButtonScore();
		insertButtonTime();
		insertButtonShield();
		
		// Switches the scene to the pause state and routes input to the pause UI's stage.
		// Returning false means this actor does not receive a following touchUp.
		Image btnPause = new Image(tr_buttonPause,
				Scaling.none, 1, "btnPause") {

			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Tools.log("button", "btnPause");
				// 暂停状态
				gs.setState(gs.SCENE_GAMEPAUSE);
				Gdx.input.setInputProcessor(gs.ui_GamePause.stage);
				return false;
			}
		};
		btnPause.x = 200;
		btnPause.y = stage.height() - 31;
		stage.addActor(btnPause);
		
		// The store button exists only for the two item fee types; touching it switches to the
		// item store state and hands input to the store's stage.
		if (Config.feeType == Config.FEETYPE_ITEM || Config.feeType == Config.FEETYPE_ACT$ITEM) {
			Image btnstore = new Image(
					tr_buttonStore1, Scaling.none, 1,
					"btnStore1") {

				@Override
				public boolean touchDown(float x, float y, int pointer) {
					// 商店状态
					gs.setState(gs.SCENE_ITEMSTORE);
					Gdx.input.setInputProcessor(gs.ui_ItemStore.stage_store);
					return false;
				}
			};
			btnstore.x = 147;
			btnstore.y = stage.height() - 44;
			stage.addActor(btnstore);
		}

		// The combo label and number sit near two-thirds of the stage height, and both start
		// hidden only once drawCombo first runs; the x of 25 set here is replaced each frame.
		Image imgComboHit = new Image(tr_labelHit, Scaling.none, 8, "imgHit");
		imgComboHit.x = 25;
		imgComboHit.y = stage.height() * 2 / 3 + 10;
		stage.addActor(imgComboHit);
		NumberFont numFontHit = new NumberFont(new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num03"),
				Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num03"),
				8, "numFontHit");
		numFontHit.x = 5;
		numFontHit.y = stage.height() * 2 / 3 + 15;
		stage.addActor(numFontHit);

		NumberFont numFontLife = new NumberFont(new TextureAtlas(
				Gdx.files.internal(GameData.PATH_FONTS + "pack_num01"),
				Gdx.files.internal(GameData.PATH_FONTS)).findRegion("num01"),
				1, "numFontLife");
		numFontLife.x = 180;
		numFontLife.y = stage.height() - 16;
		// Seeds the life display before the first update runs.
		numFontLife.setNumberValue((int) gs.player.life);
		stage.addActor(numFontLife);
		// The fps and gameIndex labels exist only in debug mode. drawDebug runs its lookups under
		// the same Config.isDebug check, so the flag must not change after init.
		if (Config.isDebug) {
			Label.LabelStyle labelStyle = new Label.LabelStyle(gs.fontDefault,
					Color.WHITE);
			Label fps = new Label("fps: 0", labelStyle, "fps");
			fps.x = stage.width() - 100;
			// The debug labels stack upward from the bottom right: with a label height of 20,
			// gameIndex sits at y 20 and fps at 10 + 40 = 50.
			fps.y = 10 + 2 * fps.height;
			stage.addActor(fps);

			Label gameIndex = new Label("index: 0", labelStyle, "gameIndex");
			gameIndex.x = stage.width() - 100;
			gameIndex.y = fps.height;
			stage.addActor(gameIndex);
		}
	}

	/**
	 * Values are refreshed first, then drawn, then actors advance by the frame delta, so any
	 * actions move after the frame they appear in.
	 */
	public void render() {
		update();
		stage.draw();
		stage.act(Gdx.graphics.getDeltaTime());
	}
}
