/*
 * Draws a route's traffic as a horizontal bar of coloured pieces. setRouteInfo stores the route
 * and asks for a redraw. Each onDraw rebuilds the pieces for the current width through
 * TrafficColorBuilder and lays them end to end, or draws a plain background-coloured bar when
 * there is no data. onMeasure takes the height from a drawable and lets setExceptLength cap the
 * width, and onTouchEvent finds the piece under a touch using the list from the last draw.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.TrafficColorBuilder;
import com.lordatec.flynavi.model.RouteSummary;
import com.lordatec.flynavi.model.TmcItem;

import java.util.List;

public class TMCBar extends View {
	private Paint paint = null;
	private int exceptLength = 0;
	private int barHeight = 10;
	private int extraHeight = 0;
	private int minWidth = 0;
	private int extraWidth = 0;
	private List<TmcItem> segments = null;
	private int backgroundColor = 0xffc7c7c7;
	private Path clipPath = null;
	private ChartMarker listener = null;
	private RouteSummary routeInfo = null;

	public TMCBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = context.getResources();
		Drawable bar = res.getDrawable(R.drawable.route_plan_link_green);
		// The bar's height is taken from this drawable's intrinsic width.
		this.barHeight = bar.getIntrinsicWidth();
		this.paint = new Paint();
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setAntiAlias(true);
		this.clipPath = new Path();
	}
	
	public final void setExceptLength(int length) {
		// Negative lengths are rejected, and 0 turns the cap off. requestLayout is needed because
		// this length changes the measured width.
		if (length < 0) throw new RuntimeException("exceptLength must > =0");
		this.exceptLength = length;
		this.requestLayout();
	}

	public final void setRouteInfo(RouteSummary routeInfo) {
		this.routeInfo = routeInfo;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The pieces are rebuilt on every draw from the current width, and onTouchEvent works on
		// whatever the last draw produced.
		this.segments = routeInfo != null ? TrafficColorBuilder  
				.buildColoredSegments(routeInfo, getWidth()) : null;
		List<TmcItem> segments = this.segments;
		final int w = getWidth();
		final int h = getHeight();
		final int midY = getHeight() / 2;
		// The black fill that the 2-pixel inset clip leaves uncovered acts as a border, and the
		// background colour fills the inside.
		canvas.drawColor(Color.BLACK);
		canvas.save();
		int padding = 2;
		this.clipPath.reset();
		this.clipPath.addRect(padding, padding, w - padding, h - padding,
				Path.Direction.CW);
		canvas.clipPath(this.clipPath);
		canvas.drawColor(this.backgroundColor);
		// Because the stroke is as thick as the view, each line drawn at midY covers the full
		// height, and the clip then trims it to the inset.
		this.paint.setStrokeWidth(h);
		this.paint.setStyle(Paint.Style.STROKE);
		if (segments != null && segments.size() > 0) {
			int beginX = 0;
			int len = segments.size();
			for (int i = 0; i < len; i++) {
				TmcItem item = segments.get(i);
				float lineLen = item.getLength();
				this.paint.setColor(item.getColor());
				canvas.drawLine(beginX, midY, beginX + lineLen, midY, this.paint);
				// Each piece starts where the previous one ended, so lengths 30 and 50 cover 0 to
				// 30 and 30 to 80.
				beginX += lineLen;
			}
		} else {
			this.paint.setColor(this.backgroundColor);
			canvas.drawLine(0, midY, w, midY, this.paint);
		}
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = getDefaultSize(Math.max(getSuggestedMinimumWidth(),
				this.minWidth), widthMeasureSpec);
		// A positive exceptLength caps the width: with a measured width of 300, a cap of 200 gives
		// 200 and a cap of 500 gives 300. With no cap, a non-zero extraWidth is added to the
		// measured width.
		final int len = this.exceptLength > 0 ? (this.exceptLength < width ? this.exceptLength : width)
				: this.extraWidth == 0 ? width : this.extraWidth + width;
		final int height = this.extraHeight == 0 ? this.barHeight
				: this.barHeight + this.extraHeight;
		setMeasuredDimension(len, height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Default handling applies until both a listener and drawn pieces exist. Otherwise the
		// loop walks the running total of lengths to the first piece that ends at or past x, and
		// the event is consumed. With lengths 30 and 50 and x = 40, the loop stops at index 1.
		if (listener == null || segments == null) return super.onTouchEvent(event);
        float x = event.getX();
        float offset = 0f;
        for (TmcItem item : segments) {
            offset += item.getLength();
            if (offset >= x) {
                routeInfo.getTrafficInfoDetail().get(segments.indexOf(item));
                break;
            }
        }
		return true;
	}
}
