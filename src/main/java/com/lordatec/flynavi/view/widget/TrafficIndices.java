/*
 * Shows a city's traffic index as one of eleven level icons plus an HH:mm update time, inside an
 * inflated RelativeLayout. While attached to a window, it registers a TrafficIndicesStatusListener
 * with the TrafficEventManager singleton and clears it on detach. Package-private static helpers
 * take the view as an argument to start or stop the icon's AnimationDrawable and to apply new
 * data. The level and updateTime fields keep the last accepted values for the getters.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.service.TrafficEventListener;
import com.lordatec.flynavi.service.TrafficEventManager;

import java.util.Date;

public class TrafficIndices extends RelativeLayout {
	private Context context = null;
	ImageView imageView = null;
	AnimationDrawable animation = null;
	TextView timeView = null, cityView = null;
	int level = 0;
	String updateTime = null;
	/**
	 * The index is the traffic level, 0 to 10; updateIndices rejects any value outside this range.
	 */
	final int[] levelIcons = {R.drawable.traffic_indices_0, R.drawable.traffic_indices_1
			, R.drawable.traffic_indices_2, R.drawable.traffic_indices_3
			, R.drawable.traffic_indices_4, R.drawable.traffic_indices_5
			, R.drawable.traffic_indices_6, R.drawable.traffic_indices_7
			, R.drawable.traffic_indices_8, R.drawable.traffic_indices_9
			, R.drawable.traffic_indices_10};
	boolean started = false;
	/**
	 * Created along with the view, and registered with the manager only while the view is
	 * attached.
	 */
	private TrafficEventListener dataListener = new TrafficIndicesStatusListener(this);
	
	public TrafficIndices(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_traffic_indices, this, true);
		this.context = getContext();
		imageView = (ImageView) findViewById(R.id.trafficIndicesImageView);
		// The cast requires the layout's image to be an AnimationDrawable. Later setImageResource
		// calls replace what is shown, but this field keeps the original drawable.
		animation = (AnimationDrawable) imageView.getDrawable();
		timeView = (TextView) findViewById(R.id.trafficIndicesTextView);
		cityView = (TextView) findViewById(R.id.trafficIndicesCityTextView);
		
		imageView.getViewTreeObserver().addOnPreDrawListener(new TrafficIndicesPreDrawListener(this));
	}

	static void startAnimation(TrafficIndices indices) {
		// The isRunning check stops a repeated call from restarting the animation.
		if (indices.animation != null && !indices.animation.isRunning()) {
			indices.animation.start();
		}
	}

	//Show the city, the update time and the icon of the given level
	static void updateIndices(TrafficIndices indices, String city, int level, long time) {
		// The city text is updated even when the level is rejected.
		indices.cityView.setText(city);
		if (level >= 0 && level < indices.levelIcons.length) {
			// The time is in epoch milliseconds. For example, level 3 shows the formatted time
			// followed by the traffic_indices string, with the traffic_indices_3 icon.
			String updateTime = indices.updateTime = DateUtils.format(new Date(time), "HH:mm");
			indices.level = level;
			StringBuilder builder = new StringBuilder();
			builder.append(updateTime);
			builder.append(" ").append(indices.getResources().getString(R.string.traffic_indices));
			String text = builder.toString();
			indices.timeView.setText(text);
			indices.imageView.setImageResource(indices.levelIcons[level]);
		} else {
			// An out-of-range level is only logged; the previous icon, level and time stay as they
			// were.
			Log.w("TrafficIndices", "TrafficIndices value is outOfBounds\uff1avalue=" + level);
		}
	}

	static void stopAnimation(TrafficIndices indices) {
		if (indices.animation != null && indices.animation.isRunning()) {
			indices.animation.stop();
		}
	}

	public final int getLevel() {
		return level;
	}
	
	public final String getUpdateTime() {
		return updateTime;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the null set in onDetachedFromWindow.
		TrafficEventManager.getInstance(context).setListener(dataListener);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Sets the manager's listener to null, whichever listener it currently holds.
		TrafficEventManager.getInstance(context).setListener(null);
	}
	
	
}
