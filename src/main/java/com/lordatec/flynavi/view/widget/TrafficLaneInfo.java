/*
 * Shows lane guidance as a row of drawable images chosen by name. setLanes takes a two-row byte
 * array of before and after codes for each lane, builds a name such as navi_lane_info_3_5 per
 * lane, and passes the list to updateLaneViews. updateLaneViews looks each name up as a drawable,
 * adds it with a splitter image between lanes and shows the view, or hides the view when the list
 * is empty. clearLanes hides the view, and copyStateTo mirrors this view's lanes or hidden state
 * onto another instance.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordatec.flynavi.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficLaneInfo extends RelativeLayout {

	private LinearLayout container = null;
	private String resourcePrefix = "navi_lane_info";
	/**
	 * The last accepted two-row array, kept by reference so copyStateTo can pass it on.
	 */
	private byte [][] lanes = null;
	
	/**
	 * Update internal elements of traffic lane
	 */
	private void updateLaneViews(List <String>lanes){
		container.removeAllViews();
		// An empty list hides the view; this also happens when setLanes filters out every lane.
		boolean invisible = (lanes == null || lanes.isEmpty());
		if(!invisible){
			int length = lanes.size();
			for(int i = 0; i != length; i++){
				String resName = lanes.get(i);
				// The name is resolved at run time; getIdentifier returns 0 when no such drawable
				// exists, and that lane is skipped.
				int id = getContext().getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
				if(id > 0){
					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					ImageView imageView = new ImageView(getContext());
					imageView.setLayoutParams(params);
					imageView.setImageDrawable(getResources().getDrawable(id));
					container.addView(imageView);
					
					//Add lane splitter
					if(i != (length - 1)){
						ImageView splitter = new ImageView(getContext());
						LayoutParams splitterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
						splitter.setLayoutParams(splitterParams);
						splitter.setImageDrawable(getResources().getDrawable(R.drawable.navi_lane_info_split));
						splitter.setScaleType(ImageView.ScaleType.FIT_XY);
						container.addView(splitter);
					}
				}
			}
			// The view is shown even if no name resolved, because the list itself was not empty.
			setVisibility(View.VISIBLE);
		}else{
			if(container.getChildCount() > 0){
				container.removeAllViews();
			}
			if(getVisibility() == View.VISIBLE){
				setVisibility(View.GONE);
			}
		}
	}
	
	public TrafficLaneInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);
	}
	
	public TrafficLaneInfo(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		initViews(context);
	}

	/**
	 * Initialize internal elements of traffic lane information
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_traffic_lane_info, this, true);
		container = (LinearLayout) findViewById(R.id.lytTrafficLaneInfoContent);
		setOnClickListener(new TrafficLaneClickListener(this));
	}

	/**
	 * Empty the view of traffic lanes
	 */
	public final void clearLanes(){
		if(container.getChildCount() > 0){
			container.removeAllViews();
		}
		
		if(getVisibility() == View.VISIBLE){
			setVisibility(View.GONE);
		}
	}
	
	public final void copyStateTo(TrafficLaneInfo info){
		// Only a visible source copies its lanes. A hidden source empties and hides the target,
		// the same way clearLanes does.
		if(getVisibility() == View.VISIBLE){
			info.setLanes(lanes);
		}else{
			if(info.container.getChildCount() > 0){
				info.container.removeAllViews();
			}
			
			if(info.getVisibility() == View.VISIBLE){
				info.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Update views of traffic lanes from a 2xn array of traffic lane data.
	 * @param lanes - the first row holds the "before" values of the lanes, and the second row the "after" values.
	 */
	public final void setLanes(byte [][] lanes){
		// Null input, any count of rows other than two, or rows of unequal length are ignored, and
		// the current display stays.
		if(lanes != null && lanes.length == 2 && lanes[0].length == lanes[1].length){
			this.lanes = lanes;
			byte [] befores = lanes[0], afters = lanes[1];
			ArrayList <String>laneRes = new ArrayList <String>();
			for(int i = 0; i < befores.length; i++){
				byte before = befores[i], after = afters[i];
				// A before code outside 0 to 14 drops the lane, while an out-of-range after code
				// keeps the lane with its before code only. For example, 3 and 5 give
				// navi_lane_info_3_5, and 3 and -1 give navi_lane_info_3.
				if(before >= 0 && before <= 14){
					if(after >= 0 && after <= 14){
						laneRes.add(new StringBuilder(resourcePrefix).append("_").append(before).append("_").append(after).toString());
					}else{
						laneRes.add(new StringBuilder(resourcePrefix).append("_").append(before).toString());
					}
				}
			}
			updateLaneViews(laneRes);
		}
	}
	
}
