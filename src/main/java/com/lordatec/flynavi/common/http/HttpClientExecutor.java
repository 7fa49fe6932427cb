/*
 * Sends Request objects through one shared Android HTTP client and wraps the reply in a
 * ResponseData. POST bodies may be gzip-compressed, and GET parameters are URL-encoded into the
 * query string. Before the call an AbortHandle is stored back into the Request, so Request.cancel
 * can abort it mid-flight. Only a 200 status fills in body, charset and length; other codes return
 * a response holding just the status. Any failure is wrapped in NetworkException and rethrown
 * unchecked.
 */
package com.lordatec.flynavi.common.http;

import android.net.http.AndroidHttpClient;

import com.lordatec.flynavi.exception.NetworkException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public final class HttpClientExecutor implements Executor2
{
    /**
     * Shared by every instance, so each constructor call rewrites the timeouts on this one client.
     */
    private static HttpClient client = AndroidHttpClient.newInstance("");
    /**
     * Used as both the connection timeout and the socket read timeout, in milliseconds.
     */
    private int timeoutMillis;
    /**
     * Fallback charset for replies whose entity declares none.
     */
    private String charset;
    
    public HttpClientExecutor()
    {
        this.charset = "UTF-8";
        this.timeoutMillis = 25000;
        // Both timeouts get 25000 ms, so a server that stalls while connecting or while sending
        // data fails after 25 seconds at that stage.
        final int connectTimeout = this.timeoutMillis;
        HttpConnectionParams.setConnectionTimeout(client.getParams(), connectTimeout);
        HttpConnectionParams.setSoTimeout(client.getParams(), connectTimeout);
    }
    
    /**
     * Copies every header except Content-Length, which the client sets itself from the entity. A
     * null map adds nothing. Keys and values are cast to String, so other types throw
     * ClassCastException.
     */
    private static void addHeaders(final HttpUriRequest httpUriRequest, final Map map) {
        if (map != null) {
            for (String key : (Set<String>) map.keySet()) {
                if (!key.equalsIgnoreCase("Content-Length")) {
                    httpUriRequest.addHeader(key, (String)map.get(key));
                }
            }
        }
    }
    
    /**
     * Appends params in the map's own iteration order: the first pair gets '?', later pairs get
     * '&', and only values are URL-encoded. Example: url /a with x=1 and y="b c" gives
     * /a?x=1&y=b+c.
     */
    private static HttpGet createGetRequest(final Request request) throws UnsupportedEncodingException {
        final StringBuffer sb = new StringBuffer(request.getUrl());
        final Map params = request.getParams();
        if (params != null) {
            int n = 0;
            for (String str : (Set<String>) params.keySet()) {
                if (n == 0) {
                    sb.append("?");
                }
                else {
                    sb.append("&");
                }
                sb.append(str).append("=").append(URLEncoder.encode((String)params.get(str), "UTF-8"));
                ++n;
            }
        }
        return new HttpGet(sb.toString());
    }

    /**
     * Chooses POST or GET by a case-insensitive match on the request method. For POST the
     * request's entity becomes the body, possibly compressed first.
     */
    public final Response execute(final Request request) {
        try {
            HttpUriRequest httpRequestBase = null;
            if ("post".equalsIgnoreCase(request.getMethod())) {
            	HttpPost rq = new HttpPost(request.getUrl());
                final HttpEntity entity = request.getEntity();
                if (entity != null) {
                    HttpEntity e = entity;
                    if (request.isGzip()) {
                        // buffer the body; only bodies of 1024 bytes or more are gzipped
                    	ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    	// writeTo drains the entity into memory. The buffered bytes then replace
                    	// the original entity in both branches below.
                    	e.writeTo(bos);
                    	byte[] bytes = bos.toByteArray();
                    	// Example: a 500-byte body is sent unchanged, while a 2048-byte body is
                    	// compressed and marked with Content-Encoding gzip.
                    	if (bytes.length < 1024)
                    	{
                    		e = new ByteArrayEntity(bytes);
                    	}
                    	else
                    	{
                    		ByteArrayOutputStream b = new ByteArrayOutputStream();
	                        // gzip the buffered bytes
	                        OutputStream gzip = new GZIPOutputStream(b);
	                        gzip.write(bytes);
	                        // Closing the gzip stream writes its trailer; reading b before this
	                        // would give an incomplete gzip stream.
	                        gzip.close();
	                        // build new entity
	                        e = new ByteArrayEntity(b.toByteArray());
	                        ((ByteArrayEntity)e).setContentEncoding("gzip");
                    	}
                    }
                    rq.setEntity(e);
                }
                httpRequestBase = rq;
            } else if ("get".equalsIgnoreCase(request.getMethod())) {
                final HttpGet httpGet = createGetRequest(request);
                httpRequestBase = httpGet;
            }
            
            // Registered before execute, so a cancel from another thread can abort the blocking
            // call.
            request.setCancellable(new AbortHandle(httpRequestBase));
            addHeaders(httpRequestBase, request.getHeaders());
            // Adds an Accept-Encoding gzip header; getUngzippedContent below reverses the
            // compression if the server applied it.
            if (request.isAcceptGzip()) {
                AndroidHttpClient.modifyRequestToAcceptGzipResponse(httpRequestBase);
            }
            // Blocks until the status line and headers arrive, within the timeouts set in the
            // constructor.
            final org.apache.http.HttpResponse execute = client.execute(httpRequestBase);
            final ResponseData responseData = new ResponseData();
            final int statusCode = execute.getStatusLine().getStatusCode();
            responseData.setStatusCode(statusCode);
            // For other codes content stays null and length 0, so callers must check the status
            // before reading.
            if (statusCode == 200) {
                final HttpEntity entity2 = execute.getEntity();
                if (entity2 != null) {
                    // The stream is handed over unread, and the caller must close it.
                    final InputStream ungzippedContent = AndroidHttpClient.getUngzippedContent(entity2);
                    final String contentCharSet = EntityUtils.getContentCharSet(entity2);
                    // Uses the charset from the Content-Type header, else the UTF-8 default.
                    final String charset = (contentCharSet == null) ? HttpClientExecutor.this.charset : contentCharSet;
                    responseData.setCharset(charset);
                    responseData.setContent(ungzippedContent);
                    // This is the length of the entity as sent, so a gzip body reports its
                    // compressed size. A negative value means the length is unknown.
                    responseData.setContentLength(entity2.getContentLength());
                }
                return responseData;
            }
            return responseData;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // IO errors, including those caused by an abort from cancel, surface as
            // NetworkException without a throws clause.
            throw sneakyThrow(new NetworkException(ex));
        }
    }
    
    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original exception object is thrown. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
