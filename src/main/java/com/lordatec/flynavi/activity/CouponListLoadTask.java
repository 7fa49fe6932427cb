package com.lordatec.flynavi.activity;

import android.os.AsyncTask;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.provider.CouponProvider;

import java.util.List;

final class CouponListLoadTask extends AsyncTask
{
    final CouponListActivity activity;
    private int pageIndex = 0;
    private int queryType = 0;
    private String errorMessage = null;

    CouponListLoadTask(CouponListActivity paramCouponListActivity)
    {
        activity = paramCouponListActivity;
    }

    CouponListLoadTask(CouponListActivity paramCouponListActivity, byte marker)
    {
        this(paramCouponListActivity);
    }

    private List loadCoupons(Integer[] paramArrayOfInteger)
    {
        this.pageIndex = paramArrayOfInteger[0].intValue();
        this.queryType = paramArrayOfInteger[1].intValue();
        CouponProvider localCouponProvider = new CouponProvider(this.activity);
        try
        {
            List localList2;
            if (this.queryType == 0)
                localList2 = localCouponProvider.queryCouponsByCategory(Integer.valueOf(this.activity.searchValue).intValue(), this.activity.cityId, this.pageIndex);
            else if (1 == this.queryType)
                localList2 = localCouponProvider.queryCouponsByKeyword(this.activity.searchValue, this.activity.cityId, this.pageIndex);
            else
                localList2 = localCouponProvider.queryCoupons(this.activity.searchValue, this.activity.cityId, this.pageIndex);
            return localList2;
        }
        catch (ServiceException localServiceException)
        {
            localServiceException.printStackTrace();
            this.errorMessage = this.activity.getString(R.string.coupon_service_error);
        }
        catch (NetworkException localNetworkException)
        {
            localNetworkException.printStackTrace();
            this.errorMessage = this.activity.getString(R.string.net_error_net);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return loadCoupons(java.util.Arrays.copyOf(paramArrayOfObject, paramArrayOfObject.length, Integer[].class));
    }

    @Override
    protected final void onPostExecute(Object paramObject)
    {
        List localList = (List) paramObject;
        super.onPostExecute(localList);
        this.activity.onPageLoaded(this.pageIndex, localList, this.errorMessage);
        this.activity.couponList.finishFooterRefresh();
        this.activity.dismissLoading();
    }
}
