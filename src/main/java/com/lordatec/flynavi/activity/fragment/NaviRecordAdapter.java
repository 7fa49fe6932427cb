/*
 * Shows past navigation records, one POISearchResult per row, as the destination name and the
 * start date. Rows are recycled through a NaviRecordViewHolder stored in the view tag. When the
 * end point's title is the map-point placeholder and it has an address, the row shows the address
 * in its place.
 */
package com.lordatec.flynavi.activity.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.common.util.DateUtils;
import com.lordatec.flynavi.model.POI;
import com.lordatec.flynavi.model.POISearchResult;
import com.lordatec.flynavi.view.adapter.BaseListAdapter;

/**
 * 导航记录适配器
 */
public final class NaviRecordAdapter extends BaseListAdapter {

    public NaviRecordAdapter(Context context) {
        super(context);
        // The field's "= null" initializer runs before this constructor body, so it does not
        // overwrite the inflater assigned here.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NaviRecordViewHolder holder;
        if (null == convertView) {
            holder = new NaviRecordViewHolder();
            convertView = inflater.inflate(R.layout.view_item_search_navirecord, null);
            holder.endView = (TextView) convertView
                    .findViewById(R.id.tvSearchNREnd);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tvSearchNRTime);
            convertView.setTag(holder);
        } else {
            holder = (NaviRecordViewHolder) convertView.getTag();
        }

        // 显示数据
        POI poi = ((POISearchResult) items.get(position)).getEndPoi();
        if(context.getString(R.string.console_map_point).equals(poi.getTitle()) && !TextUtils.isEmpty(poi.getSnippet())) { // 标题为 console_map_point 且有地址时显示地址
        	holder.endView.setText(poi.getSnippet());
        } else {
        	holder.endView.setText(poi.getTitle());
        }
        // The start time is boxed or parsed into a Long and formatted with the "yyyy/MM/dd"
        // pattern.
        holder.timeView.setText(DateUtils.format(
                Long.valueOf(((POISearchResult) items
                        .get(position)).getStartTime()), "yyyy/MM/dd"));

        return convertView;
    }

    private LayoutInflater inflater = null;


}
