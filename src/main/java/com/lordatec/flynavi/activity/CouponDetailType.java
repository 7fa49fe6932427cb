/*
 * Two coupon detail modes with integer codes, plus the intent extra key under which the code is
 * passed.
 */
package com.lordatec.flynavi.activity;

public enum CouponDetailType
{
    Normal(0),
    NoMarchent(1);

    private int value = 0;

    private CouponDetailType(int value)
    {
        this.value = value;
    }

    /**
     * Maps a code to a mode: 1 gives NoMarchent, and 0 or any other value gives Normal.
     */
    public static CouponDetailType fromValue(int value)
    {
        switch (value)
        {
            default:
                return Normal;
            case 0:
                return Normal;
            case 1:
        }
        return NoMarchent;
    }

    public static String getExtraKey()
    {
        return "key_type_coupon_detail_activity";
    }

    public final int getValue()
    {
        return this.value;
    }
}
