/*
 * Draws the route being navigated: a textured line that turns gray behind the current position,
 * traffic-coloured markers spaced by remaining distance, and, near maximum zoom, a plain-coloured
 * stretch ending in an arrowhead. Each frame, drawExtras marks visible points passed by comparing
 * segment and point index with currentPosition. It inserts one point at the position, builds and
 * draws a RouteStrip per visible part, then runs splitPoints and drawArrows for the markers. The
 * bit mask flags switches each layer and is changed by setCurrentPosition, clearPosition,
 * showPassedRoute and clearFlags.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.content.Context;
import android.graphics.PointF;
import android.util.TypedValue;

import com.amap.api.maps.Projection;
import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.config.ScaleTable;
import com.lordatec.flynavi.common.util.GeoUtils;
import com.lordatec.flynavi.common.util.ShapePointInterpolator;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.ShapePoint;
import com.lordatec.flynavi.model.ViewportInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class RouteOverlay extends BasePointOverlay {

    private int routeWidth = 0; // 路线线宽
    private int arrowWidth = 0; // 压道箭头宽度
    /**
     * complexToFloat returns the dimension's number without its unit, so no pixel conversion
     * applies. splitPoints multiplies it by the map scale to space the traffic markers.
     */
    private float tmcFactor = 0f; // TMC标识显示间隔系数

    private POI startPoi = null; // 开始点
    private POI endPoi = null; // 结束点
    private Route routeData = null; // 路线数据
    private ViewportInfo currentPosition = null; // 当前点

    /**
     * Bits: 0x01 traffic markers, 0x02 draw the passed part, 0x04 mark every point passed, 0x08
     * whole route layer, 0x10 plain-coloured stretch, 0x20 expose start POI, 0x40 expose end POI.
     * The start value 0x7b sets every one of these except 0x04.
     */
    int flags = 0x7b; // 特征标记

    /**
     * Taken from the blue sprite; RouteStrip copies it once per quad, so the blue and gray line
     * textures share these coordinates.
     */
    float[] texCoords = null; // 纹理坐标

    GLTexture blueLine = null; // 道路(蓝色)
    GLTexture grayLine = null; // 已走过的路段(灰色)

    /**
     * Traffic marker size in pixels; drawArrows converts it to OpenGL units each frame.
     */
    private int outlineWidth = 0;
    private int outlineHeight = 0;

    private GLTexture tmcGray = null; // 路况标识(灰色)
    private GLTexture tmcGreen = null; // 路况标识(绿色)
    private GLTexture tmcYellow = null; // 路况标识(黄色)
    private GLTexture tmcRed = null; // 路况标识(红色)

    /**
     * UV buffer of the gray marker sprite, used for all four marker textures and for the
     * arrowhead.
     */
    private FloatBuffer texCoordBuffer2 = null; // UV缓冲

    // 四边形扩展区域
    private float[] quadVertices = new float[8];
    /**
     * Shared by every traffic marker; drawArrows refills its corners on each call because the GL
     * size follows the projection.
     */
    private FloatBuffer quadBuffer = null;

    // 箭头图形顶点数组
    private float[] arrowVertices = new float[6];
    /**
     * One triangle of three x,y pairs, refilled each frame for the arrowhead at the end of the
     * plain-coloured stretch.
     */
    private FloatBuffer arrowBuffer = null;

    /**
     * 构造函数，初始化相关资源
     */
    public RouteOverlay(Context context) {
        super(context);

        routeWidth = context.getResources().getDimensionPixelSize(R.dimen.navi_route_width);
        arrowWidth = context.getResources().getDimensionPixelSize(R.dimen.navi_route_arrow_width);
        TypedValue tv = new TypedValue();
        context.getResources().getValue(R.dimen.navi_route_tmc_standard_distanc_factor, tv, true);
        tmcFactor = TypedValue.complexToFloat(tv.data);

        blueLine = createSprite(R.drawable.route_line_blue);
        grayLine = createSprite(R.drawable.route_line_gray);

        texCoords = blueLine.getTextureCoords();

        tmcGray = createSprite(R.drawable.route_tmc_gray);
        tmcGreen = createSprite(R.drawable.route_tmc_green);
        tmcYellow = createSprite(R.drawable.route_tmc_yellow);
        tmcRed = createSprite(R.drawable.route_tmc_red);

        // 箭头外框
        outlineWidth = routeWidth + 4;
        // The marker is four pixels wider than the route line and keeps the gray sprite's aspect
        // ratio. Example: routeWidth 12 gives width 16, and a 32 by 64 sprite gives height 16 / 32
        // * 64 = 32.
        outlineHeight = (int)((float)outlineWidth / (float)tmcGray.getWidth() * (float)tmcGray.getHeight());

        texCoordBuffer2 = tmcGray.getUvBuffer();

        // 构造缓冲取
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(quadVertices.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        quadBuffer = byteBuffer.asFloatBuffer();

        ByteBuffer byteBuffer2 = ByteBuffer.allocateDirect(arrowVertices.length * 4);
        byteBuffer2.order(ByteOrder.nativeOrder());
        arrowBuffer = byteBuffer2.asFloatBuffer();
    }

    /*
     * 执行路线点分割
     */
    private List splitPoints(List segments, int level) {
        // For each input part, returns the points that carry a traffic marker: every place where
        // the remaining distance is a whole multiple of minInterval. A point already on a multiple
        // is reused; otherwise a marker is interpolated between the two neighbours around the
        // multiple. Each gets the bearing of its leg. Returns null for an empty list; null or
        // empty parts are skipped.
        List ret = null;
        int size = segments.size();

        if (size > 0) {
            ret = new ArrayList();

            int scale = ScaleTable.scaleOf(level);
            // Example: a scale of 50 and a factor of 0.5 give (int)25 * 4 = 100, so markers land
            // at remaining distances 100, 200, 300 and so on.
            int minInterval = (int) (scale * tmcFactor) * 4;

            // 逐段进行处理
            int direction = 0;
            for (int i = 0; i < size; ++i) {
                List segment = (List) segments.get(i);
                if (segment != null && segment.size() > 0) {
                    List segmentPoints = new ArrayList();

                    int prevMod = 0;
                    int prevDiv = 0;

                    ShapePoint prevPoint = null;

                    // 循环每一个点
                    for (int j = 0, len = segment.size(); j < len; ++j) {
                        ShapePoint point = (ShapePoint) segment.get(j);

                        if (prevPoint != null) {
                            direction = GeoUtils.calcBearing(prevPoint.getX(), prevPoint.getY(), point.getX(), point.getY());
                        }

                        // cDiv counts the whole intervals still ahead of this point and cMod the
                        // leftover distance.
                        int lane = point.getRemainDistance();
                        int cMod = lane % minInterval;
                        int cDiv = lane / minInterval;

                        // The first point of a part is used only if it sits exactly on a multiple
                        // and its point type is not 2.
                        if (j == 0) {
                            if (cMod == 0 && point.getPointType() != 2) {
                                // 只需要关注行驶的起始点是否落在整点上
                                segmentPoints.add(point);
                            }
                        } else {
                            int blankDh = prevPoint.getRemainDistance() - point.getRemainDistance();
                            // The number of multiples crossed between prevPoint and point. Example
                            // with minInterval 100: prev at 350 (div 3, mod 50) and point at 150
                            // (div 1) give 2. The loop then places markers at offsets 50 and 150
                            // from prev, that is at remaining 300 and 200.
                            int segmentCount = prevDiv - cDiv;

                            // 按起始点增加上级点
                            for (int n = 0; n < segmentCount; n++) {
                                // When prev itself lies on a multiple it is the first marker, so
                                // it is reused with the new bearing instead of being interpolated.
                                if (n == 0 && prevMod == 0) {
                                    prevPoint.setBearing(direction);
                                    segmentPoints.add(prevPoint);
                                } else {
                                    ShapePoint sp = ShapePointInterpolator.interpolatePoint(prevPoint, point,
                                            prevMod + (n * minInterval), blankDh, prevPoint.getRemainDistance() - (prevMod + (n * minInterval)));
                                    sp.setBearing(direction);
                                    // Interpolated markers inherit prevPoint's passed state, which
                                    // drawArrows uses to skip markers already passed.
                                    sp.setPassed(prevPoint.isPassed());
                                    segmentPoints.add(sp);
                                }
                            }

                            // The last point of a part is added only if it sits on a multiple and
                            // its point type is not 3. A middle point on a multiple is added on
                            // the following step as prevPoint.
                            if (j == (segment.size() - 1) && cMod == 0 && point.getPointType() != 3) {
                                // 只有在最后一个点的时候需要关注落点位置
                                segmentPoints.add(point);
                            }
                        }

                        prevMod = cMod;
                        prevDiv = cDiv;
                        prevPoint = point;
                    }

                    ret.add(segmentPoints);
                }
            }
        }

        return ret;
    }

    /*
     * 绘制箭头图形
     */
    @SuppressWarnings("rawtypes")
    private void drawArrows(List segments, GL10 canvas) {
        // 缓冲区构造
        Projection pj = map.getProjection();
        // Both half-sizes go through toOpenGLWidth, so the marker keeps its pixel size at every
        // zoom; the quad spans twice these values around the origin.
        float hwidth = pj.toOpenGLWidth(outlineWidth);
        float hheight = pj.toOpenGLWidth(outlineHeight);
        // Corner order (-w,+h), (-w,-h), (+w,+h), (+w,-h) gives two triangles as a
        // GL_TRIANGLE_STRIP.
        quadVertices[0] = 0 - hwidth;
        quadVertices[1] = (+ hheight);
        quadVertices[2] = 0 - hwidth;
        quadVertices[3] = (0 - hheight);
        quadVertices[4] = (+ hwidth);
        quadVertices[5] = (+ hheight);
        quadVertices[6] = (+ hwidth);
        quadVertices[7] = (0 - hheight);

        quadBuffer.put(quadVertices, 0, quadVertices.length);
        quadBuffer.position(0);

        for (Object obj1 : segments) {
            List segment = (List) obj1;
            if (segment != null) {
                for (Object obj2 : segment) {
                    ShapePoint sp = (ShapePoint) obj2;

                    // Only markers not yet passed are drawn.
                    if (!sp.isPassed()) {
                        PointF ps = pj.toOpenGLLocation(sp.getLatLng());

                        // Push and pop keep each marker's translate and rotate from carrying over
                        // to the next marker or the later layers.
                        canvas.glPushMatrix();
                        {
                            canvas.glColor4f(1f, 1f, 1f, 1f);
                            canvas.glTranslatef(ps.x, ps.y, 0);
                            // Rotates about the z axis by the bearing, in degrees, that
                            // splitPoints stored.
                            canvas.glRotatef(sp.getBearing(), 0f, 0f, 1f);
                            canvas.glVertexPointer(2, GL10.GL_FLOAT, 0, quadBuffer);
                            canvas.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer2);
                            // Gray stays the texture for any traffic status outside 0 to 3.
                            GLTexture tex = tmcGray;
                            // 按路况等级选择纹理
                            switch (sp.getTrafficStatus()) {
                                case 0: {
                                    tex = tmcGray;
                                }
                                break;
                                case 1: {
                                    tex = tmcGreen;
                                }
                                break;
                                case 2: {
                                    tex = tmcYellow;
                                }
                                break;
                                case 3: {
                                    tex = tmcRed;
                                }
                                break;
                            }
                            tex.uploadTexture(canvas);
                            canvas.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                        }
                        canvas.glPopMatrix();
                    }
                }
            }
        }
    }

    public final void setCurrentPosition(ViewportInfo vi) {
        // Clearing 0x04 makes drawExtras compare points against this position again. Unlike
        // setRouteData, this does not request a redraw.
        currentPosition = vi;
        flags &= ~4;
    }

    public final void setRouteData(Route r) {
        // getEndPois()[0] is read without a check, so a non-null route must supply at least one
        // end POI. No redraw is requested while map is null.
        routeData = r;

        if (r != null) {
            startPoi = r.getStart();
            POI[] pois = r.getEndPois();
            endPoi = pois[0];
        } else {
            startPoi = null;
            endPoi = null;
        }

        if (map != null) {
            map.runOnDrawFrame();
        }
    }

    @Override
    protected final POI getStartPoi() {
        // The start POI is hidden while bit 0x20 is cleared; getEndPoi does the same with 0x40.
        if ((flags & 0x20) != 0) {
            return startPoi;
        } else return null;
    }

    public final void clearFlags(int mask) {
        // Only clears bits. Among the methods shown, only showPassedRoute and clearPosition set a
        // bit again.
        flags = flags & ~mask;
    }

    @Override
    protected final void drawExtras(GL10 canvas) {

        // Both fields are read once, so the whole frame works with one route and one position.
        final Route r = routeData;
        final ViewportInfo v = currentPosition;
        if ((flags & 0x08) != 0) {
            // 路线绘制图层
            if (routeData != null) {

                // The visible route comes back as parts, each a list of ShapePoints, and is
                // recomputed every frame from mapView.
                List route1 = r.queryVisibleRoute(mapView);

                // 已走过路段标记及分割处理
                if (route1 != null) {
                    int size = route1.size();
                    if (size > 0) {
                        // 整条路线只插入一次分割点
                        boolean splitDone = false;
                        ShapePoint sp1 = null;
                        for (int i = 0; i < size; i++) {
                            List otherRoute = (List) route1.get(i);
                            sp1 = null;
                            int split = 0;

                            int otherSize = otherRoute.size();
                            for (int j = 0; j < otherSize; j++) {
                                ShapePoint sp = (ShapePoint) otherRoute.get(j);

                                boolean paint = false;
                                // With bit 0x04 every point is marked passed, so the line turns
                                // gray and is drawn only when 0x02 is set. Without 0x04 and
                                // without a position, no point is passed.
                                if ((flags & 0x04) != 0) {
                                    // 画所有路线
                                    paint = true;
                                } else if (v != null) {
                                    int level1 = sp.getSegmentIndex();
                                    int width1 = sp.getPointIndex();
                                    int level2 = v.getSegmentIndex();
                                    int width2 = v.getPointIndex();
                                    // Points are ordered by segment index, then point index, and
                                    // one at or before the position counts as passed. Example:
                                    // position (3,7) makes (2,9) and (3,7) passed but not (3,8).
                                    if (level1 < level2 || (level1 == level2 && width1 <= width2)) {
                                        // 不在当前点之后的点识别为经过的路段
                                        paint = true;
                                    }
                                }
                                sp.setPassed(paint);

                                // The inserted point carries the position's coordinates, segment
                                // index and remaining distance. It has point type 1, so RouteStrip
                                // keeps it even when it lies very close to its neighbour.
                                if (v != null && !paint && !splitDone) {
                                    // 需要进行分割处理了
                                    splitDone = true;
                                    sp1 = new ShapePoint(v.getLongitude(), v.getLatitude());
                                    sp1.setPointType(1);
                                    sp1.setTrafficSegment(sp.getTrafficSegment());
                                    sp1.setSegmentIndex(v.getSegmentIndex());
                                    sp1.setRemainDistance(v.getRemainDistance());
                                    sp1.setPassed(paint);
                                    split = j;
                                }
                            }

                            if (sp1 != null) {
                                // Inserting at split puts the position point just before the first
                                // unpassed point, so the blue part starts at the current position.
                                otherRoute.add(split, sp1);
                            }
                        }
                    }
                }

                if (route1 != null) {

                    int size = route1.size();
                    if (size > 0) {
                        int linewidth = routeWidth;
                        // Line width in OpenGL units; RouteStrip also uses it as the minimum
                        // spacing between kept points.
                        float sline = map.getProjection().toOpenGLWidth(linewidth);

                        ArrayList<RouteStrip> outlines = new ArrayList<RouteStrip>();
                        for (int i = 0; i < size; i++) {
                            List otherRoute = (List) route1.get(i);
                            if (otherRoute != null && otherRoute.size() > 0) {
                                RouteStrip rs = new RouteStrip(this, otherRoute, sline);
                                outlines.add(rs);
                            }
                        }

                        int act = 0;
                        GLTexture t = null;
                        boolean pass = false;
                        for (RouteStrip rs : outlines) {
                            canvas.glPushMatrix();
                            {
                                // Every quad is tinted white at 0.9 alpha, so the route line is
                                // slightly see-through.
                                canvas.glColor4f(1f, 1f, 1f, 0.9f);
                                canvas.glVertexPointer(2, GL10.GL_FLOAT, 0, rs.vertexBuffer);
                                canvas.glTexCoordPointer(2, GL10.GL_FLOAT, 0, rs.texCoordBuffer);

                                t = null;
                                act = 0;
                                for (int i = 0, len = rs.segmentCount * 2 - 1; i < len; i++) {

                                    // The texture is chosen at step 0 and at steps 5, 15, 25 and
                                    // so on, each from the next kept point. Example: steps 0, 5
                                    // and 15 read points 0, 1 and 2.
                                    if (i == 0 || ((i - 5) % 10) == 0) {
                                        ShapePoint sp = (ShapePoint) rs.points.get(act++);
                                        pass = sp.isPassed();
                                        // 已经过的路段用灰色，否则用蓝色
                                        if (pass) {
                                            t = rs.overlay.grayLine;
                                        } else {
                                            t = rs.overlay.blueLine;
                                        }
                                    }

                                    t.uploadTexture(canvas);

                                    // Passed quads still bind the gray texture but are drawn only
                                    // when bit 0x02 is set.
                                    if (!pass || (rs.overlay.flags & 0x02) != 0) {
                                        // 已经过的路段只在显示已走路线时绘制
                                        canvas.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i * 2, 4);
                                    }
                                }
                            }
                            canvas.glPopMatrix();
                        }
                    }
                }

                // 绘制压道形状
                if ((flags & 0x01) != 0 && route1 != null) {
                    // The camera zoom is truncated to an int level before the scale lookup.
                    List route3 = splitPoints(route1, (int) (map.getCameraPosition().zoom));
                    if (route3 != null) {
                        drawArrows(route3, canvas);
                    }
                }

                // 绘制虚拟道路
                if (map.getCameraPosition().zoom >= (map.getMaxZoomLevel() - 5) && (flags & 0x10) != 0) {

                    // Twice the scale of the current level, passed as both of clipSegmentRange's
                    // last two arguments. plevel falls back to 0 without a position.
                    int min = ScaleTable.scaleOf((int) (map.getCameraPosition().zoom)) * 2;
                    int plevel = currentPosition != null ? currentPosition.getSegmentIndex() : 0;

                    List range = r.clipSegmentRange(plevel, min, min);
                    if (range != null && range.size() > 0) {
                        // Texturing is off for the plain-colour fill and is turned back on after
                        // the arrowhead.
                        canvas.glDisable(GL10.GL_TEXTURE_2D);
                        canvas.glColor4f(1f, 0.54901963f, 0.2509804f, 1f);

                        // Four pixels narrower than the main line.
                        float lineSize = map.getProjection().toOpenGLWidth(routeWidth - 4);
                        RouteStrip rs = new RouteStrip(this, range, lineSize);

                        canvas.glPushMatrix();
                        {
                            canvas.glVertexPointer(2, GL10.GL_FLOAT, 0, rs.vertexBuffer);
                            // The same overlapping-quad walk as the textured line, with no texture
                            // changes.
                            for (int i = 0, len = rs.segmentCount * 2 - 1; i < len; i++) {
                                canvas.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i * 2, 4);
                            }
                        }
                        canvas.glPopMatrix();

                        int rangeSize = range.size();
                        if (rangeSize >= 2) {
                            // The arrowhead sits on the last point and turns to the bearing from
                            // the second-to-last point to the last.
                            ShapePoint sp1 = (ShapePoint) range.get(rangeSize - 2);
                            ShapePoint sp2 = (ShapePoint) range.get(rangeSize - 1);
                            int kind = GeoUtils.calcBearing(sp1.getX(), sp1.getY(), sp2.getX(), sp2.getY());
                            sp2.setBearing(kind);

                            // 虚拟转向箭头
                            {
                                Projection pj = map.getProjection();
                                map.getCameraPosition();
                                // Half-angle of 30 degrees. rline is half the arrow width; the
                                // base edge sits hline = rline * tan 30° on one side of the point
                                // and the tip fline = rline / cos 30° on the other. Example: rline
                                // 1 gives hline about 0.577 and fline about 1.155.
                                double hspan = Math.PI / 6;
                                float rline = pj.toOpenGLWidth(arrowWidth) / 2f;
                                float fline = rline / (float) Math.cos(hspan);
                                float hline = ((float) Math.tan(hspan)) * rline;

                                arrowVertices[0] = (0 - rline);
                                arrowVertices[1] = (hline);
                                arrowVertices[2] = (+rline);
                                arrowVertices[3] = (hline);
                                arrowVertices[4] = (+0);
                                arrowVertices[5] = (0 - fline);

                                arrowBuffer.put(arrowVertices, 0, arrowVertices.length);
                                arrowBuffer.position(0);

                                PointF ps = pj.toOpenGLLocation(sp2.getLatLng());
                                canvas.glPushMatrix();
                                {
                                    canvas.glTranslatef(ps.x, ps.y, 0);
                                    canvas.glRotatef(sp2.getBearing(), 0f, 0f, 1f);
                                    canvas.glVertexPointer(2, GL10.GL_FLOAT, 0, arrowBuffer);
                                    canvas.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer2);
                                    // Draws the single triangle held in arrowBuffer.
                                    canvas.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 3);
                                }
                                canvas.glPopMatrix();
                            }
                        }

                        canvas.glEnable(GL10.GL_TEXTURE_2D);
                    }
                }
            }
        }
    }

    @Override
    protected final POI getEndPoi() {
        if ((flags & 0x40) != 0) {
            return endPoi;
        } else return null;
    }

    public final void showPassedRoute() {
        // From the next frame on, passed parts are drawn in gray.
        flags |= 0x02;
    }

    public final void clearPosition() {
        // Setting 0x04 makes the next frame mark every point passed.
        currentPosition = null;
        flags |= 0x04;
    }
}
