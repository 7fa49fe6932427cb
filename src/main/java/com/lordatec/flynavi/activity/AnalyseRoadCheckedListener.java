/*
 * Switches the road-analysis screen between its speed, time and fuel charts when a radio button is
 * checked. Each branch logs the choice through AnalyseRoadActivity and sets the two split views.
 * If the activity's speedMap holds data, the branch builds that kind of chart on first use from
 * speedMap and hands it to chartView. Built charts are kept in the activity's timeSectionView
 * fields and reused on later checks, so the listener and the activity share this state.
 */
package com.lordatec.flynavi.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.view.widget.FuelAnalysisChart;
import com.lordatec.flynavi.view.widget.SpeedAnalysisChart;
import com.lordatec.flynavi.view.widget.TimeAnalysisChart;

final class AnalyseRoadCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final AnalyseRoadActivity activity;

    AnalyseRoadCheckedListener(AnalyseRoadActivity analyseRoadActivity) {
        this.activity = analyseRoadActivity;
    }

    /**
     * Delegates to the one-argument constructor; the byte argument is ignored.
     */
    AnalyseRoadCheckedListener(AnalyseRoadActivity analyseRoadActivity, byte unused) {
        this(analyseRoadActivity);
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.analyseSpeedRadionButton:
                AnalyseRoadActivity.logRouteTypeAction(this.activity, "查看速度分析");
                this.activity.splitView1.setVisibility(View.INVISIBLE);
                this.activity.splitView2.setVisibility(View.VISIBLE);
                // With a null or empty speedMap the chart view is left untouched, so whatever
                // chart it showed before stays on screen.
                if (this.activity.speedMap != null && this.activity.speedMap.size() != 0) {
                    // The chart is built only once, and later checks of this button reuse it, so
                    // new data in speedMap does not reach an already built chart.
                    if (this.activity.timeSectionView1 == null) {
                        this.activity.timeSectionView1 = new SpeedAnalysisChart();
                        // speedItems is shared by the three branches and rebuilt from speedMap
                        // each time any chart is first created.
                        this.activity.speedItems = AnalyseRoadActivity.buildSpeedItems(this.activity.speedMap);
                        this.activity.timeSectionView1.setItems(this.activity.speedItems);
                    }
                    this.activity.chartView.setChart(this.activity.timeSectionView1);
                }
                break;
            case R.id.analyseTimeRadionButton:
                AnalyseRoadActivity.logRouteTypeAction(this.activity, "查看耗时分析");
                this.activity.splitView1.setVisibility(View.INVISIBLE);
                this.activity.splitView2.setVisibility(View.INVISIBLE);
                if (this.activity.speedMap != null && this.activity.speedMap.size() != 0) {
                    if (this.activity.timeSectionView2 == null) {
                        // Unlike the other two charts, this one also takes the activity's
                        // analysisTime when it is constructed.
                        this.activity.timeSectionView2 = new TimeAnalysisChart(this.activity.analysisTime);
                        this.activity.speedItems = AnalyseRoadActivity.buildSpeedItems(this.activity.speedMap);
                        this.activity.timeSectionView2.setItems(this.activity.speedItems);
                    }
                    this.activity.chartView.setChart(this.activity.timeSectionView2);
                }
                break;
            case R.id.analyseFuelRadionButton:
                AnalyseRoadActivity.logRouteTypeAction(this.activity, "查看环保分析");
                this.activity.splitView1.setVisibility(View.VISIBLE);
                this.activity.splitView2.setVisibility(View.INVISIBLE);
                if (this.activity.speedMap != null && this.activity.speedMap.size() != 0) {
                    if (this.activity.timeSectionView3 == null) {
                        this.activity.timeSectionView3 = new FuelAnalysisChart();
                        this.activity.speedItems = AnalyseRoadActivity.buildSpeedItems(this.activity.speedMap);
                        this.activity.timeSectionView3.setItems(this.activity.speedItems);
                    }
                    this.activity.chartView.setChart(this.activity.timeSectionView3);
                }
            default:
        }
    }
}
