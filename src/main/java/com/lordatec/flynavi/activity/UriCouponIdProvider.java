package com.lordatec.flynavi.activity;

import android.net.Uri;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.common.util.UriUtils;
import com.lordatec.flynavi.provider.CouponProvider;

final class UriCouponIdProvider implements CouponIdProvider
{
    final CouponDetailActivity activity;

    UriCouponIdProvider(CouponDetailActivity paramCouponDetailActivity)
    {
        activity = paramCouponDetailActivity;
    }

    @Override
    public final String getId()
            throws NetworkException
    {
        CouponProvider localCouponProvider = activity.couponProvider;
        Uri localUri = activity.dataUri;
        String localObject = null;
        if (localUri != null)
            localObject = UriUtils.parseQuery(UriUtils.decodeUrl(localUri.toString())).getString("couPonsId");
        if (localObject == null)
            throw new NetworkException();
        return localObject;
    }
}
