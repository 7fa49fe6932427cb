package com.lordatec.flynavi.view.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalysisChartTest {

	private static List<TrafficSlot> slots(float... speeds) {
		List<TrafficSlot> items = new ArrayList<TrafficSlot>();
		for (float speed : speeds) {
			TrafficSlot slot = new TrafficSlot();
			slot.setSpeed(speed);
			items.add(slot);
		}
		return items;
	}

	private static float[] heights(BaseChartRenderer chart, float scale, List<TrafficSlot> items) {
		chart.setItems(items);
		chart.setScale(scale);
		float[] result = new float[items.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = chart.getBarHeight(i);
		}
		return result;
	}

	@Test
	public void speedScaleIsPiecewiseAndCappedAt100() {
		// 11 段刻度, 每单位权重 10px
		float[] h = heights(new SpeedAnalysisChart(), 110, slots(5, 25, 60, 120));
		assertEquals(3.0f, h[0], 0.01f);
		assertEquals(27.0f, h[1], 0.01f);
		assertEquals(76.0f, h[2], 0.01f);
		assertEquals(100.0f, h[3], 0.01f);
	}

	@Test
	public void timeScaleUsesTravelMinutesOverTheRoute() {
		// 10 公里: 60km/h 用 10 分钟, 30km/h 20 分钟, 5km/h 2 小时
		float[] h = heights(new TimeAnalysisChart(10000), 70, slots(60, 30, 5));
		assertEquals(15.0f, h[0], 0.01f);
		assertEquals(30.0f, h[1], 0.01f);
		assertEquals(58.0f, h[2], 0.01f);
	}

	@Test
	public void fuelScaleIsHighestInSlowTrafficAndCapped() {
		float[] h = heights(new FuelAnalysisChart(), 50, slots(50, 10, 2));
		assertEquals(16.8f, h[0], 0.01f);
		assertEquals(33.7f, h[1], 0.01f);
		assertEquals(48.0f, h[2], 0.01f);
	}
}
