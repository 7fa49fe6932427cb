// Stands in for Chris Banes' PhotoView (uk.co.senab.photoview) that the app had copied in; not served in this package.
package com.lordatec.flynavi.view.widget.photoView;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放、拖动和双击放大/还原
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener
		implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
	private static final float MAX_SCALE = 3.0f;
	private final ImageView imageView;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float scale = 1.0f;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		imageView.setOnTouchListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		reset();
	}

	/** 图片居中并缩放到适合控件 */
	private void reset() {
		matrix.reset();
		scale = 1.0f;
		if (imageView.getDrawable() != null && imageView.getWidth() > 0) {
			float dw = imageView.getDrawable().getIntrinsicWidth();
			float dh = imageView.getDrawable().getIntrinsicHeight();
			float fit = Math.min(imageView.getWidth() / dw, imageView.getHeight() / dh);
			matrix.postScale(fit, fit);
			matrix.postTranslate((imageView.getWidth() - dw * fit) / 2, (imageView.getHeight() - dh * fit) / 2);
		}
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float factor = Math.max(1.0f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
		scale *= factor;
		matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		imageView.setImageMatrix(matrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (scale > 1.0f) {
			matrix.postTranslate(-distanceX, -distanceY);
			imageView.setImageMatrix(matrix);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (scale > 1.0f) {
			reset();
		} else {
			scale = 2.0f;
			matrix.postScale(2.0f, 2.0f, e.getX(), e.getY());
			imageView.setImageMatrix(matrix);
		}
		return true;
	}
}
