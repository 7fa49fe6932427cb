/*
 * Holds an int index starting at 0, plus keyword and region strings starting null; no setters are
 * declared here. It uses getStdUrl and code 25.
 */
package com.lordatec.flynavi.common.net.request;

public final class KeywordSearchRequest extends ApiRequest {

    private int index = 0;

    private String keyword = null;

    private String region = null;

    public final int getIndex() {
        return index;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getRegion() {
        return region;
    }

    @Override
    public final String getPath() {
        return getStdUrl;
    }

    @Override
    public final int getCode() {
        return 25;
    }
}
