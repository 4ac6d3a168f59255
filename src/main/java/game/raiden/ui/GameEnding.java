/*
 * Plays an ending sequence on its own 480x800 stage: the first picture, a story label fading in
 * and out, a second picture fading in, a second label, then a thanks label, and finally the main
 * menu. Two clocks drive the sequence. `update` counts calls in `delay` and moves states 0 and 2
 * on after about 20 updates and state 4 after about 200. States 1 and 3 move on only when their
 * fade-out completion listener calls `setState`. `init` loads the `pack_final` atlas, builds the
 * images, enters state 0 and starts the ending music, and `dispose` releases the atlas.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.Media;
import game.raiden.com.MediaManager;
import game.raiden.ui.mainmenu.MainMenu;

public class GameEnding extends Scene {

	/**
	 * 0 first picture, 1 first story label, 2 second picture, 3 second story label, 4 thanks
	 * label.
	 */
	private int state;
	/**
	 * Number of update calls since the last `setState`.
	 */
	private int delay;
	private Image imgEnding1;
	private Image imgLabelStory1;
	private Image imgEnding2;
	private Image imgLabelStory2;
	private Image imgLabelThanks;
	private TextureAtlas atlas;
	
	public GameEnding(Game game) {
		super(new Stage(480, 800, true), game, new MediaManager());
		setBackEnabled(true);
	}

	@Override
	public void dispose() {
		atlas.dispose();
	}


	@Override
	public void init() {
		atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI
				+ "pack_final"), Gdx.files.internal(GameData.RES_UI));
		
		imgEnding1 = new Image(atlas.findRegion("ending1"), Scaling.none, 1, "imgEnding1");
		imgEnding1.x = 0;
		imgEnding1.y = 0;
		
		imgEnding2 = new Image(atlas.findRegion("ending2"), Scaling.none, 1, "imgEnding2");
		imgEnding2.x = 0;
		imgEnding2.y = 0;
		
		TextureAtlas.AtlasRegion pic = atlas.findRegion("lableStory1");
		imgLabelStory1 = new Image(pic, Scaling.none, 1, "imgLableStory1");
		// Centered horizontally and lifted 10% of the height: 800 * 0.1 = 80, and the second label
		// sits at 800 * 0.075 = 60.
		imgLabelStory1.x = stage.width() / 2f - pic.getRegionWidth() / 2;
		imgLabelStory1.y = stage.height() * 0.1f;
		
		pic = atlas.findRegion("lableStory2");
		imgLabelStory2 = new Image(pic, Scaling.none, 1, "imgLableStory2");
		imgLabelStory2.x = stage.width() / 2f - pic.getRegionWidth() / 2;
		imgLabelStory2.y = stage.height() * 0.075f;
		
		pic = atlas.findRegion("wordGameclear");
		imgLabelThanks = new Image(pic, Scaling.none, 1, "imgLableThanks");
		imgLabelThanks.x = stage.width() / 2f - pic.getRegionWidth() / 2;
		imgLabelThanks.y = stage.height() / 2f - pic.getRegionHeight() / 2;
		
		setState(0);
		Media.loadMusic("final.ogg");
		Media.playMusic(false);
	}

	@Override
	public void onBackPressed() {
	}
	
	private void returnMainMenu() {
		Media.stopMusic();
		Media.loadMusic("title.ogg");
		// The ending track is stopped and the title track loaded before the main menu fades in
		// over 0.2 seconds.
		startScreen(new MainMenu(getGame()),FadeOut.$(0.2f));
	}

	@Override
	public void pause() {

	}


	@Override
	public void resume() {

	}


	@Override
	public void update(float delta) {
		switch (state) {
		case 0:
			// `delay` is checked before it is incremented, so the check passes at `delay` 21, on
			// the 22nd update after `setState`; state 4 likewise waits until the 202nd update.
			if(delay>20){
				setState(1);
			}
			break;
		
		case 2:
			if(delay>20){
				setState(3);
			}
			break;
		case 4:
			if(delay>200){
				returnMainMenu();
			}
			break;
		}
		
		delay++;
	}
	
	private void setState(int newState) {
		// Resetting here makes each state's wait count from that state's own start.
		delay = 0;
		state = newState;
		
		switch (state) {
		case 0:
			stage.addActor(imgEnding1);
			break;
			
		case 1:	
			// Alpha is zeroed so the label ramps up from invisible: a 3-second fade in, then a
			// nested 2-second fade out whose completion enters state 2. `update` has no case for
			// state 1.
			imgLabelStory1.color.a = 0f;
			imgLabelStory1.action(FadeIn.$(3).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					imgLabelStory1.action(FadeOut.$(2).setCompletionListener(new OnActionCompleted() {
						
						@Override
						public void completed(Action action) {
							setState(2);
						}
					
					}));
				}
				
			}));
			stage.addActor(imgLabelStory1);
			break;
			
		case 2:	
			// The second picture is added over the first with a 1-second fade in. State 2's
			// 20-update wait does not wait for that fade to finish.
			imgEnding2.color.a = 0f;
			imgEnding2.action(FadeIn.$(1));
			stage.addActor(imgEnding2);
			break;
			
		case 3:	
			imgLabelStory2.color.a = 0f;
			imgLabelStory2.action(FadeIn.$(3).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					imgLabelStory2.action(FadeOut.$(2).setCompletionListener(new OnActionCompleted() {
						
						@Override
						public void completed(Action action) {
							setState(4);
						}
					
					}));
				}
				
			}));
			stage.addActor(imgLabelStory2);
			
			break;
			
		case 4:	
			// The earlier pictures are removed so only the thanks label shows; imgLabelStory2 is
			// not removed here but has already faded to zero alpha.
			stage.removeActor(imgEnding1);
			stage.removeActor(imgEnding2);
			stage.removeActor(imgLabelStory1);
			imgLabelThanks.color.a = 0f;
			imgLabelThanks.action(FadeIn.$(2));
			stage.addActor(imgLabelThanks);
			break;
		}
	}

	@Override
	public void hide() {
		
	}
	
	@Override
	public void show() {
		Media.playMusic(true);
		// Zeroing the root's alpha first makes the whole stage fade in over 1 second.
		stage.getRoot().color.a = 0f;
		showScreen(FadeIn.$(1));
	}
}
