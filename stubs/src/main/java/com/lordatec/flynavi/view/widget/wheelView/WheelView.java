// Stands in for the "android-wheel" widget (kankan) that the app had copied in; not served anywhere.
package com.lordatec.flynavi.view.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮: 显示选中项及上下各两项, 上下拖动切换选中项
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;

	/** 文字大小(px), 由使用者设置 */
	public int textSize = 24;

	private WheelAdapter<?> adapter = null;
	private int currentItem = 0;
	private final List<WheelChangedListener> listeners = new ArrayList<WheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;
	private float dragOffset = 0;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public final void setAdapter(WheelAdapter<?> adapter) {
		this.adapter = adapter;
		if (currentItem >= getCount()) {
			currentItem = Math.max(0, getCount() - 1);
		}
		invalidate();
	}

	public final int getCurrentItem() {
		return currentItem;
	}

	/** 选中一项; 变化时通知监听器 */
	public final void setCurrentItem(int index) {
		if (getCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, getCount() - 1));
		if (index != currentItem) {
			currentItem = index;
			for (WheelChangedListener listener : listeners) {
				listener.onChanged(index);
			}
			invalidate();
		}
	}

	public final void addChangingListener(WheelChangedListener listener) {
		listeners.add(listener);
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int itemHeight() {
		return textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = itemHeight();
		float centerY = getHeight() / 2f;
		paint.setTextSize(textSize);
		paint.setColor(0x33000000);
		canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, paint);
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			float y = centerY + i * h + dragOffset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			dragOffset += event.getY() - lastY;
			lastY = event.getY();
			int steps = (int) (dragOffset / itemHeight());
			if (steps != 0) {
				dragOffset -= steps * itemHeight();
				setCurrentItem(currentItem - steps);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragOffset = 0;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
