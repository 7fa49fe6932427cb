/*
 * Checked exception that HttpNetwork raises for a non-200 status, with the code as message, and
 * for protocol or I/O failures, with the failure's toString.
 */
package com.lordatec.ga.http.exception;

public class ResponseException extends Exception {
	private static final long serialVersionUID = -6630743899306675052L;

	public ResponseException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ResponseException(final String detailMessage) {
        super(detailMessage);
    }

    public ResponseException(final Throwable throwable) {
        super(throwable);
    }
}
