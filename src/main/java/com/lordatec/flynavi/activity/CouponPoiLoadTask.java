package com.lordatec.flynavi.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.provider.CouponProvider;

final class CouponPoiLoadTask extends AsyncTask {

    final CouponPoiDetailActivity activity;

    CouponPoiLoadTask(CouponPoiDetailActivity coupontpoidetailactivity)
    {
        super();
        activity = coupontpoidetailactivity;
    }

    CouponPoiLoadTask(CouponPoiDetailActivity coupontpoidetailactivity, byte byte0)
    {
        this(coupontpoidetailactivity);
    }

    // Result codes: 1 = loaded, 2 = service error, 3 = network error
    private Integer loadPoi(CouponPOI acouponpoi[])
    {
        CouponProvider couponprovider = new CouponProvider(activity);
        Integer integer;
        try
        {
            activity.poi = couponprovider.submitCouponPoi(acouponpoi[0]);
            integer = Integer.valueOf(1);
        }
        catch (ServiceException serviceexception)
        {
            integer = Integer.valueOf(2);
        }
        catch (NetworkException networkexception)
        {
            integer = Integer.valueOf(3);
        }
        return integer;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return loadPoi(java.util.Arrays.copyOf(aobj, aobj.length, CouponPOI[].class));
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Integer integer = (Integer)obj;
        activity.dismissLoading();
        switch (integer.intValue())
        {
        case 1:
            activity.showPoiInfo();
            activity.showCouponDetail();
            break;

        case 2:
            activity.refreshLayout.setVisibility(0);
            Toast.makeText(activity, activity.getResources().getString(R.string.coupon_poi_detail_service_error), 0).show();
            break;

        case 3:
            activity.refreshLayout.setVisibility(0);
            Toast.makeText(activity, activity.getResources().getString(R.string.coupon_poi_detail_net_error), 0).show();
            break;

        default:
            break;
        }
    }
}
