/*
 * Shows a loading screen on a 480x800 stage, then hands control to the screen given to the
 * constructor. init turns on the banner ad, loads the loading atlas, and places a background plus
 * a centred label. update switches screens on its second call. Game.setScreen then pauses and
 * disposes this scene, which releases the atlas.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import torlavia.game.raiden.RaidenMain;

import game.raiden.com.MediaManager;

public class Loading extends Scene {
    private Screen nextScreen;
    private byte ticker;
    private TextureAtlas atlas;

    public Loading(final Game game,final Screen nextScreen)
    {
        super(new Stage(480,800,true),game,new MediaManager());

        this.setBackEnabled(true);
        this.nextScreen = nextScreen;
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
        RaidenMain.showAds(true);

        Image img;
        atlas = new TextureAtlas(
                Gdx.files.internal(GameData.RES_UI + "pack_loading"),
                Gdx.files.internal(GameData.RES_UI));

        //背景
        img = new Image(atlas.findRegion("loadingBg"), Scaling.none, 1, "loadingBg");
        img.x=0;
        img.y=0;
        stage.addActor(img);

        img = new Image(atlas.findRegion("labelLoading"), Scaling.none, 1, "labelLoading");
        // Centres the label: on the 480-wide stage, a 200-pixel-wide image gets x = 140.
        img.x=(stage.width()-img.getPrefWidth())/2;
        img.y=(stage.height()-img.getPrefHeight())/2;
        stage.addActor(img);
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
    public void show() {

    }

    @Override
    public void update(final float tick) {
        // ticker is 0 on the first call, so the first frame is drawn before setScreen runs on the
        // second call.
        if (ticker >= 1) {
            getGame().setScreen(nextScreen);
        }
        ticker++;
    }



}
