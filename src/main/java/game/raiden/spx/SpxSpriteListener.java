/*
 * Callback for sprite events; gc is only non-null for draw-frame events.
 */
package game.raiden.spx;

public interface SpxSpriteListener {

	public abstract void SpriteEvent(SpxSprite sender, SpxGraphicsInterface gc, int event);
}
