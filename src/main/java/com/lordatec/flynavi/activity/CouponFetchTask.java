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

    public CouponFetchTask(CouponDetailActivity paramCouponDetailActivity, Activity paramActivity, String paramString)
    {
        super(paramActivity, paramString);
        activity = paramCouponDetailActivity;
    }

    private CouponReceiveResponse fetchCoupon(Coupon[] paramArrayOfCoupon)
    {
        try
        {
            CouponProvider localCouponProvider = new CouponProvider(activity.context);
            CouponReceiveResponse localCouponReceiveResponse = localCouponProvider.queryCouponDetail(paramArrayOfCoupon[0].getCouponId());
            return localCouponReceiveResponse;
        }
        catch (LoginRequiredException localLoginRequiredException)
        {
            LoginErrorActivity.startWithType(activity, 1);
            localLoginRequiredException.printStackTrace();
            return null;
        }
        catch (AccountException localAccountException)
        {
            localAccountException.printStackTrace();
            LoginErrorActivity.startWithType(activity, 2);
            return null;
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
    public final void doError()
    {
        if (message != null)
            ToastUtils.showToastText(activity.context, message);
    }

    @Override
    public final Object doInBackground(Object[] paramArrayOfObject)
    {
        return fetchCoupon(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, Coupon[].class));
    }

    @Override
    public final void doStuffWithResult(Object paramObject)
    {
        activity.onGetCouponResult((CouponReceiveResponse) paramObject);
    }
}
