/*
 * Android activity that hosts the game. It sets Game.backendType to 1 and builds a full-screen
 * layout holding the libGDX view, a top banner ad and a medium-rectangle ad. Both ads start
 * hidden, and then the Airpush client starts. Game code toggles the ads from any thread through
 * showAds and showAdRect. These post message codes to handler, whose handleMessage changes
 * visibility on the looper of the thread that loaded the class. Flurry sessions begin in onStart
 * and end in onStop.
 */
package torlavia.game.raiden;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bmPRjLt.fSyCKQv134269.Airpush;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import game.raiden.Game;
import game.raiden.Raiden;

public class RaidenMain extends AndroidApplication {
    /**
     * Message codes read by handler; each ad view has one show and one hide code.
     */
    private static final int SHOW_ADS = 1;
    private static final int HIDE_ADS = 0;
    private static final int SHOW_ADS_RECT = 11;
    private static final int HIDE_ADS_RECT = 10;
    private static AdView adView;
    private static AdView adViewRect;
    private static Airpush airpush;
    public static Activity activity;


	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate (savedInstanceState);
        Game.backendType=1;
        activity=this;

        RelativeLayout.LayoutParams lp;
        int adWidth;
        int adHeight;
        RelativeLayout ly = new RelativeLayout(this);

        // Must precede setContentView below, because Android rejects requestWindowFeature after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);



        // The false argument asks libGDX not to use OpenGL ES 2.0.
        View gv = initializeForView(new Raiden(), false); //Gdx Game View

        ly.addView(gv);
        // Create the adView.
        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

        // Start loading the ad.
        adView.loadAd(new AdRequest());
        // Create a width and height
        adWidth = LayoutParams.WRAP_CONTENT;
        adHeight = LayoutParams.WRAP_CONTENT;
        lp = new RelativeLayout.LayoutParams(adWidth, adHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ly.addView(adView, lp); //Add top ad from Admob

        // Create a Rect
        adViewRect = new AdView(this, AdSize.IAB_MRECT, "YOUR_ADMOB_PUBLISHER_ID");

        // Start loading the ad.
        adViewRect.loadAd(new AdRequest());

        // Because lp is reused, the rectangle ad takes the banner's top and centre rules, and the
        // two views overlap.
        ly.addView(adViewRect, lp); //Add rect ad from Admob, same placement as the banner

        setContentView(ly);

        // Hiding is posted to handler, so both ads may show briefly until the looper processes
        // these messages.
        showAds(false);
        showAdRect(false);
        airpush=new Airpush(getApplicationContext());
        airpush.startPushNotification(false);
	}
	
    @Override
	protected void onDestroy() {
		//Cleanup admob ad controller
		adView.destroy();
		adViewRect.destroy();
		super.onDestroy();
	}
    
    @Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession( this, "YOUR_FLURRY_API_KEY" );	
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession( this );
	}
	
	/**
	 * Does not touch views itself, so it can be called from the libGDX render thread, as
	 * Loading.init does.
	 */
	public static void showAds(final boolean show){

        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);

	}

    public static void showAdRect(final boolean show){

        handler.sendEmptyMessage(show ? SHOW_ADS_RECT : HIDE_ADS_RECT);

    }

    /**
     * Relies on airpush, which is set in onCreate; a call before that throws NullPointerException.
     */
    public static void startAirAds()
    {
        airpush.startSmartWallAd();
    }

	public static Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case SHOW_ADS:
			{
				adView.setVisibility(AdView.VISIBLE);

				break;
			}
			case HIDE_ADS:
			{
				adView.setVisibility(AdView.GONE);
				break;
			}
            case SHOW_ADS_RECT:
            {
                adViewRect.setVisibility(AdView.VISIBLE);

                break;
            }
            case HIDE_ADS_RECT:
            {
                adViewRect.setVisibility(AdView.GONE);
                break;
            }
			}

		}


	};

}
