// Stand-in for AMap SDK com.amap.api.maps.MapView (not served): a plain View (no tiles) that draws the map's circles and
// markers at their projected points, runs the CustomRenderer once per frame against an inert GL10, turns taps and
// long presses into the map's click listeners and drags into camera moves.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class MapView extends View {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;
	private GL10 gl;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				map.click((int) e.getX(), (int) e.getY());
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				map.longClick((int) e.getX(), (int) e.getY());
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				Point centre = new Point(getWidth() / 2 + (int) dx, getHeight() / 2 + (int) dy);
				map.moveCamera(CameraUpdateFactory.changeLatLng(map.getProjection().fromScreenLocation(centre)));
				return true;
			}
		});
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle state) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(Bundle state) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(242, 239, 233));
		Projection projection = map.getProjection();
		double metresPerPixel = 156543.03392d * Math.cos(Math.toRadians(map.getCameraPosition().target.latitude))
				/ Math.pow(2, map.getCameraPosition().zoom);
		for (Circle c : map.circles) {
			if (c.isVisible()) {
				Point p = projection.toScreenLocation(c.getCenter());
				float r = (float) (c.getRadius() / metresPerPixel);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(c.getFillColor());
				canvas.drawCircle(p.x, p.y, r, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(c.getStrokeColor());
				paint.setStrokeWidth(c.getStrokeWidth());
				canvas.drawCircle(p.x, p.y, r, paint);
			}
		}
		if (map.renderer != null) {
			if (gl == null) {
				gl = inertGl();
				map.renderer.onSurfaceCreated(gl, null);
				map.renderer.onSurfaceChanged(gl, getWidth(), getHeight());
			}
			map.renderer.onDrawFrame(gl);
		}
		for (Marker m : map.markers) {
			Bitmap icon = m.getIcon() != null ? m.getIcon().getBitmap(getContext()) : null;
			if (m.isVisible() && icon != null) {
				Point p = projection.toScreenLocation(m.getPosition());
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2, p.y - icon.getHeight(), null);
			}
		}
	}

	/** A GL10 whose calls do nothing and return zero (no GL context here), except glGenTextures: distinct non-zero ids. */
	private static GL10 inertGl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class }, new InvocationHandler() {
			private int lastTexture;

			public Object invoke(Object proxy, Method method, Object[] args) {
				if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
					for (int i = 0; i < (Integer) args[0]; i++) {
						((int[]) args[1])[(Integer) args[2] + i] = ++lastTexture;
					}
				}
				Class<?> t = method.getReturnType();
				if (t == boolean.class) {
					return Boolean.FALSE;
				}
				return t == int.class ? (Object) Integer.valueOf(0) : t == float.class ? (Object) Float.valueOf(0) : null;
			}
		});
	}
}
