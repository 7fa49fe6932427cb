/*
 * Holds one payment order: the service it pays for, its id, a numeric status and two time strings.
 * The values are filled through setters and read back only through toString.
 */
package com.lordatec.flynavi.model;

public final class PaymentOrderInfo
{

	private PaymentServiceInfo paymentServiceInfo;
	private String orderId;
	/**
	 * Kept as a raw int, and no status values are defined here.
	 */
	private int orderStatus;
	private String createTime;
	private String payTime;

	public PaymentOrderInfo()
	{
	}

	public final void setOrderStatus(int i)
	{
		orderStatus = i;
	}

	public final void setPaymentServiceInfo(PaymentServiceInfo paymentserviceinfo)
	{
		paymentServiceInfo = paymentserviceinfo;
	}

	public final void setOrderId(String s)
	{
		orderId = s;
	}

	public final void setCreateTime(String s)
	{
		createTime = s;
	}

	public final void setPayTime(String s)
	{
		payTime = s;
	}

	public final String toString()
	{
		return (new StringBuilder("PaymentOrderInfo [PaymentServiceInfo=")).append(paymentServiceInfo).append(", orderId=").append(orderId).append(", orderStatus=").append(orderStatus).append(", createTime=").append(createTime).append("]").toString();
	}
}
