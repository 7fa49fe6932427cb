/*
 * Holds a comment list reply: an id, a count that starts at 0 rather than null, and a raw comments
 * list. Only setters exist here.
 */
package com.lordatec.flynavi.common.protocol.response;

import java.util.List;

public final class CommentListRepMessage extends BaseRepMessage {

	private Long id = null;
	private Integer count = 0;

	private List comments = null;

	public final void setCount(Integer count) {
		this.count = count;
	}

	public final void setComments(List comments) {
		this.comments = comments;
	}

	public final void setId(Long id) {
		this.id = id;
	}
}
