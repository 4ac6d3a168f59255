/*
 * The one draw call each frame patch implements; SpriteX.DrawFrame calls it for each non-null
 * patch.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface SpxPatchInterface
{
	public void DrawPatch(SpriteX p_spritex, SpxSprite p_sprite, SpxGraphicsInterface p_sgi, Sprite[] p_images, float p_adjust_x, float p_adjust_y, float p_alpha);
}
