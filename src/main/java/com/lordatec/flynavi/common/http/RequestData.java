/*
 * Holder that implements Request by storing each setter's value in a field and returning it
 * unchanged. Its one piece of logic is cancel, which forwards to the Cancellable the executor
 * stored and then drops it.
 */
package com.lordatec.flynavi.common.http;

import com.lordatec.flynavi.common.http.api.ProgressListener;

import java.util.Map;

import org.apache.http.HttpEntity;

public final class RequestData implements Request
{
    private String method;
    private String url;
    /**
     * Query parameters for GET, String to String.
     */
    private Map params;
    /**
     * Header names to String values; the executor drops any Content-Length entry.
     */
    private Map headers;
    private HttpEntity entity;
    /**
     * Set by the executor just before the network call; null before execution and after cancel.
     */
    private Cancellable cancellable;
    private ProgressListener listener;
    private boolean gzip;
    private boolean acceptGzip;
    
    @Override
    public final String getMethod()
    {
        return this.method;
    }
    
    @Override
    public final void setListener(ProgressListener listner)
    {
        this.listener = listner;
    }
    
    @Override
    public final void setCancellable(Cancellable cancellable)
    {
        this.cancellable = cancellable;
    }
    
    @Override
    public final void setMethod(String method)
    {
        this.method = method;
    }
    
    @Override
    public final void setParams(Map params)
    {
        this.params = params;
    }
    
    @Override
    public final void setEntity(HttpEntity entity)
    {
        this.entity = entity;
    }
    
    @Override
    public final void setGzip(boolean gzip)
    {
        this.gzip = gzip;
    }
    
    @Override
    public final String getUrl()
    {
        return this.url;
    }
    
    @Override
    public final void setUrl(String url)
    {
        this.url = url;
    }
    
    @Override
    public final void setHeaders(Map headers)
    {
        this.headers = headers;
    }
    
    @Override
    public final void setAcceptGzip(boolean acceptGzip)
    {
        this.acceptGzip = acceptGzip;
    }
    
    @Override
    public final Map getParams()
    {
        return this.params;
    }
    
    @Override
    public final HttpEntity getEntity()
    {
        return this.entity;
    }
    
    @Override
    public final Map getHeaders()
    {
        return this.headers;
    }
    
    @Override
    public final boolean isGzip()
    {
        return this.gzip;
    }
    
    @Override
    public final boolean isAcceptGzip()
    {
        return this.acceptGzip;
    }
    
    /**
     * Does nothing before execution. It skips an already cancelled handle, then clears the
     * reference in every case, so a second call does nothing.
     */
    @Override
    public final void cancel()
    {
        if (this.cancellable != null && !this.cancellable.isCancelled())
        {
            this.cancellable.cancel();
        }
        this.cancellable = null;
    }
}
