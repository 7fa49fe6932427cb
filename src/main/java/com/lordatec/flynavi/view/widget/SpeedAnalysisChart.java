package com.lordatec.flynavi.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 速度刻度
 */
public final class SpeedAnalysisChart extends BaseChartRenderer {
	/** 刻度值 */
	private final int[] speedValues = { 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 };
	
	/** 各刻度项宽度的比例 */
	private static final float weights[] = { 0.0f, 0.6f, 1.4f, 1.4f, 1.4f , 1.4f, 1.4f, 0.6f, 0.6f, 0.6f, 0.6f, };
	
	/** 每个刻度项单位比例对应的宽度 */
	private float ratio = 0.0f;
	
	/** 单位画笔 */
	private Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	@Override
	public int getSegmentCount() {
		return speedValues.length;
	}

	@Override
	protected String getLabel(int index) {
		switch(index) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 9:
				return null;
		}
		
		return String.valueOf(speedValues[index]);
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		this.ratio = scale / getSegmentCount();
	}

	@Override
	public void drawUnitLabel(Canvas canvas, Paint paint) {
		String unit = "速度";
		canvas.drawText(unit, 0, 0, paint);
		float textLen = paint.measureText(unit);
		
		canvas.save();
		canvas.translate(textLen, 0);
		paint2.setColor(paint.getColor());
		paint2.setTextSize(paint.getTextSize() * 0.8f);
		paint2.setAlpha(200);
		canvas.drawText(" （千米/小时）", 0, 0, paint2);
		canvas.restore();
	}
	
	@Override
	public float getItemWidthRatio(int i) {
		return weights[i];
	}

	@Override
	public float getBarHeight(int i) {
		TrafficSlot slot = items.get(i);
		
		float value = Math.min(slot.getSpeed(), 100.0f);
		
		float pos = 0.0f;
		
		if(value > 0 && value <= 10) {
			for(int j = 0; j <= 0; j++)
				pos += ratio * weights[j];
			pos += value * ( ratio / 10.0f * weights[1]);
		}
		else if(value > 10 && value <= 20) {
			for(int j = 0; j <= 1; j++)
				pos += ratio * weights[j];
			pos += (value - 10) * ( ratio / 10.0f * weights[2]);
		}
		else if(value > 20 && value <= 30) {
			for(int j = 0; j <= 2; j++)
				pos += ratio * weights[j];
			pos += (value - 20) * ( ratio / 10.0f * weights[3]);
		}
		else if(value > 30 && value <= 40) {
			for(int j = 0; j <= 3; j++)
				pos += ratio * weights[j];
			pos += (value - 30) * ( ratio / 10.0f * weights[4]);
		}
		else if(value > 40 && value <= 50) {
			for(int j = 0; j <= 4; j++)
				pos += ratio * weights[j];
			pos += (value- 40) * ( ratio / 10.0f * weights[5]);
		}
		else if(value > 50 && value <= 60) {
			for(int j = 0; j <= 5; j++)
				pos += ratio * weights[j];
			pos += (value - 50) * ( ratio / 10.0f * weights[6]);
		}
		else if(value > 60 && value <= 70) {
			for(int j = 0; j <= 6; j++)
				pos += ratio * weights[j];
			pos += (value - 60) * ( ratio / 10.0f * weights[7]);
		}
		else if(value > 70 && value <= 80) {
			for(int j = 0; j <= 7; j++)
				pos += ratio * weights[j];
			pos += (value - 70) * ( ratio / 10.0f * weights[8]);
		}
		else if(value > 80 && value <= 90) {
			for(int j = 0; j <= 8; j++)
				pos += ratio * weights[j];
			pos += (value - 80) * ( ratio / 10.0f * weights[9]);
		}
		else if(value > 90 && value <= 100) {
			for(int j = 0; j <= 9; j++)
				pos += ratio * weights[j];
			pos += (value - 90) * ( ratio / 10.0f * weights[10]);
		}
		else if(value > 100) {
			for(int j = 0; j <= 10; j++)
				pos += ratio * weights[j];
			pos += (value - 100) * ( ratio / 10.0f * weights[10]);
		}
		
		return pos;
	}
}
