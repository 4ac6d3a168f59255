package game.raiden;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import game.raiden.ui.Logo2;

/**
 * Base application listener that forwards every lifecycle call to the current Screen and caps the
 * frame rate.
 */
public abstract class Game implements ApplicationListener
{
	Screen screen;
	long SLEEPTIME;
	
    public static int backendType=0;
    
    public static int gameTicker=0;

	/** Makes the given Screen the current Screen. Calls pause() and dispose() on the old Screen,
	 * then initializes the given Screen if needed and calls show() on it.
	 * @param screen */
	public void setScreen( Screen screen )
	{
		// Pauses and disposes the old screen before switching, so the new screen must not depend
		// on resources the old one owned.
		this.screen.pause();
		this.screen.dispose();
		this.screen = screen;
		if (!this.screen.isInitialized())
			this.screen.init();
		this.screen.show();
	}

	/** 
	 * Called when the application is created; sets up the first screen.
	 */
	@Override public void create() {
        // The first screen is always Logo2. setScreen must not run before create, because screen
        // is still null until then.
        this.screen = new Logo2(this);
		if (!screen.isInitialized())
			screen.init();
		screen.show();
	}

	/**
	 * Called when the {@link Application} is destroyed. Preceded by a call to pause().
	 */
	public void dispose()
	{
		screen.dispose();
	}

	public void pause()
	{
		screen.pause();
	}

	@Override
	public void render()
	{
		switch(backendType)
		{
		case 0:
			// Both backends use a 32 ms frame budget, about 30 fps.
			SLEEPTIME = 32;
		break;
		
		case 1:
			SLEEPTIME = 32;
		break;
		}
		long ms=System.currentTimeMillis();
		screen.update(Gdx.graphics.getDeltaTime());
		screen.render(Gdx.graphics.getDeltaTime());
		gameTicker++;

		//控制帧率在30左右，给android其他线程供运时间
		ms=System.currentTimeMillis()-ms;
		// Sleeps whatever is left of the budget. For example, a 20 ms frame sleeps 12 ms. If the
		// frame took 32 ms or more, it still sleeps 1 ms.
		ms=SLEEPTIME-ms;
		if (ms<1)ms=1;
		// The delta time is read separately for update and for render, so the two calls may
		// receive slightly different values.
		try{Thread.sleep(ms);}catch(Exception e){e.printStackTrace();}
	}

	@Override
	public void resize(int  width, int height)
	{
		screen.resize(width, height);
	}

	@Override
	public void resume()
	{
		screen.resume();
	}
}
