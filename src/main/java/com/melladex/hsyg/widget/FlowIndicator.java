/*
 * Custom View that draws count dots in a centred row, with the selected index in a highlight
 * colour and the rest in grey. Dot size and gap come from the display density, and measuring fits
 * the row exactly.
 */
package com.melladex.hsyg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图下面的小圆点指示器：setCount 设圆点个数，setSeletion 设当前点
 */
public class FlowIndicator extends View {

	private int count = 0;
	private int seletion = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private float space;

	public FlowIndicator(Context context) {
		this(context, null);
	}

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float d = getResources().getDisplayMetrics().density;
		// Radius 3dp and gap 8dp in pixels, which at density 2 is 6px and 16px.
		radius = 3 * d;
		space = 8 * d;
	}

	public void setCount(int count) {
		this.count = count;
		// A new count changes the measured width, so layout is requested as well as a redraw.
		requestLayout();
		invalidate();
	}

	public void setSeletion(int index) {
		this.seletion = index;
		// Selection does not change size, so only a redraw is needed. An index outside 0..count-1
		// highlights no dot.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is count diameters plus count-1 gaps. Three dots at density 2 give 36 + 32 = 68px
		// plus padding, and zero dots give padding only.
		int w = (int) (count * radius * 2 + Math.max(0, count - 1) * space) + getPaddingLeft() + getPaddingRight();
		int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = count * radius * 2 + Math.max(0, count - 1) * space;
		// x starts at the first dot's centre, so the row sits centred in whatever width the view
		// was given.
		float x = (getWidth() - total) / 2 + radius;
		float y = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == seletion ? Color.parseColor("#E8383D") : Color.parseColor("#CCCCCC"));
			canvas.drawCircle(x, y, radius, paint);
			x += radius * 2 + space;
		}
	}
}
