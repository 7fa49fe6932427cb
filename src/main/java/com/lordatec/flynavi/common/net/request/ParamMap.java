package com.lordatec.flynavi.common.net.request;

import java.util.HashMap;

final class ParamMap extends HashMap {

    final ApiRequest owner;

    ParamMap(ApiRequest request) {
        super();
        this.owner = request;
        this.put("pv", String.valueOf(1));
    }
}
