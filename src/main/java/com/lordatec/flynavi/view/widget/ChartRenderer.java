/*
 * Declares the contract a chart renderer meets: item and data counts, bar heights and width
 * ratios, and drawing of bars, labels, unit and time labels onto a given canvas with a given
 * paint.
 */
package com.lordatec.flynavi.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract interface ChartRenderer {

	/**
	 * 根据指定的索引位置返回相应的高度
	 */
	public float getBarHeight(int index);

	/**
	 * 返回一个索引位置
	 */
	public int getCurrentIndex();

	/**
	 * 返回一个当前区域可显示的总个数
	 */
	public int getSegmentCount();

	public int getTotalCount();
	public int getDataCount();
	/**
	 * BaseChartRenderer returns the data count plus one, which leaves one extra position for the
	 * closing time label.
	 */
	public int getItemCount();

	public float getItemWidthRatio(int index);

	/**
	 * 绘制label
	 */
	public void drawLabel(Canvas canvas, int index, Paint paint);

	/**
	 * 绘制Bar
	 */
	public void drawBar(Canvas canvas, int index, Paint paint, boolean isDrawHighLight);

	public void setScale(float scale);

	public void drawUnitLabel(Canvas canvas, Paint paint);

	public void drawTimeLabel(Canvas canvas, int index, Paint paint);

}
