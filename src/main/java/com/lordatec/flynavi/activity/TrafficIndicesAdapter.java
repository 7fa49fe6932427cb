/*
 * Adapter for a fixed list of eleven traffic-index levels. Each row shows the activity's icon for
 * its level and text from the traffic-indices provider's template for that level. When the
 * template is empty, the row shows the activity's built-in definition instead. One highlighted row
 * also gets an extra caption. Rows are recycled through a holder stored in the view tag.
 */
package com.lordatec.flynavi.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordatec.flynavi.R;
import com.lordatec.flynavi.model.MessageTemplate;

final class TrafficIndicesAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Row index that gets the caption; the caption appears only when highlightText is non-empty.
     */
    private int highlightIndex = 0;
    private String highlightText = null;
    final TrafficIndicesDefineActivity activity;

    TrafficIndicesAdapter(final TrafficIndicesDefineActivity activity,
            final Context context, final int highlightIndex,
            final String highlightText) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.highlightIndex = highlightIndex;
        this.highlightText = highlightText;
    }

    @Override
    public final int getCount() {
        // The count is fixed at 11, so the activity's indicesIcons and indicesDefines arrays need
        // at least 11 entries each.
        return 11;
    }

    @Override
    public final Object getItem(int position) {
        // Items carry no data of their own; the position itself is returned, boxed as an Integer.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View view = convertView;
        TrafficIndicesViewHolder holder = null;
        if (view == null) {
            // The holder is kept in the view's tag so recycled rows skip the findViewById lookups.
            holder = new TrafficIndicesViewHolder(this.activity);
            view = this.inflater.inflate(R.layout.view_item_traffic_indices,
                    null);
            holder.iconView = (ImageView) view
                    .findViewById(R.id.trafficIndicesImageView);
            holder.valueView = (TextView) view
                    .findViewById(R.id.trafficIndicesDefineTextView);
            holder.titleView = (TextView) view
                    .findViewById(R.id.trafficIndicesTimeTextView);
            view.setTag(holder);
        } else {
            holder = (TrafficIndicesViewHolder) view.getTag();
        }
        holder.iconView.setImageResource(this.activity.indicesIcons[position]);
        String text = null;
        // Each position maps to its own template constant: 0 to TrafficIndices0, up to 10 to
        // TrafficIndices10.
        switch (position) {
        case 0:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices0);
            break;
        case 1:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices1);
            break;
        case 2:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices2);
            break;
        case 3:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices3);
            break;
        case 4:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices4);
            break;
        case 5:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices5);
            break;
        case 6:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices6);
            break;
        case 7:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices7);
            break;
        case 8:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices8);
            break;
        case 9:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices9);
            break;
        case 10:
            text = this.activity.trafficIndicesProvider
                    .getUrlTemplate(MessageTemplate.TrafficIndices10);
            break;
        }
        // Null or empty template text falls back to the activity's definition for that row. For
        // example, if position 3's template is empty, indicesDefines[3] is shown.
        holder.valueView
                .setText(TextUtils.isEmpty(text) ? this.activity.indicesDefines[position]
                        : text);
        // Both branches set the caption's visibility, so a recycled row never keeps a stale
        // caption. Non-highlighted rows use INVISIBLE rather than GONE, so the caption keeps its
        // layout space.
        if (position == this.highlightIndex
                && !TextUtils.isEmpty(this.highlightText)) {
            holder.titleView.setText(this.highlightText);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
