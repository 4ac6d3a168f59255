/*
 * Builds the title screen. init loads the saved rank, two atlases and two click sounds, then
 * stacks a background, a title and a column of buttons. The buttons run downward from a shared
 * posY cursor. Each button claims touchDown and acts on touchUp. Continue, which works only when
 * gameRank > 1, and start both reach a new GameScene through a Loading screen, while option, help
 * and quit open their own screens. show starts the music and fades the stage in.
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
import com.badlogic.gdx.utils.Scaling;

import torlavia.game.raiden.RaidenMain;

import game.raiden.Config;
import game.raiden.Game;
import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.Scene;
import game.raiden.com.Media;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;

public class MainMenu extends Scene {
    /**
     * Menu entry codes; init copies them into a local order array of six entries when
     * Config.isMoreGame is set and five otherwise.
     */
    public final byte STATE_CONTINUE = 0;
    public final byte STATE_START = 1;
    public final byte STATE_MOREGAME = 2;
    public final byte STATE_OPTION = 3;
    public final byte STATE_HELP = 4;
    public final byte STATE_QUIT = 5;

    private TextureAtlas atlas;// 素材加载器对象
    private TextureAtlas atlasBg;

    public byte state;// 游戏状态

    public TextureRegion tr_background, tr_title;
    public TextureRegion tr_continue;
    public TextureRegion tr_start;
    public TextureRegion tr_option;
    public TextureRegion tr_help;
    public TextureRegion tr_quit;
    public TextureRegion tr_about;
    public TextureRegion tr_more;

    int planeIndex;

    Image btnContinue;
    Image btnStart;
    Image btnOption;
    Image btnHelp;
    Image btnQuit;
    Image btnAbout;
    Image btnMore;

    private Sound sound_click;
    private Sound sound_enter;

    public MainMenu(Game game) {
        super(new Stage(480, 800, true), game,new MediaManager());
        setBackEnabled(true);
    }

    @Override
    public void dispose() {
        tr_continue.getTexture().dispose();
        tr_start.getTexture().dispose();
        tr_option.getTexture().dispose();
        tr_help.getTexture().dispose();
        tr_quit.getTexture().dispose();
        tr_about.getTexture().dispose();
        atlas.dispose();
        atlasBg.dispose();
        sound_click.dispose();
        sound_enter.dispose();

    }

    @Override
    public void hide() {

    }

    @Override
    public void init() {
        RaidenMain.showAds(false);
        RaidenMain.showAdRect(false);
        // Loads the stored rank into GameData.gameRank; the continue button's tint and its touchUp
        // check both depend on this running first.
        GameRecord.readRankRecord();
        Tools.log("gameRank="+GameData.gameRank);
        if (GameData.gameRank > 1) {// 有存档
            byte[] menu;
            System.out.println("有存档");
            if (Config.isMoreGame) {
                menu = new byte[6];
                menu[0] = STATE_CONTINUE;
                menu[1] = STATE_START;
                menu[2] = STATE_MOREGAME;
                menu[3] = STATE_OPTION;
                menu[4] = STATE_HELP;
                menu[5] = STATE_QUIT;
            } else {
                menu = new byte[5];
                menu[0] = STATE_CONTINUE;
                menu[1] = STATE_START;
                menu[2] = STATE_OPTION;
                menu[3] = STATE_HELP;
                menu[4] = STATE_QUIT;
            }
        } else {// 无存档
            System.out.println("无存档");
        }

        // The first sound is for screen-changing buttons; the second is for the two buttons that
        // start play.
        sound_click = Media.loadSound("click.ogg");
        sound_enter = Media.loadSound("click2.ogg");

        // 加载背景图
        atlasBg = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_background"),
                Gdx.files.internal(GameData.RES_UI));
        tr_background = atlasBg.findRegion("background");

        atlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_mainMenu"),
                Gdx.files.internal(GameData.RES_UI));

        tr_title = atlas.findRegion("title");
        tr_continue = atlas.findRegion("menuContinue");
        tr_start = atlas.findRegion("menuStart");
        tr_option = atlas.findRegion("menuOption");
        tr_help = atlas.findRegion("menuHelp");
        tr_quit = atlas.findRegion("menuQuit");
        // tr_about comes from the menuMore region and is the image of the optional btnAbout button
        // further down.
        tr_about = atlas.findRegion("menuMore");
        tr_more = atlas.findRegion("moregame");

        Image bg = new Image(tr_background, Scaling.none, 1, "bg");
        bg.x = 0;
        bg.y = 0;
        stage.addActor(bg);

        Image title = new Image(tr_title, Scaling.none, 1, "title");
        title.x = stage.width() / 2 - tr_title.getRegionWidth() / 2;
        // Title top edge sits 5 units below the top of the 800-high stage; posY then serves as the
        // cursor each button moves down.
        int posY = (int) (stage.height() - title.getPrefHeight() - 5);
        title.y = posY;
        stage.addActor(title);

        btnContinue = new Image(tr_continue, Scaling.none, 1, "btn1") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                // Checked again on release, so a greyed-out continue ignores taps instead of
                // entering the game.
                if (GameData.gameRank > 1) {
                    GameData.menuIndex = 0;
                    Media.playSound(sound_enter);
                    Media.stopMusic();
                    // Music stops before a 0.2 s fade-out to a Loading screen wrapping the new
                    // GameScene.
                    startScreen(new Loading(getGame(), new GameScene(getGame())), FadeOut.$(0.2f));
                }
            }
        };
        btnContinue.x = stage.width() / 2 - btnContinue.getPrefWidth() / 2;
        // posY is an int, so the compound assignment narrows the double result; a 60-high button
        // moves the cursor down by 60*1.2 + 30 = 102, the extra 30 opening a gap below the title.
        posY -= btnContinue.getPrefHeight() * 1.2 + 30;
        btnContinue.y = posY;
        if (GameData.gameRank > 1) {
            // Full brightness when continuing is possible; half brightness marks it unavailable,
            // though the button still receives touches.
            btnContinue.color.set(1, 1, 1, 1);
        } else {
            btnContinue.color.set(0.5f, 0.5f, 0.5f, 1);
        }
        stage.addActor(btnContinue);

        btnStart = new Image(tr_start, Scaling.none, 1, "btn2") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                GameData.menuIndex = 0;
                // Starting over resets the rank to Config.initRank and saves it at once, replacing
                // the previous saved progress before the game loads.
                GameData.gameRank = (byte) Config.initRank;
                GameRecord.saveRankRecord();
                Media.playSound(sound_enter);
                Media.stopMusic();
                startScreen(new Loading(getGame(), new GameScene(getGame())), FadeOut.$(0.2f));
            }
        };
        btnStart.x = stage.width() / 2 - btnStart.getPrefWidth() / 2;
        // Each later button steps the cursor down by 1.2 times its own height, leaving a gap of
        // 0.2 heights; a 60-high button steps 72.
        posY -= btnStart.getPrefHeight() * 1.2;
        btnStart.y = posY;
        stage.addActor(btnStart);

        btnOption = new Image(tr_option, Scaling.none, 1, "btn3") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                Media.playSound(sound_click);
                // Option, help and quit each build a new screen and fade this one out over 0.2 s,
                // using the click sound rather than the enter sound.
                startScreen(new Option(getGame()), FadeOut.$(0.2f));
            }
        };
        btnOption.x = stage.width() / 2 - btnOption.getPrefWidth() / 2;
        posY -= btnOption.getPrefHeight() * 1.2;
        btnOption.y = posY;
        stage.addActor(btnOption);

        btnHelp = new Image(tr_help, Scaling.none, 1, "btn5") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                Media.playSound(sound_click);
                startScreen(new Help(getGame()), FadeOut.$(0.2f));
            }
        };
        btnHelp.x = stage.width() / 2 - btnHelp.getPrefWidth() / 2;
        posY -= btnHelp.getPrefHeight() * 1.2;
        btnHelp.y = posY;
        stage.addActor(btnHelp);

        btnQuit = new Image(tr_quit, Scaling.none, 1, "btn6") {
            @Override
            public boolean touchDown(float x, float y, int pointer) {
                return true;
            }

            @Override
            public void touchUp(float x, float y, int pointer) {
                Media.playSound(sound_click);
                startScreen(new QuitConfirm(getGame()), FadeOut.$(0.2f));
            }
        };
        btnQuit.x = stage.width() / 2 - btnQuit.getPrefWidth() / 2;
        posY -= btnQuit.getPrefHeight() * 1.2;
        btnQuit.y = posY;
        stage.addActor(btnQuit);

        // The extra button is created only in this configuration and is placed below quit with the
        // same cursor step; its touchUp does nothing.
        if (Config.isMoreGame) {
            btnAbout = new Image(tr_about, Scaling.none, 1, "btn7") {
                @Override
                public boolean touchDown(float x, float y, int pointer) {
                    return true;
                }

                @Override
                public void touchUp(float x, float y, int pointer) {

                }
            };
            btnAbout.x = stage.width() / 2 - btnAbout.getPrefWidth() / 2;
            posY -= btnAbout.getPrefHeight() * 1.2;
            btnAbout.y = posY;
            stage.addActor(btnAbout);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the same QuitConfirm screen as the quit button, but without the click sound.
        startScreen(new QuitConfirm(getGame()),FadeOut.$(0.2f));
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // Music starts on every show before the fade-in; the start and continue buttons stop it
        // again before loading the game.
        Media.playMusic(true);
        // Alpha 0 first so the 0.2 s FadeIn brings the whole stage in from transparent.
        stage.getRoot().color.a = 0;
        showScreen(FadeIn.$(0.2f));
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.isTouched()) {
            Gdx.input.getDeltaX();
        }
    }
}
