/*
 * Supplies a coupon id taken from the link that opened CouponDetailActivity, read as the
 * "couPonsId" query value.
 */
package com.lordatec.flynavi.activity;

import android.net.Uri;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.provider.CouponProvider;

final class UriCouponIdProvider implements CouponIdProvider
{
    final CouponDetailActivity activity;

    UriCouponIdProvider(CouponDetailActivity couponDetailActivity)
    {
        activity = couponDetailActivity;
    }

    @Override
    public final String getId()
            throws NetworkException
    {
        CouponProvider couponProvider = activity.couponProvider;
        Uri dataUri = activity.dataUri;
        String couponId = null;
        if (dataUri != null)
            couponId = UriUtils.parseQuery(UriUtils.decodeUrl(dataUri.toString())).getString("couPonsId");
        // A missing link or a missing key throws NetworkException, so CouponDetailTask reports it
        // as a network error.
        if (couponId == null)
            throw new NetworkException();
        return couponId;
    }
}
