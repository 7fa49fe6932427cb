package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class CouponDetailTask extends LoadingTask
{
    final CouponDetailActivity activity;
    private String message = null;

    public CouponDetailTask(CouponDetailActivity paramCouponDetailActivity, Activity paramActivity, String paramString)
    {
        super(paramActivity, paramString);
        activity = paramCouponDetailActivity;
        setDialogCancelable(true);
    }

    private Coupon fetchCoupon(CouponIdProvider[] paramArrayOfCouponIdProvider)
    {
        try
        {
            Coupon localCoupon = activity.couponProvider.getCoupon(paramArrayOfCouponIdProvider[0].getId(), activity.cityId);
            return localCoupon;
        }
        catch (ServiceException localServiceException)
        {
            localServiceException.printStackTrace();
            message = activity.context.getString(R.string.coupon_service_error);
            return null;
        }
        catch (NetworkException localNetworkException)
        {
            localNetworkException.printStackTrace();
            message = activity.context.getString(R.string.net_error_net);
        }
        return null;
    }

    @Override
    public final void doCancelled()
    {
        super.doCancelled();
        activity.finish();
    }

    @Override
    public final void doError()
    {
        if (message != null)
            ToastUtils.showToastText(activity.context, message);
        activity.showReload();
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfObject)
    {
        return fetchCoupon(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, CouponIdProvider[].class));
    }

    @Override
    public final void doStuffWithResult(Object paramObject)
    {
        activity.showCoupon((Coupon) paramObject);
    }
}
