/*
 * Supplies a coupon id to CouponDetailTask; getId may throw NetworkException when no id can be
 * found.
 */
package com.lordatec.flynavi.activity;

import com.lordatec.flynavi.exception.NetworkException;

abstract interface CouponIdProvider
{
    public abstract String getId()
            throws NetworkException;
}
