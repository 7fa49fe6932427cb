/*
 * Raw HashMap that always starts with pv set to the string 1 and keeps a reference to the request
 * that created it.
 */
package com.lordatec.flynavi.common.net.request;

import java.util.HashMap;

/** 请求头（sid、sd 等），新旧两套接口共用 */
public final class ParamMap extends HashMap {

    final Object owner;

    public ParamMap(Object request) {
        super();
        this.owner = request;
        this.put("pv", String.valueOf(1));
    }
}
