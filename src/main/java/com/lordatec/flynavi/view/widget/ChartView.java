package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 线路分析图表: 左侧为刻度, 右侧按时段横向排列的柱状图, 可横向拖动, 点击选择时段
 */
public class ChartView extends View {
	private BaseChartRenderer chart = null;
	private OnIndexSelectedListener listener = null;
	private int selectedIndex = -1;
	/** 横向滚动量, 取值 [minOffset, 0] */
	private float offset = 0;
	/** 长按两侧时自动滚动的步长, 正数向前 */
	float autoScrollStep = 0;
	/** 内容不超出一屏时禁止拖动 */
	boolean scrollDisabled = true;
	final Runnable autoScrollRunnable = new ChartFlingRunnable(this);
	private final GestureDetector detector;
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator = null;
	private final float itemWidth;
	private final float axisWidth;
	private final float edgeWidth;

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemWidth = 40 * density;
		axisWidth = 48 * density;
		edgeWidth = 24 * density;
		barPaint.setStrokeWidth(itemWidth * 0.6f);
		textPaint.setColor(0xff666666);
		textPaint.setTextSize(12 * density);
		detector = new GestureDetector(context, new ChartGestureListener(this));
	}

	public final void setChart(BaseChartRenderer chart) {
		this.chart = chart;
		if (selectedIndex >= chart.getDataCount()) {
			selectedIndex = chart.getDataCount() - 1;
		}
		post(new ChartRefreshRunnable(this));
	}

	public final void setOnItemSelectedListener(OnIndexSelectedListener listener) {
		this.listener = listener;
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	/** 选中第一个时段 */
	public final void selectFirst() {
		select(0);
	}

	/** 选中当前时间所在的时段 */
	public final void selectDefault() {
		if (chart != null) {
			select(chart.getCurrentIndex());
		}
	}

	private void select(int index) {
		if (chart == null || index < 0 || index >= chart.getDataCount()) {
			return;
		}
		selectedIndex = index;
		float x = offset + index * itemWidth;
		float visible = getVisibleWidth();
		if (visible > 0 && x < 0) {
			animateScroll(-x);
		} else if (visible > 0 && x + itemWidth > visible) {
			animateScroll(visible - x - itemWidth);
		}
		if (listener != null) {
			listener.onIndexSelected(index);
		}
		invalidate();
	}

	/** 按图表高度重新计算刻度 */
	final void refresh() {
		if (chart != null) {
			chart.setScale(getPlotHeight());
			scrollDisabled = getMinOffset() == 0;
			if (selectedIndex >= 0 && getVisibleWidth() > 0) {
				offset = Math.min(0, getVisibleWidth() - (selectedIndex + 1) * itemWidth);
			}
			scrollChart(0);
		}
	}

	private float getVisibleWidth() {
		return getWidth() - axisWidth;
	}

	private float getPlotHeight() {
		return getHeight() - textPaint.getTextSize() * 4;
	}

	private float getMinOffset() {
		float content = chart == null ? 0 : chart.getDataCount() * itemWidth;
		return Math.min(0, getVisibleWidth() - content);
	}

	final boolean canScrollForward() {
		return offset < 0;
	}

	final boolean canScrollBackward() {
		return offset > getMinOffset();
	}

	/** 横向滚动 dx 像素 */
	final void scrollChart(float dx) {
		offset = Math.max(getMinOffset(), Math.min(0, offset + dx));
		invalidate();
	}

	private void animateScroll(float distance) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(0, distance);
		animator.addUpdateListener(new ChartAnimationUpdateListener(this));
		animator.setDuration(300);
		animator.start();
	}

	/** 按下位置在可滚动的左/右边缘时返回 1/-1, 否则 0 */
	private int edgeDirection(MotionEvent e) {
		if (e.getX() < axisWidth + edgeWidth && canScrollForward()) {
			return 1;
		}
		if (e.getX() > getWidth() - edgeWidth && canScrollBackward()) {
			return -1;
		}
		return 0;
	}

	final void stopAutoScroll() {
		autoScrollStep = 0;
		removeCallbacks(autoScrollRunnable);
	}

	/** 长按: 在边缘时持续滚动, 否则选中按下的时段 */
	final void startAutoScroll(MotionEvent e) {
		int direction = edgeDirection(e);
		if (direction != 0) {
			autoScrollStep = direction * itemWidth / 4;
			post(autoScrollRunnable);
		} else {
			selectAt(e);
		}
	}

	/** 点击边缘时翻半屏, 返回是否翻页 */
	final boolean pageScroll(MotionEvent e) {
		int direction = edgeDirection(e);
		if (direction != 0) {
			animateScroll(direction * getVisibleWidth() / 2);
		}
		return direction != 0;
	}

	final void selectAt(MotionEvent e) {
		float x = e.getX() - axisWidth - offset;
		if (x >= 0) {
			select((int) (x / itemWidth));
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refresh();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			stopAutoScroll();
		}
		return detector.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chart == null || chart.getDataCount() == 0) {
			return;
		}
		float textSize = textPaint.getTextSize();
		float baseline = getHeight() - textSize * 2;
		float plotHeight = getPlotHeight();
		// 单位
		textPaint.setTextAlign(Paint.Align.LEFT);
		canvas.save();
		canvas.translate(0, textSize * 1.5f);
		chart.drawUnitLabel(canvas, textPaint);
		canvas.restore();
		// 刻度及刻度线
		float y = baseline;
		for (int i = 0; i < chart.getSegmentCount(); i++) {
			y -= plotHeight / chart.getSegmentCount() * chart.getItemWidthRatio(i);
			canvas.save();
			canvas.translate(0, y);
			chart.drawLabel(canvas, i, textPaint);
			canvas.restore();
			canvas.drawLine(axisWidth, y, getWidth(), y, textPaint);
		}
		// 柱与时间
		canvas.save();
		canvas.clipRect(axisWidth, 0, getWidth(), getHeight());
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < chart.getItemCount(); i++) {
			float x = axisWidth + offset + i * itemWidth;
			canvas.save();
			canvas.translate(x, baseline + textSize * 1.5f);
			chart.drawTimeLabel(canvas, i, textPaint);
			canvas.restore();
			if (i < chart.getDataCount()) {
				canvas.save();
				canvas.translate(x + itemWidth / 2, baseline);
				chart.drawBar(canvas, i, barPaint, i == selectedIndex);
				canvas.restore();
			}
		}
		canvas.restore();
	}
}
