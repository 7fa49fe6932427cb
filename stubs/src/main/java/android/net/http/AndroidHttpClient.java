/*
 * Stand-in for android.net.http.AndroidHttpClient, which Android dropped from the platform in API 23 and no registry serves.
 * Only the members FlyNavi calls; the work is handed on to Apache HttpClient 4.5.
 */
package android.net.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpProtocolParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class AndroidHttpClient extends DefaultHttpClient {

	private AndroidHttpClient(String userAgent) {
		// thread-safe, as Android's (ThreadSafeClientConnManager): one client serves every thread
		super(new PoolingClientConnectionManager());
		HttpProtocolParams.setUserAgent(getParams(), userAgent);
	}

	public static AndroidHttpClient newInstance(String userAgent) {
		return new AndroidHttpClient(userAgent);
	}

	public static AndroidHttpClient newInstance(String userAgent, Context context) {
		return new AndroidHttpClient(userAgent);
	}

	public static void modifyRequestToAcceptGzipResponse(HttpRequest request) {
		request.addHeader("Accept-Encoding", "gzip");
	}

	/** The entity's content, un-gzipped when its Content-Encoding says gzip. */
	public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
		InputStream content = entity.getContent();
		if (content == null) {
			return null;
		}
		Header encoding = entity.getContentEncoding();
		if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
			return new GZIPInputStream(content);
		}
		return content;
	}
}
