/*
 * Re-runs the current search in a newly chosen city. It takes the search key from the activity's
 * launch extras, changes its city, and reloads the list fragment with a copy of those extras.
 */
package com.lordatec.flynavi.activity;

import android.os.Bundle;

import com.lordatec.flynavi.model.POISearchKeyV2;
import com.lordatec.flynavi.view.widget.CitySelectListener;

final class SearchResultKeywordListener implements CitySelectListener {

    final SearchResultActivityV2 activity;

    SearchResultKeywordListener(final SearchResultActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onCitySelected(String city) {
        Bundle bundle = this.activity.getIntent().getExtras();
        POISearchKeyV2 searchKey = bundle.getParcelable("searchKey");
        searchKey.setCity(city);
        bundle = new Bundle(bundle);
        bundle.putParcelable("searchKey", searchKey);
        this.activity.poiListFragment.reload(bundle);
    }

}
