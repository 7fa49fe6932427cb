/*
 * Single entry point: a handler takes request parameters, an access token and an optional
 * callback.
 */
package com.lordatec.ga.handler;

import android.os.Bundle;

import com.lordatec.ga.GACallBack;

public interface EventHandler {

    public void handle(Bundle params, String token, GACallBack callback);

}
