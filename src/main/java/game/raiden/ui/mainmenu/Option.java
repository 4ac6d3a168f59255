/*
 * Builds the options screen on a 480×800 stage with four controls: a volume slider, a two-choice
 * control selector, a vibration on/off selector and a cancel button back to the main menu. Each
 * selector box writes straight into Config when pressed. Each frame, update moves the two hook
 * images, found by actor name, to the column that matches the current Config values, so the ticks
 * always follow Config. init must run before update and dispose because it creates the atlases,
 * skin, sound and named actors they use.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Config;
import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.Scene;
import game.raiden.com.Media;
import game.raiden.com.MediaManager;

/**
 *@Description   选项菜单
 */
public class Option extends Scene {

	/**
	 * Click sound played by every selector box and the cancel button; released in dispose.
	 */
	private Sound sound_click;
	private TextureAtlas bgAtlas, atlas;
	private Skin slider_skin;
	/**
	 * Left-column x, shared by the touch box, the vibration-on box and a hook showing choice 0 or
	 * vibration on; set in init from the touch label's width.
	 */
	private float box1x;
	/**
	 * Right-column x, shared by the gravity box, the vibration-off box and a hook showing choice 1
	 * or vibration off; set in init from the gravity label's width.
	 */
	private float box2x;

	/**
	 * Left margin of every row label; space1 below is the offset of the second column's label from
	 * it.
	 */
	int topX1 = 40;
	/**
	 * Row baseline, reassigned once per row in init, so the rows must be built in their current
	 * order.
	 */
	int topY1;
	int space1 = 200;

	public Option(Game game) {
		super(new Stage(480, 800, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void dispose() {
		// Releases everything init created, so it relies on init having run first.
		bgAtlas.dispose();
		atlas.dispose();
		slider_skin.dispose();
		sound_click.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void init() {
		sound_click = Media.loadSound("click3.ogg");

		bgAtlas = new TextureAtlas(
				Gdx.files.internal(GameData.RES_UI + "pack_background"),
				Gdx.files.internal(GameData.RES_UI));
		TextureRegion bg = bgAtlas.findRegion("background");
		Image image = new Image(bg, Scaling.none, 1, "bg");
		image.x = 0;
		image.y = 0;
		// Halves each colour channel of the background, darkening it behind the option labels.
		image.color.set(0.5f, 0.5f, 0.5f, 1f);
		stage.addActor(image);

		Image buttonCancel = new Image(bgAtlas.findRegion("buttonCancel"),
				Scaling.none, 1, "btnCancel") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// The cancel button saves the option record before switching screens; returning
				// false means this actor gets no touchUp, so all work happens on press.
				GameRecord.saveOptionRecord();
				Media.playSound(sound_click);
				startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
				return false;
			}
		};
		// Right-aligned flush against the stage edge, 10 px above the bottom.
		buttonCancel.x = stage.width() - buttonCancel.getPrefWidth();
		buttonCancel.y = 10;
		stage.addActor(buttonCancel);

		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_option"), Gdx.files.internal(GameData.RES_UI));
		Image labelVolume = new Image(atlas.findRegion("labelVolume"),
				Scaling.none, 1, "labelVolume");
		labelVolume.x = topX1;
		// At 0.8 of the stage height, e.g. 640 on an 800-high stage.
		labelVolume.y = stage.height() * 0.8f;
		stage.addActor(labelVolume);
		slider_skin = new Skin(Gdx.files.internal(GameData.RES_UI
				+ "uiskin.json"), Gdx.files.internal(GameData.RES_UI
				+ "uiskin.png"));
		// Range 0 to 1 in steps of 0.1, giving 11 positions.
		Slider slider = new Slider(0f, 1f, 0.1f, slider_skin);
		slider.width = 350;
		// Starts at the current Media.volume, and the listener pushes every change to
		// Media.setVolume at once rather than waiting for the cancel button.
		slider.setValue(Media.volume);
		slider.setValueChangedListener(new Slider.ValueChangedListener() {
			public void changed(Slider slider, float value) {
				Media.setVolume(value);
			}
		});
		// Centres the 350-wide slider, e.g. (480 - 350) / 2 = 65, placed two slider heights below
		// the volume label.
		slider.x = (stage.width() - slider.width) / 2;
		slider.y = labelVolume.y - slider.getPrefHeight() * 2;
		stage.addActor(slider);

		Image labelControl = new Image(atlas.findRegion("labelControl"),
				Scaling.none, 1, "labelControl");
		labelControl.x = topX1;
		labelControl.y = stage.height() * 0.55f;
		stage.addActor(labelControl);
		// Control-row baseline sits 75 below its label, e.g. 440 - 75 = 365.
		topY1 = (int) (labelControl.y - 75);

		Image labelTouch = new Image(atlas.findRegion("labelTouch"),
				Scaling.none, 1, "labelTouch");
		labelTouch.x = topX1;
		labelTouch.y = topY1;
		stage.addActor(labelTouch);

		Image labelGravity = new Image(atlas.findRegion("labelGravity"),
				Scaling.none, 1, "labelGravity");
		// Second-column label sits space1 to the right of the first, e.g. 200 + 40 = 240.
		labelGravity.x = space1 + topX1;
		labelGravity.y = topY1;
		stage.addActor(labelGravity);

		Image controlTouch = new Image(atlas.findRegion("box"), Scaling.none,
				1, "controlTouch") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				// Choosing the left box sets controlType to 0; update then moves controlHook to
				// box1x on the next frame.
				Config.controlType = 0;
				Media.playSound(sound_click);
				return false;
			}
		};
		// The left box sits right after the touch label: 40 plus that label's preferred width.
		box1x = labelTouch.getPrefWidth() + labelTouch.x;
		controlTouch.x = box1x;
		controlTouch.y = topY1;
		stage.addActor(controlTouch);

		Image controlAcc = new Image(atlas.findRegion("box"), Scaling.none, 1,
				"controlAcc") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.controlType = 1;
				Media.playSound(sound_click);
				return false;
			}
		};
		// The right box sits right after the gravity label: 240 plus that label's preferred width.
		box2x = labelGravity.getPrefWidth() + labelGravity.x;
		controlAcc.x = box2x;
		controlAcc.y = topY1;
		stage.addActor(controlAcc);
		// Added after both boxes so it draws on top of them; init parks it at box1x and update
		// corrects it from Config.
		Image controlHook = new Image(atlas.findRegion("hook"), Scaling.none,
				1, "controlHook");
		controlHook.x = box1x;
		controlHook.y = topY1;
		stage.addActor(controlHook);

		Image labelVibrate = new Image(atlas.findRegion("labelVibrate"),
				Scaling.none, 1, "labelVibrate");
		labelVibrate.x = topX1;
		labelVibrate.y = stage.height() * 0.3f;
		stage.addActor(labelVibrate);
		// Vibration-row baseline, e.g. 0.3 × 800 = 240, so 240 - 75 = 165.
		topY1 = (int) (labelVibrate.y - 75);

		Image labelOn = new Image(atlas.findRegion("labelOn"), Scaling.none, 1,
				"labelOn");
		// The On/Off labels are shifted 50 right of their column, while the boxes reuse box1x and
		// box2x so they line up with the control row's boxes.
		labelOn.x = topX1 + 50;
		labelOn.y = topY1;
		stage.addActor(labelOn);

		Image labelOff = new Image(atlas.findRegion("labelOff"), Scaling.none,
				1, "labelOff");
		labelOff.x = space1 + topX1 + 50;
		labelOff.y = topY1;
		stage.addActor(labelOff);

		Image vibrateOn = new Image(atlas.findRegion("box"), Scaling.none, 1,
				"VibrateOn") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = true;
				Media.playSound(sound_click);
				return false;
			}
		};
		vibrateOn.x = box1x;
		vibrateOn.y = topY1;
		stage.addActor(vibrateOn);
		Image vibrateOff = new Image(atlas.findRegion("box"), Scaling.none, 1,
				"VibrateOff") {
			@Override
			public boolean touchDown(float x, float y, int pointer) {
				Config.isOpenVibrate = false;
				Media.playSound(sound_click);
				return false;
			}
		};
		vibrateOff.x = box2x;
		vibrateOff.y = topY1;
		stage.addActor(vibrateOff);
		Image vibrateHook = new Image(atlas.findRegion("hook"), Scaling.none,
				1, "vibrateHook");
		vibrateHook.x = box1x;
		vibrateHook.y = topY1;
		stage.addActor(vibrateHook);
	}

	@Override
	public void onBackPressed() {
		// Unlike the cancel button, this path does not call GameRecord.saveOptionRecord.
		startScreen(new MainMenu(getGame()), FadeOut.$(0.2f));
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0; // 初始透明
		// Fades in over 0.2 s, starting from the zero alpha set above.
		showScreen(FadeIn.$(0.2f));
	}

	@Override
	public void update(float delta) {
		// The lookup depends on the actor name given in init; a mismatch would make findActor
		// return no actor here.
		Image controlHook = ((Image) stage.findActor("controlHook"));
		// Any controlType other than 0 or 1 leaves the hook where it was.
		switch (Config.controlType) {
		case 0:
			controlHook.x = box1x;
			break;
		case 1:
			controlHook.x = box2x;
			break;
		}

		Image vibrateHook = ((Image) stage.findActor("vibrateHook"));
		// Vibration on places the hook in the left column and off in the right.
		if (Config.isOpenVibrate) {
			vibrateHook.x = box1x;
		} else {
			vibrateHook.x = box2x;
		}
	}
}
