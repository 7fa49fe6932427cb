/*
 * Base for one API call: subclasses name the HTTP method and path, build the outgoing data and
 * parse the reply. It holds a parameter map that receives the session id and session data. It also
 * keeps the Request built for it, so cancelRequest can abort the network call. ApiCaller reads the
 * flags defined here to configure the transport.
 */
package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.Request;
import com.lordatec.flynavi.common.net.request.ParamMap;
import com.lordatec.flynavi.common.net.response.BaseResponse2;

import java.io.InputStream;
import java.util.Map;

public abstract class ApiRequest
{
    /**
     * Fixed at UTF-8, since no method changes it.
     */
    private String charset = "UTF-8";
    protected Map params;
    /**
     * Progress listener handed to the request and its body; clearSession drops it.
     */
    protected ProgressListener session;
    private Request request;
    private String sessionId = null;
    private String sessionData = null;
    
    public ApiRequest()
    {
        this.params = new ParamMap(this);
    }
    
    public final void setRequest(Request request)
    {
        this.request = request;
    }
    
    public final void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
        // Also stored in params under sid, so it is sent along with the other params.
        this.params.put("sid", sessionId);
    }
    
    public boolean isLoginRequired()
    {
        return false;
    }
    
    protected final void setSessionData(String data)
    {
        sessionData = data;
        // Stored in params under sd. MessageDetailRequest, MessageListRequest and SyncRequest set
        // a fixed value here from their constructors.
        params.put("sd", sessionData);
    }
    
    public boolean isCacheable()
    {
        return false;
    }
    
    public final Map getParams()
    {
        return this.params;
    }
    
    /**
     * With the default true, ApiCaller reads both the body and the reply through GzipInputStream
     * unless a subclass overrides this.
     */
    public boolean isDecompress()
    {
        return true;
    }
    
    public abstract String getMethod();
    
    public abstract String getPath();
    
    public final String getCharset()
    {
        return this.charset;
    }
    
    public abstract BaseResponse2 parse(InputStream content, String charset) throws ServiceException;
    
    public final ProgressListener getSession()
    {
        return this.session;
    }
    
    public final void clearSession()
    {
        this.session = null;
    }
    
    /**
     * Does nothing before setRequest. ApiCaller calls this in finally after every call.
     */
    public final void cancelRequest()
    {
        if (request != null)
        {
            request.cancel();
        }
    }
}
