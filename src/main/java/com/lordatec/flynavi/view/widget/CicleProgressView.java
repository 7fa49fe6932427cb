package com.lordatec.flynavi.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加速器的圆形进度: Progress 时按角度画进度弧, Load 时画旋转的加载弧
 */
public class CicleProgressView extends View {
	private LoadState state = LoadState.Normal;
	/** 进度角度或加载弧的旋转角度, 0-360 */
	private float angle = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CicleProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
	}

	public final LoadState getState() {
		return state;
	}

	public final void setProgress(float angle) {
		set(LoadState.Progress, angle);
	}

	public final void startLoad(float angle) {
		set(LoadState.Load, angle);
	}

	public final void reset() {
		set(LoadState.Normal, 0);
	}

	public final void copyTo(CicleProgressView target) {
		target.set(state, angle);
	}

	private void set(LoadState state, float angle) {
		this.state = state;
		this.angle = angle;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (state == LoadState.Normal) {
			return;
		}
		float inset = paint.getStrokeWidth() / 2;
		oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		paint.setColor(0xff2aa7e8);
		if (state == LoadState.Progress) {
			canvas.drawArc(oval, -90, angle, false, paint);
		} else {
			canvas.drawArc(oval, angle - 90, 90, false, paint);
		}
	}
}
