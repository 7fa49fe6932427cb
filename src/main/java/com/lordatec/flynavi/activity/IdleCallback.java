/*
 * Called by TaskQueue once processNext finds no pending task left.
 */
package com.lordatec.flynavi.activity;

public interface IdleCallback {
    void onIdle();
}
