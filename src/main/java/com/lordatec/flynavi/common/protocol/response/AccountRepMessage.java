/*
 * Carries account data from a server reply: score, level, status, nickname and email, each set and
 * read through plain accessors. It does not override getErrorResId, so that call throws the
 * BaseRepMessage RuntimeException.
 */
package com.lordatec.flynavi.common.protocol.response;

public final class AccountRepMessage extends BaseRepMessage {
	
	/**
	 * score, level and status are boxed and start null, so their getters return null rather than 0
	 * when the reply left them out.
	 */
	private Integer score = null;
	
	private Integer level = null;
	
	private Integer status = null;
	
	private String nickName = null;
	
	private String email = null;

	public final String getNickName() {
		return nickName;
	}

	public final void setScore(Integer score) {
		this.score = score;
	}

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getEmail() {
		return email;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

	public final Integer getScore() {
		return score;
	}

	public final void setLevel(Integer level) {
		this.level = level;
	}

	public final Integer getStatus() {
		return status;
	}

	public final Integer getLevel() {
		return level;
	}

}
