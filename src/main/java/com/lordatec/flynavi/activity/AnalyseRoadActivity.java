/*
 * Shows a congestion analysis for the route between two POIs. onCreate reads the start, end and
 * route type passed by start(), fills the views and launches AnalyseRoadTask while a waiting
 * layout stays visible. onRoadAnalysisResult hides that layout, then either shows the
 * not-supported message or selects a chart item and shows travel advice for it. buildSpeedItems
 * turns the server's time-slot map into sorted TrafficSlot items, and showSpeedAdvice maps a
 * slot's speed to an advice template. The radio group and chart report changes through separate
 * listener objects, and the two log helpers record user actions.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.net.response.TimedEntryResponse;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.MessageTemplate;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.provider.AppSettings;
import com.lordatec.flynavi.provider.NavigationHelper;
import com.lordatec.flynavi.view.widget.BaseChartRenderer;
import com.lordatec.flynavi.view.widget.ChartView;
import com.lordatec.flynavi.view.widget.TrafficSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 线路拥堵分析Activity
 *
 */
public class AnalyseRoadActivity extends AbsActivity {

    /**
     * Both POIs come from the launching intent in onCreate and must be present, since onCreate
     * reads their titles directly.
     */
    private POI startPoi = null;
    private POI endPoi = null;
    private TextView startView, endView;
    /** 线路分析结果的表格视图 */
    ChartView chartView;
    /** 线路方式View容器 */
    RadioGroup routeTypeGroup;
    /** 行程建议TextView */
    private TextView travelSuggestView;
    /** 线路方式 */
    int routeType = 4;
    /** 分割View容器1 */
    View splitView1;
    /** 分割View容器2 */
    View splitView2;
    /** 正在等待时显示的View容器 */
    ViewGroup waitLayout = null;
    /** 线路分析失败或不支持时显示的View容器 */
    ViewGroup failedLayout = null;
    /** 线路不支持时显示的TextView */
    TextView failedTextView = null;
    /** 自定义表格视图的的定义 */
    List speedItems = null;
    /** 线路拥堵分析 抽象设置接口的实现 */
    AppSettings roadAnalysisProvider = null;
    /** 获取建议内容 */
    private NavigationHelper routeAdviceProvider = null;
    /** 最新的拥堵数据 */
    Map speedMap = null;
    /** 时间分段显示的区域 */
    BaseChartRenderer timeSectionView1 = null;
    BaseChartRenderer timeSectionView2 = null;
    BaseChartRenderer timeSectionView3 = null;
    /** 拥堵数据的服务器时间 */
    long analysisTime = 0;

    /** RadionButton id */
    private int routeTypeCheckedId = R.id.analyseTimeRadionButton;

    /**
     * 把 "HH:mm-HH:mm" 时段到速度的Map 转换为按时间排序的列表 时间取当天
     */
    static List buildSpeedItems(Map map) {
        List items = new ArrayList();
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH);
        int day = today.get(Calendar.DAY_OF_MONTH);
        Calendar calendar = Calendar.getInstance();
        for (String key : (Set<String>) map.keySet()) {
            TrafficSlot item = new TrafficSlot();
            item.setSpeed(((Double) map.get(key)).floatValue());
            item.setLabel(key);
            String[] times = key.split("-");
            String startTime = times[0];
            String endTime = times[1];
            calendar.setTime(DateUtils.parseDate(startTime, "HH:mm"));
            calendar.set(year, month, day);
            item.setStartTime(calendar.getTimeInMillis());
            calendar.setTime(DateUtils.parseDate(endTime, "HH:mm"));
            calendar.set(year, month, day);
            item.setEndTime(calendar.getTimeInMillis());
            items.add(item);
        }
        Collections.sort(items);
        return items;
    }

    /**
     * 线路拥堵分析Activity
     * 
     * @param ctx
     *            上下文环境
     * @param startPoi
     *            起点
     * @param endPoi
     *            终点
     * @param routeType
     *            线路方式
     */
    public static void start(Context ctx, POI startPoi, POI endPoi, int routeType) {
        // The action is logged before the activity is launched, whether or not the analysis later
        // succeeds.
        UserAction.getInstance(ctx).getUserAction()
        .uaRoutePlan(ctx, "线路规划操作", "查看线路分析");

        Intent intent = new Intent(ctx, AnalyseRoadActivity.class);
        // onCreate reads back these three keys, and the route type falls back to 4 there when it
        // is absent.
        intent.putExtra("key_start", startPoi);
        intent.putExtra("key_end", endPoi);
        intent.putExtra("key_type", routeType);
        ctx.startActivity(intent);
    }

    static void logTimeSectionAction(AnalyseRoadActivity activity, String action) {
        UserAction.getInstance(activity).getUserAction()
        .uaRoutePlan(activity, "线路分析查看时间段", action);
    }

    static void logRouteTypeAction(AnalyseRoadActivity activity, String action) {
        UserAction.getInstance(activity).getUserAction().uaRoutePlan(activity, "线路分析", action);
    }

    @Override
    protected final void releaseResources() {
    }

    /**
     * 不同的路况 提示不同的旅途建议
     * 
     * @param index
     *            索引 speedItems List 中的位置
     */
    protected final void showSpeedAdvice(int index) {

        // The index must be valid for speedItems, which must already hold the sorted slots. Speed
        // bands are closed at the upper end: up to 10, over 10 to 20, and so on up to over 60. So
        // 25 picks the 20–30 template, and exactly 30 picks it too. A NaN speed fails every
        // comparison and passes null to getUrlTemplate.
        TrafficSlot item = (TrafficSlot) speedItems.get(index);
        travelSuggestView.setText(routeAdviceProvider.getUrlTemplate(item.getSpeed() <= 10 ? MessageTemplate.TravelAdviceSpeed_0_10
                : item.getSpeed() > 10 && item.getSpeed() <= 20 ? MessageTemplate.TravelAdviceSpeed_10_20
                        : item.getSpeed() > 20 && item.getSpeed() <= 30 ? MessageTemplate.TravelAdviceSpeed_20_30
                                : item.getSpeed() > 30 && item.getSpeed() <= 40 ? MessageTemplate.TravelAdviceSpeed_30_40
                                        : item.getSpeed() > 40 && item.getSpeed() <= 50 ? MessageTemplate.TravelAdviceSpeed_40_50
                                                : item.getSpeed() > 50 && item.getSpeed() <= 60 ? MessageTemplate.TravelAdviceSpeed_50_60
                                                        : item.getSpeed() > 60 ? MessageTemplate.TravelAdviceSpeed_60
                                                                : null));
    }

    /**
     * 接收线路分析的服务器返回的数据 在这里进行UI的刷新
     * 
     * @param response
     *            服务器返回的数据
     */
    public final void onRoadAnalysisResult(TimedEntryResponse response) {
        // The waiting layout is hidden first, so it goes away whatever the outcome.
        waitLayout.setVisibility(View.GONE);
        if (response != null) {
            // Entries and the server timestamp are stored before the support check, so they hold
            // the latest response even when the failure layout is shown.
            speedMap = response.getEntries();
            analysisTime = response.getTimestamp();
            // 如果不支持或者speedMap为空
            if (!(response.isEnabled() && speedMap != null && speedMap.size() > 0)) {
                // The stored radio id is re-checked in every branch, so the group shows the same
                // selection in both the failure and success layouts.
                routeTypeGroup.check(routeTypeCheckedId);
                failedTextView.setText(R.string.analyse_road_not_support);
                failedLayout.setVisibility(View.VISIBLE);
                return;
            }

            // 设置选择的图标
            routeTypeGroup.check(routeTypeCheckedId);

            failedLayout.setVisibility(View.GONE);
            // 根据设置 设置不同的显示
            if (roadAnalysisProvider.isChartViewTip()) {
                chartView.selectFirst();
                this.showSpeedAdvice(0);
            } else {
                chartView.selectDefault();
                this.showSpeedAdvice(chartView.getSelectedIndex());
            }
        } else {
            routeTypeGroup.check(routeTypeCheckedId);
            failedTextView.setText(R.string.analyse_road_not_support);
            failedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_analyse_route);
        String title = super.getString(R.string.analyse_road_title);
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        travelSuggestView = (TextView) findViewById(R.id.travelSuggestTextView);
        chartView = (ChartView) findViewById(R.id.analyseCharView);
        routeTypeGroup = (RadioGroup) findViewById(R.id.analyseRouteTypeRadioGroup);
        startView = (TextView) findViewById(R.id.analyseRouteStartTextView);
        endView = (TextView) findViewById(R.id.analyseRouteEndTextView);
        failedLayout = (ViewGroup) findViewById(R.id.analyseRoadFailedLayout);
        failedTextView = (TextView) findViewById(R.id.analyseFailedTextView);
        waitLayout = (ViewGroup) findViewById(R.id.analyseRoadWaitLayout);
        // The waiting layout stays up until onRoadAnalysisResult hides it, and the failure layout
        // starts hidden.
        waitLayout.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        splitView1 = findViewById(R.id.analyseTypeSplit1);
        splitView2 = findViewById(R.id.analyseTypeSplit2);
        routeTypeGroup.setOnCheckedChangeListener(new AnalyseRoadCheckedListener(this));
        chartView.setOnItemSelectedListener(new AnalyseRoadItemListener(this));
        // 参照POI
        startPoi = (POI) super.getIntent().getExtras().getParcelable("key_start");
        endPoi = (POI) super.getIntent().getExtras().getParcelable("key_end");
        // Keeps 4 when the intent carries no route type.
        routeType = getIntent().getIntExtra("key_type", routeType);
        // 线路拥堵分析 抽象设置接口的实现
        roadAnalysisProvider = new AppSettings(this);
        // 获取建议内容
        routeAdviceProvider = new NavigationHelper(this);
        // 各个TextView的设置
        startView.setText(startPoi.getTitle());
        endView.setText(endPoi.getTitle());
        // 执行查询
        new AnalyseRoadTask(this, this, getString(R.string.analyse_road_loading)).execute(new POI[]{startPoi, endPoi});
    }
}
