/*
 * Turns one part of the navigated route into triangle-strip data for RouteOverlay. Points are
 * projected to OpenGL coordinates and thinned by the minimum spacing seg, then LineSmoother
 * expands the kept points into quads. Positions and per-quad texture coordinates go into direct
 * native-order buffers. points keeps the thinned ShapePoints, which drawExtras reads to choose
 * gray or blue and to decide whether a quad is drawn.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.graphics.PointF;

import com.amap.api.maps.Projection;
import com.lordatec.flynavi.model.ShapePoint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

final class RouteStrip {

    final RouteOverlay overlay;
    List points;

    int segmentCount;
    FloatBuffer vertexBuffer;
    FloatBuffer texCoordBuffer;

    RouteStrip(RouteOverlay o, List segment, float seg) {
        overlay = o;

        points = null;
        segmentCount = 0;
        vertexBuffer = null;
        texCoordBuffer = null;
        if (segment != null && segment.size() > 0) {
            int max = segment.size() - 1;

            List ls = new ArrayList();
            List ps = new ArrayList();

            Projection pj = overlay.map.getProjection();
            PointF lastPoint = null;
            for (int i = 0; i <= max; ++i) {
                ShapePoint sp = (ShapePoint) segment.get(i);

                PointF cp = pj.toOpenGLLocation(sp.getLatLng());

                if (lastPoint != null) {
                    float dx = cp.x - lastPoint.x;
                    float dy = cp.y - lastPoint.y;

                    double dx2 = Math.pow(dx, 2);
                    double dy2 = Math.pow(dy, 2);
                    float actual = (float) Math.sqrt(dx2 + dy2);
                    float expect = seg;
                    // A point closer than seg to the last kept point is dropped, except the last
                    // point of the part and points of type 1, such as the position point
                    // RouteOverlay inserts. Example with seg 0.5: a middle point 0.3 away is
                    // dropped, but a final point 0.3 away is kept.
                    if (actual < expect && i != max && sp.getPointType() != 1) {
                        // 距离过小的点跳过（最后点和类型为1的点除外）
                        cp = lastPoint;
                        continue;
                    }
                }

                ls.add(sp);
                ps.add(cp);

                lastPoint = cp;
            }

            points = ls;
            float[] positions = LineSmoother.buildSmoothStrip(ps, seg);

            // Each quad takes 8 floats; a tail shorter than 8 floats is not counted.
            segmentCount = positions.length / 8;

            // Float.SIZE / 8 is 4 bytes per float; OpenGL reads the data from direct memory in
            // native byte order.
            ByteBuffer bb = ByteBuffer.allocateDirect(positions.length * (Float.SIZE / 8));
            bb.order(ByteOrder.nativeOrder());
            vertexBuffer = bb.asFloatBuffer();
            vertexBuffer.put(positions);
            vertexBuffer.position(0);

            ByteBuffer cb = ByteBuffer.allocateDirect(positions.length * (Float.SIZE / 8));
            cb.order(ByteOrder.nativeOrder());
            texCoordBuffer = cb.asFloatBuffer();

            // One copy of the overlay's texCoords per quad. The buffer holds positions.length
            // floats, so this fits only while texCoords has at most 8 floats.
            for (int i = 0; i < segmentCount; i++)
                texCoordBuffer.put(overlay.texCoords);

            texCoordBuffer.position(0);
        }
    }
}
