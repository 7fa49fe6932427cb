/*
 * Static helpers for the HTTP layer. They read the charset from a Content-Type header, unwrap gzip
 * response bodies, buffer and optionally gzip request bodies, copy request headers onto an
 * outgoing request, and pick named headers from a response. None keep state between calls.
 */
package com.lordatec.ga.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class HttpUtils {
	/**
	 * Bodies shorter than this many bytes are sent uncompressed.
	 */
	private static final long MIN_GZIP_BYTES = 1024;
	public static String getContentCharSet(final HttpEntity entity){
		if (entity == null || entity.getContentType() == null) {
		return null;
		}

		String charset = null;
		// Only the first Content-Type element is read: "text/html; charset=GBK" yields "GBK", and
		// a header with no charset parameter yields null.
		final HeaderElement values[] = entity.getContentType().getElements();
		if (values.length > 0) {
		final NameValuePair param = values[0].getParameterByName("charset");
		if (param != null) {
		  charset = param.getValue();
		}
		}
		return charset;
	}
	/**
	 * Obtains the content stream, gzip decompressed if the entity is gzip encoded.
	 * 
	 * @param entity {@link HttpEntity}
	 * @return decompressed or raw content stream {@link InputStream}
	 */
	public static InputStream getUngzippedContent(final HttpEntity entity) {
		InputStream responseStream = null;
		try {
			responseStream = entity.getContent();
			if (responseStream != null) {
	
				final Header header = entity.getContentEncoding();
				if (header != null) {
					final String contentEncoding = header.getValue();
					if (contentEncoding != null) {
						// This is a substring test, so an encoding value such as "x-gzip" also
						// triggers unwrapping.
						if (contentEncoding.contains("gzip")) {
							// GZIPInputStream reads the gzip header here. If that throws
							// IOException, the catch below leaves the raw stream to be returned.
							responseStream = new GZIPInputStream(responseStream);
						}
					}
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseStream;
	}
    /**
     * Obtains gzip compressed entity
     * 
     * @return gzip compressed {@link HttpEntity}
     * @throws java.io.IOException
     */
    public static AbstractHttpEntity getGZipEntity(final HttpEntity entity) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        entity.getContent();
        
        // The whole body is buffered in memory, and for an HttpNetEntity this runs its transform
        // and progress callbacks now.
        entity.writeTo(out);
        final byte[] buf = out.toByteArray();
        final AbstractHttpEntity ret;
        // Do not compress if the size is too small
        if (buf.length < MIN_GZIP_BYTES) {
            ret = new ByteArrayEntity(buf);
        } else {
            final ByteArrayOutputStream outByteStream = new ByteArrayOutputStream();
            GZIPOutputStream outZipStream = new GZIPOutputStream(outByteStream);
            outZipStream.write(buf);
            // Closing writes the gzip trailer, so the bytes are taken only after this call.
            outZipStream.close();
            ret = new ByteArrayEntity(outByteStream.toByteArray());
            ret.setContentEncoding("gzip");
            Log.i("GA lib","----------------"+ret.getContentLength());
        }
        return ret;
    }
    
    public static void addHeaderRequest(HttpUriRequest httpUriRequest, Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (final String header : keys) {
                // Content-Length is skipped in any letter case, so the length comes from the
                // entity.
                if (!header.equalsIgnoreCase("Content-Length")) {
                    httpUriRequest.addHeader(header, headers.get(header));
                }
            }

        }
    }
    
    public static Map<String, String> getHeaderResponse(HttpResponse httpResponse, List<String> listHeader){
    	Map<String, String> headerResponse = new HashMap<String, String>();
    	// A null list gives an empty map, never null.
    	if(listHeader != null){
    		String headName;
    		Header header ;
    		for(int i=0; i< listHeader.size(); i++){
    			headName = listHeader.get(i);
    			// When a name repeats, the last header's value wins.
    			header = httpResponse.getLastHeader(headName);
    			// the response may not contain every requested header
    			if (header != null) {
    				headerResponse.put(headName, header.getValue()); // 头名不分大小写，按所要的名字存
    			}
    		}
    		return headerResponse;
    	}else{
    		return headerResponse;
    	}
    } 
    
	
}
