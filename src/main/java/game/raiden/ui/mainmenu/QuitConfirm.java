/*
 * Shows a quit confirmation screen with a centred label and two buttons. OK, at the bottom left,
 * resets the menu index and exits the application, and Cancel, at the bottom right, fades back to
 * the main menu. init calls two RaidenMain hooks before it loads the background atlas. dispose
 * releases only that atlas.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import torlavia.game.raiden.RaidenMain;

import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.MediaManager;

public class QuitConfirm extends Scene {

	private TextureAtlas atlas;
	private TextureRegion trButtonOk;
	private TextureRegion trButtonCancel;

	public QuitConfirm(Game game) {
		super(new Stage(480, 800, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void init() {
		RaidenMain.startAirAds();
		RaidenMain.showAdRect(true);
		atlas = new TextureAtlas(
				Gdx.files.internal(GameData.RES_UI + "pack_background"),
				Gdx.files.internal(GameData.RES_UI));
		Image labelQuit = new Image(atlas.findRegion("labelQuit"),
				Scaling.none, 1, "labelQuit");
		labelQuit.x = (stage.width() - labelQuit.getPrefWidth()) / 2;
		// Centred by the label's preferred width and placed a quarter of the way up, e.g. 800 / 4
		// = 200.
		labelQuit.y = stage.height() / 4;
		stage.addActor(labelQuit);

		trButtonOk = atlas.findRegion("buttonOk");
		trButtonCancel = atlas.findRegion("buttonCancel");
		Image btnOk = new Image(trButtonOk, Scaling.none, 1, "btnOk") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// menuIndex is reset to 0 before exit is requested; Gdx.app.exit schedules the
				// shutdown rather than stopping at this line.
				GameData.menuIndex = 0;
				Gdx.app.exit();
				return false;
			}
		};
		btnOk.x = 5;
		btnOk.y = 5;
		stage.addActor(btnOk);
		Image btnCancel = new Image(trButtonCancel, Scaling.none, 1,
				"btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		// Mirrors the OK button's 5 px margin on the right edge.
		btnCancel.x = stage.width() - btnCancel.getPrefWidth() - 5;
		btnCancel.y = 5;
		stage.addActor(btnCancel);
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0; // 初始透明
		// Fades in over 0.2 s from the transparent root set above.
		showScreen(FadeIn.$(0.2f));
	}

	public void update() {

	}

}
