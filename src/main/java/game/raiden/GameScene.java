/*
 * Runs one level of a vertical-scrolling shooter on a 240×400 libGDX stage. init loads the level's
 * tile map and script, and fills GameData with templates read from binary files: enemies, bullets,
 * barrage patterns, effects, items and sounds. It also builds eleven actor groups and adds them to
 * the stage in draw order. While state is SCENE_GAME, each update advances the script and camera,
 * tests collisions, updates every group and drops hidden actors. It also handles double-tap bombs,
 * screen shake and slow motion. The byte state chooses which overlay render draws over the map,
 * and setState also switches ads on or off.
 */
package game.raiden;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import game.raiden.com.Media;
import game.raiden.com.MediaManager;
import game.raiden.com.Tools;
import game.raiden.effect.SceneEffect;
import game.raiden.script.Const;
import game.raiden.script.ScriptData;
import game.raiden.spx.AndroidGdxGraphics;
import game.raiden.spx.sprite.BarrageData;
import game.raiden.spx.sprite.Bullet;
import game.raiden.spx.sprite.Effect;
import game.raiden.spx.sprite.Enemy;
import game.raiden.spx.sprite.EnemyBoss1;
import game.raiden.spx.sprite.EnemyBoss2;
import game.raiden.spx.sprite.EnemyCommon;
import game.raiden.spx.sprite.EnemyTank;
import game.raiden.spx.sprite.Item;
import game.raiden.spx.sprite.Player;
import game.raiden.ui.Activation;
import game.raiden.ui.PropsStore;
import game.raiden.ui.RankClear;
import game.raiden.ui.SceneUi;
import game.raiden.ui.gameover.Countdown;
import game.raiden.ui.gameover.GameOver;
import game.raiden.ui.mainmenu.MainMenu;
import game.raiden.ui.pause.GamePause;

import java.io.DataInputStream;
import java.io.IOException;

import melnorio.main.RaidenAndroid;

public final class GameScene extends Scene{
	
	/**
	 * Grows by enemy.score on each kill, by 50 for an auto-score item and by 100 for a collected
	 * score item.
	 */
	public int gameScore;
	
	public SceneUi	sceneUI;
	public MessageManager messageManager;
	
	public GamePause ui_GamePause;
	public GameOver	 ui_GameOver;
	public RankClear ui_RankClear;
	public Activation ui_Activation;
	public Countdown  ui_Countdown;
	public PropsStore ui_ItemStore;
	
	public	Player	player;
	
	private SceneEffect 		  sceneEffect;	
	//地图部分
	private TiledMap		  map;
	private TileAtlas	      atlas;
	private TileMapRenderer	  tileMapRenderer;
	private OrthographicCamera cam;			
	public BitmapFont fontDefault;
	/**
	 * Highest camera y, set to map height minus 200 (half the 400-unit view) so scrolling stops
	 * when the view's top meets the map's top. For example, a 2000-unit map gives 1800.
	 * shakeScreen shifts it by the same offset as the camera.
	 */
	private int  mapHeight;		//地图高度用于场景卷动

	/**
	 * Frames left during which scrollSpeedY holds the boosted value from setMapSpeedUp before it
	 * starts to decay.
	 */
	private int  accTime; 			//加速完成时间
	
	/**
	 * Frames counted since the player last took bullet damage. While isPlayerCollides is true,
	 * further bullet hits do no damage. updatePlayer clears the flag on its 16th call after the
	 * hit.
	 */
	private int  collidesIndex;
	private boolean isPlayerCollides;

	/**
	 * Holds one of the SCENE_ constants below. It decides what update advances and which overlay
	 * render draws.
	 */
	public byte state;	
	public final byte SCENE_GAME	   = 0x00;		//游戏主场景
	public final byte SCENE_GAMEPAUSE = 0x01;		//游戏暂停UI
	public final byte SCENE_GAMEOVER  = 0x03;		//游戏结束UI
	public final byte SCENE_RANKCLEAR = 0x04;		//过关UI
	public final byte SCENE_ACTIVATION= 0x05;		//游戏激活UI
	public final byte SCENE_COUNTDOWN = 0x06;		//倒计时UI
	public final byte SCENE_ITEMSTORE = 0x07;		//道具商店UI
	
	private RunScript script;

	public int gameIndex;
	/**
	 * Set by the first tap of a possible double tap. While it is set, isDoubleTouch waits up to
	 * DOUBLE_CLICK_TIME ms for a second tap.
	 */
	private boolean isWaitDouble; 			//是否正在双击确认中
	public boolean isPause;					//是否暂停
	private long touchTime;
	private final long DOUBLE_CLICK_TIME=300;	//双击间隔时间

	/**
	 * Player-bullet hits in the current chain. comboCount counts checkCollides calls since the
	 * last hit. Once it passes 10 frames with no hit, combo is folded into maxCombo and reset.
	 */
	public int combo;	
	private int maxCombo;
	/**
	 * init sets this to screen height × 100 / 400, so an 800-pixel-tall screen gives 200.
	 */
	private int CLICK_RECT=100;
	
	/**
	 * Screen x and y of the first tap of a double tap.
	 */
	private int pointer[] = new int[2];
	public int killedEnemyNumber;		//记录打死的数量
	public int totalEnemyNumber;
	public boolean isScroll=true;			//是否滚动
	/**
	 * Camera pixels moved per scrolling frame. After a speed-up it decays back to 1.
	 */
	public int scrollSpeedY = 1;
	public boolean isShake;
	/**
	 * Remaining four-frame shake cycles. shakeMargin is the camera offset in map units, and
	 * shakeDelay steps 0..3 within a cycle.
	 */
	public int shakeTimes;
	public int shakeMargin;
	byte shakeDelay;
	/**
	 * addEnemy stores the boss's spawn time here in milliseconds. bossDown replaces it with the
	 * time elapsed until the boss died.
	 */
	public long bossDownTime;
	public boolean isBossDown;
	/**
	 * Frames counted after the boss dies or after the last life is lost. It drives the delays
	 * before the rank-clear and game-over overlays.
	 */
	private int clearDelay;
	
	/**
	 * While slow motion is on, isSlowMotion(rate) lets an object update only on frames where
	 * slowTime is a multiple of rate. Enemies, effects, items, enemy bullets and the script use 5,
	 * so they run one frame in five. The player and player bullets use 5/2 = 2, so they run every
	 * other frame. SLOW_TIME gives 150 frames of this.
	 */
	public boolean isSlowMotion;
	private int slowTime;
	private final int SLOW_TIME=150;
	private final int SLOW_MULTIPLE=5;	//慢镜头比值
	
	byte comboCount; 	//连击累计
	
	/**
	 * The stage is 240×400 virtual units and keeps its aspect ratio; the back key is routed to
	 * onBackPressed.
	 */
	public GameScene(Game game){
		super(new Stage(240, 400, true),game,new MediaManager());
		setBackEnabled(true);
	}
	/**
	 * Clones the effect template whose index is effect (loadEffect stores templates in file order)
	 * and places it at x, y. Ground and both middle levels go to the ground-effect group, which
	 * draws below sky enemies. The sky level goes to the sky-effect group, which draws above the
	 * player. For any other level the effect is never added, yet its sound still plays.
	 */
	private void addEffect(int effect, float x, float y, int level) {
		Effect mEffect = (Effect)GameData.dataEffect[effect].clone();
		mEffect.SetPosition(x, y);
		switch(level){
		case Const.LEVEL_GROUND:
		case Const.LEVEL_MIDDLE1:
		case Const.LEVEL_MIDDLE2:
			GameData.g4_groundEffect.addActor(mEffect);
			break;
		case Const.LEVEL_SKY:
			GameData.g9_skyEffect.addActor(mEffect);
			break;
		}
		
		Media.playSound(GameData.dataSfx.get(mEffect.soundFileID));
	}
	/**
	 * Spawns a clone of every item template whose type matches. Two templates with the same type
	 * drop two items at one spot, and no match drops nothing.
	 */
	private void addItem(int type, float x, float y){
		for(int i=0; i<GameData.dataItem.length; i++){
			if(GameData.dataItem[i].type == type){
				Item mItem = (Item)GameData.dataItem[i].clone();
				mItem.SetPosition(x, y);
				GameData.g10_item.addActor(mItem);
			}
		}	
	}
	
	/**
	 * A bomb deals a fixed 200 damage. Enemies that are hidden or already dead are skipped, so a
	 * kill is scored only once.
	 */
	private void bombToEnemy(Enemy e){
		if(e.IsVisible() && !e.isDead ){
			e.hp-=200;
			if(e.hp<=0){
				this.addEffect(e.aniExplosionId, e.x, e.y, e.level); //添加死亡效果
				this.addItem(e.itemFallType, e.x, e.y);
				e.setDead();
				killedEnemyNumber++;
				gameScore = gameScore + e.score;
				if(e.isBoss){
					bossDown();
				}
			}
		}
	}
	/**
	 * Turns the stored spawn time into elapsed time and stops the music. isBossDown then makes
	 * checkGame run the level-clear sequence and stops enemy fire from reaching the player.
	 */
	private void bossDown(){
		bossDownTime = System.currentTimeMillis()-bossDownTime;
		Tools.vibrate(1000);
		setShakeScreen(6, 8);
		isBossDown = true;
		Media.stopMusic();
	}
	
	/**
	 * comboCount is bumped first and reset to 0 by any player-bullet hit inside this pass, so
	 * comboCount() sees frames since the last hit. A player bullet is tested against sky, mid-air
	 * and ground enemies. Bullet visibility is not rechecked between enemies, so one bullet can
	 * hit several overlapping enemies in a single frame.
	 */
	private void checkCollides() {	
		comboCount++;
		//子弹与敌人碰撞检测
		for(int i=0; i<GameData.g7_bullet.getActors().size(); i++){
			Bullet bullet = (Bullet)GameData.g7_bullet.getActors().get(i);
			switch(bullet.type){
			case 0:	//玩家子弹
				for(int j=0; j<GameData.g6_skyEnemy.getActors().size(); j++){
					Enemy enemy = (Enemy)GameData.g6_skyEnemy.getActors().get(j);
					this.collidesBulletEnemy(bullet, enemy);
				}
				for(int j=0; j<GameData.g3_midEnemy.getActors().size(); j++){
					Enemy enemy = (Enemy)GameData.g3_midEnemy.getActors().get(j);
					this.collidesBulletEnemy(bullet, enemy);
				}
				for(int j=0; j<GameData.g1_groundEnemy.getActors().size(); j++){
					Enemy enemy = (Enemy)GameData.g1_groundEnemy.getActors().get(j);
					this.collidesBulletEnemy(bullet, enemy);
				}	
				break;
			case 1:	//敌人子弹
				// Enemy bullets cannot hurt the player once the boss is down or while the player
				// is hidden (dead or respawning).
				if(!isBossDown && player.IsVisible()){
					collidesBulletPlayer(bullet);
				}
				break;
			}
		}

    	//敌机与玩家碰撞检测
		if(!isBossDown && !player.isUseShield && player.IsVisible()){
			for(int i=0; i<GameData.g6_skyEnemy.getActors().size(); i++){
				Enemy enemy = (Enemy)GameData.g6_skyEnemy.getActors().get(i);
				this.collidesPlayerEnemy(enemy);
			}
		}
		if(player.IsVisible()){
			for(int i=0; i<GameData.g10_item.getActors().size(); i++){
				Item item = (Item)GameData.g10_item.getActors().get(i);
				this.collidesPlayerItem(item);
			}
		}
		comboCount();
	}
	
	/**
	 * Runs every frame in SCENE_GAME, even while isPause is set. After a boss kill, firing stops
	 * at once. After 120 frames, control is taken away and the clear music starts on frame 121
	 * only. The player then moves up at twice its speed until it passes stage height + 50, and the
	 * state switch ends these calls. On death, a life is taken and the player respawns if any
	 * remain. Otherwise game over follows after 80 more frames.
	 */
	private void checkGame(){
		if(isBossDown){
			player.setFire(false);
			clearDelay ++;
			if(clearDelay>120){		
				player.setMoveControl(false);
				if(clearDelay==121){
					Media.loadMusic("rankClear.ogg");
					Media.playMusic(false);
					stopEnemySound();
				}
				if(player.getActionIndex()!=0){	//0为静止动作
					player.SetActionFromIndex(0);
				}
				player.y += player.speed*2;
				if(player.y >stage.height()+50){ 
					this.setState(SCENE_RANKCLEAR);	
					ui_RankClear = new RankClear(this);
				}
			}
		}else{
			if(player.hp<=0){
				player.life--;
				if( player.life>0){
					player.newPlayer();
				}else{
					// While hp stays at or below 0, the life decrement above repeats every frame,
					// so life is pinned back to 0.
					player.life=0;
					clearDelay++;
					if(clearDelay > 80){		
						switch(Config.feeType){
						case 2:
						case 3:		
							this.setState(SCENE_GAMEOVER);		
							ui_GameOver = new GameOver(this);
							break;
						default:
							this.setState(SCENE_GAMEOVER);		
							ui_GameOver = new GameOver(this);
							break;
						}
					}
				}
			}
		}
		checkGameActivation();
	}
	/**
	 * For fee types 1 and 3, an unactivated game switches to the activation overlay exactly when
	 * gameIndex is 100 on rank 2. The overlay object is built once and then reused.
	 */
	private void checkGameActivation(){
		switch(Config.feeType){
		case 1:
		case 3:	
			if(!Config.isGameActivating && GameData.gameRank==2 && gameIndex==100){
				if(ui_Activation == null){
					ui_Activation = new Activation(this);
				}
				this.setState(SCENE_ACTIVATION);
			}
			break;
		}
	}
	//子弹与敌机的碰撞检测
	private void collidesBulletEnemy(Bullet bullet, Enemy enemy){
		// Only enemies above y 0 that are visible and alive can be hit.
		if(enemy.y>0 && enemy.IsVisible() && !enemy.isDead){
			if(bullet.CollideWithFrame(enemy)){
				enemy.hp -= bullet.damage;
				if(enemy.hp <= 0){
					addEffect(enemy.aniExplosionId, enemy.x, enemy.y, enemy.level); //添加死亡效果
					enemy.setDead();
					killedEnemyNumber++;
					gameScore = gameScore + enemy.score;
					addItem(enemy.itemFallType, enemy.x, enemy.y);
					if(enemy.isBoss == true){
						bossDown();
					}
				}else{
					// A hit that does not kill shows sparks only for bullet types 0 and 1.
					switch(player.bulletType){
					case 0:
					case 1:
						addEffect(Const.EFFECT_SPARKS, bullet.x, bullet.y, enemy.level);
						break;
					}
				}
				// Every hit consumes the bullet, adds to the chain and resets the frames-since-hit
				// count.
				bullet.SetVisible(false);		
				combo++;
				comboCount = 0;	
			}
		}
	}
	/**
	 * A shielded player absorbs the bullet with no damage. Otherwise damage applies only outside
	 * the invulnerability window, but the hurt sound and vibration play on every hit while hp is
	 * above 0.
	 */
	private void collidesBulletPlayer(Bullet bullet){
		if(bullet.CollideWithFrame(player)){ 		
			if(!player.isUseShield){
				if(!isPlayerCollides){
					player.hp -=bullet.damage;
					isPlayerCollides=true;
				}
				if(player.hp>0){
					Media.playSound(GameData.dataSfx.get("player_hurt.ogg"));//玩家受伤的声音				
					Tools.vibrate(30);		
				}else{
					addEffect(Const.EFFECT_BLAST, player.x, player.y, Const.LEVEL_SKY);	//添加死亡效果				
					player.SetVisible(false);					
					setShakeScreen(6, 8);	//屏幕抖动
					Tools.vibrate(1000);	//震动
				}
			}					
			bullet.SetVisible(false);
		}			
	}
	/**
	 * Contact with a sky enemy kills the player outright. hp 0 lets checkGame take a life on the
	 * next frame.
	 */
	private void collidesPlayerEnemy(Enemy enemy){
		if(enemy.level==Const.LEVEL_SKY && player.CollideWithFrame(enemy)){							
			setShakeScreen(6, 8);	//屏幕抖动
			addEffect(Const.EFFECT_BLAST, player.x, player.y, enemy.level);
			
			player.SetVisible(false);
			player.hp = 0;	
			Tools.vibrate(300);
		}	
	}
	/**
	 * The item is hidden here and removed by updateItem. The switch only changes counters and
	 * score, and unknown types just play their sound.
	 */
	private void collidesPlayerItem(Item item){
			if(player.CollideWithFrame(item)){ 		
			item.SetVisible(false);
			Media.playSound(GameData.dataSfx.get(item.soundFileID));
			switch(item.type){
			case Const.ITEM_POWER:
				player.powerLevel++;;
				player.bulletType = item.powerType;
				messageManager.addMessage("msg-powerup", player.x, player.y, false, true);

				break;
			case Const.ITEM_BOMB:
				player.bombNum++;
				break;
			case Const.ITEM_SCORE_BOMB:
				player.bombScoreNum++;
				break;
			case Const.ITEM_TIME_BOMB:
				player.bombTimeNum++;
				break;
			case Const.ITEM_SCORE_AUTO:
				gameScore+=50;
				break;
			case Const.ITEM_MISSILE:
				player.isUseMissile=true;
				break;
			case Const.ITEM_SHIELD:
				player.shieldNum++;
				break;
			case Const.ITEM_SCORE_GET:
				gameScore+=100;
				messageManager.addMessage("", 100, player.x, player.y, false, true);				
				break;
			}
		}		
	}
	
	private void comboCount(){
		if(comboCount>10){
			if(combo>maxCombo){
				maxCombo=combo;
				Tools.log("new maxCombo="+maxCombo);
			}
			combo=0;
		}
	}

	/**
	 * The first tap is accepted only when its height from the stage bottom is less than stage
	 * height minus GameData.boardHeight, so taps on the top band are ignored. For example, on an
	 * 800-pixel screen, a tap at y 100 maps to 50, which is 350 units from the bottom. A second
	 * tap anywhere within 300 ms returns true. Once the window expires, the next tap starts over.
	 */
	private boolean isDoubleTouch(){
		if(isWaitDouble){	//是否检查双击			
			if((System.currentTimeMillis() - touchTime)<DOUBLE_CLICK_TIME){
				if(Gdx.input.justTouched()){
					isWaitDouble=false;
					return true;	
				}				
			}else{
				isWaitDouble=false;
			}
		}else if(Gdx.input.justTouched()){
			if(Math.abs(Gdx.input.getY()*stage.height()/Gdx.graphics.getHeight()-stage.height())<stage.height()-GameData.boardHeight){
				pointer[0] = Gdx.input.getX();
				pointer[1] = Gdx.input.getY();
				touchTime = System.currentTimeMillis();
				isWaitDouble=true;
			}
		}
		return false;
	}
	
	/**
	 * A true result means skip this frame's update. For example, with rate 5, slowTime 150 updates
	 * and 149 skips.
	 */
	private boolean isSlowMotion(int rate){
		if(isSlowMotion && slowTime%rate!=0){
			return true;
		}
		return false;
	}
	
	/**
	 * Reads an int count, then for each entry two ints (rows, then columns) and rows×columns ints
	 * in row-major order. Java evaluates the dimensions left to right, so the first int is rows.
	 * On an IOException the trace is printed and later entries stay null.
	 */
	private void loadBarrage() {
		try (DataInputStream dis = new DataInputStream(Gdx
					.files
					.internal(GameData.PATH_DATA
							+ "barrage.bin").read())) {
			int count = dis.readInt();
			BarrageData barrageData = null;
			GameData.dataBarrage = new BarrageData[count];

			for (int i = 0; i < count; i++) {
				int[][] data = new int[dis.readInt()][dis.readInt()];
				for (int j = 0; j < data.length; j++) {
					for (int k = 0; k < data[j].length; k++) {
						data[j][k] = dis.readInt();
					}
				}
				barrageData = new BarrageData();
				barrageData.barrageData = data;
				GameData.dataBarrage[i]=barrageData;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Each record holds a UTF name, a UTF sound id and an int damage. Every bullet template shares
	 * one atlas.
	 */
	private void loadBullet() {
		TextureAtlas atlas = Tools.loadTextureAtlas(GameData.RES_BULLET, "bullet");
		try (DataInputStream dis = new DataInputStream(Gdx
					.files
					.internal(GameData.PATH_DATA
							+ "bullet.bin").read())) {
	
			int count = dis.readInt();
			GameData.dataBullet = new Bullet[count];
			for (int i = 0; i < count; i++) {
				String bulletName = dis.readUTF();
				String soundFileID = dis.readUTF();
				int damage = dis.readInt();
				GameData.dataBullet[i]=new Bullet(GameData.RES_BULLET, atlas, bulletName);
				GameData.dataBullet[i].soundFileID = soundFileID;
				GameData.dataBullet[i].damage = damage;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The record index is stored as the effect type, so the ids passed to addEffect follow file
	 * order.
	 */
	private void loadEffect() {
		TextureAtlas atlas = Tools.loadTextureAtlas(GameData.RES_EFFECT, "effect");
		try (DataInputStream dis = new DataInputStream(Gdx
					.files
					.internal(GameData.PATH_DATA
							+ "effect.bin").read())) {
	
			int count = dis.readInt();
			GameData.dataEffect = new Effect[count];
			for (int i = 0; i < count; i++) {
				String effectName = dis.readUTF();
				String soundFileID = dis.readUTF();
				GameData.dataEffect[i]=new Effect(GameData.RES_EFFECT, atlas, effectName);
				GameData.dataEffect[i].soundFileID = soundFileID;
				GameData.dataEffect[i].type = (byte)i;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each record holds a UTF name, a UTF sound id and an int item type. addItem matches on that
	 * type.
	 */
	private void loadItem() {
		TextureAtlas atlas = Tools.loadTextureAtlas(GameData.RES_ITEM, "item");
		try (DataInputStream dis = new DataInputStream(Gdx
					.files
					.internal(GameData.PATH_DATA
							+ "item.bin").read())) {
	
			int count = dis.readInt();
			GameData.dataItem = new Item[count];
			for (int i = 0; i < count; i++) {
				String itemName = dis.readUTF();
				String soundFileID = dis.readUTF();
				int itemType = dis.readInt();
				GameData.dataItem[i]=new Item(GameData.RES_ITEM, atlas, itemName);
				GameData.dataItem[i].soundFileID = soundFileID;
				GameData.dataItem[i].type = itemType;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sounds are keyed by their file name, so name lookups such as the hurt or bomb sounds find a
	 * Sound only if audio.bin lists that file.
	 */
	private void loadAudio(){
		try (DataInputStream dis = new DataInputStream(Gdx.files.internal(
				GameData.PATH_DATA + "audio.bin").read())) {
			int count = dis.readInt();
			for (int i = 0; i < count; i++) {
				String fileName = dis.readUTF();
				Sound sound = Gdx.audio.newSound(Gdx.files.internal(GameData.PATH_SFX + fileName));
				GameData.dataSfx.put(fileName, sound);
			}						
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The map file is chosen by GameData.gameRank. The camera starts centred horizontally with y
	 * 200, half the view height, so the bottom of the map shows first.
	 */
	private void loadMap(){
		FileHandle mapFile = Gdx.files.internal(GameData.PATH_MAP+"map"+GameData.gameRank+".tmx");
		FileHandle imageDir = Gdx.files.internal(
				GameData.PATH_MAP);
		
		map = TiledLoader.createMap(mapFile);
		atlas = new TileAtlas(map, imageDir);
		tileMapRenderer = new TileMapRenderer(map, atlas, 2, 50);
		cam = new OrthographicCamera(240, 400);
		cam.position.set( tileMapRenderer.getMapWidthUnits()/2, 200,  0 );
		mapHeight=tileMapRenderer.getMapHeightUnits()-200;
	}
		
	/**
	 * The Player object is kept across calls and only re-added to the player group.
	 */
	private void loadPlayer(){
		if(player == null){
			player = new Player(GameData.RES_PLAYER, Tools.loadTextureAtlas(GameData.RES_PLAYER, "player"), "player");
		}
		GameData.g8_player.addActor(player);
	}	
	
	/**
	 * Every field of each record is read even when the role is not used, so the stream stays
	 * aligned for the next record. Only types found in ScriptData.vRankRole get an Enemy template,
	 * with its own atlas, stored in GameData.dataRole by type. If the type appears more than once
	 * in that list, the template is rebuilt and overwritten.
	 */
	private void loadRole() {
		try (DataInputStream dis = new DataInputStream(Gdx
					.files
					.internal(GameData.PATH_DATA
							+ "role.bin").read())) {

			int roleNumber = dis.readInt();
			for (int i = 0; i < roleNumber; i++) {
				String roleType = dis.readUTF();
				int moveMode = dis.readInt();
				String sfxFileID = dis.readUTF();
				int aniExplosionId = dis.readInt();
				int hp = dis.readInt();
				int score = dis.readInt();
				boolean isBoss = dis.readBoolean();
				int[] deadBullet = new int[dis.readInt()];	
				for (int j = 0; j < deadBullet.length; j++) {
					deadBullet[j] = dis.readInt();
				}
				int[][] data = new int[dis.readInt()][dis.readInt()];
				for (int j = 0; j < data.length; j++) {
					for (int k = 0; k < data[j].length; k++) {
						data[j][k] = dis.readInt();
					}
				}
				Enemy enemy = null;
				for(int j=0; j<ScriptData.vRankRole.size(); j++){
					if(ScriptData.vRankRole.elementAt(j).equals(roleType)){
						enemy = produceEnemy(moveMode, GameData.RES_ENEMY, Tools.loadTextureAtlas(GameData.RES_ENEMY, roleType), roleType);
						enemy.sfxFileID = sfxFileID;
						enemy.aniExplosionId = (byte)aniExplosionId;
						enemy.hp = hp;
						enemy.score = score;
						enemy.isBoss = isBoss;
						enemy.deadBullet = deadBullet;
						enemy.shotPointData = data;
						GameData.dataRole.put(roleType, enemy);	
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any move mode other than tank, boss 1 or boss 2 yields an EnemyCommon.
	 */
	private Enemy produceEnemy(int moveMode, String resFolder, TextureAtlas textureAtlas, String elementName){
		Enemy enemy = null;
		switch(moveMode){
		case Const.CLASS_TANK:
			enemy = new EnemyTank(resFolder, textureAtlas, elementName); 
			break;
		case Const.CLASS_BOSS1:
			enemy = new EnemyBoss1(resFolder, textureAtlas, elementName);
			break;
		case Const.CLASS_BOSS2:
			enemy = new EnemyBoss2(resFolder, textureAtlas, elementName);
			break;
		default:
			enemy = new EnemyCommon(resFolder, textureAtlas, elementName);
			break;
		}
		return enemy;
	}	

	/**
	 * In slow motion the script, the scrolling and gameIndex all advance only one frame in five,
	 * so script timing stays in step with the slowed world. Once accTime runs out, a boosted speed
	 * drops by 1 whenever Tools.engineGap(20) is true, until it reaches 1.
	 */
	private void scrollMap() {
		if(!isSlowMotion(SLOW_MULTIPLE)){
			script.doCommand(this);
			if(isScroll){
				if(accTime>0){
					accTime--;
				}else if(scrollSpeedY>1){
					if(Tools.engineGap(20)){
						scrollSpeedY--;
					}
				}
			
				if(cam.position.y<mapHeight){
					cam.position.y+=scrollSpeedY;  	//场景卷动
				}
				cam.update();
			}
			gameIndex++;
		}
	}
	
	/**
	 * A new shake request is ignored while one is running.
	 */
	private void setShakeScreen(int shakeTimes_, int shakeMargin_){
		if(!isShake){
			shakeTimes=shakeTimes_;
			shakeMargin=shakeMargin_;
			isShake=true;	//屏幕振动
		}
	}
	private void setSlowMotion(int slowTime_){
		slowTime = slowTime_;
		isSlowMotion=true;	//慢镜头
	}
	/**
	 * Each cycle applies -m, -m, +m, +m to the camera over four frames, where m is shakeMargin.
	 * The fourth frame reapplies the last offset, so the camera returns to where it started. For
	 * example, (6, 8) runs 24 frames. mapHeight moves with the camera so the scroll limit stays
	 * consistent.
	 */
	private void shakeScreen(){
		if(isShake){
			if(shakeDelay<3){
				if(shakeDelay<2){
					GameData.shakeOffset=-shakeMargin;
				}else{
					GameData.shakeOffset=shakeMargin;
				}
				shakeDelay++;
			}else{
				shakeDelay=0;
				if(shakeTimes>1){
					shakeTimes--;
				}else{
					isShake=false;		
					shakeDelay=0;
				}
			}
			cam.position.y+=GameData.shakeOffset;
			mapHeight+=GameData.shakeOffset;  //还原场景高度
		}		
	}
	/**
	 * Counts slowTime down to 0, then turns slow motion off on the following frame.
	 */
	private void slowMotion(){
		if(isSlowMotion){
			if(slowTime>0){
				slowTime--;
			}else{
				isSlowMotion=false;			
			}
		}	
	}
	
	/**
	 * Stepping i back after a removal keeps the loop on the actor that slid into the freed slot.
	 * Bullets hidden by collisions are removed here in the same frame.
	 */
	private void updateBullet() {
		for (int i=0; i<GameData.g7_bullet.getActors().size(); i++) {
			Bullet bullet = (Bullet)GameData.g7_bullet.getActors().get(i);
			switch(bullet.type){
			case 0:	//玩家子弹
				if(!isSlowMotion(SLOW_MULTIPLE/2)){
					bullet.update(this);
				}
				break;
			case 1:	//敌人子弹
				if(!isSlowMotion(SLOW_MULTIPLE)){
					bullet.update(this);
				}
				break;
			}			
			if(!bullet.IsVisible()){
				GameData.g7_bullet.removeActor(bullet);
				i--;
			}	
		}
	}
	
	/**
	 * Ground and sky effect groups are handled alike. Effects hide themselves when finished and
	 * are removed here.
	 */
	private void updateEffect(){
		for (int i=0; i<GameData.g4_groundEffect.getActors().size(); i++) {
			Effect effect = (Effect)GameData.g4_groundEffect.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){
				effect.Update();
			}
			if(!effect.IsVisible()){
				GameData.g4_groundEffect.removeActor(effect);
				i--;
			}
		}
		for (int i=0; i<GameData.g9_skyEffect.getActors().size(); i++) {
			Effect effect = (Effect)GameData.g9_skyEffect.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){
				effect.Update();
			}
			if(!effect.IsVisible()){
				GameData.g9_skyEffect.removeActor(effect);
				i--;
			}
		}		
	}
	
	/**
	 * Each enemy that has become hidden gets dead() before it is removed from its group. The
	 * mid-ground group is updated here but is not tested against player bullets.
	 */
	private void updateEnemy() {	
		for (int i=0; i<GameData.g1_groundEnemy.getActors().size(); i++) {
			Enemy enemy = (Enemy)GameData.g1_groundEnemy.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){enemy.update(this);}
			if(!enemy.IsVisible()){
				enemy.dead();
				GameData.g1_groundEnemy.removeActor(enemy);
				i--;
			} 		
		}
		for (int i=0; i<GameData.g2_midGround.getActors().size(); i++) {
			Enemy enemy = (Enemy)GameData.g2_midGround.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){enemy.update(this);}
			if(!enemy.IsVisible()){
				enemy.dead();
				GameData.g2_midGround.removeActor(enemy);
				i--;
			} 		
		}	
		for (int i=0; i<GameData.g3_midEnemy.getActors().size(); i++) {
			Enemy enemy = (Enemy)GameData.g3_midEnemy.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){enemy.update(this);}
			if(!enemy.IsVisible()){
				enemy.dead();
				GameData.g3_midEnemy.removeActor(enemy);
				i--;
			} 		
		}
		for (int i=0; i<GameData.g6_skyEnemy.getActors().size(); i++) {
			Enemy enemy = (Enemy)GameData.g6_skyEnemy.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){enemy.update(this);}
			if(!enemy.IsVisible()){
				enemy.dead();
				GameData.g6_skyEnemy.removeActor(enemy);
				i--;
			} 		
		}	
	}
	
	private void updateItem() {	
		for (int i=0; i<GameData.g10_item.getActors().size(); i++) {
			Item item = (Item)GameData.g10_item.getActors().get(i);
			if(!isSlowMotion(SLOW_MULTIPLE)){
				item.update(this);
			}
			if(!item.IsVisible()){
				GameData.g10_item.removeActor(item);
				i--;
			} 		
		}
	}	
	private void updateMapEffect() {	
		if(!isSlowMotion(SLOW_MULTIPLE) && sceneEffect!=null){
			sceneEffect.update();
		}
	}	
	
	/**
	 * The invulnerability counter runs every frame, even in slow motion, while player movement
	 * updates only every other frame then.
	 */
	private void updatePlayer(){
		if(!isSlowMotion(SLOW_MULTIPLE/2)){
			player.update();
		}
		if(isPlayerCollides){
			if(collidesIndex<15){
				collidesIndex++;
			}else{
				isPlayerCollides = false;
				collidesIndex = 0;
			}
		}
	}
	
	/**
	 * A boss records its spawn time for bossDown. Enemies go to the group for their level, and any
	 * other level is not added but still counted. Only enemies with positive hp count toward
	 * totalEnemyNumber.
	 */
	public void addEnemy(Enemy enemy){
		if(enemy.isBoss){			
			bossDownTime = System.currentTimeMillis();
		}
		switch(enemy.level){ 
		case Const.LEVEL_GROUND:
			GameData.g1_groundEnemy.addActor(enemy);	
			break;
		case Const.LEVEL_MIDDLE1:
			GameData.g2_midGround.addActor(enemy);	
			break;
		case Const.LEVEL_MIDDLE2:
			GameData.g3_midEnemy.addActor(enemy);	
			break;
		case Const.LEVEL_SKY:
			GameData.g6_skyEnemy.addActor(enemy);	
			break;
		}
		//标记敌机数量
		if(enemy.hp>0){
			totalEnemyNumber++;
		}
	}
	
	/**
	 * Overlays built in init are disposed unconditionally. The map renderer and tile atlas belong
	 * to this scene.
	 */
	@Override
	public void dispose() {
		stage.clear();
		stage.dispose();
		
		ScriptData.dispose();
		messageManager.dispose();
		
		ui_GamePause.dispose();
		ui_ItemStore.dispose();
		sceneUI.dispose();
		// These overlays exist only once shown; their stages are left, since render still draws
		// the current overlay in the frame a fade ends and replaces this scene.
		if(ui_Activation!=null){ui_Activation.dispose();}
		if(ui_GameOver!=null){ui_GameOver.dispose();}
		if(ui_RankClear!=null){ui_RankClear.dispose();}
		//释放地图部分
		tileMapRenderer.dispose();
		atlas.dispose();
		fontDefault.dispose();
		
		script.dispose();
	}

	@Override
	public void hide() {
		
	}
	/**
	 * The groups must exist before loadPlayer and the script's enemy loading add actors to them.
	 * loadRole runs after loadMapScript and filters roles by ScriptData.vRankRole. The scene
	 * effect is built only on screens at least 480 pixels wide, and the methods that use it check
	 * for null.
	 */
	@Override
	public void init() {
		fontDefault = new BitmapFont();									//初始化字体
		gameIndex = Config.initIndex;	//脚本索引号
		combo=0;
		maxCombo=0;
		clearDelay=0;
		//标记敌机数量
		totalEnemyNumber = 0;
		killedEnemyNumber = 0;
		CLICK_RECT = Gdx.graphics.getHeight()*100/400;
		
		Props.readData();
		
		GameRecord.readFirstStartRecord();
		GameRecord.readActivationRecord();		
		
		//场景
		GameData.g1_groundEnemy 	= new Group("g1"); 			//地面敌人
		GameData.g2_midGround 		= new Group("g3"); 			//半地面敌人
		GameData.g3_midEnemy 		= new Group("g4"); 			//半空中敌人
		GameData.g4_groundEffect 	= new Group("g5"); 			//地面特效
		GameData.g5_bottomSe	  	= new Group("g6"); 			//背后特效
		GameData.g6_skyEnemy 		= new Group("g7"); 			//空中敌机
		GameData.g7_bullet 					= new Group("g9"); 	//子弹
		GameData.g8_player 			= new Group("g10");			//玩家
		GameData.g9_skyEffect 		= new Group("g8"); 			//天空特效
		GameData.g10_item 			= new Group("g11");	        //道具
		GameData.g11_topSe 			= new Group("g12");	        //前面特效	
		stage.addActor(GameData.g1_groundEnemy);	
		stage.addActor(GameData.g2_midGround);
		stage.addActor(GameData.g3_midEnemy);
		stage.addActor(GameData.g4_groundEffect);
		stage.addActor(GameData.g5_bottomSe);
		stage.addActor(GameData.g6_skyEnemy);
		stage.addActor(GameData.g7_bullet);
		stage.addActor(GameData.g8_player);
		stage.addActor(GameData.g9_skyEffect);
		stage.addActor(GameData.g10_item);
		stage.addActor(GameData.g11_topSe);
		
		loadMap();
		//加载脚本
		script = new RunScript();	
		script.loadMapScript(GameData.gameRank);		 
		loadPlayer();
		loadRole();
		loadBullet();
		loadBarrage();
		loadEffect();
		loadItem();		
		script.loadStageEnemy();
			
		ui_GamePause = new GamePause(this);
		if(Gdx.graphics.getWidth()>=480){
			sceneEffect = new SceneEffect(this);
		}		
		sceneUI = new SceneUi(this);
		messageManager = new MessageManager(240, 400, true, this);		

		this.loadAudio();
		
		ui_ItemStore = new PropsStore(this);
		
		GameData.context =  new AndroidGdxGraphics();
		GameData.context.SetContext(stage.getSpriteBatch());
		
		setState(SCENE_GAME);	
		System.gc();
	}
	/**
	 * From play this opens the pause overlay and moves input to its stage. Activation, pause and
	 * game-over handle back themselves, and the other states ignore it.
	 */
	@Override
	public void onBackPressed() {
		switch(state){
		case SCENE_GAME:
			this.setState(SCENE_GAMEPAUSE);
			Gdx.input.setInputProcessor(ui_GamePause.stage);	
			break;
		case SCENE_ACTIVATION:
			ui_Activation.onBackPressed();
			break;
		case SCENE_GAMEPAUSE:
			ui_GamePause.onBackPressed();
			break;
		case SCENE_GAMEOVER:
			ui_GameOver.onBackPressed();
			break;
		}		
	}
	/**
	 * Pauses only from active play, but always silences sky-enemy sounds.
	 */
	@Override
	public void pause() {
		if(state == SCENE_GAME){
			this.setState(SCENE_GAMEPAUSE);
			Gdx.input.setInputProcessor(ui_GamePause.stage);
		}
		stopEnemySound();
	}
	/**
	 * Restores full lives and resets clearDelay, so a later death waits the full 80 frames again.
	 * Input returns to the game stage.
	 */
	public void relive(){
		setState(SCENE_GAME);
		player.life = GameData.maxLife;
		player.newPlayer();
		clearDelay=0;
		Gdx.input.setInputProcessor(stage);
	}
	/**
	 * The map, HUD and messages always draw, and the overlay for the current state draws on top.
	 */
	@Override
	public void render(float delta) {
		tileMapRenderer.render(cam);	
		sceneUI.render();
		messageManager.render();
		switch(state){
		case SCENE_GAMEPAUSE:
			ui_GamePause.render();
			break;
		case SCENE_GAMEOVER:
			ui_GameOver.render();	
			break;
		case SCENE_ACTIVATION:
			ui_Activation.render();
			break;
		case SCENE_COUNTDOWN:
			ui_Countdown.render();
			break;
		case SCENE_RANKCLEAR:
			ui_RankClear.render();
			break;
		case SCENE_ITEMSTORE:
			ui_ItemStore.render();
		}
	}
	@Override
	public void resume() {
		
	}
	
	/**
	 * Loads the title track after stopping the level music, then replaces this screen with a new
	 * main menu.
	 */
	public void returnMainMenu() {
		Media.stopMusic();
		Media.loadMusic("title.ogg");
		stopEnemySound();
		this.getGame().setScreen(new MainMenu(this.getGame()));
	}
	public void setMapEffect(int effect){
		if(sceneEffect != null){
			sceneEffect.setMapEffect(effect);
		}
	}
	/**
	 * For example, (60, 4) scrolls 4 units per frame for 60 frames, then decays toward 1. The
	 * sound plays only when the player is visible.
	 */
	public void setMapSpeedUp(int time, int speedY){
		scrollSpeedY = speedY;
		accTime=time;
		if(player.IsVisible()){
			Media.playSound(GameData.dataSfx.get("player_speedup.ogg"));
		}
	}
	/**
	 * Ads are shown in every state except active play.
	 */
	public void setState(byte state) { 
			if(state == SCENE_GAME){
				RaidenAndroid.showAds(false);
			}else{
				RaidenAndroid.showAds(true);
			}
			this.state = state;
	}
	
	@Override
	public void show() {
		this.setInputEnabled(true);
	}
	/**
	 * Only sky enemies are stopped. The null check lets this run before init has built the groups.
	 */
	public void stopEnemySound(){
		if(GameData.g6_skyEnemy!=null){
			for(int i=0; i<GameData.g6_skyEnemy.getActors().size(); i++){
				Enemy enemy = (Enemy)GameData.g6_skyEnemy.getActors().get(i);
				enemy.stopSound();
			}
		}
	}

	/**
	 * Collisions use positions from the previous frame, and the update passes that follow remove
	 * whatever collisions hid. Only rank-clear has its own update outside play.
	 */
	@Override
	public void update(float delta) {
		switch(state){
		case SCENE_GAME:	
			checkGame();	
			if(!isPause){
				scrollMap();				//滚动背景
				checkCollides();//检测碰撞
				updatePlayer();	 //更新玩家
				updateEnemy();	  //更新敌机
				updateBullet();	//更新子弹
				updateItem();		//更新道具
				updateEffect();//更新特效
				updateMapEffect();//更新地图特效
					
				if(isDoubleTouch()){
					useBomb();
				}
				shakeScreen(); //屏幕振动
				slowMotion(); //慢镜头
			}	
			break;
		case SCENE_RANKCLEAR:
			ui_RankClear.update();
			break;
		}
	}
	/**
	 * Needs a bomb plus a visible, firing, controllable player. It deals 200 damage to every
	 * visible living enemy in the sky, mid-air and ground groups. It then clears every bullet, the
	 * player's included.
	 */
	public void useBomb() {
		if(player.isUseBomb() && player.IsVisible() && player.isFire && player.isMoveControl){
			Media.playSound(GameData.dataSfx.get("useskill_bomb.ogg"));
			player.useUseBomb();
			//添加功能效果
			float addY=100;
			addEffect(3, player.x, player.y+addY, Const.LEVEL_SKY);
			setShakeScreen(6, 8);	//屏幕抖动
			
			for(int i=0; i<GameData.g6_skyEnemy.getActors().size(); i++){
				Enemy e = (Enemy)GameData.g6_skyEnemy.getActors().get(i);
				this.bombToEnemy(e);
			}
			for(int i=0; i<GameData.g3_midEnemy.getActors().size(); i++){
				Enemy e = (Enemy)GameData.g3_midEnemy.getActors().get(i);
				this.bombToEnemy(e);
			}
			for(int i=0; i<GameData.g1_groundEnemy.getActors().size(); i++){
				Enemy e = (Enemy)GameData.g1_groundEnemy.getActors().get(i);
				this.bombToEnemy(e);
			}			
			GameData.g7_bullet.clear();
		}	
	}
	/**
	 * Each enemy bullet is hidden and replaced by auto-score items, which are worth 50 each when
	 * collected.
	 */
	public void useScoreBomb() {
		if(player.isUseScoreBomb() && player.IsVisible() && player.isFire && player.isMoveControl){
			player.useUseScoreBomb();
			Media.playSound(GameData.dataSfx.get("useskill_absorb_bullets.ogg"));
			for(int i=0; i<GameData.g7_bullet.getActors().size(); i++){
				Bullet b = (Bullet)GameData.g7_bullet.getActors().get(i);
				switch(b.type){
				case 1:	//敌人子弹
					b.SetVisible(false); 
					//敌人子弹转为分数道具
					addItem(Const.ITEM_SCORE_AUTO, b.x, b.y);
					break;
				}
			}
			
		}	
	}
	/**
	 * No availability check is made here, and the player loses movement control.
	 */
	public void useShield() {
		player.useShield();
		player.setMoveControl(false);
	}
	/**
	 * Cannot be triggered while slow motion is already running. It starts SLOW_TIME (150) frames
	 * of it.
	 */
	public void useTimeBomb() {
		if(player.isUseTimeBomb() && player.IsVisible() && player.isFire && player.isMoveControl && !isSlowMotion){
			Media.playSound(GameData.dataSfx.get("useskill_timewarp.wav"));
			player.useUseTimeBomb();
			setSlowMotion(SLOW_TIME);
		}	
	}

}
