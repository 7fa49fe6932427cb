/*
 * Handles a tap on a favorite row. It logs a search-page user action labelled "查看收藏记录", then opens
 * SearchPointActivityV2 with the tapped item as the point. The start call also passes the code
 * 1002 and the host activity's "type" extra.
 */
package com.lordatec.flynavi.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lordatec.flynavi.activity.SearchPointActivityV2;
import com.lordatec.flynavi.common.util.ua.UserAction;
import com.lordatec.flynavi.model.POI;

final class SearchPOIFavorItemClickListener implements AdapterView.OnItemClickListener {

    final SearchPOIFavorFragment fragment;

    SearchPOIFavorItemClickListener(SearchPOIFavorFragment searchPOIFavorFragment) {
        this.fragment = searchPOIFavorFragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                  final long id) {
        UserAction.getInstance(fragment.getActivity()).getUserAction()
                .uaSearchPage(fragment.getActivity(), "查看收藏记录");
        // Every item in the fragment's adapter must be castable to POI. A missing "type" extra
        // defaults to 1001.
        SearchPointActivityV2.start(fragment.getActivity(),
                (POI) fragment.adapter.getItem(position),
                1002,
                fragment.getActivity().getIntent().getIntExtra("type", 1001));
    }
}
