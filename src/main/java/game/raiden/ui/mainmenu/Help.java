/*
 * Shows two help pages in turn on a 480x800 stage, then returns to the main menu. init loads the
 * help atlas and a click sound, builds both page images and one shared continue button, and opens
 * page one. The state field records which page is shown. The button and onBackPressed both leave
 * through a 0.2 s fade-out to a new MainMenu.
 */
package game.raiden.ui.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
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

public class Help extends Scene {
    /**
     * Current page, STATE_HELP1 or STATE_HELP2; the continue button reads it to decide what to do
     * next.
     */
    private byte state;
    private Image imgHelp1;
    private Image imgHelp2;
    private Image btnContinue;

    /**
     * Final fields with constant initialisers count as constant expressions, which is why they can
     * serve as case labels in the switches below.
     */
    private final byte STATE_HELP1 = 1;
    private final byte STATE_HELP2 = 2;
    private Sound sound_click;
    private TextureAtlas atlas;

    public Help(Game game) {
        super(new Stage(480, 800, true), game,new MediaManager());
        setBackEnabled(true);
    }

    private void setState(byte state) {
        this.state = state;
        // Clearing first leaves only the current page image plus the shared continue button on the
        // stage; any other state value leaves the stage empty.
        stage.clear();
        switch (state) {
            case STATE_HELP1:
                stage.addActor(imgHelp1);
                stage.addActor(btnContinue);
                break;
            case STATE_HELP2:
                stage.addActor(imgHelp2);
                stage.addActor(btnContinue);
                break;
            default:
                break;
        }
    }

    @Override
    public void dispose() {
        atlas.dispose();
        sound_click.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void init() {
        sound_click=Media.loadSound("click3.ogg");

        atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_help"),
                Gdx.files.internal(GameData.RES_UI));
        imgHelp1 = new Image(atlas.findRegion("help1"), Scaling.none, 1, "actor1");
        imgHelp1.x = 0;
        imgHelp1.y = 0;

        imgHelp2 = new Image(atlas.findRegion("help2"), Scaling.none, 1, "actor2");
        imgHelp2.x = 0;
        imgHelp2.y = 0;

        btnContinue = new Image(atlas.findRegion("btnContinue"), Scaling.none, 1, "btnCancel") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                Media.playSound(sound_click);

                // Page 1 advances to page 2; on page 2 the same button opens the main menu with a
                // 0.2 s fade-out.
                switch (state) {
                    case STATE_HELP1:
                        setState(STATE_HELP2);
                        break;
                    case STATE_HELP2:
                        startScreen(new MainMenu(getGame()),FadeOut.$(0.2f));
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch unclaimed, so this actor is not sent the
                // matching touchUp and all the work happens on the press.
                return false;
            }
        };
        btnContinue.x = stage.width() / 2 - btnContinue.getPrefWidth() / 2;
        // Centred horizontally, 10 units above the bottom edge, on both pages.
        btnContinue.y = 10;

        // Runs after all three images exist, since setState adds them to the stage.
        setState(STATE_HELP1);
    }

    @Override
    public void onBackPressed() {
        startScreen(new MainMenu(getGame()),FadeOut.$(0.2f));
    }

    @Override
    public void show() {
        // Root alpha starts at 0 so the FadeIn brings the whole page in from transparent.
        stage.getRoot().color.a = 0;
        showScreen(FadeIn.$(0.2f));
    }

    public void update() {

    }

}
