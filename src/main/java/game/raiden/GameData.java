/*
 * Holds shared game state as static fields: player limits, numbered scene groups, layer data
 * arrays, stage size constants, asset paths, and name-keyed enemy and sound tables. init must run
 * before play starts. It loads the title music and sets maxBomb, maxLife and maxHp from
 * Config.feeType. It then picks the texture filter from the screen height and finally loads saved
 * options through GameRecord.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;

import game.raiden.com.Media;
import game.raiden.spx.AndroidGdxGraphics;
import game.raiden.spx.sprite.BarrageData;
import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Effect;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.Item;

import java.util.HashMap;

public class GameData {
	public static int maxBomb;		//player's max bomb num
	public static float maxHp;		//player's max hp
	public static float maxLife;	//player's life num
	public static int shakeOffset;
    public static AndroidGdxGraphics context;
	//layer
	public static final byte CLOUD=0;
	public static final byte PLANET=1;
	
	
	public static Group g1_groundEnemy;
	public static Group g2_midGround;
	public static Group g3_midEnemy;
	public static Group g4_groundEffect;
	public static Group g5_bottomSe;
	public static Group g6_skyEnemy;
	public static Group g7_bullet;
	public static Group g8_player;
	public static Group g9_skyEffect;
	public static Group g10_item;
	public static Group g11_topSe;
	
	public static final byte BULLET_PLAYER=0;
	public static final byte BULLET_ENEMY=1;
	public static final byte BULLET_SLOW=4;//前后关系，
	public static final byte BULLET_NORMAL=10;
	public static final byte BULLET_HIGH=15;//前后关系
	
	//layer data
	public static Effect [] dataEffect;
	public static Bullet [] dataBullet;		//bullet layer data
	public static BarrageData [] dataBarrage;
	public static Item [] dataItem;
	
	//game state
	public static int boardHeight;
	public static final byte TOP=1;
	public static final byte BOTTOM=0;
	public static final int FIRE_NORMAL=0;
	public static final int FIRE_LASER=1;
	public static final byte SPEED_PLAYER_BULLET=10;
	public static final byte SPEED_PLAYER_MOVE=10;
	public static final int STAGE_WIDTH=240;
	public static final int STAGE_HEIGHT=400;	
	public static final float DURATION=0.2f;
	public static final int SHADOW_X=-20;
	public static final int SHADOW_Y=-50;

	public static String ScreenSize;
	public static String PATH_LOGO    ="data/logo/";
	public static String PATH_DATA    ="data/data/";
	public static String PATH_IMAGES  ="data/images/";
	public static String PATH_MAP     ="data/map/";
	public static String PATH_FONTS   ="data/fonts/";
	public static String PATH_MUSIC   ="data/audio/music/";
	public static String PATH_SFX     ="data/audio/sfx/";

	/**
	 * Built from PATH_IMAGES once, when the class initializes; reassigning PATH_IMAGES later
	 * leaves these unchanged, so RES_UI stays "data/images/ui/".
	 */
	public static String RES_UI		  =PATH_IMAGES+"ui/";
	public static String RES_EFFECT   =PATH_IMAGES+"effect/";
	public static String RES_PLAYER   =PATH_IMAGES+"player/";
	public static String RES_ENEMY    =PATH_IMAGES+"enemy/";  
	public static String RES_BULLET   =PATH_IMAGES+"bullet/";
	public static String RES_ITEM     =PATH_IMAGES+"item/";  

	public static byte menuIndex;
	/**
	 * Starts at 1 and is replaced by GameRecord.readRankRecord when a stored rank exists; maxRank
	 * is 6.
	 */
	public static byte gameRank=1;
	public static byte maxRank=6;

	public static HashMap<String, Enemy> dataRole=new HashMap<String, Enemy>();
	public static HashMap<String, Sound> dataSfx=new HashMap<String, Sound>();

	/**
	 * Each row holds three strings, matching the three language constants in Config, valued 0 to
	 * 2.
	 */
	public static final String [][]loadingTips={
			{
					"如果画面不流畅，请进入游戏设置关闭一些特效",
					"如果畫面不流暢，請進入遊戲關閉一些特效",
					"if the screem fps",
			},
			{
					"如果画面不流畅，请进入游戏设置关闭一些特效",
					"如果畫面不流暢，請進入遊戲關閉一些特效",
					"if the screem fps",
			},
	};
	
	public static void init(){
        ScreenSize = "240x400/";
		Media.loadMusic("title.ogg");
		
		// The default branch gives the highest limits (4 bombs, 9 lives, 16 hp), FEETYPE_AD the
		// lowest life count (3), and the item fee types 2 bombs, 9 lives, 10 hp.
		switch(Config.feeType)
		{
			case Config.FEETYPE_ITEM:
			case Config.FEETYPE_ACT$ITEM:
				
						maxBomb=2;
						maxLife=9;
						maxHp=10;
			
			break;
			
			case Config.FEETYPE_AD:
				
						maxBomb=2;
						maxLife=3;
						maxHp=12;
			
			break;
			
			default:
				
						maxBomb=4;
						maxLife=9;
						maxHp=16;
			
			break;
			
			
			
		}

		// Compares the physical screen height, not STAGE_HEIGHT: a 480-pixel screen keeps Nearest,
		// while an 800-pixel one gets Linear.
		if(Gdx.graphics.getHeight()<=480)
		{
			Config.filter="Nearest";
		}
		else
		{
			Config.filter="Linear";
		}
		
		// Runs after the filter is chosen; stored keys that are absent leave the Config and Media
		// defaults in place.
		GameRecord.readOptionRecord();
	}
}
