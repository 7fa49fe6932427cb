/*
 * Loads a coupon point of interest in the background and updates CouponPoiDetailActivity with the
 * outcome. doInBackground narrows the untyped params to CouponPOI[] and passes them to loadPoi.
 * loadPoi asks a CouponProvider for the POI, stores it in the activity's poi field, and turns the
 * outcome into an Integer code. onPostExecute hides the loading indicator and chooses the screen
 * update from that code.
 */
package com.lordatec.flynavi.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.CouponPOI;
import com.lordatec.flynavi.provider.CouponProvider;

final class CouponPoiLoadTask extends AsyncTask {

    final CouponPoiDetailActivity activity;

    CouponPoiLoadTask(CouponPoiDetailActivity couponPoiDetailActivity)
    {
        super();
        activity = couponPoiDetailActivity;
    }

    /**
     * Delegates to the one-argument constructor; the byte argument is not read.
     */
    CouponPoiLoadTask(CouponPoiDetailActivity couponPoiDetailActivity, byte marker)
    {
        this(couponPoiDetailActivity);
    }

    // Result codes: 1 = loaded, 2 = service error, 3 = network error
    private Integer loadPoi(CouponPOI couponPois[])
    {
        CouponProvider couponProvider = new CouponProvider(activity);
        Integer resultCode;
        try
        {
            // Only the first array element is submitted. An empty array throws
            // ArrayIndexOutOfBoundsException, which neither catch below handles.
            activity.poi = couponProvider.submitCouponPoi(couponPois[0]);
            resultCode = Integer.valueOf(1);
        }
        catch (ServiceException e)
        {
            resultCode = Integer.valueOf(2);
        }
        catch (NetworkException e)
        {
            resultCode = Integer.valueOf(3);
        }
        return resultCode;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // Arrays.copyOf with CouponPOI[].class builds a typed array from the Object[] params. An
        // element that is not a CouponPOI raises ArrayStoreException.
        return loadPoi(java.util.Arrays.copyOf(params, params.length, CouponPOI[].class));
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Integer resultCode = (Integer)result;
        // Loading is dismissed before the switch, so it is hidden for every code, including ones
        // the switch ignores.
        activity.dismissLoading();
        switch (resultCode.intValue())
        {
        case 1:
            activity.showPoiInfo();
            activity.showCouponDetail();
            break;

        case 2:
            // On a service or network failure the refresh layout becomes visible and a short toast
            // names the kind of error. Code 1 leaves the refresh layout as it was.
            activity.refreshLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getResources().getString(R.string.coupon_poi_detail_service_error), Toast.LENGTH_SHORT).show();
            break;

        case 3:
            activity.refreshLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getResources().getString(R.string.coupon_poi_detail_net_error), Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
