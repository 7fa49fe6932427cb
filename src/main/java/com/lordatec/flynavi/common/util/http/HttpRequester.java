/*
 * Sends blocking GET and POST requests through the shared client from HttpClientHolder and packs
 * each response into an HttpResult. get turns a parameter map into a URL-encoded query string, and
 * both public methods call sendRequest. sendRequest refuses to run unless navigation is running or
 * the app is active. It gzips POST bodies when asked, copies the caller's headers, insists on
 * status 200, un-gzips gzip responses and takes the charset from Content-Type. Failures reach
 * callers as unchecked exceptions: ServiceException for a non-200 status and NetworkException
 * wrapping any other error.
 */
package com.lordatec.flynavi.common.util.http;

import android.util.Log;

import com.lordatec.flynavi.RTApplication;
import com.lordatec.flynavi.exception.InactiveAppException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ArrayUtils;
import com.lordatec.flynavi.common.util.GzipUtils;
import com.lordatec.flynavi.common.util.StringUtils;
import com.lordatec.flynavi.provider.NaviStatusMonitor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

public final class HttpRequester {
    /**
     * Fallback charset for responses that name none. The constructor replaces the initial UTF-8
     * with the platform default.
     */
    private String charset = "UTF-8";
    /**
     * Set at construction and again at the start of each request. It is package-private, so other
     * classes in this package can read it.
     */
    long lastRequestTime;



    public HttpRequester() {
        super();
        this.lastRequestTime = System.currentTimeMillis();
        this.charset = Charset.defaultCharset().name();
    }

    private HttpResult sendRequest(String url, final String method, final String query, byte[] data, final Map headers) {
        this.lastRequestTime = System.currentTimeMillis();
        final NaviStatusMonitor monitor = NaviStatusMonitor.getInstance(RTApplication.getContext());
        // This check sits outside the try, so InactiveAppException reaches the caller unwrapped
        // rather than as a NetworkException.
        if (!monitor.isNaviRunning() && !monitor.isActive()) {
            throw new InactiveAppException("the app is not active");
        }

        HttpClient client = null;
        HttpUriRequest httpReq = null;
        try {
            client = HttpClientHolder.getClient();
            HttpUriRequest request = null;
            if (method.equalsIgnoreCase("GET")) {
                // 查询参数拼接到URL上，结果中的url也包含参数
                if (query != null) {
                    // A query built by get already starts with "?". The URL stored in the result
                    // therefore includes the parameters.
                    url = url + query;
                }
                request = new HttpGet(url);
            } else if (method.equalsIgnoreCase("POST")) {
                final HttpPost post = new HttpPost(url);

                // 进行GZIP压缩
                if (headers != null && "gzip".equals(headers.get("Content-Encoding"))) {
                    final ByteArrayInputStream in = new ByteArrayInputStream(data);
                    final ByteArrayOutputStream out = new ByteArrayOutputStream();
                    GzipUtils.gzipCompress(in, out);
                    data = out.toByteArray();
                    out.flush();
                    out.close();
                    in.close();
                }

                ByteArrayEntity entity = null;
                // A null or empty body sends the POST without an entity.
                if (data != null && data.length > 0) {
                    entity = new ByteArrayEntity(data);
                    entity.setContentType("application/x-www-form-urlencoded");
                }

                if (entity != null) {
                    post.setEntity(entity);
                }

                request = post;
            }

            if (headers != null) {
                for (final Object obj : headers.keySet()) {
                    final String name = (String) obj;
                    // Content-Length is dropped whatever its case, because compression above can
                    // change the body length.
                    if (!name.equalsIgnoreCase("Content-Length")) {
                        request.addHeader(name, (String) headers.get(name));
                    }
                }
            }

            httpReq = request;
            // httpReq is assigned before execute, so the finally block also aborts a request whose
            // execute call throws.
            final HttpResponse response = client.execute(request);
            final HttpResult result = new HttpResult();
            final int status = response.getStatusLine().getStatusCode();
            result.setHttpStatus(status);

            // Every status other than 200, including other 2xx codes, fails here. The result built
            // so far is then discarded.
            if (status != 200) {
                throw new ServiceException("statusCode is " + status);
            }

            // 取响应内容
            data = EntityUtils.toByteArray(response.getEntity());

            final Header[] encoding = response.getHeaders("Content-Encoding");
            // Only the first Content-Encoding header is checked, and only an exact "gzip" value
            // triggers decompression.
            if (ArrayUtils.isNotEmpty(encoding) && "gzip".equals(encoding[0].getValue())) {
                final ByteArrayInputStream in = new ByteArrayInputStream(data);
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                GzipUtils.gzipDecompress(in, out);
                data = out.toByteArray();
                out.flush();
                out.close();
                in.close();
            }

            result.body = data == null ? new byte[0] : data;

            // 取返回内容的charset
            final Header header = response.getEntity().getContentType();
            String charset;
            if (header == null) {
                charset = this.charset;
            } else {
                final String type = header.getValue();
                if (StringUtils.isNotBlank(type)) {
                    // For example, "text/html; charset=GBK" yields "GBK", because the group stops
                    // at the first ";". A missing header, a blank value or no "charset=" all fall
                    // back to this.charset.
                    final Pattern p = Pattern.compile(".*charset=([^;]*).*");
                    final Matcher m = p.matcher(type);
                    if (m.find()) {
                        charset = m.group(1);
                    } else {
                        charset = this.charset;
                    }
                } else {
                    charset = this.charset;
                }
            }
            result.charset = charset;

            result.url = url;
            result.statusCode = response.getStatusLine().getStatusCode();

            // An optional "rs" header replaces the default rsValue of 1. A non-numeric value
            // throws, and that surfaces as a NetworkException.
            final Header[] rsHeader = response.getHeaders("rs");
            if (ArrayUtils.isNotEmpty(rsHeader)) {
                result.rsValue = Integer.valueOf(rsHeader[0].getValue());
            }
            // The log decodes the body as UTF-8, whatever charset was detected.
            Log.d("HttpNetRequester", "Http Response --> url=" + url + ", data=" + new String(result.body, "utf-8"));
            return result;
        } catch (final ServiceException ex) {
            ex.printStackTrace();
            throw ex;
        } catch (final Exception ex) {
            ex.printStackTrace();
            throw new NetworkException(ex);
        } finally {
            // The request is aborted after both success and failure. The body has already been
            // copied into a byte array, so nothing is lost.
            if (httpReq != null) {
                try {
                    httpReq.abort();
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    // GET请求，参数经URL编码后拼接为查询串
    public final HttpResult get(final String url, final Map params, final Map headers) {
        try {
            StringBuffer sb = null;
            if (params != null) {
                sb = new StringBuffer();

                int i = 0;
                // The first key gets "?" and each later key gets "&". For example, {a="x y",
                // b="1"} gives "?a=x+y&b=1". Keys are not encoded, and pairs follow the map's
                // iteration order. An empty map gives an empty query.
                for (final Iterator it = params.keySet().iterator(); it.hasNext(); ++i) {
                    final String key = (String) it.next();
                    if (i == 0) {
                        sb.append("?");
                    } else {
                        sb.append("&");
                    }
                    sb.append(key).append("=").append(URLEncoder.encode((String) params.get(key), "UTF-8"));
                }
            }
            final String query = sb == null ? null : sb.toString();
            return this.sendRequest(url, "GET", query, null, headers);
        } catch (UnsupportedEncodingException e) {
            Log.e("HttpNetRequester", e.toString());
        }
        // Reached only when the UTF-8 encoding is unsupported.
        return null;
    }



    /**
     * The body goes out as given, gzipped only if headers set Content-Encoding to "gzip".
     */
    public final HttpResult post(final String url, final byte[] data, final Map headers) {
        return this.sendRequest(url, "POST", null, data, headers);
    }

}
