/*
 * Adds colour, alpha and visible, selected and locked flags to an android.graphics.Point.
 */
package com.lordatec.flynavi.model;

import android.graphics.Point;

public class DrawShapePoint extends Point {
	private int red = 0;
	private int green = 0;
	private int blue = 0;
	private boolean visible = true;
	private boolean selected = false;
	private int alpha = 255;
	private boolean locked = false;
}
