/*
 * Holds one purchasable service: its id, name, duration and description, plus a period stored as a
 * PeriodUnit decoded from an integer code.
 */
package com.lordatec.flynavi.model;

public final class PaymentServiceInfo
{

	private String serviceId;
	private String serviceName;
	private PeriodUnit period;
	private Integer duration;
	private String description;

	public PaymentServiceInfo()
	{
	}

	public final void setDuration(Integer integer)
	{
		duration = integer;
	}

	public final void setServiceId(String s)
	{
		serviceId = s;
	}

	/**
	 * Code 1 gives DAY and 2 gives MONTH. Null or any other code, such as 3, leaves period at its
	 * previous value, which is null on a new object.
	 */
	public final void setPeriod(Integer integer)
	{
		if (integer != null)
			switch (integer.intValue())
			{
			case 2:
				period = PeriodUnit.MONTH;
				break;

			case 1:
				period = PeriodUnit.DAY;
				break;

			default:
				break;
			}
	}

	public final void setServiceName(String s)
	{
		serviceName = s;
	}

	public final void setDescription(String s)
	{
		description = s;
	}
}
