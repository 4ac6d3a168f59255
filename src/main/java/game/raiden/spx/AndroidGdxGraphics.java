package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws SPX primitives and sprite regions through a libGDX SpriteBatch that SetContext supplies.
 */
public class  AndroidGdxGraphics implements SpxGraphicsInterface{
	SpriteBatch context;
	public void SetContext(SpriteBatch sb) {
		context = sb;
	}
	static int polyAllocated;
	static int[] polyInts;
	static void FillPolygon(SpriteBatch batch, int[] points, int offset, int n) {
		//TODO
		// need a gl shader+vertex call here
	}

	@Override
	public void DrawArc(int sx, int sy, int ex, int ey, int startAngle, int angleRange, int argb, int strokeWidth) {
		
	}

	@Override
	public void DrawEllipse(int x0, int y0, int x1, int y1, int argb,
			int strokeWidth) {
		// TODO: gl shader

	}

	@Override
	public void DrawImage(Sprite image, int x, int y, int anchor) {
		System.out.println("implement drawImage()");
	}

	@Override
	public void DrawLine(int x0, int y0, int x1, int y1, int argb,
			int strokeWidth) {
		// TODO gl shader
		
		
	}

	@Override
	public void DrawLines(int[] points, int arrayOffset, int n, int argb,
			int strokeWidth) {
		//TODO gl shader
		
	}

	@Override
	public void DrawPie(int sx, int sy, int ex, int ey, int startAngle, int angleRange, int argb,
			int strokeWidth) {
		
	}

	@Override
	public void DrawPoint(int x0, int y0, int argb, int strokeWidth) {
		// TODO gl shader?
		
	}

	@Override
	public void DrawPolygon(int[] points, int arrayOffset, int n, int argb,
			int strokeWidth) {
		// TODO gl shader
		
	}

	@Override
	public void DrawRect(int x0, int y0, int x1, int y1, int argb,
			int strokeWidth) {
		// TODO: gl shader; until it draws, the batch colour is left as it is
		
	}

	@Override
	public void DrawRegion(Sprite image, int src_x, int src_y, int w, int h,
			int transform, int x_dst, int y_dst, int anchor, float alpha) {
		// The region origin is saved before the Sprite is reused for a sub-rectangle, so it can be
		// restored after drawing.
		int ox = image.getRegionX();
		int oy = image.getRegionY();
		// The Sprite is shared across calls, so every draw overwrites its region, size, origin,
		// rotation and flip state.
		image.setRegion(image, src_x, src_y, w, h);
		image.setSize(Math.abs(w), Math.abs(h));
		// Rotation and flips are applied about the centre of the source rectangle; w >> 1 halves
		// the width, so w = 33 gives an origin x of 16.
		image.setOrigin(w >> 1, h >> 1);
		// Rotation angles are negated, so each SPX rotation turns the other way in libGDX's
		// rotation sense.
		switch (transform) {
		case SPX3.SPX_NONE:
			image.setRotation(0);
			break;
		case SPX3.SPX_MIRROR_ROT180:
			// flip on x axis, rot 180
			image.flip(true, false);
			image.setRotation(-180);
			break;
		case SPX3.SPX_MIRROR:
			// flip on x axis, so mirror
			image.flip(true, false);
			image.setRotation(0);
			break;
		case SPX3.SPX_ROT180:
			// rot180
			image.setRotation(-180);
			break;
		case SPX3.SPX_MIRROR_ROT270:
			// mirror x, rot 270
			image.flip(true, false);
			image.setRotation(-270);
			break;

		case SPX3.SPX_ROT90:
			// rot 90
			image.setRotation(-90);
			break;
		case SPX3.SPX_ROT270:
			// rot 270
			image.setRotation(-270);
			break;
		case SPX3.SPX_MIRROR_ROT90:

			//flip x, rot 90
			image.flip(true, false);
			image.setRotation(-90);
			break;

		}
		image.setPosition(x_dst, y_dst);
		// Drawing must happen after every transform has been set, because the Sprite state is read
		// at draw time.
		image.draw(context,alpha);
		// reset region
		image.setRegion(ox, oy, w, h);

	}

	@Override
	public void DrawRegion2(Sprite image, int src_x, int src_y, int w, int h,
			int transform, int x_dst, int y_dst, int w_dst, int h_dst, int rotation,
			int anchor) {
		int ox = image.getRegionX();
		int oy = image.getRegionY();
		image.setRegion(image, src_x, src_y, w, h);
		image.setSize(Math.abs(w), Math.abs(h));
		// Here the position is set before the origin, whereas DrawRegion sets it after the switch.
		image.setPosition(x_dst, y_dst);
		image.setOrigin(w >> 1, h >> 1);
		// The transform's turn is added to the extra rotation.
		switch (transform) {
		case SPX3.SPX_NONE:
			image.setRotation(rotation);
			break;
		case SPX3.SPX_MIRROR_ROT180:
			// flip on x axis, rot 180
			image.flip(true, false);
			image.setRotation(rotation - 180);
			break;
		case SPX3.SPX_MIRROR:
			// flip on x axis, so mirror
			image.flip(true, false);
			image.setRotation(rotation);
			break;
		case SPX3.SPX_ROT180:
			// rot180
			image.setRotation(rotation - 180);
			break;
		case SPX3.SPX_MIRROR_ROT270:
			// mirror x, rot 270
			image.flip(true, false);
			image.setRotation(rotation - 270);
			break;

		case SPX3.SPX_ROT90:
			// rot 90
			image.setRotation(rotation - 90);
			break;
		case SPX3.SPX_ROT270:
			// rot 270
			image.setRotation(rotation - 270);
			break;
		case SPX3.SPX_MIRROR_ROT90:

			//flip x, rot 90
			image.flip(true, false);
			image.setRotation(rotation - 90);
			break;

		}
		image.draw(context);
		// reset region
		image.setRegion(ox, oy, w, h);
		
	}

	@Override
	public void DrawRoundRect(int x0, int y0, int x1, int y1, int arcWidth,
			int arcHeight, int argb, int strokeWidth) {
		//TODO glshader
		
	}

	
	@Override
	public void DrawTriangle(int x0, int y0, int x1, int y1, int x2, int y2,
			int argb, int strokeWidth) {
		//TODO gl shader
		
	}


}
