package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 翻页的圆点指示器
 */
public class PageIndexView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int pageCount = 0;
	private int page = 0;

	public PageIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 3 * context.getResources().getDisplayMetrics().density;
	}

	public final void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		invalidate();
	}

	public final void setPage(int page) {
		this.page = page;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float gap = radius * 4;
		float x = (getWidth() - gap * (pageCount - 1)) / 2;
		for (int i = 0; i < pageCount; i++) {
			paint.setColor(i == page ? 0xffffffff : 0x80ffffff);
			canvas.drawCircle(x + i * gap, getHeight() / 2f, radius, paint);
		}
	}
}
