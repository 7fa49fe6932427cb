package com.lordatec.flynavi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.FuelAnalysisChart;
import com.lordatec.flynavi.view.widget.SpeedAnalysisChart;
import com.lordatec.flynavi.view.widget.TimeAnalysisChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 路况分析：从路线规划进入，服务器的分时车速画成速度、耗时和油耗三张图，并给出出行建议。 */
@RunWith(RobolectricTestRunner.class)
public class AnalyseRoadJobTest {

	@Test
	public void chartsTheRoutesSpeedTimeAndFuelByHour() throws Exception {
		PlacesJobs.prepare();
		RoutePlanActivity plan = Robolectric.buildActivity(RoutePlanActivity.class, RoutePlanJobTest.planIntent()).setup().get();
		View root = plan.getWindow().getDecorView();
		RoutePlanJobTest.idleUntil(root, R.id.tmcDistanceTextView);
		root.findViewById(R.id.roadAnalyzeImageButton).performClick();
		Intent intent = PlacesJobs.next(plan);
		assertEquals(AnalyseRoadActivity.class.getName(), intent.getComponent().getClassName());

		AnalyseRoadActivity analyse = Robolectric.buildActivity(AnalyseRoadActivity.class, intent).setup().get();
		PlacesJobs.next(analyse);
		assertEquals(View.GONE, analyse.waitLayout.getVisibility());
		assertEquals(View.GONE, analyse.failedLayout.getVisibility());
		assertEquals(24, analyse.speedItems.size());
		assertTrue(analyse.timeSectionView2 instanceof TimeAnalysisChart);
		assertTrue(((TextView) analyse.findViewById(R.id.travelSuggestTextView)).getText().length() > 0);

		analyse.findViewById(R.id.analyseSpeedRadionButton).performClick();
		assertTrue(analyse.timeSectionView1 instanceof SpeedAnalysisChart);
		analyse.findViewById(R.id.analyseFuelRadionButton).performClick();
		assertTrue(analyse.timeSectionView3 instanceof FuelAnalysisChart);
		assertEquals(24, analyse.timeSectionView3.getDataCount());
	}
}
