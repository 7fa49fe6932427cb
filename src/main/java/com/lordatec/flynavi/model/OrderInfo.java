/*
 * Order holder with id, creation time and payment kept as strings; they are set through setters
 * and can be read here through toString.
 */
package com.lordatec.flynavi.model;

public final class OrderInfo {

	private String orderId;
	private String createTime;
	private String payment;

	
	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public final void setPayment(String payment) {
		this.payment = payment;
	}

	@Override
	public final String toString() {
		return "OrderInfo [orderId=" + orderId + ", createTime=" + createTime + ", payment=" + payment + "]";
	}
}
