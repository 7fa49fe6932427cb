/*
 * Common base for parsed server replies, holding a numeric result code and the charset used to
 * decode the reply body.
 */
package com.lordatec.flynavi.common.net.response;

public abstract class BaseResponse2 {

	/**
	 * Starts at -1 and keeps that value until a parser calls setResultCode.
	 */
	protected int resultCode = -1;

	/**
	 * ResponseParser reads this charset to turn the raw reply bytes into text.
	 */
	private String charset = "UTF-8";

	public final String getCharset() {
		return charset;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public final void setCharset(String charset) {
		this.charset = charset;
	}

}
