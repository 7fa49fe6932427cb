package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Turns a polyline into quads. It first rounds each corner with control points, then widens every
 * segment by tolerance on both sides.
 */
public final class LineSmoother {

	private static float distance(PointF p1, PointF p2) {
		return (float) Math.sqrt((p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y)
				* (p1.y - p2.y));
	}

	// Computes the point that, from the first input point,
	// continues along the line to the second input point
	// and is offset a given distance from the first input point.
	// Requires that the distance
	// between the first and the second point are more than the distance
	// offset from the first point.
	private static PointF interpolate(PointF p1, PointF p2, float dist,
			float newDist) {
		// dist must be non-zero. The callers pass only dist > tolerance. With dist 10 and newDist
		// 2, the result lies 20% of the way from p1 to p2.
		float ratio = newDist / dist;
		float x = (p2.x - p1.x) * ratio + p1.x;
		float y = (p2.y - p1.y) * ratio + p1.y;

		return new PointF(x, y);
	}

	// Arguments: input : List of PointF describing the spine of line
	// tolerance: The distance of the inserted control points from the
	// original points, also used as the half width of the built strip.
	// Return value: eight floats (four vertices) per segment of the smoothed
	// line, or null if input is null.
	public static float[] buildSmoothStrip(List input, float tolerance) {
		List output = null;

		if (input != null) {
			output = new ArrayList();
			int length = input.size();
			// One or two points are copied unchanged. An empty list reaches the else branch, the
			// loop runs zero times, and the result is an empty array.
			if (length > 0 && length < 3)
				for (Iterator it = input.iterator(); it.hasNext();)
					output.add(it.next());
			else {
				PointF prevLeftPoint = null;
				PointF leftCenterPoint = null;
				int lastPointIdx = length - 1;
				for (int i = 0; i < length; i++)
					if (i == 0) {
						prevLeftPoint = (PointF) input.get(i);
						output.add(prevLeftPoint);
						leftCenterPoint = (PointF) input.get(i + 1); // point
																		// right
																		// to
																		// 0
					} else if (i == lastPointIdx)
						output.add(leftCenterPoint); // The extreme right point.
					else {// solve for Bezier's control points in i th point
						// Each interior point becomes five output points. prevLeftPoint holds the
						// previous right control point, so leftDist is measured from there, not
						// from input i-1. The centre weights are 2:6:2 out of 10: controls (0,0)
						// and (2,0) around corner (1,1) give (1, 0.6).
						PointF rightCenterPoint;
						PointF nextRightPoint = (PointF) input.get(i + 1);
						// A control point sits exactly tolerance from the corner when the
						// neighbour is farther away than that. Otherwise it sits at the midpoint.
						float leftDist = distance(prevLeftPoint,
								leftCenterPoint);
						float rightDist = distance(leftCenterPoint,
								nextRightPoint);

						// Determine left and right constraint points from the
						// input neighbors.
						// Left control point
						if (leftDist > tolerance)
							prevLeftPoint = interpolate(leftCenterPoint,
									prevLeftPoint, leftDist, tolerance);
						else
							prevLeftPoint = new PointF(
									(prevLeftPoint.x + leftCenterPoint.x) / 2,
									(prevLeftPoint.y + leftCenterPoint.y) / 2);
						// Right Control point
						if (rightDist > tolerance)
							rightCenterPoint = interpolate(leftCenterPoint,
									nextRightPoint, rightDist, tolerance);
						else
							rightCenterPoint = new PointF(
									(leftCenterPoint.x + nextRightPoint.x) / 2,
									(leftCenterPoint.y + nextRightPoint.y) / 2);

						// Add the left control point, three points around the
						// center and the right control point to the output
						// model.
						PointF prevModelCenterPoint = new PointF(
								(prevLeftPoint.x + leftCenterPoint.x) / 2,
								(prevLeftPoint.y + leftCenterPoint.y) / 2); // control
																			// point
																			// to
																			// the
																			// left
																			// of
																			// center
						PointF modelCenterPoint = new PointF(
								(2 * prevLeftPoint.x + 6 * leftCenterPoint.x + 2 * rightCenterPoint.x) / 10,
								(2 * prevLeftPoint.y + 6 * leftCenterPoint.y + 2 * rightCenterPoint.y) / 10);
						PointF nextModelCenterPoint = new PointF(
								(leftCenterPoint.x + rightCenterPoint.x) / 2,
								(leftCenterPoint.y + rightCenterPoint.y) / 2);

						// The order must follow the path, because consecutive output points form
						// the segments below.
						output.add(prevLeftPoint);
						output.add(prevModelCenterPoint);
						output.add(modelCenterPoint);
						output.add(nextModelCenterPoint);
						output.add(rightCenterPoint);

						// The right control point becomes the next corner's left reference, and
						// input i+1 becomes the next corner.
						prevLeftPoint = rightCenterPoint;
						leftCenterPoint = nextRightPoint;
					}
			}
		}

		float[] tmp = null;
		if (output != null) {
			// Each segment yields four vertices (eight floats).
			int length = output.size();
			// n output points give n-1 segments × 4 vertices × 2 floats, so 3 points give 16
			// floats. A single point gives a zero-length array.
			tmp = new float[Math.max(length - 1, 0) * 4 * 2];
			
			PointF prev = null;
			for (int i = 0; i < length; i++)
				if (i == 0)
					prev = (PointF) output.get(i);
				else {
					PointF cur = (PointF) output.get(i);
					float prevX = prev.x;
					float prevY = prev.y;
					float curX = cur.x;
					float curY = cur.y;
					// 计算间距
					float w = 0.0F;
					float h = 0.0F;
					float[] arr = new float[8];
					// w and h are the x and y sizes of an offset of length tolerance perpendicular
					// to the segment. Identical points take this vertical branch.
					if(prevX == curX){
						w = tolerance;
					}else if(prevY == curY){
						h = tolerance;
					}else{
						// This is the angle of the negative reciprocal slope. For (0,0)→(3,4):
						// atan(-0.75) gives w = 0.8·tolerance and h = 0.6·tolerance. The signs are
						// chosen below.
						double atan = Math.atan(-1 / ((prevY - curY) / (prevX - curX)));
						w = Math.abs((float) (tolerance * Math.cos(atan)));
						h = Math.abs((float) (tolerance * Math.sin(atan)));
					}
					
					// In every direction, vertices 1 and 3 lie counter-clockwise of the segment (x
					// right, y up) and vertices 2 and 4 on the other side. So each quad goes
					// prev-left, prev-right, cur-left, cur-right.
					if(prevX < curX){
						if(prevY < curY){
							arr[0] = prevX - w;
							arr[1] = prevY + h;
							
							arr[2] = prevX + w;
							arr[3] = prevY - h;
							
							arr[4] = curX - w;
							arr[5] = curY + h;
							
							arr[6] = curX + w;
							arr[7] = curY - h;
							
						}else{
							arr[0] = prevX + w;
							arr[1] = prevY + h;
							
							arr[2] = prevX - w;
							arr[3] = prevY - h;
							
							arr[4] = curX + w;
							arr[5] = curY + h;
							
							arr[6] = curX - w;
							arr[7] = curY - h;
						}
					}else{
						if(prevY < curY){
							arr[0] = prevX - w;
							arr[1] = prevY - h;
							
							arr[2] = prevX + w;
							arr[3] = prevY + h;
							
							arr[4] = curX - w;
							arr[5] = curY - h;
							
							arr[6] = curX + w;
							arr[7] = curY + h;
							
						}else{
							arr[0] = prevX + w;
							arr[1] = prevY - h;
							
							arr[2] = prevX - w;
							arr[3] = prevY + h;
							
							arr[4] = curX + w;
							arr[5] = curY - h;
							
							arr[6] = curX - w;
							arr[7] = curY + h;
						}
					}
					
					// Segment i-1 starts at float (i-1)·8.
					int c = (i-1) * 4 * 2;
					for (int k = 0; k < arr.length; k++) {
						tmp[c++] = arr[k];
					}
					
					prev = cur;
				}

		}

		return tmp;
	}

}
