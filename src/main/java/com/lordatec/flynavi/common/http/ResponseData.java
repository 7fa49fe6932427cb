/*
 * Field-backed Response that HttpClientExecutor fills in after a call. Content and length stay
 * null and 0 unless the executor set them from a 200 reply with a body.
 */
package com.lordatec.flynavi.common.http;

import java.io.InputStream;

public final class ResponseData implements Response
{
    private int statusCode;
    /**
     * Live network stream; whoever reads it must close it.
     */
    private InputStream content;
    /**
     * Copied from the entity, so a negative value means the length is unknown.
     */
    private long contentLength;
    /**
     * Taken from the Content-Type header, or the UTF-8 default.
     */
    private String charset;
    
    @Override
    public final int getStatusCode()
    {
        return this.statusCode;
    }
    
    @Override
    public final void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }
    
    @Override
    public final void setContentLength(long contentLength)
    {
        this.contentLength = contentLength;
    }
    
    @Override
    public final void setContent(InputStream content)
    {
        this.content = content;
    }
    
    @Override
    public final void setCharset(String charset)
    {
        this.charset = charset;
    }
    
    @Override
    public final InputStream getContent()
    {
        return this.content;
    }
    
    @Override
    public final long getContentLength()
    {
        return this.contentLength;
    }
    
}
