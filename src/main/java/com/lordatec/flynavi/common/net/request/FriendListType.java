package com.lordatec.flynavi.common.net.request;

/**
 * 好友列表的类型
 */
public enum FriendListType {
	/** 全部好友 */
	ALL(0),
	/** 向我共享位置的好友 */
	SHARE_LOCATION(1);

	public final int value;

	private FriendListType(int value) {
		this.value = value;
	}
}
