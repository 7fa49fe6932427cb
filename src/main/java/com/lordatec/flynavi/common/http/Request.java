/*
 * Mutable description of one HTTP call that an Executor2 reads: method name, url, query params or
 * body entity, headers and gzip flags. The executor writes back a Cancellable through
 * setCancellable, and cancel forwards to it. The same object is therefore both the call's input
 * and its cancel handle.
 */
package com.lordatec.flynavi.common.http;

import com.lordatec.flynavi.common.http.api.ProgressListener;

import java.util.Map;

import org.apache.http.HttpEntity;

public abstract interface Request
{
    public abstract String getMethod();
    
    public abstract void setListener(ProgressListener listener);
    
    public abstract void setCancellable(Cancellable cancellable);
    
    public abstract void setMethod(String method);
    
    /**
     * Names and values are cast to String by HttpClientExecutor, which reads them only for GET.
     */
    public abstract void setParams(Map params);
    
    public abstract void setEntity(HttpEntity entity);
    
    /**
     * True lets the executor compress the outgoing body.
     */
    public abstract void setGzip(boolean gzip);
    
    public abstract void setUrl(String url);
    
    public abstract void setHeaders(Map headers);
    
    /**
     * True makes the executor ask the server for a gzip-encoded reply.
     */
    public abstract void setAcceptGzip(boolean acceptGzip);
    
    public abstract String getUrl();
    
    public abstract Map getParams();
    
    public abstract HttpEntity getEntity();
    
    public abstract Map getHeaders();
    
    public abstract boolean isGzip();
    
    public abstract boolean isAcceptGzip();
    
    public abstract void cancel();
}
