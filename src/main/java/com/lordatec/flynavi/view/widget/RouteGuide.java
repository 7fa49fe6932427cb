/*
 * Shows a route-guidance panel with a list of route entries and, for a single route, a summary
 * table of expressway, major-road and traffic-light counts. The constructor inflates the layout
 * into this view and wires the list to one adapter, which every later call goes through.
 * showRouteInfo and showRoutes replace the adapter's list and reset the scroll position.
 * updateSelection and scrollToSelection share selectedPosition, which stays -1 until a selection
 * is made, to decide when to center the list on the chosen row.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.view.adapter.RouteGuideAdapter;

import java.util.List;

public class RouteGuide extends LinearLayout {
    private TextView mainRouteText;
    private TextView secondaryRouteText;
    private TextView trafficLightText;
    private TableLayout messageTable;

    /**
     * Stays -1 until updateSelection first runs; -1 means no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * When true, updateSelection still marks the row in the adapter but does not move the list.
     */
    boolean suppressScroll = false;

    private ListView routeListView = null;
    private RouteGuideAdapter routeAdapter = null;
    Runnable refreshTask = new RouteGuideHideTask(this);
    

    public RouteGuide(Context context) {
        this(context, null);
    }

    public RouteGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
                
        // Attaches the inflated children to this layout, so the findViewById lookups below depend
        // on this running first.
        LayoutInflater.from(context).inflate(R.layout.view_route_guide, this, true);
        
        // 设置标题文字，返回方法
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.route_guide);
        ImageButton ibTitleBack = (ImageButton) findViewById(R.id.ibTitleBack);
        ibTitleBack.setOnClickListener(new RouteGuideHideListener(this));
        
        this.messageTable = (TableLayout) this.findViewById(R.id.tlRGMsg);
        this.mainRouteText = (TextView) this.findViewById(R.id.tvRGMainRoute);
        this.secondaryRouteText = (TextView) this.findViewById(R.id.tvRGSecondaryRoute);
        this.trafficLightText = (TextView) this.findViewById(R.id.tvRGTrafficLight);
        this.routeListView = (ListView) this.findViewById(R.id.lvRouteGuide);

        this.routeAdapter = new RouteGuideAdapter(this.getContext());
        this.routeListView.setAdapter(this.routeAdapter);

        // Passing null still makes this view clickable, so clicks on the panel are consumed here.
        this.setOnClickListener(null);
        this.routeListView.setOnTouchListener(new RouteGuideTouchListener(this));
    }
    
    /**
     * 格式化文字尺寸、颜色
     * @param tv 显示文字的控件
     * @param mSzie 高亮数字的长度
     * @param mString 显示的字符串
     */
    private void setSpannedText(TextView tv, int mSzie, String mString){
    	// Assumes the formatted string puts the number at index 3; a count of 12 gives mSzie 2, so
    	// characters 3 to 4 are styled. A string shorter than 3 plus mSzie makes setSpan throw
    	// IndexOutOfBoundsException.
    	SpannableStringBuilder builder = new SpannableStringBuilder(mString);
        CNStyleSpan freSpan = new CNStyleSpan();
        builder.setSpan(freSpan, 3, 3+mSzie, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	
        // 设置tv类拼接字符串
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18,true);
        builder.setSpan(sizeSpan, 3, 3 + mSzie, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan	colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green)); 
		builder.setSpan(colorSpan, 3, 3 + mSzie, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(builder);
    }
    
    public final void scrollToSelection() {
        if (this.selectedPosition != -1) {
            // Places the selected row half the list's height below the top, which roughly centers
            // it.
            this.routeListView.setSelectionFromTop(this.selectedPosition, this.routeListView.getHeight() / 2);
        }
    }
    
    public final void updateSelection(int position, int offset) {
        this.routeAdapter.setSelection(position, offset);
        // Skips scrolling on the very first selection, while selectedPosition is still -1, and
        // when the same row is selected again.
        if (!suppressScroll && this.selectedPosition != -1 && this.selectedPosition != position) {
            this.routeListView.setSelectionFromTop(position, this.routeListView.getHeight() / 2);
        }
        // Recorded even when scrolling was suppressed, so scrollToSelection can later jump to it.
        this.selectedPosition = position;
    }
    
    public final void showRouteInfo(Route routeInfo) {
        this.messageTable.setVisibility(View.VISIBLE);
        List segments = routeInfo.getSegments();
        this.routeAdapter.setList(segments);

        // Returns to the first row, since the old scroll position belongs to the previous list.
        this.routeListView.setSelection(0);
        // The digit count of each number becomes the span length, so multi-digit counts are
        // highlighted in full.
        String num = String.valueOf(routeInfo.getExpresswayCount());
        String content = getContext().getString(R.string.route_guide_main_route,num);
        this.setSpannedText(this.mainRouteText, num.length(), content);
        num = String.valueOf(routeInfo.getMajorRoadCount());
        content = getContext().getString(R.string.route_guide_secondary_route,num);
        this.setSpannedText(this.secondaryRouteText, num.length(), content);
        num = String.valueOf(routeInfo.getTrafficLightCount());
        content = getContext().getString(R.string.route_guide_traffic_light,num);
        this.setSpannedText(this.trafficLightText, num.length(), content);
    }

    public final void showRoutes(List routes) {
        // The summary table applies only to a single route, so it is hidden when a list of routes
        // is shown.
        this.messageTable.setVisibility(View.GONE);

        this.routeAdapter.setList(routes);
        this.routeListView.setSelection(0);
    }

    public final void onOrientationChanged() {
        this.routeAdapter.updateMetrics();
    }

    public final void refresh() {
        this.routeAdapter.notifyDataSetChanged();
    }
}
