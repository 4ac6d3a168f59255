/*
 * A shop screen run as a small state machine. The byte field state picks which scene2d stages
 * render draws each frame, and setState sends Gdx input to the matching stage. The constructor
 * builds every stage up front. Touch handlers on image buttons call buyItem, buyGold or setState
 * to move between the item store, its tip windows and the gold screen. Item purchases check and
 * reduce the shared static Props.coinNum, raise one item counter and call Props.saveData. Each tip
 * window is a separate stage drawn over the store or gold stage it belongs to.
 */
package game.raiden.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

import game.raiden.GameData;
import game.raiden.GameScene;
import game.raiden.NumberFont;
import game.raiden.Props;
import game.raiden.com.Media;

public class PropsStore {

    /**
     * The TYPE_ values double as indexes into price_item, so each constant must match its position
     * in that array.
     */
    private static final int TYPE_TIMEWARP=3;
	private static final int TYPE_SCOREBOMB=2;
	private static final int TYPE_BOMB=1;
	private static final int TYPE_SHILED=0;
	
	private static final int PRICE_TIMEWARP=1;
	private static final int PRICE_SCOREBOMB=1;
	private static final int PRICE_SHILED=2;
	private static final int PRICE_BOMB=1;
	
	/**
	 * Indexed by TYPE_ value: TYPE_SHILED 0 gives PRICE_SHILED, 2 coins, and TYPE_TIMEWARP 3 gives
	 * PRICE_TIMEWARP, 1 coin. A new type needs an entry at its own index, or buyItem throws
	 * ArrayIndexOutOfBoundsException when it reads the price.
	 */
	private static int[] price_item=new int[]
	{	PRICE_SHILED,
		PRICE_BOMB,
		PRICE_SCOREBOMB,
		PRICE_TIMEWARP
	};
	
	/**
	 * These are the values of the field state, and both render and setState switch on them. A
	 * value outside 0 to 6 draws nothing and leaves the input processor where it was.
	 */
	public static final byte STATE_STORE=0;
    public static final byte STATE_NOTENOUGHGOLD=1;
    //购买道具提示
    public static final byte STATE_BUYITEMOK=2;
    //金币充值
    public static final byte STATE_BUYGOLD=3;
    //金币充值成功
    public static final byte STATE_BUYGOLDOK=4;
    //金币充值失败
    public static final byte STATE_BUYGOLDFAIL=5;
    //充值中
    public static final byte STATE_SENDING=6;
    
    /**
     * Looks up the price by type and compares it with Props.coinNum. A price equal to the coin
     * count is allowed. For example, with 1 coin a shield (price 2) opens the not-enough tip and
     * changes nothing, while with 2 coins it succeeds and leaves 0. On success it raises the
     * matching counter, subtracts the price, saves and opens the buy-ok tip.
     */
    private void buyItem(int type){
        int price=price_item[type]; 
    	if(price>Props.coinNum)
    		setState(STATE_NOTENOUGHGOLD);
    	else{
    		Media.playSound(sound_coin);
    		switch(type)
    		{
    		case TYPE_SHILED:
    			Props.shieldNum++;
				break;
    		case TYPE_BOMB:
    			Props.bombNum++;
    			break;
    		case TYPE_TIMEWARP:
    			Props.bombTimeNum++;
    			break;
    		case TYPE_SCOREBOMB:
    			Props.bombScoreNum++;
    			break;
    			
    		}
    		// Subtracting before saveData means the saved data already holds both the new counter
    		// and the reduced coin count.
    		Props.coinNum-=price;
    		Props.saveData();
    		setState(STATE_BUYITEMOK);
    	}
    		
    }
    
    public static int[][] price_gold=new int[][]{
    	{1,10},
    	{3,40},
    	{6,80},
    	{10,160}
    };
    
    /**
     * The pack index, 0 to 3, passed in by the last price button pressed on the gold screen.
     */
    int type;
    
    /**
     * Changes no coins here. It stores the choice and switches to STATE_SENDING. In that state
     * render draws the gold screen under the waiting window and calls checkSmsState every frame,
     * and input goes only to stage_sending.
     */
    private void buyGold(int type){
    	this.type=type;
	    setState(STATE_SENDING);
    }
	    
    private void checkSmsState()
    {
    }

    /**
     * Copies Props.coinNum into the counter actor every frame, so a change made by a button, such
     * as the free-coin button, shows on the next frame. The actor is found by its name numCoin,
     * which loadGold gives it.
     */
    private void drawGold()
    {
    	((NumberFont)stage_gold.findActor("numCoin")).setNumberValue(Props.coinNum);
        stage_gold.draw();
    	stage_gold.act(Gdx.graphics.getDeltaTime());
    }
    
    /**
     * Same pattern as drawGold, for the store stage's own numCoin counter.
     */
    private void drawStore()
    {
    	((NumberFont)stage_store.findActor("numCoin")).setNumberValue(Props.coinNum);
        stage_store.draw();
    	stage_store.act(Gdx.graphics.getDeltaTime());
    }
    
	/*Actors*/
    public Stage stage_store;
    /*金钱不足提示*/
    public Stage stage_notenough;
    public Stage stage_buyitemok;
    public Stage stage_gold;
    public Stage stage_buygoldok;
    public Stage stage_buygoldfai;
    
    public Stage stage_sending;
    /**
     * These regions all belong to the atlases that loadStore loads. They become invalid once
     * dispose releases those atlases.
     */
    TextureRegion trGetcoin;
    TextureRegion trFreecoin;
    TextureRegion trPrice1;
    TextureRegion trPrice2;
    TextureRegion trPrice3;
    TextureRegion trPrice4;
    TextureRegion trbuttonTipwindows;
    TextureRegion trNotEnough;
    TextureRegion trOk;
    TextureRegion trFail;
    
    /**
     * All four atlases are created in loadStore and owned by this object; dispose releases them.
     */
    TextureAtlas atlas;
    TextureAtlas atlas2;
    TextureAtlas atlas_store;
    TextureAtlas atlas_num05;
    TextureRegion trbg;
    TextureRegion trButtonCancel;
    TextureRegion trButtonOk;
    TextureRegion trTitle;

    TextureRegion trCoin;
    
    TextureRegion trShiled;
    TextureRegion trBomb;
    TextureRegion trScore;
    TextureRegion trTimewarp;
    
    
    private Sound sound_coin;
    
    /**
     * The store's cancel button uses it to hand control back to the game.
     */
    public GameScene scene;
  
    /**
     * The field state starts at its default of 0, which is STATE_STORE. That matches loadStore,
     * which makes stage_store the input processor.
     */
    public PropsStore(GameScene scene){
    	this.scene=scene;
    	init();
    }
    
    /**
     * The order matters. loadStore loads every shared texture region and creates stage_store. The
     * later loaders use those regions, and loadNotEnoughGoldTip reads the store stage's size.
     */
    private void init()
    {
    	sound_coin=Media.loadSound("pickup_coin.ogg");
    	/*商店界面*/
    	loadStore();
    	/*金钱不足提示*/
    	loadNotEnoughGoldTip();
        
        /*购买道具提示*/
        loadBuyItemOkTip();
        
        /*购买金币*/
        loadGold();
        
        loadBuyGoldOkTip();
        
        loadBuyGoldFailTip();
        
        loadSending();
    }
    
    private void loadSending(){

    	// Each stage has a 480 by 800 virtual size, and the true argument keeps the aspect ratio.
    	// The code centers images with half of 480 and 800. For example, a region 301 wide gives
    	// 240.0 minus 150 (integer division), so x is 90.0.
    	stage_sending=new Stage(480, 800, true);
       
        // Uses the store atlas that loadStore loaded.
        TextureAtlas atlas = atlas_store;
       
        TextureRegion trbutton_tipwindows=atlas.findRegion("button-tipwindows");
        TextureRegion trLableWaiting=atlas.findRegion("label-waiting");
        Image me=new Image(trbutton_tipwindows,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trbutton_tipwindows.getRegionWidth()/2;
        me.y=(float) 800/2-trbutton_tipwindows.getRegionHeight()/2;
        stage_sending.addActor(me);
       
        me=new Image(trLableWaiting,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trLableWaiting.getRegionWidth()/2;
        me.y=(float) 800/2-trLableWaiting.getRegionHeight()/2;
        stage_sending.addActor(me);
    }
    
    
    /**
     * The failure tip stacks three images: the window, the fail label and an Ok button.
     */
    private void loadBuyGoldFailTip(){
    	stage_buygoldfai=new Stage(480, 800, true);
        
        Image me=new Image(trbuttonTipwindows,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trbuttonTipwindows.getRegionWidth()/2;
        me.y=(float) 800/2-trbuttonTipwindows.getRegionHeight()/2;
        stage_buygoldfai.addActor(me);
        
        me=new Image(trFail,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trFail.getRegionWidth()/2;
        me.y=(float) 800/2-trFail.getRegionHeight()/2;
        stage_buygoldfai.addActor(me);
 
        // The Ok button is placed by the tip window's size, not its own. Its x and y are 120 and
        // 200 minus half the window's width and height.
        me=new Image(trButtonOk,Scaling.none,1,"btnCancel")
        {
       	// Returning false means the actor does not claim the touch, so no touch-up or drag
       	// follows. The state change happens at the moment of touch-down.
       	@Override
           public boolean touchDown(float x, float y,int pointer)
           {
           		// After a failure, Ok returns to the gold screen so another pack can be chosen.
           		setState(STATE_BUYGOLD);
           	return false;
           }
        };
            
        me.x=120-trbuttonTipwindows.getRegionWidth()/2;
        me.y=200-trbuttonTipwindows.getRegionHeight()/2;
        
        stage_buygoldfai.addActor(me);
    }
    
    private void loadBuyGoldOkTip() {
        stage_buygoldok=new Stage(480, 800, true);
        
        Image me=new Image(trbuttonTipwindows,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trbuttonTipwindows.getRegionWidth()/2;
        me.y=(float) 800/2-trbuttonTipwindows.getRegionHeight()/2;
        stage_buygoldok.addActor(me);
        
        me=new Image(trOk,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trOk.getRegionWidth()/2;
        me.y=(float) 800/2-trOk.getRegionHeight()/2;
        stage_buygoldok.addActor(me);
 
        me=new Image(trButtonOk,Scaling.none,1,"btnCancel")
        {
       	@Override
           public boolean touchDown(float x, float y,int pointer)
           {
           		// After a successful top-up, Ok also returns to the gold screen, not the item
           		// store.
           		setState(STATE_BUYGOLD);
           	return false;
           }
        };
            
        me.x=120-trbuttonTipwindows.getRegionWidth()/2;
        me.y=200-trbuttonTipwindows.getRegionHeight()/2;
        
        stage_buygoldok.addActor(me);
	}

	private void loadBuyItemOkTip() {
		stage_buyitemok=new Stage(480, 800, true);
        
        Image me=new Image(trbuttonTipwindows,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trbuttonTipwindows.getRegionWidth()/2;
        me.y=(float) 800/2-trbuttonTipwindows.getRegionHeight()/2;
        stage_buyitemok.addActor(me);
        
        me=new Image(trOk,Scaling.none,1,"imgWindow");
        me.x=(float) 480/2-trOk.getRegionWidth()/2;
        me.y=(float) 800/2-trOk.getRegionHeight()/2;
        stage_buyitemok.addActor(me);
 
        me=new Image(trButtonOk,Scaling.none,1,"btnCancel")
        {
       	@Override
           public boolean touchDown(float x, float y,int pointer)
           {
           		// After an item is bought, Ok returns to the store, where drawStore shows the new
           		// coin count.
           		setState(STATE_STORE);
           	return false;
           }
        };
            
        me.x=120-trbuttonTipwindows.getRegionWidth()/2;
        me.y=200-trbuttonTipwindows.getRegionHeight()/2;
        
        stage_buyitemok.addActor(me);
	}

	/**
	 * Builds the gold screen on the same background, title, coin icon and counter as the store,
	 * but placed 40 and 20 pixels higher. It adds a cancel button back to the store, a free-coin
	 * button and four price buttons.
	 */
	private void loadGold(){
		
        stage_gold=new Stage(480, 800, true);
        Image me;
        
        /*底图*/
        me=new Image(trbg,Scaling.none,1,"actor");
        me.x=0;
        me.y=0;
        stage_gold.addActor(me);

        /*标题*/
        me= new Image(trTitle,Scaling.none, 1,"trTitle");	
        me.x=480/2-trTitle.getRegionWidth()/2;
        me.y=800-45;
        stage_gold.addActor(me);
        
      /*取消*/
        me=new Image(trButtonCancel,Scaling.none,1,"btnCancel")
        {
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	setState(STATE_STORE);
            	return false;
            }
        };
        
        // Subtracting the button's preferred width puts its right edge at x 240, the middle of the
        // screen.
        me.x=240-me.getPrefWidth();
        me.y=2;
        stage_gold.addActor(me);
        
        me=new Image(trCoin,Scaling.none,1,"imgCoin");
        me.x=2;
        me.y=800-90;
        stage_gold.addActor(me);
    
        
        // The name numCoin is what drawGold looks up each frame to refresh the value.
        NumberFont nf=new NumberFont(atlas_num05.findRegion("num05"),8,"numCoin");
        nf.x=28;
        nf.y=800-92+5;
        stage_gold.addActor(nf);

		
		me=new Image(trFreecoin,Scaling.none,1,"btnFreecoin")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	// This adds 10 coins straight to Props.coinNum, with no state change and no save
            	// call. The counter shows the new total on the next drawGold.
            	Props.coinNum+=10;
            	return false;
            }
		};
		
		me.x=120-trFreecoin.getRegionWidth()/2;
		me.y=50;
        stage_gold.addActor(me);
        
        // The four price buttons sit 50 pixels apart, from y 250 down to 100, and pass indexes 0
        // to 3 to buyGold. All four take their x from trPrice3's width.
        me=new Image(trPrice1,Scaling.none,1,"btnPrice")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyGold(0);
            	return false;
            }
		};
		
		me.x=120-trPrice3.getRegionWidth()/2;
		me.y=250;
        stage_gold.addActor(me);

		me=new Image(trPrice2,Scaling.none,1,"btnPrice")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyGold(1);
            	return false;
            }
		};
		
		me.x=120-trPrice3.getRegionWidth()/2;
		me.y=200;
        stage_gold.addActor(me);

		me=new Image(trPrice3,Scaling.none,1,"btnPrice")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyGold(2);
            	return false;
            }
		};
		
		me.x=120-trPrice3.getRegionWidth()/2;
		me.y=150;
        stage_gold.addActor(me);

		me=new Image(trPrice4,Scaling.none,1,"btnPrice")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyGold(3);
            	return false;
            }
		};
		
		me.x=120-trPrice3.getRegionWidth()/2;
		me.y=100;
        stage_gold.addActor(me);
	}

	private void loadNotEnoughGoldTip()
	{
        stage_notenough=new Stage(480, 800, true);
        
        Image me=new Image(trbuttonTipwindows,Scaling.none,1,"imgWindow");
        // This uses stage_store's size, so loadStore must have run first.
        me.x=stage_store.width()/2-trbuttonTipwindows.getRegionWidth()/2;
        me.y=stage_store.height()/2-trbuttonTipwindows.getRegionHeight()/2;
        stage_notenough.addActor(me);
        
        me=new Image(trNotEnough,Scaling.none,1,"imgWindow");
        me.x=stage_store.width()/2-trNotEnough.getRegionWidth()/2;
        me.y=stage_store.height()/2-trNotEnough.getRegionHeight()/2;
        stage_notenough.addActor(me);
        
 
        me=new Image(trButtonOk,Scaling.none,1,"btnCancel")
        {
       	@Override
           public boolean touchDown(float x, float y,int pointer)
           {
           		setState(STATE_STORE);
           	return false;
           }
        };
            
        me.x=120-trbuttonTipwindows.getRegionWidth()/2;
        // The Ok button here uses the same window-based offset as in the other tip windows.
        me.y=200-trbuttonTipwindows.getRegionHeight()/2;
        
        stage_notenough.addActor(me);

	}
	
	/**
	 * Builds stage_store and makes it the input processor right away. It loads three atlases: the
	 * background from pack_loading, the Ok and Cancel buttons from pack_background, and all other
	 * store art from pack_store. Each TextureAtlas reads a pack file and finds its images in the
	 * given directory.
	 */
	private void loadStore(){

		stage_store=new Stage(480, 800, true);
    	Image me;
        
        Gdx.input.setInputProcessor(stage_store);
    	
        atlas= new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_loading"),
    	     Gdx.files.internal(GameData.RES_UI));
        
    	trbg=atlas.findRegion("loadingBg");   	
    	
    	
    	
 
        atlas2= new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_background"),
       	     Gdx.files.internal(GameData.RES_UI));
       
    	trButtonCancel=atlas2.findRegion("buttonCancel");
    	trButtonOk=atlas2.findRegion("buttonOk");
    	
   
        
        atlas_store= new TextureAtlas(Gdx.files.internal(GameData.RES_UI + "pack_store"),
        	     Gdx.files.internal(GameData.RES_UI));
        
    
    	
    	trTitle=atlas_store.findRegion("label-title");
    	
    	trCoin=atlas_store.findRegion("coin");
    	    	
    	trShiled=atlas_store.findRegion("button-shiled");
    	
    	trBomb=atlas_store.findRegion("button-bomb");

    	trScore=atlas_store.findRegion("button-score");
    	
    	trTimewarp=atlas_store.findRegion("button-timewarp");
    	
    	trGetcoin=atlas_store.findRegion("button-getcoin");
    	
    	trFreecoin=atlas_store.findRegion("button-freecoin");
    	
    	trPrice1=atlas_store.findRegion("button-price1");
    	
    	trPrice2=atlas_store.findRegion("button-price2");
    	
    	trPrice3=atlas_store.findRegion("button-price3");
    	
    	trPrice4=atlas_store.findRegion("button-price4");
    	
    	trbuttonTipwindows=atlas_store.findRegion("button-tipwindows");
    	
    	trNotEnough=atlas_store.findRegion("label-notenough");
    	
    	trOk=atlas_store.findRegion("label-ok");
    	
    	trFail=atlas_store.findRegion("label-fail");
    	
        /*背景*/
        me=new Image(trbg,Scaling.none,1,"actor");
        me.x=0;
        me.y=0;
        stage_store.addActor(me);
        
      
        /*标题*/
        me= new Image(trTitle,Scaling.none, 1,"trTitle");	
        me.x=480/2-trTitle.getRegionWidth()/2;
        // The title sits 40 pixels lower than on the gold screen, which uses 800 minus 45.
        me.y=800-45-40;
        stage_store.addActor(me);
        
      /*取消*/
        me=new Image(trButtonCancel,Scaling.none,1,"btnCancel")
        {
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	// Leaving the store only changes the GameScene. It switches the scene to
            	// SCENE_GAME and turns the scene's input back on; this object's own state is not
            	// touched.
            	scene.setState(scene.SCENE_GAME);
            	
            	scene.setInputEnabled(true);
            	return false;
            }
        };
        
        // Right-aligned: x is the stage width of 480 minus the button's preferred width.
        me.x=stage_store.width()-me.getPrefWidth();
        me.y=2;
        stage_store.addActor(me);
        
        me=new Image(trCoin,Scaling.none,1,"imgCoin");
        me.x=2;
        me.y=800-90-20;
        stage_store.addActor(me);
    
        
        // loadGold's coin counter uses this atlas too.
        atlas_num05=new TextureAtlas(Gdx.files.internal(GameData.PATH_FONTS + "pack_num05"),
                    Gdx.files.internal(GameData.PATH_FONTS));
        
        NumberFont nf=new NumberFont(atlas_num05.findRegion("num05"),8,"numCoin");
        nf.x=28;
        nf.y=800-92+5-20;
        stage_store.addActor(nf);

        // The four item buttons form a two-by-two grid: x is 10 or 130, and y is 185 or 75. Each
        // calls buyItem with its TYPE_ constant.
        me=new Image(trShiled,Scaling.none,1,"btnShiled")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyItem(TYPE_SHILED);
            	return false;
            }
		};
		me.x=10;
		me.y=185;
        stage_store.addActor(me);
  
        me=new Image(trBomb,Scaling.none,1,"btnBomb")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyItem(TYPE_BOMB);
            	return false;
            }
		};
		me.x=130;
		me.y=185;
        stage_store.addActor(me);

		me=new Image(trScore,Scaling.none,1,"btnScore")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyItem(TYPE_SCOREBOMB);
            	return false;
            }
		};
		me.x=10;
		me.y=75;
        stage_store.addActor(me);

		me=new Image(trTimewarp,Scaling.none,1,"btnTimewarp")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	buyItem(TYPE_TIMEWARP);
            	return false;
            }
		};
		me.x=130;
		me.y=75;
        stage_store.addActor(me);
        
        // created but not added to the store stage
        me=new Image(trFreecoin,Scaling.none,1,"btnFreecoin")
		{
            @Override
            public boolean touchDown(float x, float y,int pointer)
            {
            	return false;
            }
		};
		me.x=65;
		me.y=50;
		
    }
    
    /**
     * Called first by render on every frame.
     */
    private void update() {
		
	}

	/**
	 * Releases every stage, atlas and the coin sound; the scene calls it when it is disposed.
	 */
	public void dispose(){
    	// Releases the seven stages, then the four atlases, then the sound. Nothing here can be
    	// drawn after this runs.
    	stage_store.dispose();
    	stage_notenough.dispose();
    	stage_buyitemok.dispose();
    	stage_gold.dispose();
    	stage_buygoldok.dispose();
    	stage_buygoldfai.dispose();
    	stage_sending.dispose();
    	atlas.dispose();
    	atlas2.dispose();
    	atlas_store.dispose();
    	atlas_num05.dispose();
    	sound_coin.dispose();
    }
    /*绘制UI*/
	public void render() {
		update();
		switch(state)
		{
		case STATE_STORE:
			drawStore();
			break;
		case STATE_NOTENOUGHGOLD:
			drawStore();
			stage_notenough.draw();
	        stage_notenough.act(Gdx.graphics.getDeltaTime());
	        break;
		case STATE_BUYITEMOK:
			drawStore();
			stage_buyitemok.draw();
	        stage_buyitemok.act(Gdx.graphics.getDeltaTime());
	        break;
		case STATE_BUYGOLD:
			drawGold();
			break;	
		case STATE_BUYGOLDOK:
			drawGold();
			stage_buygoldok.draw();
	        stage_buygoldok.act(Gdx.graphics.getDeltaTime());
	        break;
		case STATE_BUYGOLDFAIL:
			drawGold();
			stage_buygoldfai.draw();
	        stage_buygoldfai.act(Gdx.graphics.getDeltaTime());
			break;
		case STATE_SENDING:
			drawGold();
			stage_sending.draw();
	        stage_sending.act(Gdx.graphics.getDeltaTime());
	        checkSmsState();
			break;
        }
        
    }
    /**
     * Assigning this directly changes what render draws but not which stage gets input. setState
     * does both.
     */
    public byte state;
    /**
     * Every button handler goes through here, so the drawn screen and the stage receiving touches
     * always change together.
     */
    private void setState(byte state)
    {
    	this.state=state;
    	switch(state)
    	{
    	case STATE_STORE:
    		Gdx.input.setInputProcessor(stage_store);
    		break;
    	case STATE_NOTENOUGHGOLD:
    		Gdx.input.setInputProcessor(stage_notenough);
    		break;
    	case STATE_BUYITEMOK:
    		Gdx.input.setInputProcessor(stage_buyitemok);
    		break;
    	case STATE_BUYGOLD:
    		Gdx.input.setInputProcessor(stage_gold);
    		break;
    	case STATE_BUYGOLDOK:
    		Gdx.input.setInputProcessor(stage_buygoldok);
    		break;
    	case STATE_BUYGOLDFAIL:
    		Gdx.input.setInputProcessor(stage_buygoldfai);
    		break;
    	case STATE_SENDING:
    		Gdx.input.setInputProcessor(stage_sending);
    		break;
    	}
    }
}
