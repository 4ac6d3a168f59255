/*
 * Draws one tile of a tile set as part of a sprite frame, placed at its base point relative to the
 * given origin. The tile's own transform is combined with the sprite's transform through
 * SPX_TRANSFORM_TABLE. An unscaled, unrotated sprite draws the region directly; other sprites
 * either draw a transformed outline polygon when no image exists, or a scaled and rotated region.
 * The sprite's override image is used when present, otherwise the SpriteX image.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpxTilePatch implements SpxPatchInterface {

    // 基点坐标
    short x, y;

    // 图块序号
    short tileIndex;

    // 图块集编号
    short tileSetIndex;

    // 变换
    byte transform;

    @Override
    public void DrawPatch(SpriteX spx, SpxSprite sprite, SpxGraphicsInterface gc, Sprite[] sprites, float x, float y, float alpha) {
        SpxTileSet tileset = spx.tileSets[tileSetIndex];
        SpxRect rect = tileset.tiles[tileIndex];
        Sprite image;
        // A per-sprite image in the passed array takes precedence over the image shared in
        // SpriteX.
        if (sprites != null && sprites[tileset.imageIndex] != null) {
            image = sprites[tileset.imageIndex];
        } else {
            image = spx.images[tileset.imageIndex];
        }
        int thisTransform = SPX3.SPX_TRANSFORM_TABLE[sprite.transform][transform];
        if ((sprite.GetScaleX() == SPX3.SPX_FLOAT_UNIT) && (sprite.GetScaleY() == SPX3.SPX_FLOAT_UNIT)
                && ((sprite.GetAngle() == 0) || (sprite.GetAngle() == 360))) {
            SpxRect tileRect = new SpxRect();
            // The tile rect starts at the base point with the tile's size: base (10,4) with a 16x8
            // tile gives (10,4)-(26,12).
            tileRect.SetRect(this.x, this.y, this.x + rect.GetWidth(), this.y + rect.GetHeight());
            tileRect.Transform(thisTransform);
            tileRect.Translate(x, y);
            if (image == null) {
                gc.DrawRect(tileRect.x1, tileRect.y1, tileRect.x2, tileRect.y2, -65536, 2);
            } else {
                // Normalize comes before x1,y1 are used as the draw position, since the transform
                // can swap corners.
                tileRect.Normalize();
                gc.DrawRegion(image, rect.x1, rect.y1, rect.GetWidth(), rect.GetHeight(), thisTransform, tileRect.x1, tileRect.y1, 20, alpha);
            }
        } else if (image == null) {
            // Corner pairs (x,y) are (0,0), (0,h), (w,h) and (w,0). They go through offset,
            // transform and scale in the same order as the rect path, then rotation about the
            // origin, then the move to the draw position.
            int[] vs = new int[8];
            int w = rect.GetWidth();
            int h = rect.GetHeight();
            vs[0] = 0;
            vs[1] = 0;
            vs[2] = 0;
            vs[3] = h;
            vs[4] = w;
            vs[5] = h;
            vs[6] = w;
            vs[7] = 0;

            SPX3.TranslateVertex(vs, 0, 8, this.x, this.y);

            SPX3.TransformVertex(vs, 0, 8, thisTransform);

            SPX3.ScaleVertex(vs, 0, 8, sprite.scaleX, sprite.scaleY);

            SPX3.RotateVertex(vs, 0, 8, 0, 0, sprite.angle);

            SPX3.TranslateVertex(vs, 0, 8, x, y);
            int color = -65536;

            gc.DrawPolygon(vs, 0, 8, color, 2);
        } else {
            SpxRect tileRect = new SpxRect();
            tileRect.SetRect(this.x, this.y, this.x + rect.GetWidth(), this.y + rect.GetHeight());
            tileRect.Transform(thisTransform);
            tileRect.Scale(sprite.scaleX, sprite.scaleY);
            tileRect.Translate(x, y);
            tileRect.Normalize();
            // The destination size is already scaled, and the sprite's angle is passed on so the
            // graphics layer does the rotation.
            gc.DrawRegion2(image, rect.x1, rect.y1, rect.GetWidth(), rect.GetHeight(), thisTransform, tileRect.x1, tileRect.y1,
                    tileRect.GetWidth(), tileRect.GetHeight(), sprite.angle, 20);
        }
    }
}
