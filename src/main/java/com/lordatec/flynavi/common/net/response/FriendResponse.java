/*
 * Holds one FriendInfo from a reply, alongside the result code and charset inherited from
 * BaseResponse2.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.FriendInfo;

public final class FriendResponse extends BaseResponse2 {

	private FriendInfo friend;

	public final void setFriend(FriendInfo friend) {
		this.friend = friend;
	}

	public final FriendInfo getFriend() {
		return friend;
	}

}
