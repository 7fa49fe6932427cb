/*
 * Contract for stopping work in progress and asking whether it was stopped.
 */
package com.lordatec.flynavi.common.http;

public interface Cancellable
{
    boolean isCancelled();
    
    void cancel();
}
