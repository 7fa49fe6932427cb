/*
 * Compares two planned routes side by side: a traffic-aware card and a recommended card. Each card
 * shows the total time, the distance and two forecast clock times, and below them are buttons for
 * guidance, road analysis and starting navigation. The constructor inflates the layout, caches
 * every child and sets the starting state, with the traffic-aware card selected and both forecasts
 * loading. Callers then push data in through setRouteInfo, showSaveTime or showNoSaveTime and the
 * two forecast methods. Every clickable part forwards to one shared click listener built around
 * this view.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.provider.AppSettings;

import java.math.BigDecimal;

public class RoutePlanContrastView extends FrameLayout {

	// tmc
	ImageView holderLeftBg = null;
	ImageView holderRightBg = null;
	FrameLayout tmcInfoFrame = null;
	private TextView noSaveTimeText;
	private LinearLayout saveTimeLayout;
	private StrokeText saveTimeNumText;
	private TextView tmcTimeText;
	private TextView tmcDistanceText;
	private FrameLayout tmcLoadingFrame;
	private TextView tmcLoadingText;
	private TextView tmcTenText;
	private TextView tmcTwentyText;
	ImageView tmcSelectedImage = null;

	// best
	FrameLayout bestInfoFrame = null;
	private TextView bestTimeText;
	private TextView bestDistanceText;
	private ImageView bestLoadingImage = null;
	private TextView bestTenText;
	private TextView bestTwentyText;
	ImageView bestSelectedImage = null;
	
	// 按钮
	private ImageButton roadGuideButton = null;
	private ImageButton roadAnalyzeButton = null;
	ImageView roadAnalyzeTipImage = null;
	private ImageButton naviButton = null;
	
	/**
	 * Settings store that is read when the view is built and again by updateRoadAnalyzeTip to
	 * decide whether the road-analysis hint is shown.
	 */
	AppSettings dataProvider = null;

	/**
	 * Stays null until a caller supplies one through setListener.
	 */
	RoutePlanActionListener listener = null;

	// 当前选中的模式
	int currentMode = 4;
	
	public RoutePlanContrastView(Context context) {
		this(context, null);
	}
	
	public RoutePlanContrastView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoutePlanContrastView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.view_route_plan_contrast, this, true);
				
		// Must be created before the hint check further down, which reads it.
		dataProvider = new AppSettings(context);
		
		this.holderLeftBg = (ImageView) this.findViewById(R.id.holderLeftBgImageView);
		this.holderRightBg = (ImageView) this.findViewById(R.id.holderRightBgImageView);
		
		// tmc
		this.tmcInfoFrame = (FrameLayout) this.findViewById(R.id.tmcInfoFrameLayout);
		this.noSaveTimeText = (TextView) this.findViewById(R.id.noSaveTimeTextView);
		this.saveTimeLayout = (LinearLayout) this.findViewById(R.id.saveTimeLinearLayout);
		this.saveTimeNumText = (StrokeText) this.findViewById(R.id.saveTimeNumStokeText);
		this.tmcTimeText = (TextView) this.findViewById(R.id.tmcTimeTextView);
		this.tmcDistanceText = (TextView) this.findViewById(R.id.tmcDistanceTextView);
		this.tmcLoadingFrame = (FrameLayout) this.findViewById(R.id.tmcEstimateLoadingFrameLayout);
		this.tmcLoadingText = (TextView) this.findViewById(R.id.tmcEstimateLoadingTextView);
		this.tmcTenText = (TextView) this.findViewById(R.id.tmcEstimateTimeTenTextView);
		this.tmcTwentyText = (TextView) this.findViewById(R.id.tmcEstimateTimeTwentyTextView);
		this.tmcSelectedImage = (ImageView) this.findViewById(R.id.tmcSelectedImageView);
		
		// best
		this.bestInfoFrame = (FrameLayout) this.findViewById(R.id.bestInfoFrameLayout);
		this.bestTimeText = (TextView) this.findViewById(R.id.bestTimeTextView);
		this.bestDistanceText = (TextView) this.findViewById(R.id.bestDistanceTextView);
		this.bestLoadingImage = (ImageView) this.findViewById(R.id.bestEstimateLoadingImageView);
		this.bestTenText = (TextView) this.findViewById(R.id.bestEstimateTimeTenTextView);
		this.bestTwentyText = (TextView) this.findViewById(R.id.bestEstimateTimeTwentyTextView);
		this.bestSelectedImage = (ImageView) this.findViewById(R.id.bestSelectedImageView);
		
		// 按钮
		this.roadGuideButton = (ImageButton) this.findViewById(R.id.roadGuideImageButton);
		this.roadAnalyzeButton = (ImageButton) this.findViewById(R.id.roadAnalyzeImageButton);
		this.roadAnalyzeTipImage = (ImageView) this.findViewById(R.id.roadAnalyzeTipImageView);
		this.naviButton = (ImageButton) this.findViewById(R.id.naviImageButton);
		
		// 初始化页面状态
		this.holderLeftBg.setVisibility(View.VISIBLE);
		// Starting state: the traffic-aware card has the opaque background and its selected
		// marker, while the other card is translucent and has no marker. The saved-time figure
		// stays hidden behind the no-saving text, and both forecasts show their loading
		// indicators.
		this.holderRightBg.setVisibility(View.INVISIBLE);
		this.tmcInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white);
		this.bestInfoFrame.setBackgroundResource(R.drawable.global_circle_corners_white_transparent);
		this.noSaveTimeText.setVisibility(View.VISIBLE);
		this.saveTimeLayout.setVisibility(View.GONE);
		this.saveTimeNumText.setTag(true);
		this.tmcLoadingFrame.setVisibility(View.VISIBLE);
		this.bestLoadingImage.setVisibility(View.VISIBLE);
		this.tmcSelectedImage.setVisibility(View.VISIBLE);
		this.bestSelectedImage.setVisibility(View.GONE);
		
		if(dataProvider.isFirstRouteRoadAnalyze()){
			this.roadAnalyzeTipImage.setVisibility(View.VISIBLE);
		}else{
			this.roadAnalyzeTipImage.setVisibility(View.GONE);
		}
		
		// clickListener is set by a field initialiser, and those run before this constructor body,
		// so it already exists when it is attached here. All six targets share this one listener
		// object.
		this.tmcInfoFrame.setOnClickListener(clickListener);
		this.bestInfoFrame.setOnClickListener(clickListener);
		this.saveTimeLayout.setOnClickListener(clickListener);
		this.roadGuideButton.setOnClickListener(clickListener);
		this.roadAnalyzeButton.setOnClickListener(clickListener);
		this.naviButton.setOnClickListener(clickListener);
	}
	
	/**
	 * Builds text such as hours, the hours unit, then "5分", or "45分钟" when there are no hours. A
	 * zero part is left out entirely, so a zero total gives an empty string. Only the digits get
	 * the custom style, the middle font size and the deep black colour.
	 */
	private CharSequence formatTime(RouteSummary item) {
        // The total is cut to an int before it is split; the first element of the result is used
        // as hours and the second as minutes.
        int totalSeconds = (int) item.getTotalTime();
        int[] times = DateUtils.splitHourMinute(totalSeconds);
        String hours = times[0] == 0 ? "" : String.valueOf(times[0]);
        String minutes = times[1] == 0 ? "" : String.valueOf(times[1]);
        String hoursUnit = getContext().getString(R.string.unit_hours);
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(hours)) {
            sb.append(hours).append(hoursUnit);
        }
        if (!TextUtils.isEmpty(minutes)) {
            sb.append(minutes).append(TextUtils.isEmpty(hours) ? "分钟" : "分");
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());
        int start = 0;
        if (!TextUtils.isEmpty(hours)) {
            int end = start + hours.length();
            CNStyleSpan freSpan = new CNStyleSpan();
            builder.setSpan(freSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_middle));
            builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_level_deep));
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(minutes)) {
            // When hours are present, the minute digits start after the hour digits and the hours
            // unit. For hours "2" and a two-character unit, they start at index 3.
            if (!TextUtils.isEmpty(hours)) {
                start = start + hours.length() + hoursUnit.length();
            }
            int end = start + minutes.length();
            CNStyleSpan freSpan = new CNStyleSpan();
            builder.setSpan(freSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_middle));
            builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_level_deep));
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Below 1000 the distance is shown in whole metres. From 1000 up it is converted to kilometres
     * and rounded half-up to one decimal, so 1549 becomes "1.5" and 12000 becomes "12" once ".0"
     * is removed. As in formatTime, only the number is styled.
     */
    private CharSequence formatDistance(RouteSummary item) {
        int meters = item.getTotalDistance();
        String target;
        String unit;
        if (meters >= 1000) {
            unit = getContext().getString(R.string.unit_km);
            double km = new BigDecimal(1d * meters / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            target = String.valueOf(km).replace(".0", "");
        } else {
            unit = getContext().getString(R.string.unit_m);
            target = String.valueOf(meters);
        }

        StringBuffer sb = new StringBuffer();
        sb.append(target).append(unit);
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString());
        int start = 0;
        int end = start + target.length();
        CNStyleSpan freSpan = new CNStyleSpan();
        builder.setSpan(freSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.font_size_middle));
        builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black_level_deep));
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    // 根据设置显示或隐藏路况分析提示
    static void updateRoadAnalyzeTip(RoutePlanContrastView view) {
        // Applies the same rule as the constructor, so the hint can be refreshed after the setting
        // changes.
        if (view.dataProvider.isFirstRouteRoadAnalyze()) {
            view.roadAnalyzeTipImage.setVisibility(View.VISIBLE);
        } else {
            view.roadAnalyzeTipImage.setVisibility(View.GONE);
        }
    }
    
    /**
     * Exposes the outlined saved-time number so callers can change it directly.
     */
    public final TextView getSaveTimeText(){
    	return this.saveTimeNumText;
    }
    
    /**
     * Swaps the no-saving text for the saved-time layout and writes in the figure; showNoSaveTime
     * reverses this.
     */
    public final void showSaveTime(int theSaveTime){
    	this.noSaveTimeText.setVisibility(View.GONE);
    	this.saveTimeNumText.setText(String.valueOf(theSaveTime));
    	this.saveTimeLayout.setVisibility(View.VISIBLE);
    }
    
    public final void showTmcForecast(int result, Long tim, Long max){
		// Result 1 removes the loading frame and fills in both clock times. Result 2 and every
		// other value keep the frame visible and change only its text and icon.
		if(result == 1) {
			this.tmcLoadingFrame.setVisibility(View.GONE);
			this.tmcTenText.setText(DateUtils.formatClockTime(tim));
			this.tmcTwentyText.setText(DateUtils.formatClockTime(max));
		} else {
			if(result == 2) {
				this.tmcLoadingText.setText(R.string.rp_forecast_support);
			} else this.tmcLoadingText.setText(R.string.rp_forecast_error);
			Drawable drawable = getResources().getDrawable(R.drawable.route_plan_forecast_error);
			// setCompoundDrawables uses a drawable's own bounds, so the new icon copies the bounds
			// of the left drawable already on the loading text. That text therefore needs a left
			// drawable from the layout, or this line throws.
			drawable.setBounds(this.tmcLoadingText.getCompoundDrawables()[0].getBounds());
			this.tmcLoadingText.setCompoundDrawables(drawable, null, null, null);
		}
    }
    
    /**
     * The first summary fills the traffic-aware card and the second fills the recommended card;
     * both must be non-null.
     */
    public final void setRouteInfo(RouteSummary routeSummary,RouteSummary routeRecSummary){
    	this.tmcTimeText.setText(formatTime(routeSummary));
		this.tmcDistanceText.setText(formatDistance(routeSummary));
		this.bestTimeText.setText(formatTime(routeRecSummary));
		this.bestDistanceText.setText(formatDistance(routeRecSummary));
    }
    
    public final void setListener(RoutePlanActionListener listener){
    	this.listener = listener;
    }
    
    public final void showNoSaveTime(){
    	this.noSaveTimeText.setVisibility(View.VISIBLE);
    	this.saveTimeLayout.setVisibility(View.GONE);
    }
    
    /**
     * Uses the same result code as showTmcForecast. On any value other than 1, only the loading
     * image is swapped for the error image; it stays visible and no message is shown.
     */
    public final void showBestForecast(int result, Long tim, Long max) {
		if(result == 1) {
			this.bestLoadingImage.setVisibility(View.GONE);
			this.bestTenText.setText(DateUtils.formatClockTime(tim));
			this.bestTwentyText.setText(DateUtils.formatClockTime(max));
		} else {
			this.bestLoadingImage.setImageResource(R.drawable.route_plan_forecast_error);
		}
    }
    
    private View.OnClickListener clickListener = new RoutePlanTabClickListener(this);
}
