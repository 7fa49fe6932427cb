/*
 * An ImageView that builds a NumberedMarkerRenderer and reads the small point-index text size in
 * both constructors. Drawing is left to ImageView, because onDraw only calls super.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lordatec.flynavi.R;

public class POIIconView extends ImageView {
	
	private NumberedMarkerRenderer iconHelper;
	private int iconTextSize;
	

	public POIIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.iconHelper = new NumberedMarkerRenderer(context);
		// getDimensionPixelSize gives the dimension in whole pixels, rounded and at least 1 for a
		// nonzero size.
		this.iconTextSize = this.getResources().getDimensionPixelSize(R.dimen.point_index_text_small);
	}
	
	public POIIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.iconHelper = new NumberedMarkerRenderer(context);
		this.iconTextSize = this.getResources().getDimensionPixelSize(R.dimen.point_index_text_small);
	}

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
