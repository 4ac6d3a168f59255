/*
 * Declares the drawing operations a renderer gives to sprite patches. Shape calls take an ARGB
 * color and a stroke width, and image calls take a libGDX Sprite with a source rectangle, a
 * transform code and an anchor. In the shown code, SpxShapePatch passes its mode byte as the
 * stroke width.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public interface SpxGraphicsInterface
{
	public void DrawPoint(int p_x, int p_y, int p_argb, int p_stroke_width);
	public void DrawLine(int p_x1, int p_y1, int p_x2, int p_y2, int p_argb, int p_stroke_width);
	/**
	 * p_vertexs holds flattened x, y pairs; SpxShapePatch passes offset 0 and the full array
	 * length, so the length counts ints, not points.
	 */
	public void DrawLines(int[] p_vertexs, int p_offset, int p_length, int p_argb, int p_stroke_width);
	public void DrawPolygon(int[] p_vertexs, int p_offset, int p_length, int p_argb, int p_stroke_width);
	public void DrawRect(int p_x, int p_y, int p_width, int p_height, int p_argb, int p_stroke_width);
	public void DrawEllipse(int p_x, int p_y, int p_width, int p_height, int p_argb, int p_stroke_width);
	public void DrawRoundRect(int p_x, int p_y, int p_width, int p_height, int p_arc_width, int p_arc_height, int p_argb, int p_stroke_width);
	public void DrawArc(int p_x, int p_y, int p_width, int p_height, int p_start_angle, int p_angle_range, int p_argb, int p_stroke_width);
	public void DrawPie(int p_x, int p_y, int p_width, int p_height, int p_start_angle, int p_angle_range, int p_argb, int p_stroke_width);
	public void DrawTriangle(int p_x1, int p_y1, int p_x2, int p_y2, int p_x3, int p_y3, int p_argb, int p_stroke_width);
	
	public void DrawImage(Sprite p_image, int p_x, int p_y, int p_anchor);
	/**
	 * Copies a source rectangle of the image to a point, with a transform code, anchor and alpha.
	 */
	public void DrawRegion(Sprite p_image, int p_x_src, int p_y_src, int p_srcwidth, int p_srcheight, int p_transform,
			 int p_x_dest, int p_y_dest, int p_anchor, float p_alpha);
	
	/**
	 * Also takes a destination size and a rotation angle in degrees.
	 */
	public void DrawRegion2(Sprite p_image, int p_x_src, int p_y_src, int p_src_w, int p_src_h, int p_transform, int p_dest_x, int p_dest_y, int p_dest_w, int p_dest_h, int p_angle, int p_anchor);
}
