/*
 * Custom view that draws a route's traffic segments as one coloured bar, either left to right or
 * bottom to top depending on an orientation attribute read at construction. setSegments stores the
 * TmcBar array, sums the segment lengths and requests a redraw. onDraw then gives each segment a
 * slice of the bar proportional to its length and colours it by its status. onMeasure fixes the
 * bar's thickness to the navi_tmc_bar_h dimension when the spec allows more, and caps the other
 * side with optional max and min values.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.Styleable;
import com.lordatec.flynavi.model.TmcBar;

public class TMCBarNew extends View {

	private Paint paint = null;
	//best proportioned dimension
	private int maxWidth = 0, maxHeight = 0;
	/**
	 * Thickness of the bar in pixels; the constructor replaces this value with the navi_tmc_bar_h
	 * dimension.
	 */
	private int barHeight = 20;
	private int minWidth = 0;
	private TmcBar[] segments = null;
	/**
	 * Sum of all segment lengths and the denominator of each segment's share in onDraw; it is
	 * recomputed only in setSegments.
	 */
	private int totalLength = 0;
	private int backgroundColor = Color.GRAY;
	private Path path = null;
	/**
	 * A value of 0 draws horizontally and any other value draws vertically in onDraw, but
	 * onMeasure takes its vertical branch only for exactly 1.
	 */
	private int orientation = 0;
	
	public TMCBarNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		path = new Path();
		
		barHeight = (int) getResources().getDimension(R.dimen.navi_tmc_bar_h);
		TypedArray tpArray = context.obtainStyledAttributes(attrs, Styleable.tmcBar, 0, 0);
		// Index 0 of Styleable.tmcBar; when the attribute is absent, the default 0 keeps the bar
		// horizontal.
		orientation =  tpArray.getInt(0, orientation);
		tpArray.recycle();
	}
	
	public final void setSegments(TmcBar [] dataSource){
		// The array is kept by reference, so element changes show on the next draw, but
		// totalLength only changes when this method runs again.
		segments = dataSource;
		totalLength = 0;
		if(dataSource != null && dataSource.length > 0){
			for(TmcBar s : dataSource){
				totalLength += s.getLength();
			}
		}
		
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//Draw along with horizontal orientation
		if(orientation == 0){
			TmcBar[] segments = this.segments;
			int totalLength = this.totalLength;
			String blankColor = "#000000";
			
			int width = getWidth();
			int height = getHeight();
			int y = height / 2;
			
			// The whole canvas is painted black first, then drawing is clipped to a rectangle
			// inset by 2 px, which leaves a 2 px black frame around the background colour.
			canvas.drawColor(Color.parseColor(blankColor));
			path.reset();
			path.addRect(2, 2, width - 2, height - 2, Path.Direction.CW);
			canvas.clipPath(path);
			canvas.drawColor(backgroundColor);
			// The stroke is as wide as the view is tall and the lines run along the centre, so
			// each line fills the bar's full thickness.
			paint.setStrokeWidth(height);
			paint.setStyle(Paint.Style.STROKE);
			
			int x = 0;
			
			//*************Draw segments from the start point of the bar*******
			if(segments != null && segments.length > 0){
				for(TmcBar s : segments){
					// For example, lengths 300 and 700 on a 200 px bar give 60 px and 140 px. x is
					// an int, so each running end is truncated when the float is added.
					float segWidth = s.getLength() * 1.0f / totalLength * width;
					paint.setColor(TmcBar.getColor(s.getStatus()));
					canvas.drawLine(x, y, x + segWidth, y, paint);
					x += segWidth;
				}
			}
		}else{
			//	Draw along with vertical orientation
			TmcBar[] segments = this.segments;
			int totalLength = this.totalLength;
			String blankColor = "#000000";
			
			int height = getHeight();
			// A vertical bar starts at the bottom edge and each segment's share is subtracted from
			// y, so the bar grows upward.
			int y = height;
			int width = getWidth();
			int x = width / 2;
			
			canvas.drawColor(Color.parseColor(blankColor));
			path.reset();
			path.addRect(2, 2, width - 2, height - 2, Path.Direction.CW);
			canvas.clipPath(path);
			canvas.drawColor(backgroundColor);
			paint.setStrokeWidth(width);
			paint.setStyle(Paint.Style.STROKE);
			

			//*************Draw segments from the bottom of bar*******
			if(segments != null && segments.length > 0){
				for(TmcBar s : segments){
					float segHeight = s.getLength() * 1.0f / totalLength * height;
					paint.setColor(TmcBar.getColor(s.getStatus()));
					canvas.drawLine(x, y, x, y-segHeight, paint);
					y -= segHeight;
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size stored by super is replaced by both branches below through
		// setMeasuredDimension.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = 0, height = 0;
		
		//Vertical orientation
		if(orientation == 1){
			// getDefaultSize returns the spec size for EXACTLY and AT_MOST but -1 for UNSPECIFIED,
			// and -1 sends the code to the fallback branches.
			width = getDefaultSize(-1, widthMeasureSpec);
			height = getDefaultSize(-1, heightMeasureSpec);
			
			// In vertical mode the width is the bar's thickness. It is capped by maxHeight when
			// that is set, otherwise by barHeight; for example, a 100 px spec with barHeight 20
			// gives 20.
			if(width > 0){
				if(maxHeight > 0 && maxHeight < width){
					width = maxHeight;
				}else if(barHeight < width && barHeight > 0){
					width = barHeight;
				}
			}else{
				if(barHeight > 0){
					width = barHeight;
				}else{
					width = getSuggestedMinimumWidth();
				}
			}
			
			//Height check
			if(height > 0){
				if(maxWidth > 0 && maxWidth < height){
					height = maxWidth;
				}else if(minWidth < width && minWidth > 0){
					height = minWidth;
				}
			}else{
				if(minWidth > 0){
					height = minWidth;
				}else{
					height = getSuggestedMinimumHeight();
				}
			}
			setMeasuredDimension(width, height);
		}else{
			
			//Consider minimum setting for specification size
			width = getDefaultSize(Math.max(getSuggestedMinimumWidth(), minWidth), widthMeasureSpec);
			height = getDefaultSize(Math.max(getSuggestedMinimumHeight(), barHeight), heightMeasureSpec);
			
			//Limit the width
			if(maxWidth > 0 && maxWidth < width){
				width = maxWidth;
			}else if(minWidth < height && minWidth > 0){
				width  = minWidth;
			}
			
			//Limit the height
			if(maxHeight > 0 && maxHeight < height){
				height = maxHeight;
			}else if(barHeight < height && barHeight > 0){
				height = barHeight;
			}
			setMeasuredDimension(width, height);
		}
	}

}
