/*
 * Loads one Coupon for CouponDetailActivity in the background. The id comes from the first
 * CouponIdProvider passed to execute, so the same task serves an id taken from an existing coupon
 * or from a link. The result goes to showCoupon. On failure a toast explains the error and the
 * reload view is shown; cancelling the loading dialog finishes the activity.
 */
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

    public CouponDetailTask(CouponDetailActivity couponDetailActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = couponDetailActivity;
        // Lets the loading dialog be cancelled; doCancelled then closes the activity.
        setDialogCancelable(true);
    }

    private Coupon fetchCoupon(CouponIdProvider[] idProviders)
    {
        try
        {
            // getId can itself throw NetworkException, for example when a link has no coupon id,
            // and that case lands in the network branch.
            Coupon coupon = activity.couponProvider.getCoupon(idProviders[0].getId(), activity.cityId);
            return coupon;
        }
        catch (ServiceException e)
        {
            e.printStackTrace();
            message = activity.context.getString(R.string.coupon_service_error);
            return null;
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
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
        // The reload view is shown even when there is no message.
        activity.showReload();
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        // Each parameter must be a CouponIdProvider; otherwise Arrays.copyOf throws
        // ArrayStoreException.
        return fetchCoupon(java.util.Arrays.copyOf(params, params.length, CouponIdProvider[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        activity.showCoupon((Coupon) result);
    }
}
