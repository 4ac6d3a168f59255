/*
 * Draws a vector shape from stored integer parameters. The first vertexCount x, y pairs are
 * copied, mapped through the combined sprite and patch transform, scaled, rotated about the origin
 * by the sprite angle, and offset. The result is then passed to the matching SpxGraphicsInterface
 * call, with the mode byte as the stroke width and the color as ARGB. A shape code with no case
 * draws nothing.
 */
package game.raiden.spx;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpxShapePatch implements SpxPatchInterface
{
	byte mode; 		//绘制模式
	byte shape; 		//形状类型
	byte transform; 	//贴片对sprite的变换关系
	int color; 		//颜色(ARGB格式)
	short vertexCount;		//顶点数
	short[] params;			//形状参数(先坐标后其他)

public SpxShapePatch()
{
}

@Override
public void DrawPatch(SpriteX p_spritex, SpxSprite p_sprite, SpxGraphicsInterface p_sgi, Sprite[] p_images, float p_adjust_x, float p_adjust_y, float p_alpha)
{
	// The table combines the sprite's transform with the patch's own, so both values must be valid
	// row and column indices.
	int transform = SPX3.SPX_TRANSFORM_TABLE[p_sprite.transform][this.transform];
	int[] vertexs = new int[this.vertexCount * 2];
	
	for (int i = 0; i < vertexs.length; i++)
	{
		vertexs[i] = this.params[i];
	}
	
	// Order matters: the transform is applied in patch space, then scaling and rotation about the
	// origin, and the translation last so the offset is neither scaled nor rotated.
	SPX3.TransformVertex(vertexs, 0, vertexs.length, transform);
	SPX3.ScaleVertex(vertexs, 0, vertexs.length, p_sprite.scaleX, p_sprite.scaleY);
	SPX3.RotateVertex(vertexs, 0, vertexs.length, 0, 0, p_sprite.angle);
	SPX3.TranslateVertex(vertexs, 0, vertexs.length, p_adjust_x, p_adjust_y);
	
	switch (this.shape)
	{
	case SPX3.SPX_POINT: // 点
		p_sgi.DrawPoint(vertexs[0], vertexs[1], this.color, this.mode);
		break;
	case SPX3.SPX_LINE: // 线
		p_sgi.DrawLine(vertexs[0], vertexs[1], vertexs[2], vertexs[3], this.color, this.mode);
		break;
	case SPX3.SPX_RECT: // 矩形
		p_sgi.DrawRect(vertexs[0], vertexs[1], vertexs[2], vertexs[3], this.color, this.mode);
		break;
	case SPX3.SPX_TRIANGLE: // 三角形
		p_sgi.DrawTriangle(vertexs[0], vertexs[1], vertexs[2], vertexs[3], vertexs[4], vertexs[5], this.color, this.mode);
		break;
	case SPX3.SPX_POLYGON: // 多边形
		p_sgi.DrawPolygon(vertexs, 0, vertexs.length, this.color, this.mode);
		break;
	case SPX3.SPX_ELLIPSE: // 椭圆
		p_sgi.DrawEllipse(vertexs[0], vertexs[1], vertexs[2], vertexs[3], this.color, this.mode);
		break;
	case SPX3.SPX_ROUNDRECT: // 圆角矩形, 宽高互换时圆角参数也互换
		// The corner arc sizes are read from params rather than from the transformed vertices, so
		// they skip scaling and rotation.
		if ((transform & SPX3.SPX_INVERTED_AXES) != 0)
			p_sgi.DrawRoundRect(vertexs[0], vertexs[1], vertexs[2], vertexs[3], this.params[5], this.params[4], this.color, this.mode);
		else
			p_sgi.DrawRoundRect(vertexs[0], vertexs[1], vertexs[2], vertexs[3], this.params[4], this.params[5], this.color, this.mode);
		break;
	case SPX3.SPX_ARC: // 弧线
		{
			// Angles come from params 4 and 5 and are changed by the same transform used for the
			// vertices; the span is taken to the changed end angle, so a mirror reverses it.
			int start_angle = SPX3.TransformAngle(this.params[4], transform);
			int angle_range = SPX3.TransformAngle(this.params[4] + this.params[5], transform) - start_angle;
			
			p_sgi.DrawArc(vertexs[0], vertexs[1], vertexs[2], vertexs[3], start_angle, angle_range, this.color, this.mode);
		}
		break;
	case SPX3.SPX_PIE:
		{
			int start_angle = SPX3.TransformAngle(this.params[4], transform);
			int angle_range = SPX3.TransformAngle(this.params[4] + this.params[5], transform) - start_angle;
			
			p_sgi.DrawArc(vertexs[0], vertexs[1], vertexs[2], vertexs[3], start_angle, angle_range, this.color, this.mode);
		}
		break;
	}
}

}
