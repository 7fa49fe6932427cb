/*
 * Sends a Request and returns a Response, so callers depend on this interface rather than a
 * concrete HTTP client.
 */
package com.lordatec.flynavi.common.http;

public abstract interface Executor2
{
    public abstract Response execute(Request request);
}
