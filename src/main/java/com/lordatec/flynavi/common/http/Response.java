/*
 * Result of one executed call: status code, body stream, length and charset. The executor calls
 * the setters, and callers read status, content and length.
 */
package com.lordatec.flynavi.common.http;

import java.io.InputStream;

public abstract interface Response
{
    public abstract void setStatusCode(int statusCode);
    
    public abstract void setContentLength(long contentLength);
    
    public abstract void setContent(InputStream content);
    
    public abstract void setCharset(String charset);
    
    /**
     * With HttpClientExecutor this is null unless the status was 200 and a body was present.
     */
    public abstract InputStream getContent();
    
    public abstract long getContentLength();
    
    public abstract int getStatusCode();
}
