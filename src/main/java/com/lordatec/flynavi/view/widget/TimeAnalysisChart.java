package com.lordatec.flynavi.view.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 耗时刻度
 */
public final class TimeAnalysisChart extends BaseChartRenderer {
	/** 0，10分钟，20分钟，30分钟，1小时，2小时，5小时 */
	private static final String[] labels = { "0", "10分钟", "20分钟", "30分钟", "1小时", "2小时", "5小时" };
	
	/** 各刻度项宽度的比例 */
	private static final float weights[] = { 0.0f, 1.5f, 1.5f, 1.2f, 0.8f, 0.8f, 0.6f };
	
	private float durationHours = 0f;

	private float ratio = 0.0f;
	private final int maxValue = 300;
	
	public TimeAnalysisChart(long totalSize) {
		// totalSize是路的长度，单位是m
		durationHours = totalSize / 1000.0f;
	}
	
	@Override
	public int getSegmentCount() {
		return labels.length;
	}
	
	@Override
	protected String getLabel(int index) {
		return labels[index];
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		this.ratio = scale / getSegmentCount();
	}

	@Override
	public void drawUnitLabel(Canvas canvas, Paint paint) {
		canvas.drawText("耗时", 0, 0, paint);
	}
	
	@Override
	public float getItemWidthRatio(int i) {
		return weights[i];
	}

	@Override
	public float getBarHeight(int i) {
		TrafficSlot slot = items.get(i);
		
		float value = Math.min(maxValue, durationHours / slot.getSpeed() * 60);
		
		float pos = 0.0f;
		if(value > 0 && value <= 10) {
			for(int j = 0; j <= 0; j++)
				pos += ratio * weights[j];
			pos += value * (ratio * weights[1] / 10.0f);
		}
		else if(value <= 20) {
			for(int j = 0; j <= 1; j++)
				pos += ratio * weights[j];
			pos += (value - 10) * (ratio * weights[2] / 10.0f);
		}
		else if(value > 20 && value <= 30) {
			for(int j = 0; j <= 2; j++)
				pos += ratio * weights[j];
			pos += (value - 20) * (ratio * weights[3] / 10.0f);
		}
		else if(value > 30 && value <= 60) {
			for(int j = 0; j <= 3; j++)
				pos += ratio * weights[j];
			pos += (value - 30) * (ratio * weights[4] / 30.0f);
		}
		else if(value > 60 && value <= 120) {
			for(int j = 0; j <= 4; j++)
				pos += ratio * weights[j];
			pos += (value - 60) * (ratio * weights[5] / 60.0f);
		}
		else if(value > 120 && value <= 300) {
			for(int j = 0; j <= 5; j++)
				pos += ratio * weights[j];
			pos += (value - 120) * (ratio * weights[6] / 180.0f);
		}
		else if(value > 300){
			for(int j = 0; j <= 6; j++)
				pos += ratio * weights[j];
			pos += (value - 300) * (ratio * weights[6] / 300.0f);
		}
		
		return pos;
	}
}
