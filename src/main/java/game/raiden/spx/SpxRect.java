/*
 * Stores an integer rectangle as two corner points that may be in either order. Width, height and
 * the intersection tests accept either order, and Normalize puts the smaller value first.
 * Transform, Scale and Translate rewrite the corners in place, so a caller that needs the original
 * must copy it first with the copy constructor.
 */
package game.raiden.spx;

public class SpxRect
{
	int x1, y1;
	int x2, y2;

public SpxRect()
{
	x1 = y1 = x2 = y2 = 0;
}

public SpxRect(int p_x1, int p_y1, int p_x2, int p_y2)
{
	SetRect(p_x1, p_y1, p_x2, p_y2);
}

public SpxRect(SpxRect p_rect)
{
	SetRect(p_rect);
}

public boolean Equals(SpxRect p_rect)
{
	if (p_rect == null)
		return false;
	
	return (this.x1 == p_rect.x1 && this.y1 == p_rect.y1 && this.x2 == p_rect.x2 && this.y2 == p_rect.y2);
}

public int GetHeight()
{
	return (this.y1 < this.y2) ? (this.y2 - this.y1) : (this.y1 - this.y2);
}

public int GetWidth()
{
	return (this.x1 < this.x2) ? (this.x2 - this.x1) : (this.x1 - this.x2);
}

public int GetX1()
{
	return this.x1;
}

public int GetX2()
{
	return this.x2;
}

public int GetY1()
{
	return this.y1;
}

public int GetY2()
{
	return this.y2;
}

/**
 * Both rectangles are ordered before comparing, and the edges are inclusive, so touching
 * rectangles count: (0,0,10,10) and (10,5,20,15) intersect because 10 >= 10.
 */
public boolean IntersectTest(int p_x1, int p_y1, int p_x2, int p_y2)
{
	int rect_x1, rect_y1, rect_x2, rect_y2;
	
	if (this.x1 < this.x2)
	{
		rect_x1 = this.x1;
		rect_x2 = this.x2;
	}
	else
	{
		rect_x1 = this.x2;
		rect_x2 = this.x1;
	}
	
	if (this.y1 < this.y2)
	{
		rect_y1 = this.y1;
		rect_y2 = this.y2;
	}
	else
	{
		rect_y1 = this.y2;
		rect_y2 = this.y1;
	}
	
	if (p_x1 > p_x2)
	{
		int tmp = p_x1;
		p_x1 = p_x2;
		p_x2 = tmp;
	}
	
	if (p_y1 > p_y2)
	{
		int tmp = p_y1;
		p_y1 = p_y2;
		p_y2 = tmp;
	}
	
	return (p_y2 >= rect_y1 && p_y1 <= rect_y2 && p_x2 >= rect_x1 && p_x1 <= rect_x2);
}

public boolean IntersectTest(SpxRect p_rect)
{
	return (p_rect == null) ? false :
		IntersectTest(p_rect.x1, p_rect.y1, p_rect.x2, p_rect.y2);
}

/**
 * True for zero width or zero height, whatever the corner order.
 */
public boolean IsEmpty()
{
	return (this.x1 == this.x2 || this.y1 == this.y2);
}

public void Normalize()
{
	int tmp;
	
	if (this.x1 > this.x2)
	{
		tmp = this.x1;
		this.x1 = this.x2;
		this.x2 = tmp;
	}
	
	if (this.y1 > this.y2)
	{
		tmp = this.y1;
		this.y1 = this.y2;
		this.y2 = tmp;
	}
}

/** 四个点的坐标按比例缩放
 * 
 * @param p_scale_x 缩放x (一万倍精度)
 * @param p_scale_y 缩放y (一万倍精度)
 */
public void Scale(int p_scale_x, int p_scale_y)
{
	// Multiplies and then divides by SPX_FLOAT_UNIT, so integer division truncates toward zero;
	// passing SPX_FLOAT_UNIT as both scales leaves the corners unchanged.
	this.x1 = (this.x1 * p_scale_x) / SPX3.SPX_FLOAT_UNIT;
	this.y1 = (this.y1 * p_scale_y) / SPX3.SPX_FLOAT_UNIT;
	this.x2 = (this.x2 * p_scale_x) / SPX3.SPX_FLOAT_UNIT;
	this.y2 = (this.y2 * p_scale_y) / SPX3.SPX_FLOAT_UNIT;
}

public void SetRect(int p_x1, int p_y1, int p_x2, int p_y2)
{
	this.x1 = p_x1;
	this.y1 = p_y1;
	this.x2 = p_x2;
	this.y2 = p_y2;
}

public void SetRect(SpxRect p_rect)
{
	if (p_rect != null)
	{
		this.x1 = p_rect.x1;
		this.y1 = p_rect.y1;
		this.x2 = p_rect.x2;
		this.y2 = p_rect.y2;
	}
	else
	{
		this.x1 = this.y1 = this.x2 = this.y2 = 0;
	}
}

/** 根据变换数值, 进行附加变换, 一般为镜像和旋转
 * 
 * @param p_transform 动作与桢之间的变换信息
 */
public void Transform(int p_transform)
{
	if (p_transform == 0)
		return;
	
	// The flips negate about the origin, and the axis swap runs after them, so the result depends
	// on this order.
	if ((p_transform & SPX3.SPX_X_FLIP) != 0)
	{
		this.x1 = -this.x1;
		this.x2 = -this.x2;
	}
	if ((p_transform & SPX3.SPX_Y_FLIP) != 0)
	{
		this.y1 = -this.y1;
		this.y2 = -this.y2;
	}
	if ((p_transform & SPX3.SPX_INVERTED_AXES) != 0)
	{
		int tmp;
		
		tmp = this.x1;
		this.x1 = this.y1;
		this.y1 = tmp;
		tmp = this.x2;
		this.x2 = this.y2;
		this.y2 = tmp;
	}
}

/** 所有点的坐标增加偏移值, 先把y轴颠倒过来
 * 
 * @param p_adjust_x x偏移值
 * @param p_adjust_y y偏移值
 */
public void Translate(float p_adjust_x, float p_adjust_y)
{
	// Y is negated before the offset is added; with y1 = 5 and p_adjust_y = 100.7 the sum is 95.7,
	// and the compound assignment's int conversion truncates it to 95.
	this.y1 = -this.y1;
	this.y2 = -this.y2;
	
	this.x1 += p_adjust_x;
	this.y1 += p_adjust_y;
	this.x2 += p_adjust_x;
	this.y2 += p_adjust_y;
}

}
