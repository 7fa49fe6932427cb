/*
 * Loads one page of coupons for CouponListActivity without a loading dialog of its own. execute
 * takes the page index and a query type, both Integers, while the query text and city come from
 * the activity. onPostExecute passes the page, the list and any error text to onPageLoaded, then
 * ends the footer refresh and dismisses the loading indicator.
 */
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
    /**
     * Kept here so onPostExecute can report which page this result belongs to.
     */
    private int pageIndex = 0;
    private int queryType = 0;
    private String errorMessage = null;

    CouponListLoadTask(CouponListActivity couponListActivity)
    {
        activity = couponListActivity;
    }

    CouponListLoadTask(CouponListActivity couponListActivity, byte marker)
    {
        this(couponListActivity);
    }

    private List loadCoupons(Integer[] params)
    {
        this.pageIndex = params[0].intValue();
        this.queryType = params[1].intValue();
        CouponProvider couponProvider = new CouponProvider(this.activity);
        try
        {
            List coupons;
            // Type 0 queries by category, 1 by keyword, and any other value uses queryCoupons. For
            // type 0, searchValue must be an integer string, because Integer.valueOf throws
            // NumberFormatException otherwise and that is not caught here.
            if (this.queryType == 0)
                coupons = couponProvider.queryCouponsByCategory(Integer.valueOf(this.activity.searchValue).intValue(), this.activity.cityId, this.pageIndex);
            else if (1 == this.queryType)
                coupons = couponProvider.queryCouponsByKeyword(this.activity.searchValue, this.activity.cityId, this.pageIndex);
            else
                coupons = couponProvider.queryCoupons(this.activity.searchValue, this.activity.cityId, this.pageIndex);
            return coupons;
        }
        catch (ServiceException e)
        {
            e.printStackTrace();
            this.errorMessage = this.activity.getString(R.string.coupon_service_error);
        }
        catch (NetworkException e)
        {
            e.printStackTrace();
            this.errorMessage = this.activity.getString(R.string.net_error_net);
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Both parameters must be Integers; otherwise Arrays.copyOf throws ArrayStoreException.
        return loadCoupons(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        // null when loading failed; errorMessage then holds the reason.
        List coupons = (List) result;
        super.onPostExecute(coupons);
        this.activity.onPageLoaded(this.pageIndex, coupons, this.errorMessage);
        this.activity.couponList.finishFooterRefresh();
        this.activity.dismissLoading();
    }
}
