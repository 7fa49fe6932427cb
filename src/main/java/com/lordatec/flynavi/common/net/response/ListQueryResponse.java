/*
 * Holds a paged query reply: user info, an upgrade detail, a total count, a page index and size,
 * plus a name, a level, an enabled flag and other query fields. Each field keeps its default until
 * a setter overwrites it.
 */
package com.lordatec.flynavi.common.net.response;

import com.lordatec.flynavi.model.UserInfo;
import com.lordatec.flynavi.model.UpgradeInfo;

public final class ListQueryResponse extends BaseResponse2 {

	private Long targetId;

	/**
	 * Defaults to true, unlike the false defaults of booleans in the other replies.
	 */
	private boolean enabled = true;

	private String keyword;

	private UserInfo userInfo;

	private UpgradeInfo detail;

	/**
	 * Boxed, so an unreported total stays null; callers unboxing getTotal() must handle that case.
	 */
	private Integer total;

	/**
	 * Both paging values start at 1 and keep that until the reply sets them.
	 */
	private int pageIndex = 1;

	private int pageSize = 1;

	private String name = null;

	/**
	 * Defaults to 3 when no level is set.
	 */
	private int level = 3;

	public final UserInfo getUserInfo() {
		return userInfo;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final UpgradeInfo getDetail() {
		return detail;
	}

	public final void setDetail(UpgradeInfo detail) {
		this.detail = detail;
	}

	public final Integer getTotal() {
		return total;
	}

	public final void setTotal(Integer total) {
		this.total = total;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public final int getPageSize() {
		return pageSize;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public final int getLevel() {
		return level;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

}
