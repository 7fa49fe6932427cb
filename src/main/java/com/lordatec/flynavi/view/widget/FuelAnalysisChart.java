package com.lordatec.flynavi.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 油耗刻度: 各时段平均车速下的百公里油耗
 */
public final class FuelAnalysisChart extends BaseChartRenderer {
	/** 刻度值(升/百公里) */
	private static final int[] fuelValues = { 0, 5, 10, 15, 20 };

	/** 各刻度项宽度的比例 */
	private static final float weights[] = { 0.0f, 1.2f, 1.2f, 1.2f, 1.2f };

	private float ratio = 0.0f;

	/**
	 * 车速对应的百公里油耗: 低速时怠速与起停多, 高速时风阻大
	 *
	 * @param speed 千米/小时
	 */
	static float fuelPer100Km(float speed) {
		float v = Math.max(speed, 5.0f);
		return 4.0f + 100.0f / v + 0.0004f * v * v;
	}

	@Override
	public int getSegmentCount() {
		return fuelValues.length;
	}

	@Override
	protected String getLabel(int index) {
		return String.valueOf(fuelValues[index]);
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		this.ratio = scale / getSegmentCount();
	}

	@Override
	public void drawUnitLabel(Canvas canvas, Paint paint) {
		canvas.drawText("油耗 （升/百公里）", 0, 0, paint);
	}

	@Override
	public float getItemWidthRatio(int i) {
		return weights[i];
	}

	@Override
	public float getBarHeight(int i) {
		float value = Math.min(fuelPer100Km(items.get(i).getSpeed()), fuelValues[fuelValues.length - 1]);
		// 各刻度等宽, 每格5升
		return value / 5.0f * ratio * weights[1];
	}
}
