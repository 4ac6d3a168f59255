/*
 * Shows a centered logo from the `pack_logo` atlas, which fades in over 2 seconds, then moves on
 * to MainMenu. The move happens at the first touch with an instant fade, or 2500 ms after `init`
 * with a 1.5-second fade, whichever comes first. `isShowOver` lets only one of the two start a
 * screen change, and `dispose` releases the texture behind the logo region.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.Scene;
import game.raiden.com.MediaManager;
import game.raiden.ui.mainmenu.MainMenu;

public class Logo2 extends Scene {
	public Logo2(Game game) {
		super(new Stage(480, 800, true), game,
				new MediaManager());
		setBackEnabled(true);
	}
	
	private long startTime;
	private TextureRegion logo;
	/**
	 * Set once the switch to MainMenu has started, so later updates start no second one.
	 */
	boolean isShowOver;
	@Override
	public void dispose() {
		logo.getTexture().dispose();
		
	}
	
	@Override
	public void init() {
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(GameData.PATH_LOGO
    			+ "pack_logo"), Gdx.files.internal(GameData.PATH_LOGO));
		logo = atlas.findRegion("cp");
		Image actor_logo = new Image(logo, Scaling.none, 1, "logo");
		// Centers the logo in the 480x800 stage; a 200x100 region lands at (140, 350).
		actor_logo.x = (stage.width()-logo.getRegionWidth())/2;
		actor_logo.y = (stage.height()-logo.getRegionHeight())/2;
		stage.addActor(actor_logo);
		// The timeout is measured from the end of `init`, not from `show`.
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void pause() {

	}


	@Override
	public void resume() {

	}

	@Override
	public void update(float delta) {
		if(!isShowOver){
			// A touch skips the logo with an instant fade; the timeout check below then no longer
			// fires, even in the same frame.
			if(Gdx.input.justTouched()){
				 startScreen(new MainMenu(getGame()),
	                     FadeOut.$(0));
				 isShowOver = true;
			}
			// After 2500 ms the logo has finished its 2-second fade in and stayed visible for
			// about half a second before the 1.5-second fade out.
			if(!isShowOver && System.currentTimeMillis() - startTime >= 2500){
				 startScreen(new MainMenu(getGame()),
	                     FadeOut.$(1.5f));
				 isShowOver = true;
			}
		}
	}

	@Override
	public void show() {
		stage.getRoot().color.a = 0f;
		showScreen(FadeIn.$(2));
	}

	@Override
	public void hide() {
		
	}
}
