/*
 * Adapts an Apache HTTP request to Cancellable, so a Request can abort its own network call. A
 * null request is never reported as cancelled.
 */
package com.lordatec.flynavi.common.http;

import org.apache.http.client.methods.HttpUriRequest;

final class AbortHandle implements Cancellable
{
    HttpUriRequest request;
    
    public AbortHandle(HttpUriRequest request)
    {
        this.request = request;
    }
    
    @Override
    public final boolean isCancelled()
    {
        return this.request != null && this.request.isAborted();
    }
    
    @Override
    public final void cancel()
    {
        // Skipping an already aborted request makes repeated cancel calls do nothing.
        if (this.request != null && !this.request.isAborted())
        {
            this.request.abort();
        }
    }
    
}
