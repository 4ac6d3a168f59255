/*
 * An actor that draws either a texture region centred on its position or a number through
 * NumberFont, and fades itself out. The caller must call update once per frame. A moving message
 * rises one unit per call and fades over half a second from counter 15. A still one fades over one
 * second from counter 50. The completed fade sets visible to false.
 */
package game.raiden;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;

public class Message extends Actor {
	private TextureRegion tr_msg;
	private float counter;
	private boolean isMove;
	private NumberFont numberFont;
	
	
	public Message(TextureRegion tr_msg,String name,boolean isMove) {
		super(name);
		this.tr_msg=tr_msg;
		this.isMove=isMove;
	}
	
	public Message(String name,int number,TextureRegion region,boolean isMove) {
		super(name);
		numberFont=new NumberFont(region,1,"num");
		numberFont.setNumberValue(number);
		this.isMove=isMove;
	}
	
	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		if(numberFont!=null)
		{
			numberFont.x=x;
			numberFont.y=y;
			numberFont.draw(batch,parentAlpha);
		}
		else
		{
			batch.setColor(color.r, color.g, color.b, color.a*parentAlpha);
			// A 64x32 region at (100,100) is drawn from (68,84).
			batch.draw(tr_msg, x-tr_msg.getRegionWidth()/2, y-tr_msg.getRegionHeight()/2);
		}

	}

	@Override
	public Actor hit (float x, float y) {
		// Returning null keeps the message from taking touches.
		return null;
	}
	
	public void update()
	{
		if(isMove)
		{
			if(counter==15)
			action(FadeOut.$(0.5f).setCompletionListener(new OnActionCompleted() {
				
				@Override
				public void completed(Action action) {
					visible=false;

				}
			}));;
			y+=1;
		}
		else
		{
			if(counter==50)
			{
				action(FadeOut.$(1).setCompletionListener(new OnActionCompleted() {
					
					@Override
					public void completed(Action action) {
						visible=false;

					}
				}));
			}
		}
		counter++;
	}
	
	

}
