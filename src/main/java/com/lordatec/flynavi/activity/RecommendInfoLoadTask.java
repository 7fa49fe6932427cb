/*
 * Loads recommendation entries for an area off the main thread and applies them to the home
 * screen. The background step asks the coupon provider for positions 1 and 2 in the area's city.
 * Service and network errors are logged and yield null, which leaves the screen untouched. On the
 * main thread, position 1 fills the top pager and schedules a switch to its second page after 5
 * seconds. Position 2 sets the banner text and visibility.
 */
package com.lordatec.flynavi.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.lordatec.flynavi.exception.NetworkException;
import com.lordatec.flynavi.exception.ServiceException;
import com.lordatec.flynavi.model.Area;
import com.lordatec.flynavi.model.RecommendInfo;
import com.lordatec.flynavi.provider.CouponProvider;

import java.util.List;

final class RecommendInfoLoadTask extends AsyncTask<Object, Object, List<?>> {
    final HomeActivity activity;
    final Area area;

    RecommendInfoLoadTask(HomeActivity activity, Area area) {
        this.activity = activity;
        this.area = area;
    }

    private List<?> loadRecommendInfoList() {
        // null serves as the failure value that onPostExecute checks before touching any views.
        List<?> result = null;
        String cityCode = area.getCityCode();
        Integer[] positions = new Integer[]{1, 2};

        try {
            result = new CouponProvider(activity.context).queryCouponsByIds(cityCode, positions);
        } catch (ServiceException e) {
            Log.w("", "getRecommendInfoList RTServiceException");
        } catch (NetworkException e) {
            Log.w("", "getRecommendInfoList RTNetException");
        }

        return result;
    }

    @Override
    protected final List<?> doInBackground(Object... params) {
        return loadRecommendInfoList();
    }

    @Override
    protected final void onPostExecute(List<?> result) {
        if (result == null) {
            return;
        }

        RecommendInfo imageInfo = null;
        RecommendInfo subInfo = null;

        // Each entry is cast to RecommendInfo; if several share a position, the last one wins, and
        // entries at other positions are ignored.
        for (Object object : result) {
            RecommendInfo recommendInfo = (RecommendInfo) object;
            int position = recommendInfo.getPositionNum();

            if (position == 1) {
                imageInfo = recommendInfo; // 轮播大图
            } else if (position == 2) {
                subInfo = recommendInfo;
            }
        }

        if (imageInfo != null) {
            activity.topPagerAdapter.setRecommendInfo(imageInfo);
            activity.updatePageIndex(2);
            // The page switch runs on the activity's handler 5000 ms later, so it lands on the
            // main thread.
            activity.handler.postDelayed(new RecommendPageSwitchTask(this), 5000L);
        } else {
            activity.topPagerAdapter.setRecommendInfo(null);
            activity.updatePageIndex(1);
        }

        if (subInfo != null) {
            activity.recommendInfo = subInfo;
            activity.carsoneText.setText(subInfo.getName());
            activity.carsoneLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing recommendInfo together with hiding the banner keeps the banner click
            // handler from reading a stale entry.
            activity.recommendInfo = null;
            activity.carsoneLayout.setVisibility(View.INVISIBLE);
        }
    }
}
