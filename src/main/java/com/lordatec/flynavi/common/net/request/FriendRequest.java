/*
 * Carries one FriendInfo that starts null and has no setter here. It targets updateMyFriendsUrl
 * with code 51.
 */
package com.lordatec.flynavi.common.net.request;

import com.lordatec.flynavi.model.FriendInfo;

public final class FriendRequest extends ApiRequest {

    private FriendInfo friend;

    public final FriendInfo getFriend() {
        return friend;
    }

    @Override
    public final String getPath() {
        return updateMyFriendsUrl;
    }

    @Override
    public final int getCode() {
        return 51;
    }
}
