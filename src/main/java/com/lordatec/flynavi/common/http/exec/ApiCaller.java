/*
 * Runs one ApiRequest end to end. It builds a RequestData from the request, sends it through
 * HttpClientExecutor, requires status 200 and passes the reply stream to the request's own parse.
 * A GET request must be a MapRequest and a POST request a PostRequest, or the casts throw
 * ClassCastException. The finally block cancels the network request after every call, whether it
 * succeeds or fails.
 */
package com.lordatec.flynavi.common.http.exec;

import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.http.Executor2;
import com.lordatec.flynavi.common.http.HttpClientExecutor;
import com.lordatec.flynavi.common.http.ProgressEntity;
import com.lordatec.flynavi.common.http.Request;
import com.lordatec.flynavi.common.http.RequestData;
import com.lordatec.flynavi.common.http.Response;
import com.lordatec.flynavi.common.http.api.ApiRequest;
import com.lordatec.flynavi.common.http.api.MapRequest;
import com.lordatec.flynavi.common.http.api.PostRequest;
import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.util.GzipInputStream;

import java.io.InputStream;

import org.apache.http.HttpEntity;

public final class ApiCaller
{
    /**
     * Each caller has its own executor, but all executors share one HTTP client.
     */
    private Executor2 executor;
    
    public ApiCaller()
    {
        this.executor = new HttpClientExecutor();
    }
    
    public final BaseResponse2 call(ApiRequest type) throws ServiceException
    {
        try
        {
            Request request = new RequestData();
            request.setUrl(type.getPath());
            request.setHeaders(type.getParams());
            request.setAcceptGzip(type.isLoginRequired());
            request.setGzip(type.isCacheable());
            request.setListener(type.getSession());
            if (type.getMethod().equalsIgnoreCase("get"))
            {
                request.setMethod("get");
                request.setParams(((MapRequest)type).buildParams());
            }
            else if (type.getMethod().equalsIgnoreCase("post"))
            {
                request.setMethod("post");
                PostRequest t = (PostRequest)type;
                HttpEntity e = t.buildEntity();
                if (e != null)
                {
                    // The body is wrapped so it can be decompressed as it is written, following
                    // isDecompress.
                    ProgressEntity entry = new ProgressEntity(e);
                    entry.setDecompress(t.isDecompress());
                    entry.setListener(t.getSession());
                    request.setEntity(entry);
                }
            }
            // Stored before execute, so cancelRequest can reach the AbortHandle the executor
            // installs on the request.
            type.setRequest(request);
            
            Response response = executor.execute(request);
            if (response.getStatusCode() != 200)
            {
                // Example message: the path followed by " StatusCode=404". NetworkException from
                // execute passes through unchanged.
                throw new ServiceException(request.getUrl() + " StatusCode=" + response.getStatusCode());
            }
            
            InputStream input = response.getContent();
            if (type.isDecompress())
            {
                // With the default isDecompress of true, the reply is read through
                // GzipInputStream.
                input = new GzipInputStream(input);
            }
            response.getContentLength();
            
            // The charset passed to parse is always UTF-8.
            BaseResponse2 baseResp = type.parse(input, "UTF-8");
            return baseResp;
        }
        finally
        {
            // Runs after parse returns or after any failure. Cancelling a finished request still
            // clears its handle.
            type.cancelRequest();
        }
    }
}
