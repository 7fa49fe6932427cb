package com.lordatec.flynavi.common.util;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 链接参数的解析，用于应用收到的 VIEW 链接(flynavi://friend?fid=…, flynavi://message?id=…, flynavi://flyshare?lng=…,
 * http://优惠券主机/c/…?couPonsId=…)和微博授权回调(参数在 ? 后或 # 后)。
 */
public final class UriUtils {

	/** 链接 ? 之后(# 之前)的部分，解码后返回；没有参数时为 null */
	public static String decodeUrl(String url) {
		int start = url == null ? -1 : url.indexOf('?');
		if (start < 0) {
			return null;
		}
		int end = url.indexOf('#', start);
		return decode(end < 0 ? url.substring(start + 1) : url.substring(start + 1, end));
	}

	/** 把 a=1&b=2 形式的串(已解码)拆成参数 */
	public static Bundle parseQuery(String query) {
		Bundle bundle = new Bundle();
		put(bundle, query, false);
		return bundle;
	}

	/** 链接 ? 之后与 # 之后的参数，值逐个解码 */
	public static Bundle parseUrl(String url) {
		Bundle bundle = new Bundle();
		int hash = url.indexOf('#');
		String main = hash < 0 ? url : url.substring(0, hash);
		int question = main.indexOf('?');
		if (question >= 0) {
			put(bundle, main.substring(question + 1), true);
		}
		if (hash >= 0) {
			put(bundle, url.substring(hash + 1), true);
		}
		return bundle;
	}

	private static void put(Bundle bundle, String query, boolean decode) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				bundle.putString(pair.substring(0, eq), decode ? decode(value) : value);
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		} catch (IllegalArgumentException e) {
			return s;
		}
	}
}
