/*
 * Draws a planned route and an alternative route as textured OpenGL triangle strips, coloured by
 * each point's traffic status. setRoutes and setActiveIndex store state and ask an attached map to
 * redraw. On each frame, drawExtras asks each Route for its visible parts, turns every part into a
 * PlanRouteStrip sized for the current projection, and passes the strips to drawSegments. The
 * route chosen by activeIndex is drawn last, wider and with the main texture set, so it sits on
 * top. getStartPoi and getEndPoi return the endpoints of the main route, or of the alternative
 * when main is null.
 */
package com.lordatec.flynavi.adapter.map.amap.overlay;

import android.content.Context;
import android.content.res.Resources;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.Route;
import com.lordatec.flynavi.model.ShapePoint;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class PlanRouteOverlay extends BasePointOverlay {

    /**
     * Pixel widths. The constructor replaces these defaults with dimension resources: the light
     * width is for the highlighted route, the normal width for the other.
     */
    private int lightWidth = 16; // 高亮宽度
    private int normalWidth = 14; // 正常宽度

    private POI startPoi = null; // 开始点
    private POI endPoi = null; // 结束点

    private Route mainRoute = null; // 主线路线
    private Route altRoute = null; // 备选线路
    /**
     * 4 highlights the main route and 0 highlights the alternative; for any other value drawExtras
     * draws no line.
     */
    private int activeIndex = 4;

    /**
     * Taken from the gray sprite and copied into every strip, so all eight line textures are drawn
     * with these same coordinates.
     */
    float[] texCoords = null; // 纹理坐标

    GLTexture redLine = null; // 道路(红色)
    GLTexture yellowLine = null; // 道路(黄色)
    GLTexture greenLine = null; // 道路(绿色)
    GLTexture grayLine = null; // 道路(灰色)

    GLTexture altRedLine = null; // 备选道路(红色)
    GLTexture altYellowLine = null; // 备选道路(黄色)
    GLTexture altGreenLine = null; // 备选道路(绿色)
    GLTexture altGrayLine = null; // 备选道路(灰色)

    public PlanRouteOverlay(Context context) {
        super(context);

        Resources res = context.getResources();
        lightWidth = res.getDimensionPixelSize(R.dimen.plan_route_light_width);
        normalWidth = res.getDimensionPixelSize(R.dimen.plan_route_normal_width);

        grayLine = createSprite(R.drawable.route_line_gray);
        greenLine = createSprite(R.drawable.route_line_green);
        yellowLine = createSprite(R.drawable.route_line_yellow);
        redLine = createSprite(R.drawable.route_line_red);

        altGrayLine = createSprite(R.drawable.route_line_gray_1);
        altGreenLine = createSprite(R.drawable.route_line_green_1);
        altYellowLine = createSprite(R.drawable.route_line_yellow_1);
        altRedLine = createSprite(R.drawable.route_line_red_1);

        texCoords = grayLine.getTextureCoords();
    }

    /**
     * Builds one PlanRouteStrip per non-empty part of the visible route. Returns null for a null
     * or empty route and skips null or empty parts, so the result can be shorter than the input.
     */
    private ArrayList createSegments(List route, float width) {
        ArrayList ret = null;

        if (route != null && route.size() > 0) {
            ret = new ArrayList();

            for (Object obj1 : route) {
                List segment = (List)obj1;
                if (segment != null && segment.size() > 0) {
                    PlanRouteStrip prs = new PlanRouteStrip(this, segment, width);
                    ret.add(prs);
                }
            }
        }

        return ret;
    }

    /**
     * Draws each strip as overlapping quads: step i starts at vertex i*2 and spans 4 vertices, so
     * a strip of segmentCount quads takes segmentCount*2-1 steps. main picks the textures made
     * from the plain drawables rather than the *_1 ones; drawExtras passes true for the
     * highlighted route.
     */
    private static void drawSegments(List segments, GL10 canvas, boolean main) {

        // 绘制路线
        if (segments != null) {
            int i = 0;
            int len = 0;
            int act = 0;
            GLTexture t = null;
            for (Object obj : segments) {
                PlanRouteStrip rs = (PlanRouteStrip) obj;
                act = 0;

                canvas.glVertexPointer(2, GL10.GL_FLOAT, 0, rs.vertexBuffer);
                canvas.glTexCoordPointer(2, GL10.GL_FLOAT, 0, rs.texCoordBuffer);

                t = null;
                for (i = 0, len = rs.segmentCount * 2 - 1; i < len; ++i) {
                    // The texture is chosen again every tenth step from the next kept point's
                    // traffic status. Example: segmentCount 11 gives 21 steps, and steps 0, 10 and
                    // 20 read points 0, 1 and 2. Status 0 and any unknown value fall back to gray.
                    if ((i % 10) == 0) {
                        // 按路况等级选择纹理
                        int rc = ((ShapePoint) rs.points.get(act++)).getTrafficStatus();
                        if (main) {
                            switch (rc) {
                                case 0: {
                                    t = rs.overlay.grayLine;
                                }
                                break;

                                case 1: {
                                    t = rs.overlay.greenLine;
                                }
                                break;

                                case 2: {
                                    t = rs.overlay.yellowLine;
                                }
                                break;

                                case 3: {
                                    t = rs.overlay.redLine;
                                }
                                break;

                                default:
                                    t = rs.overlay.grayLine;
                                    break;
                            }
                        } else {
                            switch (rc) {
                                case 0: {
                                    t = rs.overlay.altGrayLine;
                                }
                                break;

                                case 1: {
                                    t = rs.overlay.altGreenLine;
                                }
                                break;

                                case 2: {
                                    t = rs.overlay.altYellowLine;
                                }
                                break;

                                case 3: {
                                    t = rs.overlay.altRedLine;
                                }
                                break;

                                default:
                                    t = rs.overlay.altGrayLine;
                                    break;
                            }
                        }
                    }

                    // Called before every quad, even when the texture is the same as in the
                    // previous step.
                    t.uploadTexture(canvas);
                    canvas.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i * 2, 4);
                }
            }
        }
    }

    /**
     * Either route may be null. Start and end come from the main route, or from the alternative
     * when main is null. getEndPois()[0] is read without a check, so a non-null route must supply
     * at least one end POI. No redraw is requested while map is null.
     */
    public final void setRoutes(Route mainRoute, Route altRoute) {
        this.mainRoute = mainRoute;
        this.altRoute = altRoute;

        Route r = (mainRoute != null) ? mainRoute : altRoute;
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
        return startPoi;
    }

    public final void setActiveIndex(int index) {
        activeIndex = index;
        if (map != null) {
            map.runOnDrawFrame();
        }
    }

    @Override
    protected final void drawExtras(GL10 canvas) {
        final Route main = mainRoute;
        final Route alt = altRoute;

        List route1 = null;
        if (main != null) {
            // Recomputed every frame: the visible part comes from mapView and the GL width from
            // the current projection.
            route1 = main.queryVisibleRoute(mapView);
            int width = 0;
            if (activeIndex == 4)
                width = lightWidth;
            else width = normalWidth;
            // Converts the pixel width to OpenGL map units; PlanRouteStrip also uses this value as
            // its minimum spacing between kept points.
            float lineSize = map.getProjection().toOpenGLWidth(width);
            route1 = createSegments(route1, lineSize);
        }

        List route2 = null;
        if (alt != null) {
            route2 = alt.queryVisibleRoute(mapView);
            int width = 0;
            if (activeIndex == 0)
                width = lightWidth;
            else width = normalWidth;
            float lineSize = map.getProjection().toOpenGLWidth(width);
            route2 = createSegments(route2, lineSize);
        }

        // Draw order sets the stacking. The other route goes down first with the *_1 textures,
        // then the highlighted one is drawn over it with the main textures.
        if (activeIndex == 4) {
            // 主线高亮
            drawSegments(route2, canvas, false);
            drawSegments(route1, canvas, true);
        } else if (activeIndex == 0) {
            // 备选线高亮
            drawSegments(route1, canvas, false);
            drawSegments(route2, canvas, true);
        }
    }

    @Override
    protected final POI getEndPoi() {
        return endPoi;
    }
}
