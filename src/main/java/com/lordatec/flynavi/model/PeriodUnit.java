/*
 * Units for a service period, decoded from codes 1 and 2 by PaymentServiceInfo.setPeriod.
 */
package com.lordatec.flynavi.model;

public enum PeriodUnit
{
	DAY, MONTH;
}
