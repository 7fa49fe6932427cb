/*
 * Handles a tap on a navigation-record row. It logs a search-page user action labelled "查看导航记录",
 * then opens SearchPointActivityV2 with the record's end point. The start call also passes the
 * code 1003 and the host activity's "type" intent extra.
 */
package com.lordatec.flynavi.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.activity.SearchPointActivityV2;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POISearchResult;

final class SearchNaviRecordItemClickListener implements AdapterView.OnItemClickListener {

    final SearchNaviRecordFragment fragment;

    SearchNaviRecordItemClickListener(SearchNaviRecordFragment searchNaviRecordFragment) {
        this.fragment = searchNaviRecordFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                  final long id) {
        UserAction.getInstance(fragment.getActivity()).getUserAction()
                .uaSearchPage(fragment.getActivity(), "查看导航记录");

        // The item is cast to POISearchResult, so the fragment's adapter must hold only those. A
        // missing "type" extra falls back to 1001.
        SearchPointActivityV2.start(fragment.getActivity(),
                ((POISearchResult) fragment.adapter.getItem(position)).getEndPoi(),
                1003,
                fragment.getActivity().getIntent().getIntExtra("type", 1001));
    }
}
