/*
 * Shows a stage-clear results screen that reveals the cleared rank, kill percentage, boss-down
 * seconds and score one step at a time, then a continue button. The owning scene calls update to
 * advance a state machine from 0 to 5, and each step entered through setState adds its actors to
 * the stage. render draws and acts the stage. Pressing continue advances and saves
 * GameData.gameRank, then opens either a new loading scene or the ending. dispose frees the
 * atlases and the sound but leaves the stage.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameRecord;
import game.raiden.GameScene;
import game.raiden.Loading;
import game.raiden.NumberFont;
import game.raiden.com.Media;

public class RankClear {
	/**
	 * titleH is the title line's y, and the rows below it step down by space1 and space2, so the
	 * numbers sit at y 230, 160 and 90.
	 */
	int titleH=300;
  int space1=40;
  int space2=30;
  private GameScene gs;
  /**
   * NEXTTIME is the base wait in update calls: state 1 waits for delay above 20, states 2 and 3
   * for above 5, and state 4 for above 2.5, which means 3.
   */
  private int NEXTTIME = 5;
  private Image imgRank;
  private Image imgKill;
  private Image imgBossdown;
  private Image imgScore;
  private Image imgClear;
  private Image imgPercent;
  private Image imgSecond;
  private Image btnContinue;
  private Stage stage;
  private int state;
  /**
   * delay counts update calls since the last setState.
   */
  private int delay;
  private NumberFont numFontRank;
  private NumberFont numFontSecond;
  private NumberFont numFontScore;
  private NumberFont numFontPercent;
  private Sound sound_star;
  private TextureAtlas bgAtlas, numAtlas, uiAtlas;

  public RankClear(GameScene gs) {
    this.gs = gs;
    init();
  }

  private void init() {
    stage = new Stage(240, 400,true);
    bgAtlas = new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_pauseBg"),Gdx.files.internal(GameData.RES_UI));
    Image bg = new Image(
    		bgAtlas.findRegion("pauseBg"),
        Scaling.none, 1, "bg");
    bg.x= 0;
    bg.y= 0;
    stage.addActor(bg);

    numAtlas = new TextureAtlas(
    		Gdx.files.internal( GameData.PATH_FONTS + "pack_num03" ),
       Gdx.files.internal( GameData.PATH_FONTS) );
    TextureAtlas.AtlasRegion numFontRegion = numAtlas.findRegion("num03");
    numFontRank = new NumberFont(numFontRegion, 1, "numFontRank");
    numFontRank.x=120;
    numFontRank.y=210;
    // The number starts invisible, and its one-second fade only advances once state 1 adds it to
    // the stage.
    numFontRank.color.a=0;
    numFontRank.action(FadeIn.$(1));
    numFontRank.setNumberValue(GameData.gameRank);

    numFontPercent = new NumberFont(numFontRegion, 1,
        "numFontPercent");
    numFontPercent.x=120;
    numFontPercent.y=titleH-(space1+space2);
    // This is integer percent, truncated, so 37 killed of 50 gives 3700/50 = 74; totalEnemyNumber
    // must be nonzero.
    numFontPercent.setNumberValue(gs.killedEnemyNumber * 100/ gs.totalEnemyNumber);

    numFontSecond = new NumberFont(numFontRegion, 1,"numFontSecond");
    numFontSecond.x=120;
    numFontSecond.y=titleH-(space1+space2)*2;
    // bossDownTime is in milliseconds and is cut to whole seconds, so 12750 gives 12.
    numFontSecond.setNumberValue((int) (gs.bossDownTime / 1000L));

    numFontScore = new NumberFont(numFontRegion, 1,"numFontScore");
    numFontScore.x=120;
    numFontScore.y=titleH-(space1+space2)*3;
    numFontScore.setNumberValue(gs.gameScore);

    uiAtlas = new TextureAtlas(
    		Gdx.files.internal(GameData.RES_UI + "pack_rankClear"),
    		Gdx.files.internal(GameData.RES_UI ) );
    imgRank = new Image(uiAtlas.findRegion("lableRank"), Scaling.none,
        1, "lableRank");
    imgRank.x=52;
    imgRank.y=202;
    imgRank.color.a=0;
    imgRank.action(FadeIn.$(0.5f));

    imgClear = new Image(uiAtlas.findRegion("lableClear"), Scaling.none,
        1, "lableClear");
    imgClear.x=140;
    imgClear.y=202;
    imgClear.color.a=0;
    imgClear.action(FadeIn.$(0.5f));

    TextureAtlas.AtlasRegion reg = uiAtlas.findRegion("lableKill");
    imgKill = new Image(reg, Scaling.none, 1, "lableKill");
    // The label is centred on x = 120 by subtracting half its region width.
    imgKill.x=120-reg.getRegionWidth()/2;
    imgKill.y=titleH-space1;

    imgPercent = new Image(uiAtlas.findRegion("lablePercent"),
        Scaling.none, 1, "lablePercent");
    // The percent sign follows the digits' preferred width, so it moves right as the number grows.
    imgPercent.x=120+numFontPercent.getPrefWidth()-8;
    imgPercent.y=titleH-(space1+space2)-5;

    reg = uiAtlas.findRegion("lableBossdown");
    imgBossdown = new Image(reg, Scaling.none, 1, "lableBossdown");
    imgBossdown.x=120-reg.getRegionWidth()/2;
    imgBossdown.y=titleH-space1*2-space2;

    imgSecond = new Image(uiAtlas.findRegion("lableSecond"), Scaling.none,
        1, "lableSecond");
    imgSecond.x=120+numFontSecond.getPrefWidth()-3;
    imgSecond.y=titleH-(space1+space2)*2-7;
    reg = uiAtlas.findRegion("lableScore");
    imgScore = new Image(reg, Scaling.none, 1, "lableScore");
    imgScore.x=120-reg.getRegionWidth()/2;
    imgScore.y=titleH-space1*3-space2*2;

    reg = uiAtlas.findRegion("btnContinue");
    btnContinue = new Image(reg, Scaling.none, 1,"btnContinue") {
      @Override
      public boolean touchDown(float x, float y, int pointer) {
        // The rank is incremented before the checks, so with maxRank 3, clearing rank 3 gives 4,
        // which wraps to 1, is saved, and leads to the ending.
        GameData.gameRank++;
        // The next rank is saved here while it exists; after the last rank the wrapped rank 1 is
        // saved below.
        if (GameData.gameRank <= GameData.maxRank) {
          // Save Game Rank Record
          GameRecord.saveRankRecord();
        }
        if(GameData.gameRank>GameData.maxRank){
        	GameData.gameRank=1;
        	GameRecord.saveRankRecord();
        	gs.startScreen(new GameEnding(gs.getGame()), FadeOut.$(0.2f));
        }else{
	        // Otherwise a fresh GameScene for the next rank is built behind a Loading screen.
	        gs.startScreen(new Loading(gs.getGame(), new GameScene(gs.getGame())), FadeOut.$(0.2f));
        }

        return false;
      }
    };
    // The button is centred horizontally on the 240-wide stage.
    btnContinue.x= (stage.width()-reg.getRegionWidth())/2;
    btnContinue.y= 20;

    // actors are added to the stage step by step in setState
    setState(0);

    // The stage becomes the input processor so the continue button gets touches once it is added
    // in state 5.
    Gdx.input.setInputProcessor(stage);
    sound_star=Media.loadSound("star.ogg");
  }

  private void setState(int newState) {
    // Resetting delay makes each state's wait count from its own entry.
    delay = 0;
    state = newState;
    switch (state) {
    case 1:
      // The rank row appears at y = 202, and update slides it up.
      stage.addActor(imgRank);
      stage.addActor(numFontRank);
      stage.addActor(imgClear);
      break;
    case 2:
      // Each statistic row plays the star sound as it appears.
      Media.playSound(sound_star);
      stage.addActor(imgKill);
      stage.addActor(numFontPercent);
      stage.addActor(imgPercent);
      break;
    case 3:
      Media.playSound(sound_star);
      stage.addActor(imgBossdown);
      stage.addActor(numFontSecond);
      stage.addActor(imgSecond);
      break;
    case 4:
      Media.playSound(sound_star);
      stage.addActor(imgScore);
      stage.addActor(numFontScore);
      break;
    case 5:
      stage.addActor(btnContinue);
      break;
    default:
      break;
    }
  }

  /**
   * Called by the scene's dispose; the stage is left, since the scene still draws it in the frame
   * the fade ends.
   */
  public void dispose() {
    // Only the atlases and the sound are freed here.
    bgAtlas.dispose();
    numAtlas.dispose();
    uiAtlas.dispose();
    sound_star.dispose();
  }

  public void render() {
    stage.draw();
    stage.act(Gdx.graphics.getDeltaTime() );
  }

  public void update() {
    switch (state) {
    case 0:
      if (delay > NEXTTIME) {
        setState(1);
      }
      break;
    case 1:
      if (delay > NEXTTIME*4) {
        // Actors are looked up by the names given in their constructors, so those strings must
        // match.
        Image rank = (Image) stage.findActor("lableRank");
        NumberFont rankFont = (NumberFont) stage.findActor("numFontRank");
        Image clear = (Image) stage.findActor("lableClear");
        // slide the rank title up until it reaches the title line
        if (rank.y < titleH) {
          rank.y+=15;
          rankFont.y+=15;
          clear.y+=15;
        } else {
          setState(2);
        }
      }
      break;
    case 2:
      if (delay > NEXTTIME*1) {
        setState(3);
      }
      break;
    case 3:
      if (delay > NEXTTIME*1) {
        setState(4);
      }
      break;
    case 4:
      if (delay > NEXTTIME*0.5f) {
        setState(5);
      }
      break;
    default:
      break;
    }
    // delay is incremented after the switch, so a state entered this call starts its next check at
    // 1.
    delay++;
  }
}
