package com.lordatec.flynavi;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.lordatec.flynavi.common.util.BitmapLruCache;
import com.lordatec.flynavi.common.util.crash.CrashHandler;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 飞路导航的 Application。
 * 服务器地址是设置：系统属性 flynavi.server.host（接口服务器）、flynavi.geo.host（地理服务器）、
 * flynavi.api.host（导航引擎的路径服务器），值为 "主机:端口"；未设置时用缺省的主机名。
 * flynavi.weibo.host 设置时，新浪微博的授权和接口都改用该主机（http）。
 */
public class RTApplication extends Application {

	private static final String DEFAULT_SERVER_HOST = "api.flynavi.example";
	private static final String DEFAULT_GEO_SERVER_HOST = "geo.flynavi.example";
	private static final String DEFAULT_API_HOST = "tbt.flynavi.example";

	/** 城市名 -> 城市，CityRepository 的缓存 */
	public static Map cityMap = new HashMap();
	/** 省份列表，CityRepository 的缓存 */
	public static List provinceList;

	private static RTApplication instance;

	private ImageLoader imageLoader;
	private BitmapLruCache imageCache;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		CrashHandler.getInstance().install();
	}

	public static RTApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance.getApplicationContext();
	}

	/** 接口服务器（主机:端口） */
	public static String getServerHost() {
		return System.getProperty("flynavi.server.host", DEFAULT_SERVER_HOST);
	}

	/** 地理服务器（主机:端口） */
	public static String getGeoServerHost() {
		return System.getProperty("flynavi.geo.host", DEFAULT_GEO_SERVER_HOST);
	}

	/** 导航引擎请求路径的服务器（主机:端口） */
	public static String getApiHost() {
		return System.getProperty("flynavi.api.host", DEFAULT_API_HOST);
	}

	/** 新浪微博接口的地址（协议和主机）：设置了 flynavi.weibo.host 时为该主机，否则为 defaultUrl */
	public static String getWeiboUrl(String defaultUrl) {
		String host = System.getProperty("flynavi.weibo.host");
		return host == null ? defaultUrl : "http://" + host;
	}

	/** 存储根目录 */
	public static String getStorageDir(Context context) {
		File root = context.getExternalFilesDir(null);
		if (root == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			root = context.getFilesDir();
		}
		return root.getPath();
	}

	/** 配置文件目录：启动时由 R.raw.config 解压 */
	public static String getConfigDir(Context context) {
		return getStorageDir(context) + File.separator + "config";
	}

	/** 语音资源目录 */
	public static String getResourcePath(Context context) {
		return getConfigDir(context);
	}

	/** 导航引擎的工作目录 */
	public static String getWorkPath(Context context) {
		return getStorageDir(context) + File.separator + "work";
	}

	public synchronized ImageLoader getImageLoader() {
		if (imageLoader == null) {
			RequestQueue queue = Volley.newRequestQueue(this);
			imageLoader = new ImageLoader(queue, getImageCache());
		}
		return imageLoader;
	}

	public synchronized BitmapLruCache getImageCache() {
		if (imageCache == null) {
			imageCache = new BitmapLruCache();
		}
		return imageCache;
	}
}
