/*
 * Shows the game-over overlay for a running GameScene. The constructor loads two atlases, stacks a
 * full-screen background and retry and exit buttons on a 480x800 stage, and switches to the
 * game-over track. It then routes input to that stage. The scene must call render each frame, and
 * dispose frees the two atlases.
 */
package game.raiden.ui.gameover;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.com.Media;

public class GameOver {
    public Stage stage;
    public GameScene scene;
    private TextureAtlas bgAtlas, atlas;

    public GameOver(GameScene scene) {
        this.scene = scene;
        init();
    }

    private void init() {

        bgAtlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_pauseBg"),
                Gdx.files.internal(GameData.RES_UI));
        TextureRegion tr_background = bgAtlas.findRegion("pauseBg");

        atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_pauseMenu"),
                Gdx.files.internal(GameData.RES_UI));

        TextureRegion tr_retry = atlas.findRegion("buttonRetry");
        TextureRegion tr_exit = atlas.findRegion("buttonEixt");

        stage = new Stage(480, 800, true);
        Image bg = new Image(tr_background, Scaling.none, 1, "bg");
        bg.x = 0;
        bg.y = 0;

        stage.addActor(bg);

        Image button = new Image(tr_retry, Scaling.none, 1, "btnResume") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                // Claiming the press with true is what makes the stage later send this actor the
                // matching touchUp, where the action happens.
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                Media.stopMusic();
                // A brand-new GameScene is built behind the loading screen, so a retry starts from
                // fresh scene state rather than this one.
                scene.startScreen(new Loading(scene.getGame(), new GameScene(scene.getGame())), FadeOut.$(0.2f));

            }
        };
        // Centred horizontally; vertically 800/6*3 = 400 plus its own height puts its bottom edge
        // one button-height above mid-screen.
        button.x = stage.width() / 2 - button.getPrefWidth() / 2;
        button.y = stage.height() / 6 * 3 + button.getPrefHeight();
        stage.addActor(button);

        button = new Image(tr_exit, Scaling.none, 1, "btnOption") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                scene.returnMainMenu();
            }
        };
        button.x = stage.width() / 2 - button.getPrefWidth() / 2;
        // Here 800/6*2 ≈ 266.7 plus the height places exit one sixth of the screen (about 133
        // units) below retry.
        button.y = stage.height() / 6 * 2 + button.getPrefHeight();
        stage.addActor(button);

        playOverMusic();

        // Done last, once the buttons exist; from here touches go to this stage instead of the
        // processor set before.
        Gdx.input.setInputProcessor(stage);
    }

    private void playOverMusic() {
        Media.stopMusic();
        Media.loadMusic("gameover.ogg");
        Media.playMusic(false);
        scene.stopEnemySound();
    }

    public void onBackPressed() {

    }

    /**
     * Called by the scene's dispose; the stage is left, since the scene still draws it in the frame
     * the retry fade ends.
     */
    public void dispose() {
        bgAtlas.dispose();
        atlas.dispose();
    }

    public void render() {
        // Drawing before acting means each frame shows the stage as the previous act left it.
        stage.draw();
        stage.act(Gdx.graphics.getDeltaTime());
    }
}
