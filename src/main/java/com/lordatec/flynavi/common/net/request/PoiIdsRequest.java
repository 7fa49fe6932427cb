/*
 * Carries an array of id strings. getPids returns the field's own array reference rather than a
 * copy. It uses code 50 and addFriendsUrl.
 */
package com.lordatec.flynavi.common.net.request;

public final class PoiIdsRequest extends ApiRequest {

    private String[] pids;

    public final String[] getPids() {
        return pids;
    }

    @Override
    public final String getPath() {
        return addFriendsUrl;
    }

    @Override
    public final int getCode() {
        return 50;
    }
}
