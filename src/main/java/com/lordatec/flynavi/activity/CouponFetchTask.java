/*
 * Queries the server, in the background, for the detail of a coupon being received, and hands the
 * response to CouponDetailActivity.onGetCouponResult. Only the first coupon passed to execute is
 * used, and its id is the request key. Login and account errors open LoginErrorActivity with no
 * toast. Service and network errors leave a text that doError shows.
 */
package com.lordatec.flynavi.activity;

import android.app.Activity;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.AccountException;
import com.lordatec.flynavi.exception.LoginRequiredException;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.common.net.response.CouponReceiveResponse;
import com.lordatec.flynavi.common.util.ToastUtils;
import com.lordatec.flynavi.model.Coupon;
import com.lordatec.flynavi.provider.CouponProvider;
import com.lordatec.flynavi.view.dialog.LoadingTask;

final class CouponFetchTask extends LoadingTask
{
    final CouponDetailActivity activity;
    private String message = null;

    public CouponFetchTask(CouponDetailActivity couponDetailActivity, Activity activityContext, String loadingMessage)
    {
        super(activityContext, loadingMessage);
        activity = couponDetailActivity;
    }

    private CouponReceiveResponse fetchCoupon(Coupon[] coupons)
    {
        try
        {
            // A new CouponProvider is built for each call rather than using the activity's
            // couponProvider.
            CouponProvider couponProvider = new CouponProvider(activity.context);
            CouponReceiveResponse response = couponProvider.queryCouponDetail(coupons[0].getCouponId());
            return response;
        }
        catch (LoginRequiredException e)
        {
            // message stays null on this path, so doError shows nothing.
            LoginErrorActivity.startWithType(activity, LoginErrorActivity.TYPE_AFTER_FORCE_MODIFICATION);
            e.printStackTrace();
            return null;
        }
        catch (AccountException e)
        {
            e.printStackTrace();
            LoginErrorActivity.startWithType(activity, LoginErrorActivity.TYPE_INVALID_SESSION);
            return null;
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
    public final void doError()
    {
        // A null message means either a login redirect has already happened or nothing failed.
        if (message != null)
            ToastUtils.showToastText(activity.context, message);
    }

    @Override
    public final Object doInBackground(Object[] params)
    {
        // Each parameter must be a Coupon; otherwise Arrays.copyOf throws ArrayStoreException.
        return fetchCoupon(java.util.Arrays.copyOf(params, params.length, Coupon[].class));
    }

    @Override
    public final void doStuffWithResult(Object result)
    {
        // The cast accepts null, which fetchCoupon returns on each failure path.
        activity.onGetCouponResult((CouponReceiveResponse) result);
    }
}
