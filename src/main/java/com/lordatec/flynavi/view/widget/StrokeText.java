/*
 * Draws its text in a fixed colour with a white outline instead of using the usual TextView
 * rendering. The outline comes from eight white copies shifted by strokeWidth in every direction,
 * drawn under the coloured copy. onMeasure widens the view so the shifted copies fit.
 */
package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeText extends TextView {
	private Paint strokePaint;
	/**
	 * The outline is drawn and the view widened only while this value is strictly between 0 and 4.
	 */
	private float strokeWidth = 1F;
	private float baseline;
	private float textHeight;

	public StrokeText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initPaint();
	}

	public StrokeText(Context context,  AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.initPaint();
	}

	private void initPaint() {
		this.strokePaint = new Paint();
		this.strokePaint.setAntiAlias(true);
		// The text size is copied once, when the view is built, so a later setTextSize does not
		// reach this paint.
		this.strokePaint.setTextSize(getTextSize());
		this.strokePaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
		Paint.FontMetrics fm = this.strokePaint.getFontMetrics();
		baseline = fm.bottom;
		textHeight = fm.bottom - fm.top;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is never called, so gravity, text colour and the TextView's other drawing
		// settings have no effect.
		final String text = getText().toString();
		float x = (getWidth() - (int)strokePaint.measureText(text)) / 2;
		// textHeight minus baseline equals the negative of the font's top metric. The baseline
		// therefore sits that far below the top padding, and the tallest glyphs start right at the
		// padding.
		float y = getPaddingTop() + textHeight - baseline;
		if (strokeWidth > 0 && strokeWidth < 4) {
			strokePaint.setColor(Color.WHITE);
			canvas.drawText(text, x, y - strokeWidth, strokePaint);
			canvas.drawText(text, x, y + strokeWidth, strokePaint);
			canvas.drawText(text, x + strokeWidth, y, strokePaint);
			canvas.drawText(text, x + strokeWidth, y + strokeWidth, strokePaint);
			canvas.drawText(text, x + strokeWidth, y - strokeWidth, strokePaint);
			canvas.drawText(text, x - strokeWidth, y, strokePaint);
			canvas.drawText(text, x - strokeWidth, y + strokeWidth, strokePaint);
			canvas.drawText(text, x - strokeWidth, y - strokeWidth, strokePaint);
		}
		strokePaint.setColor(0xffe9350b);
		canvas.drawText(text, x, y, strokePaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (strokeWidth > 0 && strokeWidth < 4) {
			// Adds strokeWidth + 1 pixels to the width TextView measured, which is 2 pixels with
			// the default width.
			setMeasuredDimension(getMeasuredWidth() + (int) strokeWidth + 1,
					getMeasuredHeight());
		}
	}
}
