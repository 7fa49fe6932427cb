/*
 * Uploads either a point, as an RTLocation, or a route, as RouteSettings with a name and a raw
 * list of points, to uploadPointOrRoute under code 59. Every field starts null.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.RTLocation;
import com.lordatec.flynavi.model.RouteSettings;

import java.util.List;

/**
 * 上传点线数据
 */
public final class UploadPointOrRouteRequest extends ApiRequest {
    /** 点实体*/
	private RTLocation location;
	/** 路线实体*/
    private RouteSettings route;
    /** 名称*/
    private String name;
    /** 路径点*/
    private List points;

    public final RTLocation getLocation() {
        return location;
    }

    @Override
    public final int getCode() {
        return 59;
    }

    @Override
    public final String getPath() {
        return uploadPointOrRouteUrl;
    }

    public final List getPoints() {
        return points;
    }

    public final RouteSettings getRoute() {
        return route;
    }

    public final String getName() {
        return name;
    }

    /**
     * Constant true. The ApiRequest constructor reads it and adds a Content-Encoding gzip header
     * to each instance of this class.
     */
    @Override
    public final boolean isGzipEnabled() {
        return true;
    }
}
